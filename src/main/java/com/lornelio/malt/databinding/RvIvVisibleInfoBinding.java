/*
 * Declares the binding for one list row of the rv_iv_visible_info layout: a check ImageView plus
 * two bindable variables, a VisibleViewModel and an OnClickPresenter. Callers create it with one
 * of the inflate overloads, or attach it to an existing view with bind. Both paths go through
 * DataBindingUtil with the same layout id. Variables are changed through the abstract setters,
 * whose subclass marks the change and schedules a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.VisibleViewModel;

public abstract class RvIvVisibleInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  /**
   * Written by setViewModel in the subclass, which also schedules a rebind; the getter returns the
   * last value stored.
   */
  @Bindable
  protected VisibleViewModel mViewModel;

  /**
   * Kept here and read by the subclass when the row is tapped, so the presenter in place at tap
   * time is the one called.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  protected RvIvVisibleInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
  }

  public abstract void setViewModel(@Nullable VisibleViewModel viewModel);

  @Nullable
  public VisibleViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvVisibleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses the default DataBindingComponent; the four-argument overload takes one explicitly.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvVisibleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvVisibleInfoBinding>inflate(inflater, R.layout.rv_iv_visible_info, root, attachToParent, component);
  }

  @NonNull
  public static RvIvVisibleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvVisibleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the inflated root gets no parent layout params and is left detached
    // for the caller to add.
    return DataBindingUtil.<RvIvVisibleInfoBinding>inflate(inflater, R.layout.rv_iv_visible_info, null, false, component);
  }

  public static RvIvVisibleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvVisibleInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated rv_iv_visible_info layout, since the result is cast
    // to this binding type.
    return (RvIvVisibleInfoBinding)bind(component, view, R.layout.rv_iv_visible_info);
  }
}
