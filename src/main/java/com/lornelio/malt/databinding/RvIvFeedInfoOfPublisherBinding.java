/*
 * Declares the typed handle for the publisher row layout. It exposes six text views and two
 * bindable variables, a click presenter and a feed view model. Its static inflate and bind helpers
 * go through DataBindingUtil with this layout resource, so the framework returns the concrete
 * binding for it. The setters are abstract, and the implementation stores the value and then
 * schedules a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedInfoOfPublisherBinding extends ViewDataBinding {
  /**
   * The implementation reads this only when a click happens, not when filling view values. While
   * it is null, taps do nothing.
   */
  @Nullable
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Supplies the feedInfo used by every text view. When it is null, the adapters receive null.
   */
  @Nullable
  @Bindable
  protected FeedInfoViewModel mViewModel;

  @NonNull
  public final TextView tvArticleEdit;

  @NonNull
  public final TextView tvFeedEdit;

  @NonNull
  public final TextView tvLinkEdit;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvPunchEdit;

  @NonNull
  public final TextView tvRecipesEdit;

  /**
   * The framework sizes its observer tracking from _localFieldCount, and the implementation passes
   * 0.
   */
  protected RvIvFeedInfoOfPublisherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvArticleEdit, TextView tvFeedEdit, TextView tvLinkEdit, TextView tvPublisher,
      TextView tvPunchEdit, TextView tvRecipesEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvArticleEdit = tvArticleEdit;
    this.tvFeedEdit = tvFeedEdit;
    this.tvLinkEdit = tvLinkEdit;
    this.tvPublisher = tvPublisher;
    this.tvPunchEdit = tvPunchEdit;
    this.tvRecipesEdit = tvRecipesEdit;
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
   * With attachToRoot true the new view is added to root, and the returned binding is the same
   * either way.
   */
  @NonNull
  public static RvIvFeedInfoOfPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedInfoOfPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvFeedInfoOfPublisherBinding>inflate(inflater, R.layout.rv_iv_feed_info_of_publisher, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static RvIvFeedInfoOfPublisherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedInfoOfPublisherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvFeedInfoOfPublisherBinding>inflate(inflater, R.layout.rv_iv_feed_info_of_publisher, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view. The cast assumes the view was inflated from this layout.
   */
  public static RvIvFeedInfoOfPublisherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedInfoOfPublisherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (RvIvFeedInfoOfPublisherBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_info_of_publisher);
  }
}
