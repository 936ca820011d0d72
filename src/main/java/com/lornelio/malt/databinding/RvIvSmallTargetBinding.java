/*
 * Declares the binding for the rv_iv_small_target row. It exposes six views of the layout as
 * public final fields and two bindable variables, a click presenter and a SmallTargetLibVM, whose
 * setters the implementing subclass supplies. Every inflate and bind overload goes through
 * DataBindingUtil with this layout's id and substitutes the default binding component when the
 * caller gives none. The variable fields are protected so the subclass can write them and schedule
 * a rebind, while the getters only return the current value.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.SmallTargetLibVM;
import com.solnorio.android.views.LoadingButtonNew;
import com.solnorio.android.views.flowlayout.TagFlowLayout;

public abstract class RvIvSmallTargetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout rlRoot;

  @NonNull
  public final TagFlowLayout tfl;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final LoadingButtonNew tvOperate;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass setter writes this field and flags it dirty, and the click callback reads it at
   * click time.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected SmallTargetLibVM mViewModel;

  /**
   * The views arrive already looked up by the subclass from its mapped bindings array, so this
   * constructor only stores them.
   */
  protected RvIvSmallTargetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, LinearLayout rlRoot, TagFlowLayout tfl, TextView tvNum,
      LoadingButtonNew tvOperate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rlRoot = rlRoot;
    this.tfl = tfl;
    this.tvNum = tvNum;
    this.tvOperate = tvOperate;
    this.tvTitle = tvTitle;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable SmallTargetLibVM viewModel);

  @Nullable
  public SmallTargetLibVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvSmallTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so adapters come from whatever component is registered
    // globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The generic argument fixes the return type; the layout id decides which concrete binding
    // DataBindingUtil creates.
    return DataBindingUtil.<RvIvSmallTargetBinding>inflate(inflater, R.layout.rv_iv_small_target, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSmallTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The returned binding's root has no parent and is not attached, so the caller must add it to
    // a container.
    return DataBindingUtil.<RvIvSmallTargetBinding>inflate(inflater, R.layout.rv_iv_small_target, null, false, component);
  }

  public static RvIvSmallTargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSmallTargetBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from rv_iv_small_target, because a binding for
    // another layout would fail it.
    return (RvIvSmallTargetBinding)bind(component, view, R.layout.rv_iv_small_target);
  }
}
