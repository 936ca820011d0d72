/*
 * Entry point for the item_live_data layout, which exposes no named views and declares no bindable
 * variables. Every static inflate and bind overload resolves to DataBindingUtil with that layout
 * id and falls back to the default binding component when the caller passes none. The returned
 * object is the concrete binding that the library picks for this layout.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

public abstract class ItemLiveDataBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete class
   * passes 0.
   */
  protected ItemLiveDataBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemLiveDataBinding>inflate(inflater, R.layout.item_live_data, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemLiveDataBinding>inflate(inflater, R.layout.item_live_data, null, false, component);
  }

  public static ItemLiveDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveDataBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from item_live_data.
    return (ItemLiveDataBinding)bind(component, view, R.layout.item_live_data);
  }
}
