/*
 * Gives typed access to the views of the rv_iv_feed_box_shop layout, namely a ViewPager, a
 * ViewPagerTipsView and a title, and holds the bindable click presenter and FeedInfoViewModel. The
 * static inflate and bind methods are the way to obtain an instance. Each passes the layout id to
 * DataBindingUtil and casts what comes back. The concrete subclass implements both setters and
 * controls when a new variable value reaches the views.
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
import androidx.viewpager.widget.ViewPager;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.views.ViewPagerTipsView;

public abstract class RvIvFeedBoxShopBinding extends ViewDataBinding {
  @NonNull
  public final ViewPagerTipsView layoutTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpShop;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Takes the views in the order tips, title, pager. That order differs from their slot order in
   * the concrete binding, which reorders its casts to match. _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected RvIvFeedBoxShopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ViewPagerTipsView layoutTips, TextView tvTitle, ViewPager vpShop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTips = layoutTips;
    this.tvTitle = tvTitle;
    this.vpShop = vpShop;
  }

  /**
   * Abstract so the concrete binding chooses whether a new presenter schedules a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * The concrete binding assigns mViewModel, and the getter returns it unchanged.
   */
  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvFeedBoxShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil when none is passed.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxShopBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_shop, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvFeedBoxShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root is left detached and receives
    // no parent layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFeedBoxShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxShopBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_box_shop, null, false, component);
  }

  public static RvIvFeedBoxShopBinding bind(@NonNull View view) {
    // Binds an existing view tree as rv_iv_feed_box_shop, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFeedBoxShopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvFeedBoxShopBinding)bind(component, view, R.layout.rv_iv_feed_box_shop);
  }
}
