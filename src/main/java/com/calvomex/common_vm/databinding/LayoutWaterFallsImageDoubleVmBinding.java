/*
 * Declares the typed binding for layout_water_falls_image_double_vm. It holds the click presenter
 * and the WaterImageMostViewModel and offers static inflate and bind entry points. Every inflate
 * overload ends in DataBindingUtil.inflate with this layout id, and both bind overloads end in
 * ViewDataBinding.bind, so callers receive the concrete binding through this abstract type. The
 * setters are abstract so the subclass can record dirty bits and request a rebind when a value
 * changes.
 */
package com.calvomex.common_vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.R;

/**
 * Typed holder for layout layout_water_falls_image_double_vm, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class LayoutWaterFallsImageDoubleVmBinding extends ViewDataBinding {
  /**
   * Stays null until setOnClickPresenter runs, and a click with no presenter does nothing.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Holds the item passed to the presenter on click. The getter returns whatever was last set,
   * null included.
   */
  @Bindable
  protected com.lornelio.malt.ui.vm.waterfalls.WaterImageMostViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The concrete class
   * passes 0.
   */
  protected LayoutWaterFallsImageDoubleVmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.waterfalls.WaterImageMostViewModel viewModel);

  @Nullable
  public com.lornelio.malt.ui.vm.waterfalls.WaterImageMostViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutWaterFallsImageDoubleVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent, which is null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaterFallsImageDoubleVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.<LayoutWaterFallsImageDoubleVmBinding>inflate(inflater, R.layout.layout_water_falls_image_double_vm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaterFallsImageDoubleVmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaterFallsImageDoubleVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view to a
    // hierarchy itself.
    return DataBindingUtil.<LayoutWaterFallsImageDoubleVmBinding>inflate(inflater, R.layout.layout_water_falls_image_double_vm, null, false, component);
  }

  public static LayoutWaterFallsImageDoubleVmBinding bind(@NonNull View view) {
    // Uses the default component for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWaterFallsImageDoubleVmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from layout_water_falls_image_double_vm, since the
    // lookup is keyed by that layout id.
    return (LayoutWaterFallsImageDoubleVmBinding)bind(component, view, R.layout.layout_water_falls_image_double_vm);
  }
}
