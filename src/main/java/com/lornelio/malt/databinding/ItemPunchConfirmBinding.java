/*
 * Holds the typed handle for the item_punch_confirm layout: it exposes no views and a single
 * bindable PunchConfirmViewModel. Callers create it with the inflate overloads or wrap an existing
 * view with bind, all going through DataBindingUtil keyed by R.layout.item_punch_confirm. They
 * then call setViewModel so the concrete subclass fills the row.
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
import com.lornelio.malt.punch.view.PunchConfirmViewModel;

public abstract class ItemPunchConfirmBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setViewModel, which also marks the binding dirty. Reading it returns
   * the last value set, or null.
   */
  @Bindable
  protected PunchConfirmViewModel mViewModel;

  /**
   * Has no view parameters because no view in this layout is exposed to callers.
   */
  protected ItemPunchConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PunchConfirmViewModel viewModel);

  @Nullable
  public PunchConfirmViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemPunchConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPunchConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((ItemPunchConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.item_punch_confirm, root, attachToRoot, component));
  }

  /**
   * No parent is given, so the root view has no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ItemPunchConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPunchConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return ((ItemPunchConfirmBinding)DataBindingUtil.inflate(inflater, R.layout.item_punch_confirm, null, false, component));
  }

  /**
   * The view must come from item_punch_confirm, since the lookup is keyed by that layout id.
   */
  public static ItemPunchConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPunchConfirmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemPunchConfirmBinding)bind(component, view, R.layout.item_punch_confirm);
  }
}
