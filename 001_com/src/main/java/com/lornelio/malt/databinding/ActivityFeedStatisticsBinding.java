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

import com.lornelio.malt.R;

/**
 * Typed holder for layout activity_feed_statistics, with one final field per view id and the bindable variables feedStatistics.
 */
public abstract class ActivityFeedStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final com.solnorio.android.tabbar.TitleToolbar toolbarMain;

  @NonNull
  public final android.widget.TextView view3;

  @NonNull
  public final android.widget.TextView view4;

  @NonNull
  public final android.widget.TextView view7;

  @NonNull
  public final android.widget.TextView view8;

  @NonNull
  public final android.widget.TextView view1;

  @NonNull
  public final android.widget.TextView view2;

  @NonNull
  public final android.widget.TextView view5;

  @NonNull
  public final android.widget.TextView view6;

  @NonNull
  public final android.widget.TextView tvPublic;

  @NonNull
  public final android.widget.TextView view10;

  @Bindable
  protected com.lornelio.malt.api.model.statistics.FeedStatisticsInfo mFeedStatistics;

  protected ActivityFeedStatisticsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      com.solnorio.android.tabbar.TitleToolbar toolbarMain,
      android.widget.TextView view3,
      android.widget.TextView view4,
      android.widget.TextView view7,
      android.widget.TextView view8,
      android.widget.TextView view1,
      android.widget.TextView view2,
      android.widget.TextView view5,
      android.widget.TextView view6,
      android.widget.TextView tvPublic,
      android.widget.TextView view10) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.toolbarMain = toolbarMain;
    this.view3 = view3;
    this.view4 = view4;
    this.view7 = view7;
    this.view8 = view8;
    this.view1 = view1;
    this.view2 = view2;
    this.view5 = view5;
    this.view6 = view6;
    this.tvPublic = tvPublic;
    this.view10 = view10;
  }

  public abstract void setFeedStatistics(@Nullable com.lornelio.malt.api.model.statistics.FeedStatisticsInfo feedStatistics);

  @Nullable
  public com.lornelio.malt.api.model.statistics.FeedStatisticsInfo getFeedStatistics() {
    return mFeedStatistics;
  }

  @NonNull
  public static ActivityFeedStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityFeedStatisticsBinding>inflate(inflater, R.layout.activity_feed_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityFeedStatisticsBinding>inflate(inflater, R.layout.activity_feed_statistics, null, false, component);
  }

  public static ActivityFeedStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeedStatisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityFeedStatisticsBinding)bind(component, view, R.layout.activity_feed_statistics);
  }
}
