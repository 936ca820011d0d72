/*
 * Typed binding for template_item_expand. It exposes the tvMore text view, a nullable click
 * presenter and a nullable TemplateExpandVerticalItemViewModel. The getters only read the
 * protected fields, and the setters are left abstract for a subclass to flag and rebind. The
 * static inflate overloads either take a parent and an attach flag or inflate detached. The
 * shorter overloads supply DataBindingUtil's default component and delegate, so every factory ends
 * in one DataBindingUtil call for this layout.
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
 * Typed holder for layout template_item_expand, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class TemplateItemExpandBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass passes in, and never reassigned.
   */
  @NonNull
  public final android.widget.TextView tvMore;

  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Protected so the subclass setter can store it and its binding code can read it.
   */
  @Bindable
  protected com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel mViewModel;

  /**
   * tvMore comes from the subclass's mapped views, and _localFieldCount is the number of
   * observable fields it may watch.
   */
  protected TemplateItemExpandBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMore = tvMore;
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel viewModel);

  @Nullable
  public com.lornelio.malt.template.vm.TemplateExpandVerticalItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TemplateItemExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateItemExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false the parent only supplies layout params, and the view is not added to
    // it.
    return DataBindingUtil.<TemplateItemExpandBinding>inflate(inflater, R.layout.template_item_expand, root, attachToRoot, component);
  }

  @NonNull
  public static TemplateItemExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TemplateItemExpandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // A null parent and false give a detached view with no container layout params, which the
    // caller must attach itself.
    return DataBindingUtil.<TemplateItemExpandBinding>inflate(inflater, R.layout.template_item_expand, null, false, component);
  }

  public static TemplateItemExpandBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TemplateItemExpandBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view inflated from template_item_expand. The cast assumes the returned binding is
    // of this type.
    return (TemplateItemExpandBinding)bind(component, view, R.layout.template_item_expand);
  }
}
