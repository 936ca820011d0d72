/*
 * Gives callers a binding for item_my_tab_new_magic, either by inflating the layout or by adopting
 * an already inflated view. Overloads missing a DataBindingComponent substitute DataBindingUtil's
 * default and call through. Each path therefore ends in a DataBindingUtil inflate call or in
 * ViewDataBinding.bind, with the same layout id.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout item_my_tab_new_magic, with one final field per view id.
 */
public abstract class ItemMyTabNewMagicBinding extends ViewDataBinding {
  /**
   * Protected, so creation from outside this package goes through a subclass or the static
   * methods.
   */
  protected ItemMyTabNewMagicBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMyTabNewMagicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyTabNewMagicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMyTabNewMagicBinding>inflate(inflater, R.layout.item_my_tab_new_magic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyTabNewMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyTabNewMagicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Leaves the new view without a parent; the caller attaches getRoot() where needed.
    return DataBindingUtil.<ItemMyTabNewMagicBinding>inflate(inflater, R.layout.item_my_tab_new_magic, null, false, component);
  }

  public static ItemMyTabNewMagicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyTabNewMagicBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id steers the base class to the matching concrete binding, so the downcast agrees
    // with it.
    return (ItemMyTabNewMagicBinding)bind(component, view, R.layout.item_my_tab_new_magic);
  }
}
