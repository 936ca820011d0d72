/*
 * Exposes twelve views of activity_feed_statistics as public final fields. It also holds one
 * bindable FeedStatisticsInfo variable behind an abstract setter and a plain getter. The protected
 * constructor fills the view fields once and never touches the variable. getFeedStatistics
 * therefore returns whatever the implementing class has stored in mFeedStatistics. Every inflate
 * and bind overload ends in DataBindingUtil or ViewDataBinding with this layout id, and the
 * shorter overloads only supply the default component.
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
  public final android.widget.TextView tvBrowseInfo;

  @NonNull
  public final android.widget.TextView tvBrowseInfo1;

  @NonNull
  public final android.widget.TextView tvCommentInfo;

  @NonNull
  public final android.widget.TextView tvCommentInfo1;

  @NonNull
  public final android.widget.TextView tvExposureInfo;

  @NonNull
  public final android.widget.TextView tvExposureInfo1;

  @NonNull
  public final android.widget.TextView tvPraiseInfo;

  @NonNull
  public final android.widget.TextView tvPraiseInfo1;

  @NonNull
  public final android.widget.TextView tvPublic;

  @NonNull
  public final android.widget.TextView tvShowInfo;

  /**
   * Protected so the implementing class can assign it. It stays null until that class stores a
   * value, because nothing here writes it.
   */
  @Bindable
  protected com.lornelio.malt.api.model.statistics.FeedStatisticsInfo mFeedStatistics;

  /**
   * The views are stored in parameter order. Ten of the arguments are TextViews, so two swapped
   * arguments would still compile but would point fields such as tvBrowseInfo and tvBrowseInfo1 at
   * each other's views.
   */
  protected ActivityFeedStatisticsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      com.solnorio.android.tabbar.TitleToolbar toolbarMain,
      android.widget.TextView tvBrowseInfo,
      android.widget.TextView tvBrowseInfo1,
      android.widget.TextView tvCommentInfo,
      android.widget.TextView tvCommentInfo1,
      android.widget.TextView tvExposureInfo,
      android.widget.TextView tvExposureInfo1,
      android.widget.TextView tvPraiseInfo,
      android.widget.TextView tvPraiseInfo1,
      android.widget.TextView tvPublic,
      android.widget.TextView tvShowInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.toolbarMain = toolbarMain;
    this.tvBrowseInfo = tvBrowseInfo;
    this.tvBrowseInfo1 = tvBrowseInfo1;
    this.tvCommentInfo = tvCommentInfo;
    this.tvCommentInfo1 = tvCommentInfo1;
    this.tvExposureInfo = tvExposureInfo;
    this.tvExposureInfo1 = tvExposureInfo1;
    this.tvPraiseInfo = tvPraiseInfo;
    this.tvPraiseInfo1 = tvPraiseInfo1;
    this.tvPublic = tvPublic;
    this.tvShowInfo = tvShowInfo;
  }

  /**
   * Abstract, so each concrete binding decides how a new value is stored and which views it
   * refreshes.
   */
  public abstract void setFeedStatistics(@Nullable com.lornelio.malt.api.model.statistics.FeedStatisticsInfo feedStatistics);

  @Nullable
  public com.lornelio.malt.api.model.statistics.FeedStatisticsInfo getFeedStatistics() {
    // Returns null until the implementing class has assigned the field.
    return mFeedStatistics;
  }

  @NonNull
  public static ActivityFeedStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil and delegates to the four-argument
    // overload.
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
    // Inflates with no parent and attachToRoot false. The root comes back detached, without layout
    // params from a parent, and the caller must add it to a hierarchy.
    return DataBindingUtil.<ActivityFeedStatisticsBinding>inflate(inflater, R.layout.activity_feed_statistics, null, false, component);
  }

  public static ActivityFeedStatisticsBinding bind(@NonNull View view) {
    // Uses the default component, so this behaves like the two-argument bind given that same
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFeedStatisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast depends on the view having been inflated from activity_feed_statistics.
    return (ActivityFeedStatisticsBinding)bind(component, view, R.layout.activity_feed_statistics);
  }
}
