/*
 * Exposes the views and two bindable variables of the rv_iv_small_target_feed_upgrade layout, a
 * click presenter and a feed view model, as a typed binding. Every static inflate and bind
 * overload ends in DataBindingUtil with that layout resource. When no DataBindingComponent is
 * given, the default one is used, and the result is cast to this type. Setting the variables is
 * left to the subclass, which stores them in the protected fields that the getters read back.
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

public abstract class RvIvSmallTargetFeedUpgradeBinding extends ViewDataBinding {
  /**
   * Both views are handed in by the subclass constructor from the mapped layout, so they are
   * non-null from construction on.
   */
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final TextView tvAppUpgrade;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  protected RvIvSmallTargetFeedUpgradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      YALikeAnimationView likeAnimationView, TextView tvAppUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.tvAppUpgrade = tvAppUpgrade;
  }

  /**
   * Implementations store the value in mOnClickPresenter; the getter only returns what was last
   * stored, which is null until a presenter is set.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvSmallTargetFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // params for the new root view.
    return (RvIvSmallTargetFeedUpgradeBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_small_target_feed_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSmallTargetFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetFeedUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return (RvIvSmallTargetFeedUpgradeBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_small_target_feed_upgrade, null, false, component);
  }

  public static RvIvSmallTargetFeedUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSmallTargetFeedUpgradeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvSmallTargetFeedUpgradeBinding)bind(component, view, R.layout.rv_iv_small_target_feed_upgrade);
  }
}
