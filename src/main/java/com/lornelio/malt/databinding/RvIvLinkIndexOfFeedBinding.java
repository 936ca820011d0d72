/*
 * Declares the typed binding for the rv_iv_link_index_of_feed layout. It exposes a like-animation
 * view and a gift-guide view. It holds two bindable variables, a click presenter and a
 * FeedInfoViewModel, whose setters a subclass supplies. The static inflate overloads funnel into
 * DataBindingUtil.inflate with that layout id and use the default binding component when none is
 * given. The bind overloads attach to a view that was already inflated from that layout.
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

public abstract class RvIvLinkIndexOfFeedBinding extends ViewDataBinding {
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  /**
   * Null until the subclass setter stores a value; the getter returns it unchanged.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Both views are found in the layout before this runs and are stored once; _localFieldCount
   * tells the base class how many observable fields are tracked.
   */
  protected RvIvLinkIndexOfFeedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel ViewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvLinkIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component installed as DataBindingUtil's default, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLinkIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout params and does not receive the view.
    return (RvIvLinkIndexOfFeedBinding)DataBindingUtil.<RvIvLinkIndexOfFeedBinding>inflate(inflater, R.layout.rv_iv_link_index_of_feed, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvLinkIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLinkIndexOfFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false, so the inflated root is detached and has no parent layout params.
    return (RvIvLinkIndexOfFeedBinding)DataBindingUtil.<RvIvLinkIndexOfFeedBinding>inflate(inflater, R.layout.rv_iv_link_index_of_feed, null, false, bindingComponent);
  }

  public static RvIvLinkIndexOfFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvLinkIndexOfFeedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the binding found for the view's rv_iv_link_index_of_feed layout to this type.
    return (RvIvLinkIndexOfFeedBinding)bind(bindingComponent, view, R.layout.rv_iv_link_index_of_feed);
  }
}
