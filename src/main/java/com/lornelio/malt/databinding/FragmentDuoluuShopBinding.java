/*
 * Supplies static factories that inflate layout fragment_duoluu_shop or bind to a view already
 * inflated from it, and return the result typed as this binding. Each overload lacking a
 * DataBindingComponent takes DataBindingUtil.getDefaultComponent() and forwards to its
 * counterpart. The counterparts pass the layout id to DataBindingUtil.inflate or
 * ViewDataBinding.bind. FragmentDuoluuShopBindingImpl extends this class with the binding methods.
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
 * Typed holder for layout fragment_duoluu_shop, with one final field per view id.
 */
public abstract class FragmentDuoluuShopBinding extends ViewDataBinding {
  protected FragmentDuoluuShopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDuoluuShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuoluuShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root plus attachToRoot true makes the inflated view a child of root. With false,
    // root only shapes the top view's layout parameters.
    return DataBindingUtil.<FragmentDuoluuShopBinding>inflate(inflater, R.layout.fragment_duoluu_shop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDuoluuShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuoluuShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passing a null parent and false leaves the top view without parent-based layout parameters,
    // and the caller must attach it.
    return DataBindingUtil.<FragmentDuoluuShopBinding>inflate(inflater, R.layout.fragment_duoluu_shop, null, false, component);
  }

  public static FragmentDuoluuShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDuoluuShopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects a view inflated from fragment_duoluu_shop. The layout id decides which
    // binding the library builds.
    return (FragmentDuoluuShopBinding)bind(component, view, R.layout.fragment_duoluu_shop);
  }
}
