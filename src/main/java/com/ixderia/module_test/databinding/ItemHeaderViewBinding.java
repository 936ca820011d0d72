/*
 * Declares the binding type for the item_header_view layout: four button references and one
 * bindable click presenter, plus static factories that inflate the layout or attach to an existing
 * view and return the concrete binding. Callers go through inflate or bind, then call
 * setOnClickPresenter. The concrete subclass supplies the views in its constructor and implements
 * the setter.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.module_test.R;

public abstract class ItemHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddC;

  @NonNull
  public final Button btnAddP;

  @NonNull
  public final Button btnRemoveC;

  @NonNull
  public final Button btnRemoveP;

  /**
   * Holds the presenter set through setOnClickPresenter; the subclass writes it and
   * getOnClickPresenter reads it back, null until set.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The four buttons arrive already resolved from the inflated hierarchy; _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected ItemHeaderViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnAddC, Button btnAddP, Button btnRemoveC, Button btnRemoveP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddC = btnAddC;
    this.btnAddP = btnAddP;
    this.btnRemoveC = btnRemoveC;
    this.btnRemoveP = btnRemoveP;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses the given component instead of the default; root supplies layout parameters and, when
    // attachToRoot is true, also receives the inflated view.
    return (ItemHeaderViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_header_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and false, so the view gets no parent layout params and is not attached;
    // the caller must add binding.getRoot() itself.
    return (ItemHeaderViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_header_view, null, false, bindingComponent);
  }

  public static ItemHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHeaderViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemHeaderViewBinding)bind(bindingComponent, view, R.layout.item_header_view);
  }
}
