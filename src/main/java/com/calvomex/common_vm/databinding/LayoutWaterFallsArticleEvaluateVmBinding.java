/*
 * Declares the typed entry points for the layout_water_falls_article_evaluate_vm layout and holds
 * its two bindable variables, a click presenter and a WaterFallsTextEvaluateViewModel. The setters
 * are abstract so the generated subclass can mark the change dirty and schedule a rebind, while
 * the getters here only return the stored field. The inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and forward to the overloads with one. Those
 * overloads pass this layout's id to DataBindingUtil.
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
 * Typed holder for layout layout_water_falls_article_evaluate_vm, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class LayoutWaterFallsArticleEvaluateVmBinding extends ViewDataBinding {
  /**
   * Protected so the subclass's setter can write it and its click callback can read it; it is null
   * until set, and while it is null the subclass ignores clicks.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.lornelio.malt.ui.vm.waterfalls.WaterFallsTextEvaluateViewModel mViewModel;

  protected LayoutWaterFallsArticleEvaluateVmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  /**
   * Returns the last value the setter stored, at once, without waiting for executeBindings or
   * causing a rebind.
   */
  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.waterfalls.WaterFallsTextEvaluateViewModel viewModel);

  @Nullable
  public com.lornelio.malt.ui.vm.waterfalls.WaterFallsTextEvaluateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutWaterFallsArticleEvaluateVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaterFallsArticleEvaluateVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil.inflate looks this layout id up through the app-wide mapper, so the object
    // returned is the concrete subclass, typed here as this class.
    return DataBindingUtil.<LayoutWaterFallsArticleEvaluateVmBinding>inflate(inflater, R.layout.layout_water_falls_article_evaluate_vm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaterFallsArticleEvaluateVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWaterFallsArticleEvaluateVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutWaterFallsArticleEvaluateVmBinding>inflate(inflater, R.layout.layout_water_falls_article_evaluate_vm, null, false, component);
  }

  public static LayoutWaterFallsArticleEvaluateVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWaterFallsArticleEvaluateVmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (LayoutWaterFallsArticleEvaluateVmBinding)bind(component, view, R.layout.layout_water_falls_article_evaluate_vm);
  }
}
