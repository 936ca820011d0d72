/*
 * Gives typed, non-null references to the views of the layout act_duoluu_no_main_layout and to the
 * bindings of its five included layouts, so callers reach views through fields rather than lookups
 * by id. A subclass resolves the views and passes them to the protected constructor. The
 * constructor stores them and links each included binding to this one as a contained child. The
 * static inflate overloads build the hierarchy through DataBindingUtil, and the bind overloads
 * wrap a view that already holds this layout. Overloads without a component argument use
 * DataBindingUtil's default component.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.duoluu.view.FloatBallViewV2;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract, so the subclass decides how views are found and how pending bindings run; every field
 * here is final and set once in the constructor.
 */
public abstract class ActDuoluuNoMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarDuoluuNo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final CoordinatorLayout coordinatorMyTabNewLayout;

  @NonNull
  public final HeaderBgImageLayout duoluuHeaderBg;

  @NonNull
  public final FloatBallViewV2 floatBallViewDuoluu;

  /**
   * Holds the binding of an included layout, not a view; the constructor registers it as
   * contained, and the other four include fields are handled the same way.
   */
  @NonNull
  public final IncludeAuthSignLayoutBinding includeAuthSign;

  @NonNull
  public final IncludeSpreadBannerLayoutBinding includeBanner;

  @NonNull
  public final IncludeMenuMyDuoluuFourLayoutBinding includeMenuFour;

  @NonNull
  public final IncludeSpreadSubjectLayoutBinding includeSubject;

  @NonNull
  public final IncludeSpreadWebsiteLayoutBinding includeWebsite;

  @NonNull
  public final ImageView ivDuoluuMore;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final LinearLayout llChangeBgDuoluu;

  @NonNull
  public final LinearLayout llDuoluuBack;

  @NonNull
  public final LinearLayout llDuoluuFollowNo;

  @NonNull
  public final LinearLayout llDuoluuFollowYes;

  @NonNull
  public final LinearLayout llDuoluuInfoTop;

  @NonNull
  public final LinearLayout llDuoluuMore;

  @NonNull
  public final LinearLayout llDuoluuNoChat;

  /**
   * Typed as LoadingButton even though its prefix matches the LinearLayout fields, so
   * LinearLayout-specific calls do not apply to it.
   */
  @NonNull
  public final LoadingButton llDuoluuNoChatYes;

  @NonNull
  public final LinearLayout llFollowChat;

  @NonNull
  public final LinearLayout llLoadingDuoluuBusiness;

  @NonNull
  public final MagicIndicator magicDuoluuNoTitle;

  @NonNull
  public final Toolbar toolbarMyTop;

  @NonNull
  public final TextView tvDuoluuAllEvaluate;

  @NonNull
  public final TextView tvDuoluuMainTitle;

  @NonNull
  public final TextView tvDuoluuNo;

  @NonNull
  public final TextView tvDuoluuNoChatOnline;

  /**
   * Also a LoadingButton, not a TextView, though its prefix matches the TextView fields.
   */
  @NonNull
  public final LoadingButton tvDuoluuNoFollow;

  @NonNull
  public final TextView tvDuoluuUserName;

  /**
   * Has no type narrower than View, so only base View methods are available on it.
   */
  @NonNull
  public final View viewMiddleSpace;

  @NonNull
  public final ViewPager vpDuoluuNo;

  /**
   * Receives each view already resolved and cast by the subclass, in a fixed parameter order that
   * callers must match argument for argument. _localFieldCount goes to ViewDataBinding and sizes
   * its table of observed local fields; the subclass passes 5.
   */
  protected ActDuoluuNoMainLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarDuoluuNo, CollapsingToolbarLayout collapsingToolbar,
      CommonAvatarView commentAvatarView, CoordinatorLayout coordinatorMyTabNewLayout,
      HeaderBgImageLayout duoluuHeaderBg, FloatBallViewV2 floatBallViewDuoluu,
      IncludeAuthSignLayoutBinding includeAuthSign, IncludeSpreadBannerLayoutBinding includeBanner,
      IncludeMenuMyDuoluuFourLayoutBinding includeMenuFour,
      IncludeSpreadSubjectLayoutBinding includeSubject,
      IncludeSpreadWebsiteLayoutBinding includeWebsite, ImageView ivDuoluuMore, MedalView ivMedal,
      LinearLayout llChangeBgDuoluu, LinearLayout llDuoluuBack, LinearLayout llDuoluuFollowNo,
      LinearLayout llDuoluuFollowYes, LinearLayout llDuoluuInfoTop, LinearLayout llDuoluuMore,
      LinearLayout llDuoluuNoChat, LoadingButton llDuoluuNoChatYes, LinearLayout llFollowChat,
      LinearLayout llLoadingDuoluuBusiness, MagicIndicator magicDuoluuNoTitle, Toolbar toolbarMyTop,
      TextView tvDuoluuAllEvaluate, TextView tvDuoluuMainTitle, TextView tvDuoluuNo,
      TextView tvDuoluuNoChatOnline, LoadingButton tvDuoluuNoFollow, TextView tvDuoluuUserName,
      View viewMiddleSpace, ViewPager vpDuoluuNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarDuoluuNo = appbarDuoluuNo;
    this.collapsingToolbar = collapsingToolbar;
    this.commentAvatarView = commentAvatarView;
    this.coordinatorMyTabNewLayout = coordinatorMyTabNewLayout;
    this.duoluuHeaderBg = duoluuHeaderBg;
    this.floatBallViewDuoluu = floatBallViewDuoluu;
    this.includeAuthSign = includeAuthSign;
    // Marks this binding as the include's container, so rebind requests raised by the include are
    // routed through this parent instead of being scheduled on their own.
    setContainedBinding(this.includeAuthSign);
    this.includeBanner = includeBanner;
    setContainedBinding(this.includeBanner);
    this.includeMenuFour = includeMenuFour;
    setContainedBinding(this.includeMenuFour);
    this.includeSubject = includeSubject;
    setContainedBinding(this.includeSubject);
    this.includeWebsite = includeWebsite;
    setContainedBinding(this.includeWebsite);
    this.ivDuoluuMore = ivDuoluuMore;
    this.ivMedal = ivMedal;
    this.llChangeBgDuoluu = llChangeBgDuoluu;
    this.llDuoluuBack = llDuoluuBack;
    this.llDuoluuFollowNo = llDuoluuFollowNo;
    this.llDuoluuFollowYes = llDuoluuFollowYes;
    this.llDuoluuInfoTop = llDuoluuInfoTop;
    this.llDuoluuMore = llDuoluuMore;
    this.llDuoluuNoChat = llDuoluuNoChat;
    this.llDuoluuNoChatYes = llDuoluuNoChatYes;
    this.llFollowChat = llFollowChat;
    this.llLoadingDuoluuBusiness = llLoadingDuoluuBusiness;
    this.magicDuoluuNoTitle = magicDuoluuNoTitle;
    this.toolbarMyTop = toolbarMyTop;
    this.tvDuoluuAllEvaluate = tvDuoluuAllEvaluate;
    this.tvDuoluuMainTitle = tvDuoluuMainTitle;
    this.tvDuoluuNo = tvDuoluuNo;
    this.tvDuoluuNoChatOnline = tvDuoluuNoChatOnline;
    this.tvDuoluuNoFollow = tvDuoluuNoFollow;
    this.tvDuoluuUserName = tvDuoluuUserName;
    this.viewMiddleSpace = viewMiddleSpace;
    this.vpDuoluuNo = vpDuoluuNo;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true the new hierarchy is added to
   * root; with a non-null root and attachToRoot false, root still supplies layout params.
   */
  @NonNull
  public static ActDuoluuNoMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDuoluuNoMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding registered for this layout id,
    // which is a subclass of this type.
    return (ActDuoluuNoMainLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.act_duoluu_no_main_layout, root, attachToRoot, component);
  }

  /**
   * Builds a detached hierarchy with no parent, so no parent layout params are applied to the root
   * view.
   */
  @NonNull
  public static ActDuoluuNoMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDuoluuNoMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null root with attachToRoot false gives the same detached result as the overload above,
    // but with the caller's component.
    return (ActDuoluuNoMainLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.act_duoluu_no_main_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActDuoluuNoMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActDuoluuNoMainLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Delegates to ViewDataBinding's bind, which looks up the binding for this layout id; the
    // result is cast to this type.
    return (ActDuoluuNoMainLayoutBinding)bind(component, view, R.layout.act_duoluu_no_main_layout);
  }
}
