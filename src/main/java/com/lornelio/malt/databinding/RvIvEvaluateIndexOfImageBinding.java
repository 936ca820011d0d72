/*
 * Declares the typed binding for the rv_iv_evaluate_index_of_image layout. It exposes the
 * like-animation view and the gift-guide view as fields and holds the view model and click
 * presenter that the layout binds to. Static factories either inflate that layout or attach to a
 * view already inflated from it. The setters are abstract, so the subclass decides how a new value
 * is recorded and rebound, while the getters return the last value stored.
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

public abstract class RvIvEvaluateIndexOfImageBinding extends ViewDataBinding {
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  /**
   * Written by the subclass setter and read back by getViewModel and during binding; it may be
   * null.
   */
  @Bindable
  protected FeedInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Expects the views already found in the inflated tree, and passes the local field count to the
   * base class, which sizes its observable-field tracking by it.
   */
  protected RvIvEvaluateIndexOfImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, YALikeAnimationView likeAnimationView, FeedGiftGuideView llGiftGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
  }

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
  public static RvIvEvaluateIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.setDefaultComponent, so a custom
    // DataBindingComponent installed there applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvEvaluateIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params, as with LayoutInflater, and the
    // returned root view is not yet added to root.
    return DataBindingUtil.<RvIvEvaluateIndexOfImageBinding>inflate(inflater, R.layout.rv_iv_evaluate_index_of_image, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvEvaluateIndexOfImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvEvaluateIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root view gets no layout params until it is added to a container.
    return DataBindingUtil.<RvIvEvaluateIndexOfImageBinding>inflate(inflater, R.layout.rv_iv_evaluate_index_of_image, null, false, component);
  }

  public static RvIvEvaluateIndexOfImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvEvaluateIndexOfImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must have been inflated from this layout, because the base bind is asked for this
    // layout id and the cast relies on it matching.
    return (RvIvEvaluateIndexOfImageBinding)bind(component, view, R.layout.rv_iv_evaluate_index_of_image);
  }
}
