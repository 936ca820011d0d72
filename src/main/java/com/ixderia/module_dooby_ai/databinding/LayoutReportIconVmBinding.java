/*
 * Gives typed access to the report icon layout, which has no id-tagged views and so exposes no
 * view fields. It holds two bindable variables: a click presenter and a LessonReportIconViewModel.
 * The static inflate and bind methods get an instance through DataBindingUtil against
 * R.layout.layout_report_icon_vm. The abstract setters let the subclass mark its state dirty and
 * schedule a rebind, while the getters return the protected fields, which are null until set.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

/**
 * Typed holder for layout layout_report_icon_vm, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class LayoutReportIconVmBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read when a click is handled; null until set.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.ixderia.module_dooby_ai.viewmodel.LessonReportIconViewModel mViewModel;

  /**
   * No view parameters, because only the root of this layout is bound.
   */
  protected LayoutReportIconVmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.ixderia.module_dooby_ai.viewmodel.LessonReportIconViewModel viewModel);

  @Nullable
  public com.ixderia.module_dooby_ai.viewmodel.LessonReportIconViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutReportIconVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, null unless one has been
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportIconVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutReportIconVmBinding>inflate(inflater, R.layout.layout_report_icon_vm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReportIconVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReportIconVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, with a null parent, so the caller must attach the returned root itself.
    return DataBindingUtil.<LayoutReportIconVmBinding>inflate(inflater, R.layout.layout_report_icon_vm, null, false, component);
  }

  public static LayoutReportIconVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutReportIconVmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view of this layout that is already inflated, and casts the result to this type.
    return (LayoutReportIconVmBinding)bind(component, view, R.layout.layout_report_icon_vm);
  }
}
