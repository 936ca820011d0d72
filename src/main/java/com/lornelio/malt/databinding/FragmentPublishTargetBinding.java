/*
 * Provides the static inflate and bind entry points for the fragment_publish_target layout, all
 * typed to this class. The short overloads add the default DataBindingComponent and delegate. The
 * long ones hand R.layout.fragment_publish_target to DataBindingUtil or to the base-class bind,
 * which create the concrete binding.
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
 * Typed holder for layout fragment_publish_target, with one final field per view id.
 */
public abstract class FragmentPublishTargetBinding extends ViewDataBinding {
  protected FragmentPublishTargetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    // Only subclasses construct this, and the field count is forwarded unchanged.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentPublishTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPublishTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflation and binding happen in one call, so the returned object already holds the new view
    // tree.
    return DataBindingUtil.<FragmentPublishTargetBinding>inflate(inflater, R.layout.fragment_publish_target, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublishTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPublishTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentPublishTargetBinding>inflate(inflater, R.layout.fragment_publish_target, null, false, component);
  }

  public static FragmentPublishTargetBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPublishTargetBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Fails instead of returning if the view does not come from fragment_publish_target.
    return (FragmentPublishTargetBinding)bind(component, view, R.layout.fragment_publish_target);
  }
}
