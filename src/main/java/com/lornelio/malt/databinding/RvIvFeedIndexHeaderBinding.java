/*
 * Declares the views and bindable variables of the rv_iv_feed_index_header layout, along with
 * static inflate and bind helpers that build a binding for it. The constructor sets the view
 * fields once from the array that the implementation maps. mOnClickPresenter and mViewModel are
 * written by the abstract setters, which the implementation overrides to mark dirty bits and
 * request a rebind. The getters return the last value set, null included.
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

public abstract class RvIvFeedIndexHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final LinearLayout ivFeedHeader;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final ImageView ivOperateMore;

  @NonNull
  public final ImageView ivOrganizationBtn;

  @NonNull
  public final LinearLayout llOrganizationBtn;

  @NonNull
  public final TextView tvDooluuShop;

  @NonNull
  public final TextView tvOrganizationBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the implementation's setter can store into it before marking its dirty bit.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * The implementation passes its mapped slots by position. Several parameters share a type (three
   * TextViews, two ImageViews, two LinearLayouts), so changing the order would swap views without
   * a cast failure.
   */
  protected RvIvFeedIndexHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonAvatarView commentAvatarView, LinearLayout ivFeedHeader, MedalView ivMedal,
      ImageView ivOperateMore, ImageView ivOrganizationBtn, LinearLayout llOrganizationBtn,
      TextView tvDooluuShop, TextView tvOrganizationBtn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAvatarView = commentAvatarView;
    this.ivFeedHeader = ivFeedHeader;
    this.ivMedal = ivMedal;
    this.ivOperateMore = ivOperateMore;
    this.ivOrganizationBtn = ivOrganizationBtn;
    this.llOrganizationBtn = llOrganizationBtn;
    this.tvDooluuShop = tvDooluuShop;
    this.tvOrganizationBtn = tvOrganizationBtn;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1 and requests a rebind; no view depends
   * on that bit, so the effect is that the next click uses the new presenter.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The implementation sets dirty bit 0x2, and the next pass rewrites every view derived from
   * feedInfo.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static RvIvFeedIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvFeedIndexHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_index_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the root view to a
   * container.
   */
  @NonNull
  public static RvIvFeedIndexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedIndexHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedIndexHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_index_header, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout; the cast throws if that view belongs
   * to a different binding class.
   */
  public static RvIvFeedIndexHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedIndexHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedIndexHeaderBinding)bind(component, view, R.layout.rv_iv_feed_index_header);
  }
}
