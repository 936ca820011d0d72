/*
 * Declares the data binding for the rv_iv_small_target_add_feed layout. It exposes the like
 * animation view as a public field and holds two bindable variables, a click presenter and a
 * FeedInfoViewModel, whose setters are abstract and supplied by the implementing subclass. Every
 * static inflate and bind overload routes through DataBindingUtil with this layout's id, using the
 * default binding component when the caller passes none, so callers receive whichever concrete
 * binding DataBindingUtil maps to the layout.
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

public abstract class RvIvSmallTargetAddFeedBinding extends ViewDataBinding {
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  /**
   * The subclass setter stores into this field and schedules a rebind, while the getter below only
   * returns the current value.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the
   * implementation passes 0; the view argument is already looked up by the subclass.
   */
  protected RvIvSmallTargetAddFeedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      YALikeAnimationView likeAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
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

  @NonNull
  public static RvIvSmallTargetAddFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the globally registered default component, so adapters come from whatever
    // component was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetAddFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvSmallTargetAddFeedBinding>inflate(inflater, R.layout.rv_iv_small_target_add_feed, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSmallTargetAddFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetAddFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return DataBindingUtil.<RvIvSmallTargetAddFeedBinding>inflate(inflater, R.layout.rv_iv_small_target_add_feed, null, false, component);
  }

  public static RvIvSmallTargetAddFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSmallTargetAddFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view that is already inflated; the cast only holds if the view was inflated from
    // this layout.
    return (RvIvSmallTargetAddFeedBinding)bind(component, view, R.layout.rv_iv_small_target_add_feed);
  }
}
