/*
 * Gives typed access to the rv_iv_small_target_feed_video layout: four views (video controller,
 * like animation, gift guide and cover) and the presenter and view model variables. Every static
 * inflate and bind overload ends in DataBindingUtil with this layout resource, using the default
 * DataBindingComponent when none is passed, and casts the result to this type. The setters are
 * abstract; the subclass stores values in the protected fields that the getters return.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.medias.FeedVideoControllerView;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.FeedGiftGuideView;

public abstract class RvIvSmallTargetFeedVideoBinding extends ViewDataBinding {
  /**
   * The four views are supplied by the subclass constructor from mapped slots and never change
   * afterwards.
   */
  @NonNull
  public final FeedVideoControllerView feedVideoView;

  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  @NonNull
  public final RelativeLayout videoCover;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  protected RvIvSmallTargetFeedVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FeedVideoControllerView feedVideoView,
      YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide,
      RelativeLayout videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedVideoView = feedVideoView;
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
    this.videoCover = videoCover;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The getter returns only what the last call to the implementation stored, which is null before
   * any call.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvSmallTargetFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; with false, root only provides layout
    // params.
    return (RvIvSmallTargetFeedVideoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_small_target_feed_video, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSmallTargetFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so the caller must attach the returned root itself.
    return (RvIvSmallTargetFeedVideoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_small_target_feed_video, null, false, component);
  }

  public static RvIvSmallTargetFeedVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSmallTargetFeedVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of this layout instead of inflating a new tree.
    return (RvIvSmallTargetFeedVideoBinding)bind(component, view, R.layout.rv_iv_small_target_feed_video);
  }
}
