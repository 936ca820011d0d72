/*
 * Typed holder for malt_load_more_view that adds two bindable variables, a click presenter and an
 * untyped view model, to the usual inflate and bind entry points. The fields are protected so the
 * concrete binding can store into them from its setters, while the getters here return what was
 * last stored. Instances come from inflate or bind, which forward to DataBindingUtil with this
 * layout's id and, when no component is given, the default one.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout malt_load_more_view, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class MaltLoadMoreViewBinding extends ViewDataBinding {
  /**
   * Null until a presenter is set; getOnClickPresenter reads it back.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Declared as Object, so any value can be stored here.
   */
  @Bindable
  protected Object mViewModel;

  protected MaltLoadMoreViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left to the concrete binding, which decides how a new presenter reaches the views.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<MaltLoadMoreViewBinding>inflate(inflater, R.layout.malt_load_more_view, root, attachToRoot, component);
  }

  @NonNull
  public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Parentless and detached; the caller attaches getRoot() itself.
    return DataBindingUtil.<MaltLoadMoreViewBinding>inflate(inflater, R.layout.malt_load_more_view, null, false, component);
  }

  public static MaltLoadMoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MaltLoadMoreViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on bind producing this type for a malt_load_more_view root.
    return (MaltLoadMoreViewBinding)bind(component, view, R.layout.malt_load_more_view);
  }
}
