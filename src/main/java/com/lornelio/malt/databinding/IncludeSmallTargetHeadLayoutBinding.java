/*
 * Gives typed access to layout include_small_target_head_layout, which exposes no view fields, so
 * callers reach its content only through getRoot(). The inflate overloads inflate the layout
 * through DataBindingUtil, and the bind overloads wrap an existing view. Each overload without a
 * component argument supplies DataBindingUtil's default component and delegates.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout include_small_target_head_layout, with one final field per view id.
 */
public abstract class IncludeSmallTargetHeadLayoutBinding extends ViewDataBinding {
  /**
   * Holds no fields of its own; the local field count goes straight to ViewDataBinding.
   */
  protected IncludeSmallTargetHeadLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeSmallTargetHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSmallTargetHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaches the new view to root only when attachToRoot is true.
    return DataBindingUtil.<IncludeSmallTargetHeadLayoutBinding>inflate(inflater, R.layout.include_small_target_head_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSmallTargetHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSmallTargetHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Returns a binding whose root has no parent; the caller must add it to a container.
    return DataBindingUtil.<IncludeSmallTargetHeadLayoutBinding>inflate(inflater, R.layout.include_small_target_head_layout, null, false, component);
  }

  public static IncludeSmallTargetHeadLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSmallTargetHeadLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id is passed along, so the view must come from include_small_target_head_layout.
    return (IncludeSmallTargetHeadLayoutBinding)bind(component, view, R.layout.include_small_target_head_layout);
  }
}
