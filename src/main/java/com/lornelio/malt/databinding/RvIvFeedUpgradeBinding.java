/*
 * Declares the typed handle for the rv_iv_feed_upgrade layout, exposing a YALikeAnimationView and
 * a TextView together with a click presenter and a FeedInfoViewModel. The static inflate and bind
 * methods obtain an instance for that layout id. The concrete subclass does the real work when the
 * two abstract setters are called. The getters only return the stored fields, which stay null
 * until they are set.
 */
package com.lornelio.malt.databinding;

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
import com.lornelio.malt.R;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final TextView tvAppUpgrade;

  /**
   * This is read when a click happens, not when the views are bound.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Receives views the subclass has already found and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected RvIvFeedUpgradeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, YALikeAnimationView likeAnimationView, TextView tvAppUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.tvAppUpgrade = tvAppUpgrade;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  /**
   * Setting a new model marks the date for refresh on the next binding pass; null is accepted.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends in DataBindingUtil.inflate with the same layout id; they differ
   * only in the parent and the binding component.
   */
  @NonNull
  public static RvIvFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedUpgradeBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_upgrade, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedUpgradeBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_upgrade, null, false, bindingComponent);
  }

  /**
   * Uses the default DataBindingComponent, so any component-specific binding adapters come from
   * that default.
   */
  public static RvIvFeedUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedUpgradeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedUpgradeBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_upgrade);
  }
}
