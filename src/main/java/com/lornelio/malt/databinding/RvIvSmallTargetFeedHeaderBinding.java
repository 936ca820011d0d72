/*
 * Declares the binding for the feed header layout. The add-feed row includes this layout and
 * drives it by calling setViewModel and setOnClickPresenter from its own executeBindings. The
 * binding exposes seven views of the header as public final fields and holds a FeedInfoViewModel
 * and a click presenter as bindable variables, whose setters are abstract. The inflate and bind
 * overloads resolve through DataBindingUtil with the header layout's id and fall back to the
 * default binding component.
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
import com.solnorio.android.views.avater.MedalView;

public abstract class RvIvSmallTargetFeedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivFeedHeader;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final ImageView ivOperateMore;

  @NonNull
  public final LinearLayout llHeadRoot;

  @NonNull
  public final TextView tvAddFeed;

  @NonNull
  public final TextView tvRepairCard;

  @NonNull
  public final TextView tvTitle;

  /**
   * The add-feed row's binding sets this field whenever its presenter bit or full-refresh bit is
   * dirty.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * This receives the same FeedInfoViewModel as the parent row whenever the parent applies its 0x6
   * branch, including on a null view model.
   */
  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * The parameters are stored in the order given; which mapped slot feeds each view is decided by
   * the subclass that calls this constructor.
   */
  protected RvIvSmallTargetFeedHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ivFeedHeader, MedalView ivMedal, ImageView ivOperateMore,
      LinearLayout llHeadRoot, TextView tvAddFeed, TextView tvRepairCard, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFeedHeader = ivFeedHeader;
    this.ivMedal = ivMedal;
    this.ivOperateMore = ivOperateMore;
    this.llHeadRoot = llHeadRoot;
    this.tvAddFeed = tvAddFeed;
    this.tvRepairCard = tvRepairCard;
    this.tvTitle = tvTitle;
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

  @NonNull
  public static RvIvSmallTargetFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The header is normally obtained through the parent's include mapping, but it can also be
    // inflated on its own here.
    return DataBindingUtil.<RvIvSmallTargetFeedHeaderBinding>inflate(inflater, R.layout.rv_iv_small_target_feed_header, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSmallTargetFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSmallTargetFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is returned without a parent, so the caller must attach it.
    return DataBindingUtil.<RvIvSmallTargetFeedHeaderBinding>inflate(inflater, R.layout.rv_iv_small_target_feed_header, null, false, component);
  }

  public static RvIvSmallTargetFeedHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSmallTargetFeedHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from the header layout.
    return (RvIvSmallTargetFeedHeaderBinding)bind(component, view, R.layout.rv_iv_small_target_feed_header);
  }
}
