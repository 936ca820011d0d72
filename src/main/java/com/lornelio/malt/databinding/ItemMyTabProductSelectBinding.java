/*
 * Abstract data-binding type for the item_my_tab_product_select layout, offering static factories
 * that either inflate the layout or wrap a view that is already inflated. Every inflate overload
 * ends in DataBindingUtil with this layout's resource id, and the overloads without a component
 * pass in the default one. No view fields or bindable variables are declared, so callers get back
 * only the typed binding.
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
 * Typed holder for layout item_my_tab_product_select, with one final field per view id.
 */
public abstract class ItemMyTabProductSelectBinding extends ViewDataBinding {
  /**
   * Protected so that only the concrete binding created for this layout calls it; the local field
   * count is how many observable fields that subclass tracks.
   */
  protected ItemMyTabProductSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMyTabProductSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyTabProductSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMyTabProductSelectBinding>inflate(inflater, R.layout.item_my_tab_product_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyTabProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyTabProductSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller has to add the returned root
    // view to a hierarchy itself.
    return DataBindingUtil.<ItemMyTabProductSelectBinding>inflate(inflater, R.layout.item_my_tab_product_select, null, false, component);
  }

  public static ItemMyTabProductSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyTabProductSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view passed in is expected to be the root of an item_my_tab_product_select layout,
    // because the binding is looked up by that layout id.
    return (ItemMyTabProductSelectBinding)bind(component, view, R.layout.item_my_tab_product_select);
  }
}
