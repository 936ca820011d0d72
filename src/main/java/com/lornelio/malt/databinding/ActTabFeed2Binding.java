/*
 * Declares the binding base for the act_tab_feed2 layout: public final references to its views,
 * three bindable variables, and static factories. The inflate overloads inflate the layout through
 * DataBindingUtil and cast the result. bind wraps a view that is already inflated. The setters are
 * abstract, so a subclass decides how each variable reaches the views, and each getter simply
 * returns the stored field.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.feeds.LockableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActTabFeed2Binding extends ViewDataBinding {
  /**
   * Each view field is final and assigned only in the constructor, from arguments the subclass
   * supplies in parameter order.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final Toolbar childToolbar;

  @NonNull
  public final LinearLayout feedBarContainer;

  @NonNull
  public final FrameLayout flTaskRoot;

  @NonNull
  public final MagicIndicator homeTabs;

  @NonNull
  public final ImageView ivBarFlag;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final ImageView ivTaskMore;

  @NonNull
  public final LinearLayout llPlaceholders;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llToolbarContainer;

  @NonNull
  public final LinearLayout llUploadContainer;

  @NonNull
  public final ProgressBar pubProgress;

  @NonNull
  public final LinearLayout tvBarWifi;

  @NonNull
  public final TextView tvHomeSearch;

  @NonNull
  public final TextView tvTaskNum;

  @NonNull
  public final LockableViewPager vpFeed;

  /**
   * Written by the subclass setter; getUploadStatus returns whatever was last stored, null before
   * any set.
   */
  @Bindable
  protected ObservableBoolean mUploadStatus;

  /**
   * Null until setFeedBar stores a value, since the base class never assigns it.
   */
  @Bindable
  protected FeedBarData mFeedBar;

  /**
   * The base class only stores the listener for getClickListener; the subclass decides which views
   * receive it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the superclass how many observable slots to track; the view arguments
   * are stored as given.
   */
  protected ActTabFeed2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionContainer, Toolbar childToolbar, LinearLayout feedBarContainer,
      FrameLayout flTaskRoot, MagicIndicator homeTabs, ImageView ivBarFlag, ImageView ivHomeSearch,
      ImageView ivTaskMore, LinearLayout llPlaceholders, LinearLayout llSearch,
      LinearLayout llToolbarContainer, LinearLayout llUploadContainer, ProgressBar pubProgress,
      LinearLayout tvBarWifi, TextView tvHomeSearch, TextView tvTaskNum,
      LockableViewPager vpFeed) {
    // The superclass is set up first with the component, root and slot count, and then the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.childToolbar = childToolbar;
    this.feedBarContainer = feedBarContainer;
    this.flTaskRoot = flTaskRoot;
    this.homeTabs = homeTabs;
    this.ivBarFlag = ivBarFlag;
    this.ivHomeSearch = ivHomeSearch;
    this.ivTaskMore = ivTaskMore;
    this.llPlaceholders = llPlaceholders;
    this.llSearch = llSearch;
    this.llToolbarContainer = llToolbarContainer;
    this.llUploadContainer = llUploadContainer;
    this.pubProgress = pubProgress;
    this.tvBarWifi = tvBarWifi;
    this.tvHomeSearch = tvHomeSearch;
    this.tvTaskNum = tvTaskNum;
    this.vpFeed = vpFeed;
  }

  /**
   * Implemented by the subclass; getUploadStatus only reads what that implementation stored in
   * mUploadStatus.
   */
  public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);

  @Nullable
  public ObservableBoolean getUploadStatus() {
    return mUploadStatus;
  }

  public abstract void setFeedBar(@Nullable FeedBarData feedBar);

  @Nullable
  public FeedBarData getFeedBar() {
    return mFeedBar;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActTabFeed2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTabFeed2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root, as LayoutInflater does.
    return (ActTabFeed2Binding) DataBindingUtil.inflate(inflater, R.layout.act_tab_feed2, root, attachToRoot, component);
  }

  @NonNull
  public static ActTabFeed2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTabFeed2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the layout's root layout parameters have no parent to apply to, and the
    // inflater drops them.
    return (ActTabFeed2Binding) DataBindingUtil.inflate(inflater, R.layout.act_tab_feed2, null, false, component);
  }

  public static ActTabFeed2Binding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTabFeed2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated, identified by the act_tab_feed2 layout id, and casts
    // the result to this type.
    return (ActTabFeed2Binding)bind(component, view, R.layout.act_tab_feed2);
  }
}
