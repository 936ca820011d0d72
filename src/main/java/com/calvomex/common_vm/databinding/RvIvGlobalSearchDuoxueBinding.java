/*
 * Declares the typed binding for a global-search row with two bindable variables: an
 * OnClickPresenter and a GlobalSearchDuoXueViewModel. The implementing class turns each abstract
 * setter into a dirty bit and a rebind request. The static inflate and bind overloads all resolve
 * R.layout.rv_iv_global_search_duoxue through DataBindingUtil or ViewDataBinding.bind, and they
 * use the default DataBindingComponent when none is passed.
 */
package com.calvomex.common_vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.R;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.GlobalSearchDuoXueViewModel;

/**
 * Typed holder for layout rv_iv_global_search_duoxue: a course row (its title and intro) with its click presenter.
 */
public abstract class RvIvGlobalSearchDuoxueBinding extends ViewDataBinding {
  @Bindable
  protected OnClickPresenter mOnClickPresenter;
  @Bindable
  protected GlobalSearchDuoXueViewModel mViewModel;

  protected RvIvGlobalSearchDuoxueBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, sets bit 0x1 and requests a rebind; it does not touch
   * views directly.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  /**
   * The implementation stores the value, sets bit 0x2 and requests a rebind, which rereads both
   * texts.
   */
  public abstract void setViewModel(@Nullable GlobalSearchDuoXueViewModel viewModel);

  @NonNull
  public static RvIvGlobalSearchDuoxueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGlobalSearchDuoxueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvGlobalSearchDuoxueBinding>inflate(inflater, R.layout.rv_iv_global_search_duoxue, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvGlobalSearchDuoxueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGlobalSearchDuoxueBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflated with no parent and not attached; the caller adds the returned root.
    return DataBindingUtil.<RvIvGlobalSearchDuoxueBinding>inflate(inflater, R.layout.rv_iv_global_search_duoxue, null, false, component);
  }

  public static RvIvGlobalSearchDuoxueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvGlobalSearchDuoxueBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects this binding type for the view, and the result is cast down to it.
    return (RvIvGlobalSearchDuoxueBinding)bind(component, view, R.layout.rv_iv_global_search_duoxue);
  }
}
