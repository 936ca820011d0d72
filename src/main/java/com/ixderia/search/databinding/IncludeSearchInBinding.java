/*
 * Declares the typed views of the include_search_in layout, including a RecyclerView and a
 * TextView, plus static inflate and bind methods. inflate creates a new tree from the layout, bind
 * wraps a tree that already exists, and the overloads without a component use DataBindingUtil's
 * default one. Each result is cast to this type.
 */
package com.ixderia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.search.R;

public abstract class IncludeSearchInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rvSearching;

  @NonNull
  public final TextView tvSearching;

  @NonNull
  public final View v1;

  /**
   * Keeps the five views passed by the concrete binding; they are final, so a binding never points
   * at a different view after construction.
   */
  protected IncludeSearchInBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, RelativeLayout rl, RecyclerView rvSearching, TextView tvSearching, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.rl = rl;
    this.rvSearching = rvSearching;
    this.tvSearching = tvSearching;
    this.v1 = v1;
  }

  @NonNull
  public static IncludeSearchInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSearchInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (IncludeSearchInBinding) DataBindingUtil.inflate(inflater, R.layout.include_search_in, null, false, bindingComponent);
  }

  @NonNull
  public static IncludeSearchInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSearchInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the new tree is added to root; when false, root only supplies
    // layout parameters.
    return (IncludeSearchInBinding) DataBindingUtil.inflate(inflater, R.layout.include_search_in, root, attachToRoot, bindingComponent);
  }

  public static IncludeSearchInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSearchInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding class the library builds for the view.
    return (IncludeSearchInBinding)bind(bindingComponent, view, R.layout.include_search_in);
  }
}
