/*
 * Typed entry points for the live_malt_load_more_view layout, which has no views bound by id and
 * no variables, so the class carries nothing beyond the base binding. Callers inflate a fresh tree
 * through one of four overloads or wrap an existing one with bind. Overloads lacking a component
 * forward with DataBindingUtil's default component.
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
 * Typed holder for layout live_malt_load_more_view, with one final field per view id.
 */
public abstract class LiveMaltLoadMoreViewBinding extends ViewDataBinding {
  /**
   * The local field count passes straight through; no view fields are stored here.
   */
  protected LiveMaltLoadMoreViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LiveMaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveMaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only provides layout parameters and the tree stays
    // detached.
    return DataBindingUtil.<LiveMaltLoadMoreViewBinding>inflate(inflater, R.layout.live_malt_load_more_view, root, attachToRoot, component);
  }

  @NonNull
  public static LiveMaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveMaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The result is not attached anywhere; add getRoot() to a parent before it can show.
    return DataBindingUtil.<LiveMaltLoadMoreViewBinding>inflate(inflater, R.layout.live_malt_load_more_view, null, false, component);
  }

  public static LiveMaltLoadMoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LiveMaltLoadMoreViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view must be the root of this layout's tree.
    return (LiveMaltLoadMoreViewBinding)bind(component, view, R.layout.live_malt_load_more_view);
  }
}
