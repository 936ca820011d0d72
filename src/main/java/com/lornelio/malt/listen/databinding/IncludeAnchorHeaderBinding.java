/*
 * Typed entry point for include_anchor_header, with no view fields beyond the root and no
 * variables. The inflate overloads build a fresh view tree, and the bind overloads wrap a view
 * already inflated from this layout. Each passes R.layout.include_anchor_header so the library
 * picks the matching binding class.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Typed holder for layout include_anchor_header, with one final field per view id.
 */
public abstract class IncludeAnchorHeaderBinding extends ViewDataBinding {
  protected IncludeAnchorHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing root lets the inflater apply the parent's layout params even when attachToRoot is
    // false; with true, the new tree is also added to root.
    return DataBindingUtil.<IncludeAnchorHeaderBinding>inflate(inflater, R.layout.include_anchor_header, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeAnchorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeAnchorHeaderBinding>inflate(inflater, R.layout.include_anchor_header, null, false, component);
  }

  public static IncludeAnchorHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeAnchorHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here selects the binding class behind the cast, so the view given must
    // have been inflated from include_anchor_header.
    return (IncludeAnchorHeaderBinding)bind(component, view, R.layout.include_anchor_header);
  }
}
