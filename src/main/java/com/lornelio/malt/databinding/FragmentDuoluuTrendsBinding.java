/*
 * Exposes static factories that inflate layout fragment_duoluu_trends or bind a view already
 * inflated from it, and return the result typed as this binding. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent() and delegate to the versions that
 * accept one. Those versions call DataBindingUtil.inflate or ViewDataBinding.bind with the layout
 * id. FragmentDuoluuTrendsBindingImpl extends this class and provides the binding methods.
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
 * Typed holder for layout fragment_duoluu_trends, with one final field per view id.
 */
public abstract class FragmentDuoluuTrendsBinding extends ViewDataBinding {
  protected FragmentDuoluuTrendsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDuoluuTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuoluuTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a non-null root and attachToRoot true, the inflated view is added under root. With
    // false, root is used only for the top view's layout parameters.
    return DataBindingUtil.<FragmentDuoluuTrendsBinding>inflate(inflater, R.layout.fragment_duoluu_trends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDuoluuTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDuoluuTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false means the top view gets no parent-derived layout
    // parameters, so the caller adds it where needed.
    return DataBindingUtil.<FragmentDuoluuTrendsBinding>inflate(inflater, R.layout.fragment_duoluu_trends, null, false, component);
  }

  public static FragmentDuoluuTrendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDuoluuTrendsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is valid only for a view inflated from fragment_duoluu_trends. The layout id
    // chooses the binding the library makes.
    return (FragmentDuoluuTrendsBinding)bind(component, view, R.layout.fragment_duoluu_trends);
  }
}
