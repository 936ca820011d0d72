/*
 * Typed binding for template_v_item. It exposes the btnUpdate button, a nullable click presenter
 * and a nullable TemplateVerticalItemViewModel. The getters only read the protected fields, and
 * the abstract setters are left for the subclass to store, flag and rebind. The static factories
 * inflate the layout attached or detached, or attach to an existing view. Each overload without a
 * component supplies DataBindingUtil's default one and delegates.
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

import com.ixderia.module_test.R;

/**
 * Typed holder for layout template_v_item, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class TemplateVItemBinding extends ViewDataBinding {
  /**
   * Assigned once from the view the subclass passes to the constructor.
   */
  @NonNull
  public final android.widget.Button btnUpdate;

  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * The subclass reads this both when binding the description text and when handling clicks.
   */
  @Bindable
  protected com.lornelio.malt.template.vm.TemplateVerticalItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass may watch. btnUpdate comes
   * from its mapped views.
   */
  protected TemplateVItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdate = btnUpdate;
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.malt.template.vm.TemplateVerticalItemViewModel viewModel);

  @Nullable
  public com.lornelio.malt.template.vm.TemplateVerticalItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TemplateVItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateVItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the parent only lends layout params, and the view is not added to
    // it.
    return DataBindingUtil.<TemplateVItemBinding>inflate(inflater, R.layout.template_v_item, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateVItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateVItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The view is inflated detached, with no parent layout params, so the caller must add it to a
    // container.
    return DataBindingUtil.<TemplateVItemBinding>inflate(inflater, R.layout.template_v_item, null, false, component);
  }

  public static TemplateVItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateVItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view inflated from template_v_item, and the cast assumes the binding is of this
    // type.
    return (TemplateVItemBinding)bind(component, view, R.layout.template_v_item);
  }
}
