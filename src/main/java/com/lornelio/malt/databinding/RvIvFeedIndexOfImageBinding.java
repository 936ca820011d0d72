/*
 * Declares the two views and the two bindable variables of the rv_iv_feed_index_of_image layout,
 * plus static inflate and bind helpers. A concrete subclass fills the view fields through the
 * constructor and implements both setters. The getters return whatever those setters stored, null
 * included.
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
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.FeedGiftGuideView;

public abstract class RvIvFeedIndexOfImageBinding extends ViewDataBinding {
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  /**
   * Written by the subclass setter; the getter below returns it unchanged.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * The subclass passes the like animation view and the gift guide view from its mapped array in
   * this order; the local field count is handed on to ViewDataBinding unchanged.
   */
  protected RvIvFeedIndexOfImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
  }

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

  /**
   * Uses the default DataBindingComponent; attachToRoot decides whether the inflated layout is
   * added to root.
   */
  @NonNull
  public static RvIvFeedIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvFeedIndexOfImageBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_index_of_image, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params from a parent are not applied, and the caller has to
   * add the view.
   */
  @NonNull
  public static RvIvFeedIndexOfImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedIndexOfImageBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_index_of_image, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; the cast throws if that view's
   * binding is of another class.
   */
  public static RvIvFeedIndexOfImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedIndexOfImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedIndexOfImageBinding)bind(component, view, R.layout.rv_iv_feed_index_of_image);
  }
}
