/*
 * Holds typed references to the views of the act_duoluu_no_person_layout resource, so callers
 * reach them as fields instead of looking each one up by id. The static inflate and bind methods
 * pass the work to the data binding library, which builds the concrete subclass and hands each
 * located view to the protected constructor. Five of the fields are bindings of included layouts
 * rather than views. The constructor registers each of them as a child of this binding, so
 * rebinding and lifecycle calls reach them through the parent. Every field is final and set once,
 * so each reference stays tied to the view tree it was created from.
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
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.LoadingButton;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActDuoluuNoPersonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarDuoluuNo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final CoordinatorLayout coordinatorMyTabNewLayout;

  @NonNull
  public final HeaderBgImageLayout duoluuPersonHeaderBg;

  /**
   * A binding object for an included layout, not a view; the included views are reached through
   * its own fields, and the constructor registers it as a child of this binding.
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
  public final LoadingButton ldbtnChatHadFollowSendBtn;

  @NonNull
  public final LinearLayout llChangeBgDuoluuPerson;

  @NonNull
  public final LinearLayout llDuoluuBack;

  @NonNull
  public final LinearLayout llDuoluuChat;

  @NonNull
  public final LinearLayout llDuoluuMore;

  /**
   * Typed as LoadingButton, like llDuoluuPersonFollowYes and ldbtnChatHadFollowSendBtn, even
   * though the name prefix matches the LinearLayout fields; the cast in the implementation class
   * must match the view type in the layout or construction fails with a ClassCastException.
   */
  @NonNull
  public final LoadingButton llDuoluuPersonFollowNo;

  @NonNull
  public final LoadingButton llDuoluuPersonFollowYes;

  @NonNull
  public final LinearLayout llDuoluuPersonUserInfo;

  @NonNull
  public final LinearLayout llFollowChatAbout;

  @NonNull
  public final LinearLayout llLoadingDuoluuPerson;

  @NonNull
  public final LinearLayout llPersonFollowHad;

  @NonNull
  public final LinearLayout llPersonFollowHadNo;

  @NonNull
  public final LinearLayout llPersonInfoTop;

  @NonNull
  public final MagicIndicator magicDuoluuNoTitle;

  @NonNull
  public final Toolbar toolbarMyTop;

  @NonNull
  public final TextView tvDuoluuAllEvaluate;

  @NonNull
  public final TextView tvDuoluuNo;

  @NonNull
  public final TextView tvDuoluuTitle;

  @NonNull
  public final TextView tvDuoluuUserName;

  @NonNull
  public final View viewMiddleSpace;

  @NonNull
  public final ViewPager vpDuoluuNo;

  /**
   * Only a subclass calls this, passing in each view it has located; _localFieldCount is the
   * number of observed objects the base class tracks, which the implementation sets to 5, one per
   * included binding. Argument order must match the subclass call exactly: several parameters
   * share a type, so a swap would still compile but bind the wrong view to a field.
   */
  protected ActDuoluuNoPersonLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarDuoluuNo, CollapsingToolbarLayout collapsingToolbar,
      CommonAvatarView commentAvatarView, CoordinatorLayout coordinatorMyTabNewLayout,
      HeaderBgImageLayout duoluuPersonHeaderBg, IncludeAuthSignLayoutBinding includeAuthSign,
      IncludeSpreadBannerLayoutBinding includeBanner,
      IncludeMenuMyDuoluuFourLayoutBinding includeMenuFour,
      IncludeSpreadSubjectLayoutBinding includeSubject,
      IncludeSpreadWebsiteLayoutBinding includeWebsite, ImageView ivDuoluuMore, MedalView ivMedal,
      LoadingButton ldbtnChatHadFollowSendBtn, LinearLayout llChangeBgDuoluuPerson,
      LinearLayout llDuoluuBack, LinearLayout llDuoluuChat, LinearLayout llDuoluuMore,
      LoadingButton llDuoluuPersonFollowNo, LoadingButton llDuoluuPersonFollowYes,
      LinearLayout llDuoluuPersonUserInfo, LinearLayout llFollowChatAbout,
      LinearLayout llLoadingDuoluuPerson, LinearLayout llPersonFollowHad,
      LinearLayout llPersonFollowHadNo, LinearLayout llPersonInfoTop,
      MagicIndicator magicDuoluuNoTitle, Toolbar toolbarMyTop, TextView tvDuoluuAllEvaluate,
      TextView tvDuoluuNo, TextView tvDuoluuTitle, TextView tvDuoluuUserName, View viewMiddleSpace,
      ViewPager vpDuoluuNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarDuoluuNo = appbarDuoluuNo;
    this.collapsingToolbar = collapsingToolbar;
    this.commentAvatarView = commentAvatarView;
    this.coordinatorMyTabNewLayout = coordinatorMyTabNewLayout;
    this.duoluuPersonHeaderBg = duoluuPersonHeaderBg;
    // Each included binding is stored in its field before setContainedBinding records this binding
    // as its container, so a rebind requested by the include is passed up to this binding rather
    // than handled on its own.
    this.includeAuthSign = includeAuthSign;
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
    this.ldbtnChatHadFollowSendBtn = ldbtnChatHadFollowSendBtn;
    this.llChangeBgDuoluuPerson = llChangeBgDuoluuPerson;
    this.llDuoluuBack = llDuoluuBack;
    this.llDuoluuChat = llDuoluuChat;
    this.llDuoluuMore = llDuoluuMore;
    this.llDuoluuPersonFollowNo = llDuoluuPersonFollowNo;
    this.llDuoluuPersonFollowYes = llDuoluuPersonFollowYes;
    this.llDuoluuPersonUserInfo = llDuoluuPersonUserInfo;
    this.llFollowChatAbout = llFollowChatAbout;
    this.llLoadingDuoluuPerson = llLoadingDuoluuPerson;
    this.llPersonFollowHad = llPersonFollowHad;
    this.llPersonFollowHadNo = llPersonFollowHadNo;
    this.llPersonInfoTop = llPersonInfoTop;
    this.magicDuoluuNoTitle = magicDuoluuNoTitle;
    this.toolbarMyTop = toolbarMyTop;
    this.tvDuoluuAllEvaluate = tvDuoluuAllEvaluate;
    this.tvDuoluuNo = tvDuoluuNo;
    this.tvDuoluuTitle = tvDuoluuTitle;
    this.tvDuoluuUserName = tvDuoluuUserName;
    this.viewMiddleSpace = viewMiddleSpace;
    this.vpDuoluuNo = vpDuoluuNo;
  }

  /**
   * Uses the library's default DataBindingComponent; when attachToRoot is true the inflated tree
   * is added to root.
   */
  @NonNull
  public static ActDuoluuNoPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because the library creates the binding class registered for this layout id;
   * passing a component lets binding adapters be supplied per call.
   */
  @NonNull
  public static ActDuoluuNoPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActDuoluuNoPersonLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.act_duoluu_no_person_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, so the caller decides where the root view goes.
   */
  @NonNull
  public static ActDuoluuNoPersonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDuoluuNoPersonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActDuoluuNoPersonLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.act_duoluu_no_person_layout, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from act_duoluu_no_person_layout; the view passed must be
   * that layout's root.
   */
  public static ActDuoluuNoPersonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited static ViewDataBinding.bind does the lookup with this layout id, and its result
   * is cast to this type.
   */
  public static ActDuoluuNoPersonLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActDuoluuNoPersonLayoutBinding)bind(component, view, R.layout.act_duoluu_no_person_layout);
  }
}
