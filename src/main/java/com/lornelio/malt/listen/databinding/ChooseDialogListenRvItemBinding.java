/*
 * Declares the binding type for choose_dialog_listen_rv_item, which has no view fields with ids
 * but two bindable variables: a click presenter and a DialogListenItemViewModel. The protected
 * fields hold the current values, and the getters read them directly. The setters are abstract so
 * the implementing class can mark its dirty flags and schedule a rebind whenever a value changes.
 * Static inflate and bind factories produce instances for this item layout.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Typed holder for layout choose_dialog_listen_rv_item, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ChooseDialogListenRvItemBinding extends ViewDataBinding {
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.lornelio.malt.listen.ui.vm.DialogListenItemViewModel mViewModel;

  protected ChooseDialogListenRvItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract because setting a variable must also raise a dirty flag and request a rebind, and
   * only the implementation tracks those flags.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    // Returns the stored value, or null before any set.
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.DialogListenItemViewModel viewModel);

  @Nullable
  public com.lornelio.malt.listen.ui.vm.DialogListenItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChooseDialogListenRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseDialogListenRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Every inflate overload ends here or in the null-root one below, both keyed to this item
    // layout.
    return DataBindingUtil.<ChooseDialogListenRvItemBinding>inflate(inflater, R.layout.choose_dialog_listen_rv_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChooseDialogListenRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChooseDialogListenRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ChooseDialogListenRvItemBinding>inflate(inflater, R.layout.choose_dialog_listen_rv_item, null, false, component);
  }

  public static ChooseDialogListenRvItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ChooseDialogListenRvItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the base bind result to this item layout's type.
    return (ChooseDialogListenRvItemBinding)bind(component, view, R.layout.choose_dialog_listen_rv_item);
  }
}
