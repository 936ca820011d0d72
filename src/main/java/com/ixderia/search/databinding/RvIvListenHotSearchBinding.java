/*
 * Holds the one TextView of the rv_iv_listen_hot_search layout, plus an OnClickPresenter and a
 * HotSearchViewModel as bindable variables, with abstract setters for a subclass to track changes.
 * The static inflate and bind overloads pass that layout id to DataBindingUtil or to the inherited
 * bind and cast the result. When no component is given, they use DataBindingUtil's default
 * component.
 */
package com.ixderia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.search.HotSearchViewModel;
import com.ixderia.search.R;

public abstract class RvIvListenHotSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  /**
   * The getters return these as last set; assign both variables through their setters so that a
   * rebind is scheduled.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected HotSearchViewModel mViewModel;

  protected RvIvListenHotSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable HotSearchViewModel viewModel);

  @Nullable
  public HotSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvListenHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvListenHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the data binding runtime maps this layout to an
    // RvIvListenHotSearchBinding subclass.
    return (RvIvListenHotSearchBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_hot_search, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvListenHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvListenHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attachment: the caller adds the returned root to a container itself.
    return (RvIvListenHotSearchBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_hot_search, null, false, component);
  }

  public static RvIvListenHotSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvListenHotSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of this layout for the cast to hold.
    return (RvIvListenHotSearchBinding)bind(component, view, R.layout.rv_iv_listen_hot_search);
  }
}
