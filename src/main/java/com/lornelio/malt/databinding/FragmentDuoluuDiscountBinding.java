/*
 * Provides static factories that inflate layout fragment_duoluu_discount or bind a view already
 * inflated from it, and return the result typed as this binding. Each overload without a
 * DataBindingComponent uses DataBindingUtil.getDefaultComponent() and forwards to the matching
 * overload that takes one. Those overloads pass the layout id to DataBindingUtil.inflate or
 * ViewDataBinding.bind. FragmentDuoluuDiscountBindingImpl extends this class with the binding
 * methods.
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
 * Typed holder for layout fragment_duoluu_discount, with one final field per view id.
 */
public abstract class FragmentDuoluuDiscountBinding extends ViewDataBinding {
  protected FragmentDuoluuDiscountBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDuoluuDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuoluuDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot true adds the inflated view to root. With attachToRoot
    // false, root only lends layout parameters to the layout's top view.
    return DataBindingUtil.<FragmentDuoluuDiscountBinding>inflate(inflater, R.layout.fragment_duoluu_discount, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDuoluuDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuoluuDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the top view gets no parent-based layout
    // parameters, and the caller is left to attach it.
    return DataBindingUtil.<FragmentDuoluuDiscountBinding>inflate(inflater, R.layout.fragment_duoluu_discount, null, false, component);
  }

  public static FragmentDuoluuDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDuoluuDiscountBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view coming from fragment_duoluu_discount. The layout id is what
    // selects the binding the library builds.
    return (FragmentDuoluuDiscountBinding)bind(component, view, R.layout.fragment_duoluu_discount);
  }
}
