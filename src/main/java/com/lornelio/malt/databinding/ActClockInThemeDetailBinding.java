/*
 * Exposes the views of the act_clock_in_theme_detail layout as typed final fields, and offers
 * static factories that either inflate that layout or attach to a view that already holds it.
 * Every inflate overload ends in DataBindingUtil.inflate with this layout id. The shorter
 * overloads fill in the default DataBindingComponent, and the one-argument form also passes a null
 * parent with attachToRoot false. A subclass finds the views and hands each one to the protected
 * constructor. The constructor stores them and registers the included join layout as a contained
 * binding.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.topic.view.ClockInHeaderView;
import com.solnorio.android.tabbar.TitleToolbar;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActClockInThemeDetailBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator albumTabs;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout clAll;

  @NonNull
  public final ClockInHeaderView csl;

  @NonNull
  public final FrameLayout flContains;

  @NonNull
  public final LinearLayout flTop;

  /**
   * Binding for a nested included layout rather than a plain view; its own views are reached
   * through this object, and the constructor registers it so its changes feed back into this
   * binding.
   */
  @NonNull
  public final IncludeLlJoinBinding includeJoin;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final View vPreload;

  @NonNull
  public final ViewPager vp;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking; the subclass passes 1 so the included binding can occupy slot 0.
   */
  protected ActClockInThemeDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MagicIndicator albumTabs, AppBarLayout appBar,
      CoordinatorLayout clAll, ClockInHeaderView csl, FrameLayout flContains,
      LinearLayout flTop, IncludeLlJoinBinding includeJoin, ImageView ivShare,
      LinearLayout llLoading, RelativeLayout rlTop, TitleToolbar toolbarMain, TextView tvBar,
      View vPreload, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTabs = albumTabs;
    this.appBar = appBar;
    this.clAll = clAll;
    this.csl = csl;
    this.flContains = flContains;
    this.flTop = flTop;
    this.includeJoin = includeJoin;
    // Registers the nested binding as a child of this one; it reads the field, so it has to come
    // after the assignment on the line before.
    setContainedBinding(this.includeJoin);
    this.ivShare = ivShare;
    this.llLoading = llLoading;
    this.rlTop = rlTop;
    this.toolbarMain = toolbarMain;
    this.tvBar = tvBar;
    this.vPreload = vPreload;
    this.vp = vp;
  }

  @NonNull
  public static ActClockInThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActClockInThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the returned root has no parent, so the caller
    // must place it, for example through setContentView.
    return (ActClockInThemeDetailBinding)DataBindingUtil.inflate(inflater, R.layout.act_clock_in_theme_detail, null, false, component);
  }

  @NonNull
  public static ActClockInThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActClockInThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the layout is added to root, but the returned object is still the
    // binding for the inflated layout.
    return (ActClockInThemeDetailBinding)DataBindingUtil.inflate(inflater, R.layout.act_clock_in_theme_detail, root, attachToRoot, component);
  }

  public static ActClockInThemeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActClockInThemeDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must already contain this layout; the layout id tells the base class which binding
    // to build for it.
    return (ActClockInThemeDetailBinding)bind(component, view, R.layout.act_clock_in_theme_detail);
  }
}
