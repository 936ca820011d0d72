/*
 * Gives typed access to the three views of the include_live_empty_view layout, a LinearLayout root
 * and two TextViews, and offers the ways to obtain such a binding. The four inflate overloads
 * create the view tree, and the two bind overloads wrap a tree that is already inflated. The
 * overloads that take no component fill in DataBindingUtil's default component and forward, so
 * each path ends in one library call with the same layout id.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout include_live_empty_view, with one final field per view id.
 */
public abstract class IncludeLiveEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout view0;

  @NonNull
  public final android.widget.TextView tvClick;

  @NonNull
  public final android.widget.TextView tvEmpty;

  /**
   * Subclasses hand in the views they found in the inflated tree; as final fields they stay the
   * same for the binding's lifetime.
   */
  protected IncludeLiveEmptyViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout view0,
      android.widget.TextView tvClick,
      android.widget.TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.view0 = view0;
    this.tvClick = tvClick;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static IncludeLiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the parent only supplies layout parameters; with true the new tree
    // is added to it.
    return DataBindingUtil.<IncludeLiveEmptyViewBinding>inflate(inflater, R.layout.include_live_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and no attaching, so the caller must place getRoot() into a hierarchy itself.
    return DataBindingUtil.<IncludeLiveEmptyViewBinding>inflate(inflater, R.layout.include_live_empty_view, null, false, component);
  }

  public static IncludeLiveEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeLiveEmptyViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (IncludeLiveEmptyViewBinding)bind(component, view, R.layout.include_live_empty_view);
  }
}
