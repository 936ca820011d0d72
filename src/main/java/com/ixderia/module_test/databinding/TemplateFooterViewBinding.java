/*
 * Declares the binding type for the template_footer_view layout: one footer TextView plus two
 * bindable variables, a view model and a click presenter. Callers create it through the static
 * inflate or bind methods and then supply both variables through the abstract setters, which the
 * concrete subclass implements. The getters return whatever was last stored, null until set.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.template.vm.TemplateFooterViewModel;
import com.ixderia.module_test.R;

public abstract class TemplateFooterViewBinding extends ViewDataBinding {
  /**
   * Stored by the subclass setter and returned by getOnClickPresenter; null until a presenter is
   * set.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Holds the footer view model last passed to setViewModel.
   */
  @Bindable
  protected TemplateFooterViewModel mViewModel;

  @NonNull
  public final TextView tvFooter;

  /**
   * tvFooter arrives already resolved from the inflated layout; _localFieldCount goes to the base
   * class unchanged.
   */
  protected TemplateFooterViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFooter = tvFooter;
  }

  public abstract void setViewModel(@Nullable TemplateFooterViewModel viewModel);

  @Nullable
  public TemplateFooterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static TemplateFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // view itself.
    return (TemplateFooterViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.template_footer_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TemplateFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach: the view gets no layout parameters from a container until the
    // caller adds it.
    return (TemplateFooterViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.template_footer_view, null, false, bindingComponent);
  }

  public static TemplateFooterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateFooterViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view inflated from template_footer_view rather than inflating a new one.
    return (TemplateFooterViewBinding)bind(bindingComponent, view, R.layout.template_footer_view);
  }
}
