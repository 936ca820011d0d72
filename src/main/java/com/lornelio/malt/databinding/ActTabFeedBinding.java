/*
 * Holds typed references to the views of the act_tab_feed layout and three bindable variables: a
 * click listener, a FeedBarData and an ObservableBoolean upload status. The class is abstract, and
 * its setters are abstract too, so storing a variable and refreshing the views is left to a
 * subclass. The getters only read the protected fields. Callers never use the constructor
 * directly: they obtain an instance from the static inflate or bind methods, all of which pass
 * R.layout.act_tab_feed to DataBindingUtil so the binding matches that layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("unchecked")
public abstract class ActTabFeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final Toolbar childToolbar;

  @NonNull
  public final RelativeLayout farmSunnyContainer;

  @NonNull
  public final LinearLayout feedBarContainer;

  @NonNull
  public final FrameLayout flTaskRoot;

  @NonNull
  public final MagicIndicator homeTabs;

  @NonNull
  public final ImageView ivBarFlag;

  @NonNull
  public final ImageView ivEnergyTips;

  @NonNull
  public final ImageView ivFarm;

  @NonNull
  public final RelativeLayout ivFarmBg;

  @NonNull
  public final FrameLayout ivFarmContainer;

  @NonNull
  public final ImageView ivFarmDefault;

  @NonNull
  public final ImageView ivGetRedPacket;

  @NonNull
  public final ImageView ivHomeScan;

  @NonNull
  public final ImageView ivHomeSearch;

  @NonNull
  public final ImageView ivTaskMore;

  @NonNull
  public final LinearLayout llPlaceholders;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llUploadContainer;

  @NonNull
  public final LinearLayout lyEnergyTips;

  @NonNull
  public final RelativeLayout lyEnergyTipsContainer;

  @NonNull
  public final ProgressBar pubProgress;

  @NonNull
  public final RelativeLayout rlHomeTabs;

  @NonNull
  public final RelativeLayout rlTopRoot;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AppBarLayout toolBarLayout;

  @NonNull
  public final LinearLayout tvBarWifi;

  @NonNull
  public final TextView tvEnergyCount;

  @NonNull
  public final TextView tvEnergyDesc;

  @NonNull
  public final TextView tvEnergyTips;

  @NonNull
  public final TextView tvHomeSearch;

  @NonNull
  public final TextView tvTaskNum;

  @NonNull
  public final LockableViewPager vpFeed;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected FeedBarData mFeedBar;

  /**
   * An ObservableBoolean holder rather than a plain boolean, so its value can change and be
   * observed after the holder itself has been set.
   */
  @Bindable
  protected ObservableBoolean mUploadStatus;

  /**
   * Parameters arrive in the same order as the fields are declared; two views of the same type
   * swapped here would still compile but would attach the wrong view to a field.
   */
  protected ActTabFeedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionContainer, Toolbar childToolbar,
      RelativeLayout farmSunnyContainer, LinearLayout feedBarContainer, FrameLayout flTaskRoot,
      MagicIndicator homeTabs, ImageView ivBarFlag, ImageView ivEnergyTips, ImageView ivFarm,
      RelativeLayout ivFarmBg, FrameLayout ivFarmContainer, ImageView ivFarmDefault,
      ImageView ivGetRedPacket, ImageView ivHomeScan, ImageView ivHomeSearch, ImageView ivTaskMore,
      LinearLayout llPlaceholders, LinearLayout llSearch, LinearLayout llUploadContainer,
      LinearLayout lyEnergyTips, RelativeLayout lyEnergyTipsContainer, ProgressBar pubProgress,
      RelativeLayout rlHomeTabs, RelativeLayout rlTopRoot, RelativeLayout rootContainer,
      AppBarLayout toolBarLayout, LinearLayout tvBarWifi, TextView tvEnergyCount,
      TextView tvEnergyDesc, TextView tvEnergyTips, TextView tvHomeSearch, TextView tvTaskNum,
      LockableViewPager vpFeed) {
    // _localFieldCount tells ViewDataBinding how many observable local fields it tracks. Java
    // requires this super call before the field assignments.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.childToolbar = childToolbar;
    this.farmSunnyContainer = farmSunnyContainer;
    this.feedBarContainer = feedBarContainer;
    this.flTaskRoot = flTaskRoot;
    this.homeTabs = homeTabs;
    this.ivBarFlag = ivBarFlag;
    this.ivEnergyTips = ivEnergyTips;
    this.ivFarm = ivFarm;
    this.ivFarmBg = ivFarmBg;
    this.ivFarmContainer = ivFarmContainer;
    this.ivFarmDefault = ivFarmDefault;
    this.ivGetRedPacket = ivGetRedPacket;
    this.ivHomeScan = ivHomeScan;
    this.ivHomeSearch = ivHomeSearch;
    this.ivTaskMore = ivTaskMore;
    this.llPlaceholders = llPlaceholders;
    this.llSearch = llSearch;
    this.llUploadContainer = llUploadContainer;
    this.lyEnergyTips = lyEnergyTips;
    this.lyEnergyTipsContainer = lyEnergyTipsContainer;
    this.pubProgress = pubProgress;
    this.rlHomeTabs = rlHomeTabs;
    this.rlTopRoot = rlTopRoot;
    this.rootContainer = rootContainer;
    this.toolBarLayout = toolBarLayout;
    this.tvBarWifi = tvBarWifi;
    this.tvEnergyCount = tvEnergyCount;
    this.tvEnergyDesc = tvEnergyDesc;
    this.tvEnergyTips = tvEnergyTips;
    this.tvHomeSearch = tvHomeSearch;
    this.tvTaskNum = tvTaskNum;
    this.vpFeed = vpFeed;
  }

  /**
   * Abstract, so what happens when the listener is set, including on null, depends on the
   * subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns whatever the subclass last stored, which may be null since the setter accepts null.
    return mClickListener;
  }

  public abstract void setFeedBar(@Nullable FeedBarData feedBar);

  @Nullable
  public FeedBarData getFeedBar() {
    return mFeedBar;
  }

  public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);

  @Nullable
  public ObservableBoolean getUploadStatus() {
    return mUploadStatus;
  }

  /**
   * Convenience overload that supplies the app-wide default DataBindingComponent.
   */
  @NonNull
  public static ActTabFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTabFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params for the inflated root; with attachToRoot true the new views are
    // also added to root.
    return DataBindingUtil.<ActTabFeedBinding>inflate(inflater, R.layout.act_tab_feed, root, attachToRoot, component);
  }

  @NonNull
  public static ActTabFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component shortcut for the overload that has no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTabFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, LayoutInflater cannot resolve the root element's
    // layout_ attributes against a parent, so the caller must set layout params when adding the
    // view.
    return DataBindingUtil.<ActTabFeedBinding>inflate(inflater, R.layout.act_tab_feed, null, false, component);
  }

  /**
   * Binds to a view that has already been inflated rather than creating a new one.
   */
  public static ActTabFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTabFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only when view is the root of an act_tab_feed layout; the layout id is passed
    // so data binding can check this.
    return (ActTabFeedBinding)bind(component, view, R.layout.act_tab_feed);
  }
}
