/*
 * Abstract binding for the item_my_trade_detail layout, whose static inflate and bind factories
 * hand back the typed binding. The overloads without a component delegate to the ones with it,
 * using the default component, and those call DataBindingUtil with this layout's id. There are no
 * view fields or bindable variables, so the binding is mainly a typed handle on the inflated root.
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
 * Typed holder for layout item_my_trade_detail, with one final field per view id.
 */
public abstract class ItemMyTradeDetailBinding extends ViewDataBinding {
  /**
   * Only the concrete subclass calls this; the local field count says how many observable fields
   * it watches.
   */
  protected ItemMyTradeDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMyTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A given root supplies layout params; with attachToRoot true the inflated view is also added
    // to it.
    return DataBindingUtil.<ItemMyTradeDetailBinding>inflate(inflater, R.layout.item_my_trade_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root is detached until the caller adds it.
    return DataBindingUtil.<ItemMyTradeDetailBinding>inflate(inflater, R.layout.item_my_trade_detail, null, false, component);
  }

  public static ItemMyTradeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyTradeDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view should be the root of an item_my_trade_detail layout, since the binding is resolved
    // by that layout id.
    return (ItemMyTradeDetailBinding)bind(component, view, R.layout.item_my_trade_detail);
  }
}
