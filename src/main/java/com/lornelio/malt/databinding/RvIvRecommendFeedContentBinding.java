/*
 * Typed handle over rv_iv_recommend_feed_content that has no view fields of its own, only the view
 * model and click presenter variables. Here it serves as an included child of the feed ad item:
 * that binding pushes both variables in through the abstract setters, then runs this binding's
 * pending work in its own pass. It can also be inflated or bound on its own through the static
 * overloads.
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
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

public abstract class RvIvRecommendFeedContentBinding extends ViewDataBinding {
  @Bindable
  protected RecommendInfoViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * No views are passed in, since the layout exposes none as fields; only the component, root and
   * observed field count reach ViewDataBinding.
   */
  protected RvIvRecommendFeedContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static RvIvRecommendFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every attaching overload ends here; attachToRoot decides whether the new view is added to
   * root.
   */
  @NonNull
  public static RvIvRecommendFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvRecommendFeedContentBinding>inflate(inflater, R.layout.rv_iv_recommend_feed_content, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvRecommendFeedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent, so the caller must add the returned root view.
   */
  @NonNull
  public static RvIvRecommendFeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvRecommendFeedContentBinding>inflate(inflater, R.layout.rv_iv_recommend_feed_content, null, false, component);
  }

  public static RvIvRecommendFeedContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from rv_iv_recommend_feed_content instead of creating one.
   */
  public static RvIvRecommendFeedContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvRecommendFeedContentBinding)bind(component, view, R.layout.rv_iv_recommend_feed_content);
  }
}
