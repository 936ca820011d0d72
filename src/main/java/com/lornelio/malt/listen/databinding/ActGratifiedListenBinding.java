/*
 * Holds typed handles to the views of the act_gratified_listen layout, plus static factories that
 * inflate that layout or bind an existing tree of it. The layout has no included bindings, so the
 * constructor only stores the views it is given and registers no child binding. Each inflate
 * overload ends in DataBindingUtil.inflate with R.layout.act_gratified_listen, and the bind
 * overloads check an existing view against that same layout. Overloads without a component use
 * DataBindingUtil's default component.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.listen.R;
import com.solnorio.android.tabbar.TitleToolbar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActGratifiedListenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clForward;

  @NonNull
  public final ConstraintLayout clRewind;

  /**
   * Separate from the root view; the concrete subclass fills it from slot 1 and the root from slot
   * 0.
   */
  @NonNull
  public final ConstraintLayout csl;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView ivAnthology;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivTiming;

  @NonNull
  public final LinearLayout llAlbumName;

  @NonNull
  public final LinearLayout llAnthology;

  /**
   * The concrete subclass passes the root view (slot 0) here, so this LinearLayout is the top of
   * the whole tree.
   */
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llSub;

  /**
   * pb and pbBig are plain ImageViews.
   */
  @NonNull
  public final ImageView pb;

  @NonNull
  public final ImageView pbBig;

  /**
   * A tab indicator; the views in the layout do not link it to vp, so any syncing must happen
   * elsewhere.
   */
  @NonNull
  public final MagicIndicator tabs;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final TextView tvTracksName;

  /**
   * Typed only as View, so no subclass methods are reachable through this field.
   */
  @NonNull
  public final View vRoot;

  @NonNull
  public final ViewPager vp;

  /**
   * The parameter order here fixes which slot each field gets, and the subclass has to cast its
   * slots in this exact order. Swapping two parameters of the same type, such as two ImageViews,
   * would compile but bind the wrong views.
   */
  protected ActGratifiedListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clForward, ConstraintLayout clRewind,
      ConstraintLayout csl, FrameLayout flTop, ImageView ivAnthology, ImageView ivCover,
      ImageView ivFlag, ImageView ivForward, ImageView ivNext, ImageView ivPlay, ImageView ivRewind,
      ImageView ivSub, ImageView ivTiming, LinearLayout llAlbumName, LinearLayout llAnthology,
      LinearLayout llLoading, LinearLayout llSub, ImageView pb, ImageView pbBig, MagicIndicator tabs,
      TitleToolbar toolbarMain, TextView tvAlbumName, TextView tvBar, TextView tvSub,
      TextView tvTiming, TextView tvTracksName, View vRoot, ViewPager vp) {
    // The subclass passes 0 for _localFieldCount because this layout has no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clForward = clForward;
    this.clRewind = clRewind;
    this.csl = csl;
    this.flTop = flTop;
    this.ivAnthology = ivAnthology;
    this.ivCover = ivCover;
    this.ivFlag = ivFlag;
    this.ivForward = ivForward;
    this.ivNext = ivNext;
    this.ivPlay = ivPlay;
    this.ivRewind = ivRewind;
    this.ivSub = ivSub;
    this.ivTiming = ivTiming;
    this.llAlbumName = llAlbumName;
    this.llAnthology = llAnthology;
    this.llLoading = llLoading;
    this.llSub = llSub;
    this.pb = pb;
    this.pbBig = pbBig;
    this.tabs = tabs;
    this.toolbarMain = toolbarMain;
    this.tvAlbumName = tvAlbumName;
    this.tvBar = tvBar;
    this.tvSub = tvSub;
    this.tvTiming = tvTiming;
    this.tvTracksName = tvTracksName;
    this.vRoot = vRoot;
    this.vp = vp;
  }

  @NonNull
  public static ActGratifiedListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the tree stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGratifiedListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActGratifiedListenBinding) DataBindingUtil.inflate(inflater, R.layout.act_gratified_listen, root, attachToRoot, component);
  }

  @NonNull
  public static ActGratifiedListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGratifiedListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root view has no layout params until the caller attaches it.
    return (ActGratifiedListenBinding) DataBindingUtil.inflate(inflater, R.layout.act_gratified_listen, null, false, component);
  }

  public static ActGratifiedListenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGratifiedListenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Builds the binding for a view that was already inflated from act_gratified_listen; the
    // layout id selects the binding class.
    return (ActGratifiedListenBinding)bind(component, view, com.lornelio.malt.listen.R.layout.act_gratified_listen);
  }
}
