/*
 * Declares the typed entry points for creating or attaching a binding of the
 * include_water_falls_common_content_userinfo_praise_layout_vm layout, which declares no bindable
 * variables. The inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and forward to the overloads that take one. Those overloads pass this layout's id to
 * DataBindingUtil, which returns the concrete binding cast to this type. Callers therefore never
 * construct the subclass directly.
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
 * Typed holder for layout include_water_falls_common_content_userinfo_praise_layout_vm, with one final field per view id.
 */
public abstract class IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding extends ViewDataBinding {
  /**
   * Protected so that only the generated subclass calls it; _localFieldCount tells ViewDataBinding
   * how many observable fields the subclass listens to, and the subclass passes 0.
   */
  protected IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding>inflate(inflater, R.layout.include_water_falls_common_content_userinfo_praise_layout_vm, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root, so the caller must place
    // binding.getRoot() in a view tree itself. The two-argument overloads instead let the inflater
    // use the parent's layout params.
    return DataBindingUtil.<IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding>inflate(inflater, R.layout.include_water_falls_common_content_userinfo_praise_layout_vm, null, false, component);
  }

  public static IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (IncludeWaterFallsCommonContentUserinfoPraiseLayoutVmBinding)bind(component, view, R.layout.include_water_falls_common_content_userinfo_praise_layout_vm);
  }
}
