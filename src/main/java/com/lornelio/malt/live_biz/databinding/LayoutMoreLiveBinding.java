/*
 * Typed entry points for the layout_more_live layout, which exposes no views by id and declares no
 * variables. The inflate overloads create the tree, and the bind overloads wrap one that is
 * already inflated. Each overload without a component forwards with DataBindingUtil's default
 * component.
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
 * Typed holder for layout layout_more_live, with one final field per view id.
 */
public abstract class LayoutMoreLiveBinding extends ViewDataBinding {
  /**
   * There are no views to store, so only the root and the component reach the base class.
   */
  protected LayoutMoreLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMoreLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMoreLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new tree is added to root or root only supplies layout
    // parameters.
    return DataBindingUtil.<LayoutMoreLiveBinding>inflate(inflater, R.layout.layout_more_live, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoreLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMoreLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Detached and parentless: the caller must add getRoot() to a hierarchy.
    return DataBindingUtil.<LayoutMoreLiveBinding>inflate(inflater, R.layout.layout_more_live, null, false, component);
  }

  public static LayoutMoreLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMoreLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root view of a layout_more_live tree.
    return (LayoutMoreLiveBinding)bind(component, view, R.layout.layout_more_live);
  }
}
