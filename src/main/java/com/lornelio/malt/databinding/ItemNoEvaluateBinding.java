/*
 * Abstract binding for item_no_evaluate with two bindable variables: a click presenter from the
 * uniqueadapter library and a NoEvaluateViewModel. The setters are abstract so the concrete
 * binding can mark its dirty bits and schedule a rebind, while the getters only return the
 * protected fields. The static inflate and bind factories resolve this layout's id through
 * DataBindingUtil, filling in the default component when the caller passes none.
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
 * Typed holder for layout item_no_evaluate, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ItemNoEvaluateBinding extends ViewDataBinding {
  /**
   * Written by the concrete setter and read when a click is forwarded; null means clicks are
   * dropped.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * The concrete binding reads this model's order on each rebind; null is allowed and leaves the
   * order's views as they were.
   */
  @Bindable
  protected com.lornelio.malt.tabs.vm.NoEvaluateViewModel mViewModel;

  protected ItemNoEvaluateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implementation also sets a dirty bit and requests a rebind, which writing the
   * field directly would skip.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    // Returns the last value given to the setter, or null if none was set.
    return mOnClickPresenter;
  }

  /**
   * Follows the same contract as the presenter setter; the model supplies the order whose shop
   * name, product image and product name are shown.
   */
  public abstract void setViewModel(@Nullable com.lornelio.malt.tabs.vm.NoEvaluateViewModel viewModel);

  @Nullable
  public com.lornelio.malt.tabs.vm.NoEvaluateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemNoEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A given root provides layout params; with attachToRoot true the inflated view is added to it
    // as well.
    return DataBindingUtil.<ItemNoEvaluateBinding>inflate(inflater, R.layout.item_no_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNoEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the caller must attach the returned root itself.
    return DataBindingUtil.<ItemNoEvaluateBinding>inflate(inflater, R.layout.item_no_evaluate, null, false, component);
  }

  public static ItemNoEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNoEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be a root inflated from item_no_evaluate, since the binding is looked up by
    // that layout id.
    return (ItemNoEvaluateBinding)bind(component, view, R.layout.item_no_evaluate);
  }
}
