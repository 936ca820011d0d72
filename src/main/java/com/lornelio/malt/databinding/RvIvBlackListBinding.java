/*
 * Typed handle for the rv_iv_black_list layout: it exposes the avatar ImageView, the
 * RelativeLayout root, the name TextView and the remove TextView, and declares a bindable view
 * model and click presenter for a subclass to set. Each static factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with this layout id, supplying
 * DataBindingUtil.getDefaultComponent() when none is passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.IMBlackListViewModel;

public abstract class RvIvBlackListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemove;

  /**
   * Null until the subclass setter stores a view model; the getter returns it unchanged.
   */
  @Bindable
  protected IMBlackListViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * rlRoot is the layout's root view itself, since the subclass passes bindings[0] for it.
   */
  protected RvIvBlackListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, RelativeLayout rlRoot, TextView tvName, TextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rlRoot = rlRoot;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
  }

  public abstract void setViewModel(@Nullable IMBlackListViewModel viewModel);

  @Nullable
  public IMBlackListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the layout's binding to be this type or a subclass; otherwise it throws
   * ClassCastException.
   */
  @NonNull
  public static RvIvBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvBlackListBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_black_list, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the root comes back unattached.
    return (RvIvBlackListBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_black_list, null, false, component);
  }

  public static RvIvBlackListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For views already inflated from rv_iv_black_list; the layout id selects the binding class to
   * create.
   */
  public static RvIvBlackListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvBlackListBinding)bind(component, view, R.layout.rv_iv_black_list);
  }
}
