/*
 * Supplies static factories that inflate fragment_my_trends, or attach to an inflated copy of it,
 * and return this type. Each overload lacking a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() to its fuller sibling. That sibling is where the layout id
 * is finally handed to DataBindingUtil.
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
 * Typed holder for layout fragment_my_trends, with one final field per view id.
 */
public abstract class FragmentMyTrendsBinding extends ViewDataBinding {
  protected FragmentMyTrendsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    // Subclasses pass how many observable fields they track, and the base class sizes its listener
    // storage from this count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMyTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentMyTrendsBinding>inflate(inflater, R.layout.fragment_my_trends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the root is returned detached and without
    // parent-derived layout params.
    return DataBindingUtil.<FragmentMyTrendsBinding>inflate(inflater, R.layout.fragment_my_trends, null, false, component);
  }

  public static FragmentMyTrendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyTrendsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the lookup for this layout id returning a binding of this type.
    return (FragmentMyTrendsBinding)bind(component, view, R.layout.fragment_my_trends);
  }
}
