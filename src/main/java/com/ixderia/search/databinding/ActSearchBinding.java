/*
 * Declares the typed view references for the act_search layout and the static ways to get them:
 * inflate builds a new view tree, bind wraps one that already exists. Overloads without a
 * component fall through to DataBindingUtil's default one, and each casts the result to this type.
 * The two included layouts appear as their own binding objects rather than as plain views.
 */
package com.ixderia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.search.R;

public abstract class ActSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final FrameLayout flContains;

  @NonNull
  public final IncludeSearchHeaderBinding header;

  @NonNull
  public final IncludeSearchInBinding includeSearching;

  @NonNull
  public final RecyclerView rvBefore;

  protected ActSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clRoot, FrameLayout flContains, IncludeSearchHeaderBinding header,
      IncludeSearchInBinding includeSearching, RecyclerView rvBefore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.flContains = flContains;
    this.header = header;
    // Marks the header binding as contained by this one, so its rebind requests are routed through
    // this parent; includeSearching below is handled the same way.
    setContainedBinding(this.header);
    this.includeSearching = includeSearching;
    setContainedBinding(this.includeSearching);
    this.rvBefore = rvBefore;
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attach false the new tree is not attached anywhere; the caller adds
    // binding.getRoot() itself.
    return (ActSearchBinding) DataBindingUtil.inflate(inflater, R.layout.act_search, null, false, bindingComponent);
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActSearchBinding) DataBindingUtil.inflate(inflater, R.layout.act_search, root, attachToRoot, bindingComponent);
  }

  public static ActSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActSearchBinding)bind(bindingComponent, view, R.layout.act_search);
  }
}
