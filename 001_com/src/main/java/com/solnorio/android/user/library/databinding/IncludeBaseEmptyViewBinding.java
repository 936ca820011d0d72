package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.user.library.R;

/**
 * Typed holder for layout include_base_empty_view, with one final field per view id.
 */
public abstract class IncludeBaseEmptyViewBinding extends ViewDataBinding {
  protected IncludeBaseEmptyViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeBaseEmptyViewBinding>inflate(inflater, R.layout.include_base_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeBaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeBaseEmptyViewBinding>inflate(inflater, R.layout.include_base_empty_view, null, false, component);
  }

  public static IncludeBaseEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeBaseEmptyViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (IncludeBaseEmptyViewBinding)bind(component, view, R.layout.include_base_empty_view);
  }
}
