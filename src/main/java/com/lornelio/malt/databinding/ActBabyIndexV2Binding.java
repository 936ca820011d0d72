/*
 * Gives typed access to the views of the act_baby_index_v2 layout and to two bindable values, a
 * BabyMO and an ObservableBoolean. The static inflate overloads build the layout through
 * DataBindingUtil and return its binding, while bind wraps a view tree that already exists. The
 * forms without a component fall back to DataBindingUtil's default component. A concrete subclass
 * passes the located views into the constructor and implements both setters, writing the protected
 * fields that the getters read back.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.feeds.LockableViewPager;
import com.lornelio.malt.tabs.views.BabyInfoHeaderView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActBabyIndexV2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarHome;

  @NonNull
  public final BabyInfoHeaderView babyInfoView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPublishCamera;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llChangeBg;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTimeFilter;

  @NonNull
  public final RelativeLayout rlToolbarMain;

  @NonNull
  public final TextView tvAlbumCnt;

  @NonNull
  public final TextView tvFeedCnt;

  @NonNull
  public final TextView tvFeedFilter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LockableViewPager vpFeed;

  /**
   * Observable value, so a subclass can watch it as one of its local fields; null until
   * setHasGrades stores one.
   */
  @Bindable
  protected ObservableBoolean mHasGrades;

  /**
   * Plain model reference with no change notification of its own; null until setBaby stores one.
   */
  @Bindable
  protected BabyMO mBaby;

  /**
   * Views arrive already located and are stored unchanged, so each argument must be the view of
   * its named type in its position; _localFieldCount sets how many observable fields the base
   * class tracks.
   */
  protected ActBabyIndexV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarHome, BabyInfoHeaderView babyInfoView,
      ImageView ivBack, ImageView ivPublishCamera, ImageView ivShare, LinearLayout llChangeBg,
      LinearLayout llLoading, LinearLayout llTimeFilter, RelativeLayout rlToolbarMain,
      TextView tvAlbumCnt, TextView tvFeedCnt, TextView tvFeedFilter, TextView tvTitle,
      LockableViewPager vpFeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHome = appBarHome;
    this.babyInfoView = babyInfoView;
    this.ivBack = ivBack;
    this.ivPublishCamera = ivPublishCamera;
    this.ivShare = ivShare;
    this.llChangeBg = llChangeBg;
    this.llLoading = llLoading;
    this.llTimeFilter = llTimeFilter;
    this.rlToolbarMain = rlToolbarMain;
    this.tvAlbumCnt = tvAlbumCnt;
    this.tvFeedCnt = tvFeedCnt;
    this.tvFeedFilter = tvFeedFilter;
    this.tvTitle = tvTitle;
    this.vpFeed = vpFeed;
  }

  public abstract void setHasGrades(@Nullable ObservableBoolean hasGrades);

  @Nullable
  public ObservableBoolean getHasGrades() {
    return mHasGrades;
  }

  public abstract void setBaby(@Nullable BabyMO baby);

  @Nullable
  public BabyMO getBaby() {
    return mBaby;
  }

  @NonNull
  public static ActBabyIndexV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so a component set there applies to
    // every call without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyIndexV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class for the layout id; the cast assumes that class
    // extends this one.
    return (ActBabyIndexV2Binding) DataBindingUtil.inflate(inflater, R.layout.act_baby_index_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActBabyIndexV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyIndexV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false yields a detached root whose layout_ attributes are
    // not turned into layout params.
    return (ActBabyIndexV2Binding) DataBindingUtil.inflate(inflater, R.layout.act_baby_index_v2, null, false, component);
  }

  public static ActBabyIndexV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBabyIndexV2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding already attached to the view when there is one, otherwise creates one
    // for this layout id.
    return (ActBabyIndexV2Binding)bind(component, view, R.layout.act_baby_index_v2);
  }
}
