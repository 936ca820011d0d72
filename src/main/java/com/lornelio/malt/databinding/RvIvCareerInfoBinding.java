/*
 * Typed binding for the rv_iv_career_info layout, holding two bindable variables: a click
 * presenter and a CareerViewModel. The getters only return the protected fields. The setters are
 * abstract, so a subclass must store the value and schedule a rebind. Every inflate overload goes
 * through DataBindingUtil.inflate and every bind overload through the base bind, each with this
 * layout id.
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.CareerViewModel;

public abstract class RvIvCareerInfoBinding extends ViewDataBinding {
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected CareerViewModel mViewModel;

  /**
   * Holds no view fields, so only the component, root and observable-field count pass through to
   * the base class.
   */
  protected RvIvCareerInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public CareerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CareerViewModel viewModel);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvCareerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvCareerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only when the layout resolves to this binding type; otherwise it throws
    // ClassCastException.
    return (RvIvCareerInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_career_info, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvCareerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvCareerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it to a container itself.
    return (RvIvCareerInfoBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_career_info, null, false, component);
  }

  public static RvIvCareerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvCareerInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated; it must come from rv_iv_career_info for the cast to
    // succeed.
    return (RvIvCareerInfoBinding)bind(component, view, R.layout.rv_iv_career_info);
  }
}
