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
 * Typed holder for layout small_target_load_more_view, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class SmallTargetLoadMoreViewBinding extends ViewDataBinding {
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.lornelio.base.SmallTargetFooterViewModel mViewModel;

  protected SmallTargetLoadMoreViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.base.SmallTargetFooterViewModel viewModel);

  @Nullable
  public com.lornelio.base.SmallTargetFooterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SmallTargetLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallTargetLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<SmallTargetLoadMoreViewBinding>inflate(inflater, R.layout.small_target_load_more_view, root, attachToRoot, component);
  }

  @NonNull
  public static SmallTargetLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmallTargetLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<SmallTargetLoadMoreViewBinding>inflate(inflater, R.layout.small_target_load_more_view, null, false, component);
  }

  public static SmallTargetLoadMoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SmallTargetLoadMoreViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (SmallTargetLoadMoreViewBinding)bind(component, view, R.layout.small_target_load_more_view);
  }
}
