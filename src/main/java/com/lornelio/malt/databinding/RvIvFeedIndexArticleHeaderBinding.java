/*
 * Abstract binding for the rv_iv_feed_index_article_header layout that exposes five views: an
 * avatar, a header row, a medal, a more-actions icon and a title. It also declares two bindable
 * variables, a feed info view model and a click presenter, whose setters a subclass implements and
 * whose getters return the stored fields. Every static inflate and bind overload goes through
 * DataBindingUtil with this layout id, and the default component is used when none is passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;

public abstract class RvIvFeedIndexArticleHeaderBinding extends ViewDataBinding {
  /**
   * Avatar view from the layout, handed over already cast by the subclass constructor.
   */
  @NonNull
  public final CommonAvatarView commentAvatarView;

  /**
   * The header's LinearLayout, named ivFeedHeader in the layout.
   */
  @NonNull
  public final LinearLayout ivFeedHeader;

  /**
   * Medal view shown with the avatar in the header.
   */
  @NonNull
  public final MedalView ivMedal;

  /**
   * Image view for the more-actions control, exposed so callers can reach it directly.
   */
  @NonNull
  public final ImageView ivOperateMore;

  /**
   * Title text view of the article header.
   */
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Presenter that the subclass is expected to call on clicks, stored next to the view model.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Passes the field count up to the parent class and stores the five views in the order the
   * subclass supplies them.
   */
  protected RvIvFeedIndexArticleHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonAvatarView commentAvatarView, LinearLayout ivFeedHeader,
      MedalView ivMedal, ImageView ivOperateMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAvatarView = commentAvatarView;
    this.ivFeedHeader = ivFeedHeader;
    this.ivMedal = ivMedal;
    this.ivOperateMore = ivOperateMore;
    this.tvTitle = tvTitle;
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
  public static RvIvFeedIndexArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedIndexArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding; the inflated view is attached to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_index_article_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvFeedIndexArticleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedIndexArticleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so parent layout params are not resolved and the caller must
    // attach the view.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_index_article_header, null, false, bindingComponent);
  }

  public static RvIvFeedIndexArticleHeaderBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedIndexArticleHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast only holds when the view was inflated from rv_iv_feed_index_article_header.
    return (RvIvFeedIndexArticleHeaderBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_index_article_header);
  }
}
