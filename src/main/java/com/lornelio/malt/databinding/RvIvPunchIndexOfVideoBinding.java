/*
 * Declares the binding for the rv_iv_punch_index_of_video layout: four views with ids, plus view
 * model and click presenter variables held in protected fields whose setters a subclass must
 * supply. The static inflate and bind overloads load that layout or attach to an existing view
 * through DataBindingUtil, then cast the result to this type. When no component is given, the
 * default component is used.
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

public abstract class RvIvPunchIndexOfVideoBinding extends ViewDataBinding {
  @NonNull
  public final FeedVideoControllerView feedVideoView;

  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  @NonNull
  public final RelativeLayout videoCover;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * _localFieldCount tells the base class how many observable fields are tracked. The four views
   * come in already resolved from the caller.
   */
  protected RvIvPunchIndexOfVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FeedVideoControllerView feedVideoView, YALikeAnimationView likeAnimationView,
      FeedGiftGuideView llGiftGuide, RelativeLayout videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedVideoView = feedVideoView;
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
    this.videoCover = videoCover;
  }

  /**
   * Abstract. The getter below only returns mViewModel, so an implementation must store the value
   * there for getViewModel to see it.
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
  public static RvIvPunchIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPunchIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvPunchIndexOfVideoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_punch_index_of_video, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvPunchIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvPunchIndexOfVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null root and attachToRoot false, the view is not attached to any parent and gets no
    // parent layout params.
    return (RvIvPunchIndexOfVideoBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_punch_index_of_video, null, false, component);
  }

  public static RvIvPunchIndexOfVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvPunchIndexOfVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passing the layout id lets the lookup build this binding from a view that is already
    // inflated, so the view must come from rv_iv_punch_index_of_video.
    return (RvIvPunchIndexOfVideoBinding)bind(component, view, R.layout.rv_iv_punch_index_of_video);
  }
}
