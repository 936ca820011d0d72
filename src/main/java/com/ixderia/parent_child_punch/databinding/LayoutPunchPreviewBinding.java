/*
 * Typed handle for layout_punch_preview holding two bindable variables, a click presenter and a
 * PunchTemplatePreviewViewModel, which the subclass reads when it rebinds. The getters return the
 * stored fields directly. The setters are abstract so the subclass can mark its dirty flags and
 * schedule a rebind; writing the fields any other way skips that step and leaves the views stale.
 * All inflate and bind overloads resolve to R.layout.layout_punch_preview and fall back to the
 * default component when none is given.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch.R;

/**
 * Typed holder for layout layout_punch_preview, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class LayoutPunchPreviewBinding extends ViewDataBinding {
  /**
   * Written only by setOnClickPresenter in the subclass, and read again when a click arrives, not
   * only while binding.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * On each rebind where the view model or everything is dirty, the subclass reads its model and
   * the model's topic; null leaves those views bound with null.
   */
  @Bindable
  protected com.ixderia.parent_child_punch.PunchTemplatePreviewViewModel mViewModel;

  protected LayoutPunchPreviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must flag the change and request a rebind, not only store the value.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.ixderia.parent_child_punch.PunchTemplatePreviewViewModel viewModel);

  @Nullable
  public com.ixderia.parent_child_punch.PunchTemplatePreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutPunchPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPunchPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutPunchPreviewBinding>inflate(inflater, R.layout.layout_punch_preview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPunchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPunchPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutPunchPreviewBinding>inflate(inflater, R.layout.layout_punch_preview, null, false, component);
  }

  public static LayoutPunchPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPunchPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (LayoutPunchPreviewBinding)bind(component, view, R.layout.layout_punch_preview);
  }
}
