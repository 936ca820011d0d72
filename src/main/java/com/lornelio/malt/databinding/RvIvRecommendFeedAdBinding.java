/*
 * Typed handle over the rv_iv_recommend_feed_ad layout. It exposes a cover image, a type icon and
 * the clickable llAdFeedContent root, and holds the same two variables as the duoting item.
 * Callers obtain an instance through the inflate or bind overloads, then call setViewModel and
 * setOnClickPresenter. RvIvRecommendFeedAdBindingImpl stores both values, marks them dirty and
 * also passes them to its two included layouts.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RvIvRecommendFeedAdBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llAdFeedContent;

  /**
   * Current item model; besides this layout's own views, it is forwarded to both included
   * bindings.
   */
  @Bindable
  protected RecommendInfoViewModel mViewModel;

  /**
   * Used by this layout's click handler and forwarded to both included bindings.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * llAdFeedContent is the layout's root view, which the subclass takes from slot 0.
   */
  protected RvIvRecommendFeedAdBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivCover, ImageView ivType,
      LinearLayout llAdFeedContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivType = ivType;
    this.llAdFeedContent = llAdFeedContent;
  }

  public abstract void setViewModel(@Nullable RecommendInfoViewModel viewModel);

  @Nullable
  public RecommendInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvRecommendFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every attaching overload ends here; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static RvIvRecommendFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvRecommendFeedAdBinding>inflate(inflater, R.layout.rv_iv_recommend_feed_ad, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvRecommendFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflate: no parent is used, so the caller must add the returned root view itself.
   */
  @NonNull
  public static RvIvRecommendFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvRecommendFeedAdBinding>inflate(inflater, R.layout.rv_iv_recommend_feed_ad, null, false, component);
  }

  public static RvIvRecommendFeedAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from rv_iv_recommend_feed_ad instead of creating one.
   */
  public static RvIvRecommendFeedAdBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvRecommendFeedAdBinding)bind(component, view, R.layout.rv_iv_recommend_feed_ad);
  }
}
