/*
 * Abstract binding for the rv_iv_article_index_of_image layout. It exposes the like animation view
 * and the gift guide view as public fields, plus a click presenter and a FeedInfoViewModel as
 * bindable variables. A concrete subclass supplies both setters and updates the views. Callers
 * create instances through the static inflate or bind factories, each reaching DataBindingUtil
 * with this layout's id and the default component unless one is given, and then set the two
 * variables.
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

public abstract class RvIvArticleIndexOfImageBinding extends ViewDataBinding {
  @NonNull
  public final YALikeAnimationView likeAnimationView;

  @NonNull
  public final FeedGiftGuideView llGiftGuide;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * The subclass finds the two views in the inflated layout and passes them here, along with its
   * count of watched observable fields.
   */
  protected RvIvArticleIndexOfImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, YALikeAnimationView likeAnimationView,
      FeedGiftGuideView llGiftGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeAnimationView = likeAnimationView;
    this.llGiftGuide = llGiftGuide;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvArticleIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component carries any globally registered binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvArticleIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true the layout is added to root right away; with false, root only
    // supplies layout parameters.
    return (RvIvArticleIndexOfImageBinding)DataBindingUtil.<RvIvArticleIndexOfImageBinding>inflate(inflater, R.layout.rv_iv_article_index_of_image, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvArticleIndexOfImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvArticleIndexOfImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, leaving the caller to attach the root view.
    return (RvIvArticleIndexOfImageBinding)DataBindingUtil.<RvIvArticleIndexOfImageBinding>inflate(inflater, R.layout.rv_iv_article_index_of_image, null, false, component);
  }

  public static RvIvArticleIndexOfImageBinding bind(@NonNull View view) {
    // Falls back to the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvArticleIndexOfImageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated rv_iv_article_index_of_image layout, as the lookup
    // goes by that layout id.
    return (RvIvArticleIndexOfImageBinding)bind(component, view, R.layout.rv_iv_article_index_of_image);
  }
}
