/*
 * Declares the binding type for the template_dooluu_detail layout, which exposes no view fields
 * and instead carries two bindable variables: a view model and a click presenter. Callers inflate
 * or bind through the static factories, then call setViewModel and setOnClickPresenter. The
 * concrete subclass implements those setters.
 */
package com.ixderia.module_test.databinding;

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
import com.lornelio.malt.template.vm.TemplateDooluuDetailViewModel;
import com.ixderia.module_test.R;

public abstract class TemplateDooluuDetailBinding extends ViewDataBinding {
  /**
   * Read at click time by the subclass, so it may be set before or after the view model.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Source of the text shown in the layout; null is accepted and leaves the text empty after the
   * next pass.
   */
  @Bindable
  protected TemplateDooluuDetailViewModel mViewModel;

  /**
   * No views are passed here because the layout gives none of them an id.
   */
  protected TemplateDooluuDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TemplateDooluuDetailViewModel viewModel);

  @Nullable
  public TemplateDooluuDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static TemplateDooluuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateDooluuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (TemplateDooluuDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.template_dooluu_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TemplateDooluuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateDooluuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation with no parent; the caller attaches binding.getRoot().
    return (TemplateDooluuDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.template_dooluu_detail, null, false, bindingComponent);
  }

  public static TemplateDooluuDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateDooluuDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (TemplateDooluuDetailBinding)bind(bindingComponent, view, R.layout.template_dooluu_detail);
  }
}
