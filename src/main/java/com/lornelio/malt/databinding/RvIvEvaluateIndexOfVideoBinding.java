/*
 * Declares the typed binding for the rv_iv_evaluate_index_of_video layout. Besides the
 * like-animation view and the gift-guide view, it exposes the video controller view and the
 * RelativeLayout cover as fields. It keeps the view model and click presenter that the layout
 * binds to, and leaves their setters to a subclass. Static factories either inflate the layout or
 * attach to a view already built from it.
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

public abstract class RvIvEvaluateIndexOfVideoBinding extends ViewDataBinding {
  @NonNull
  public final FeedVideoControllerView feedVideoView;

  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  /**
   * Like the other view fields, it is assigned once in the constructor from the mapped views and
   * never replaced.
   */
  @NonNull
  public final RelativeLayout videoCover;

  /**
   * Holds the last value given to the subclass setter and is returned by getViewModel; it may be
   * null.
   */
  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The views arrive already found in the inflated tree, and the argument order must match the
   * subclass call, since all four views share no common type beyond View.
   */
  protected RvIvEvaluateIndexOfVideoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FeedVideoControllerView feedVideoView,
      YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide,
      RelativeLayout videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedVideoView = feedVideoView;
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
    this.videoCover = videoCover;
  }

  /**
   * Abstract, so how a new view model reaches the views is left to the subclass; null is accepted.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvEvaluateIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvEvaluateIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params, and the returned root view is not
    // added to it.
    return DataBindingUtil.<RvIvEvaluateIndexOfVideoBinding>inflate(inflater, R.layout.rv_iv_evaluate_index_of_video, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvEvaluateIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvEvaluateIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach, so the root has no parent layout params until it is added to a
    // container.
    return DataBindingUtil.<RvIvEvaluateIndexOfVideoBinding>inflate(inflater, R.layout.rv_iv_evaluate_index_of_video, null, false, component);
  }

  public static RvIvEvaluateIndexOfVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvEvaluateIndexOfVideoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from this layout, because the base bind is asked for this layout id and
    // the cast relies on it matching.
    return (RvIvEvaluateIndexOfVideoBinding)bind(component, view, R.layout.rv_iv_evaluate_index_of_video);
  }
}
