/*
 * Declares the data binding for the rv_iv_pick_up_device layout. It holds the OnClickPresenter and
 * PickUpDeviceViewModel variables and provides static factories that inflate the layout or attach
 * to an existing view. The setters are implemented in RvIvPickUpDeviceBindingImpl, where each one
 * also requests a rebind; the getters here only return the stored fields.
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.PickUpDeviceViewModel;

public abstract class RvIvPickUpDeviceBinding extends ViewDataBinding {
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected PickUpDeviceViewModel mViewModel;

  /**
   * No views are exposed as fields here. _localFieldCount is the number of observable slots the
   * subclass watches.
   */
  protected RvIvPickUpDeviceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable PickUpDeviceViewModel viewModel);

  @Nullable
  public PickUpDeviceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvPickUpDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPickUpDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id.
    return (RvIvPickUpDeviceBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_pick_up_device, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvPickUpDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPickUpDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (RvIvPickUpDeviceBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_pick_up_device, null, false, component);
  }

  public static RvIvPickUpDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvPickUpDeviceBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated; the view must come from rv_iv_pick_up_device.
    return (RvIvPickUpDeviceBinding)bind(component, view, R.layout.rv_iv_pick_up_device);
  }
}
