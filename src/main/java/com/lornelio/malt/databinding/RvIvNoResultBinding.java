/*
 * Declares the binding type for the no-search-result layout, which exposes no views to code and
 * holds only a view model as a bindable field. Static inflate and bind methods pass the layout
 * resource and a binding component to DataBindingUtil, and the subclass implements setViewModel.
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
import com.lornelio.malt.ui.vm.NoSearchResultViewModel;

public abstract class RvIvNoResultBinding extends ViewDataBinding {

  @Bindable
  protected NoSearchResultViewModel mViewModel;

  /**
   * There are no view fields to store, so only the local field count is passed on.
   */
  protected RvIvNoResultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NoSearchResultViewModel viewModel);

  @Nullable
  public NoSearchResultViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Falls back to the default component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static RvIvNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout resource determines the implementation returned, which must match the generic
    // type.
    return DataBindingUtil.<RvIvNoResultBinding>inflate(inflater, R.layout.rv_iv_no_result, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static RvIvNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvNoResultBinding>inflate(inflater, R.layout.rv_iv_no_result, null, false, component);
  }

  public static RvIvNoResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Relies on the view being this layout's root for the cast to succeed.
   */
  public static RvIvNoResultBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvNoResultBinding)bind(component, view, R.layout.rv_iv_no_result);
  }
}
