/*
 * Wraps the fragment_live_play_data layout in a typed binding that exposes no child views; only
 * the root, held by the base class, is reachable. Instances come from the inflate overloads, which
 * inflate the layout resource, or from bind, which wraps a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil's default component and forwards
 * the call.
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
 * Typed holder for layout fragment_live_play_data, with one final field per view id.
 */
public abstract class FragmentLivePlayDataBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no child ids to expose.
   */
  protected FragmentLivePlayDataBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentLivePlayDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLivePlayDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the result is added to root. With false, a non-null root only
    // provides layout parameters.
    return DataBindingUtil.<FragmentLivePlayDataBinding>inflate(inflater, R.layout.fragment_live_play_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivePlayDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLivePlayDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Uses a null parent and false, so the returned root stays detached.
    return DataBindingUtil.<FragmentLivePlayDataBinding>inflate(inflater, R.layout.fragment_live_play_data, null, false, component);
  }

  public static FragmentLivePlayDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLivePlayDataBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast narrows the base result to this type, so the view should be the root of a
    // fragment_live_play_data layout.
    return (FragmentLivePlayDataBinding)bind(component, view, R.layout.fragment_live_play_data);
  }
}
