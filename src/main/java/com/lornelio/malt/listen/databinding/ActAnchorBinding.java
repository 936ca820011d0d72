/*
 * Holds typed handles to the views of the act_anchor layout, plus static factories that inflate
 * that layout or bind an existing tree of it. A concrete subclass fills every field through the
 * protected constructor. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.act_anchor, and each bind overload checks a view against that same layout, so the casts
 * hold only for trees built from it. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.views.AnchorHeaderView;
import com.solnorio.android.tabbar.TitleToolbar;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActAnchorBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator albumTabs;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout clAll;

  @NonNull
  public final AnchorHeaderView csl;

  @NonNull
  public final FrameLayout flTop;

  /**
   * This is the binding of the included empty-state layout, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final IncludeListenEmptyViewBinding inEmpty;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final View vPreload;

  @NonNull
  public final ViewPager vp;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the concrete
   * subclass passes 1, for the included binding.
   */
  protected ActAnchorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator albumTabs, AppBarLayout appBar, CoordinatorLayout clAll, AnchorHeaderView csl,
      FrameLayout flTop, IncludeListenEmptyViewBinding inEmpty, TitleToolbar toolbarMain,
      TextView tvBar, View vPreload, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumTabs = albumTabs;
    this.appBar = appBar;
    this.clAll = clAll;
    this.csl = csl;
    this.flTop = flTop;
    this.inEmpty = inEmpty;
    // Makes this binding the parent of the included one, so the child's rebind requests go through
    // this binding.
    setContainedBinding(this.inEmpty);
    this.toolbarMain = toolbarMain;
    this.tvBar = tvBar;
    this.vPreload = vPreload;
    this.vp = vp;
  }

  @NonNull
  public static ActAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActAnchorBinding) DataBindingUtil.inflate(inflater, R.layout.act_anchor, root, attachToRoot, component);
  }

  @NonNull
  public static ActAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root gets no layout params until it is attached somewhere.
    return (ActAnchorBinding) DataBindingUtil.inflate(inflater, R.layout.act_anchor, null, false, component);
  }

  public static ActAnchorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAnchorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding for an already inflated view; the layout id tells DataBindingUtil which
    // binding class to create.
    return (ActAnchorBinding)bind(component, view, com.lornelio.malt.listen.R.layout.act_anchor);
  }
}
