/*
 * Holds typed references to the views of the act_small_target_detail layout. These include an
 * AppBarLayout, a CoordinatorLayout, a MagicIndicator, a ViewPager, a FlexboxLayout and a
 * RoundedImageView. It declares no bindable variables, so it carries views and no data. One
 * member, includeTargetMedal, is a nested binding for an included layout rather than a view, and
 * the constructor links it to this binding. The static inflate and bind methods go through
 * DataBindingUtil with R.layout.act_small_target_detail, which returns the layout's concrete
 * subclass.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.solnorio.android.views.DinTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Callers hold this abstract type while DataBindingUtil creates the subclass tied to the layout.
 * Adding or removing an id in the layout changes both the field set and the constructor below.
 */
public abstract class ActSmallTargetDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarTargetDetail;

  @NonNull
  public final Button btnTargetAnything;

  @NonNull
  public final CoordinatorLayout coordinatorTargetDetail;

  @NonNull
  public final FlexboxLayout flexBoxTargetTagList;

  @NonNull
  public final ImageView imgTargetBg;

  /**
   * This is a binding, not a view: its views are reached through its own fields, and its root
   * through getRoot. It is final and marked non-null, so the include must be present in the
   * layout.
   */
  @NonNull
  public final IncludeSmallTargetDetailMedalBinding includeTargetMedal;

  @NonNull
  public final ImageView ivTargetBabyChoic;

  @NonNull
  public final ImageView ivTargetBack;

  @NonNull
  public final ImageView ivTargetBackNo;

  @NonNull
  public final ImageView ivTargetMore;

  @NonNull
  public final ImageView ivTargetMoreNo;

  @NonNull
  public final ImageView ivTargetPunchImg;

  @NonNull
  public final LinearLayout llLoadingTarget;

  @NonNull
  public final LinearLayout llMedalContainer;

  @NonNull
  public final LinearLayout llStdTop;

  @NonNull
  public final LinearLayout llTargetBabyInfo;

  @NonNull
  public final LinearLayout llTargetBack;

  @NonNull
  public final LinearLayout llTargetBackNo;

  @NonNull
  public final LinearLayout llTargetDetailNo;

  @NonNull
  public final LinearLayout llTargetMore;

  @NonNull
  public final LinearLayout llTargetMoreNo;

  @NonNull
  public final LinearLayout llTargetPunchStatus;

  @NonNull
  public final LinearLayout llTargetTop;

  @NonNull
  public final MagicIndicator magicTargetDetailTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View magicTargetDetailTitleEmpty;

  @NonNull
  public final RoundedImageView rivTargetBabyIcon;

  @NonNull
  public final RelativeLayout rlTargetAnything;

  @NonNull
  public final RelativeLayout rlTargetDetailInfo;

  @NonNull
  public final RelativeLayout rlTargetPunchInfo;

  /**
   * A Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvNeterrorAction;

  @NonNull
  public final TextView tvTargetCreate;

  @NonNull
  public final TextView tvTargetDetailTitle;

  @NonNull
  public final TextView tvTargetDetailTitleNo;

  @NonNull
  public final TextView tvTargetDuration;

  @NonNull
  public final TextView tvTargetJoinPeople;

  @NonNull
  public final TextView tvTargetNoToast;

  /**
   * Declared as DinTextView rather than TextView, so callers get that type's own methods without a
   * cast.
   */
  @NonNull
  public final DinTextView tvTargetPunchText;

  @NonNull
  public final TextView tvTargetSummary;

  @NonNull
  public final TextView tvTargetTitle;

  @NonNull
  public final ViewPager viewpagerTarget;

  /**
   * Takes every view from the subclass by position, in the same order as the field list. The
   * number and types of the arguments must match what the subclass passes, or the call will not
   * compile.
   */
  protected ActSmallTargetDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarTargetDetail, Button btnTargetAnything,
      CoordinatorLayout coordinatorTargetDetail, FlexboxLayout flexBoxTargetTagList,
      ImageView imgTargetBg, IncludeSmallTargetDetailMedalBinding includeTargetMedal,
      ImageView ivTargetBabyChoic, ImageView ivTargetBack, ImageView ivTargetBackNo,
      ImageView ivTargetMore, ImageView ivTargetMoreNo, ImageView ivTargetPunchImg,
      LinearLayout llLoadingTarget, LinearLayout llMedalContainer, LinearLayout llStdTop,
      LinearLayout llTargetBabyInfo, LinearLayout llTargetBack, LinearLayout llTargetBackNo,
      LinearLayout llTargetDetailNo, LinearLayout llTargetMore, LinearLayout llTargetMoreNo,
      LinearLayout llTargetPunchStatus, LinearLayout llTargetTop,
      MagicIndicator magicTargetDetailTitle, View magicTargetDetailTitleEmpty,
      RoundedImageView rivTargetBabyIcon, RelativeLayout rlTargetAnything,
      RelativeLayout rlTargetDetailInfo, RelativeLayout rlTargetPunchInfo, Space space,
      TextView tvNeterrorAction, TextView tvTargetCreate, TextView tvTargetDetailTitle,
      TextView tvTargetDetailTitleNo, TextView tvTargetDuration, TextView tvTargetJoinPeople,
      TextView tvTargetNoToast, DinTextView tvTargetPunchText, TextView tvTargetSummary,
      TextView tvTargetTitle, ViewPager viewpagerTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarTargetDetail = appbarTargetDetail;
    this.btnTargetAnything = btnTargetAnything;
    this.coordinatorTargetDetail = coordinatorTargetDetail;
    this.flexBoxTargetTagList = flexBoxTargetTagList;
    this.imgTargetBg = imgTargetBg;
    this.includeTargetMedal = includeTargetMedal;
    // Must follow the assignment above, because it registers the value held in the field. Once the
    // included binding is registered under this one, any rebind it requests is routed through this
    // binding.
    setContainedBinding(this.includeTargetMedal);
    this.ivTargetBabyChoic = ivTargetBabyChoic;
    this.ivTargetBack = ivTargetBack;
    this.ivTargetBackNo = ivTargetBackNo;
    this.ivTargetMore = ivTargetMore;
    this.ivTargetMoreNo = ivTargetMoreNo;
    this.ivTargetPunchImg = ivTargetPunchImg;
    this.llLoadingTarget = llLoadingTarget;
    this.llMedalContainer = llMedalContainer;
    this.llStdTop = llStdTop;
    this.llTargetBabyInfo = llTargetBabyInfo;
    this.llTargetBack = llTargetBack;
    this.llTargetBackNo = llTargetBackNo;
    this.llTargetDetailNo = llTargetDetailNo;
    this.llTargetMore = llTargetMore;
    this.llTargetMoreNo = llTargetMoreNo;
    this.llTargetPunchStatus = llTargetPunchStatus;
    this.llTargetTop = llTargetTop;
    this.magicTargetDetailTitle = magicTargetDetailTitle;
    this.magicTargetDetailTitleEmpty = magicTargetDetailTitleEmpty;
    this.rivTargetBabyIcon = rivTargetBabyIcon;
    this.rlTargetAnything = rlTargetAnything;
    this.rlTargetDetailInfo = rlTargetDetailInfo;
    this.rlTargetPunchInfo = rlTargetPunchInfo;
    this.space = space;
    this.tvNeterrorAction = tvNeterrorAction;
    this.tvTargetCreate = tvTargetCreate;
    this.tvTargetDetailTitle = tvTargetDetailTitle;
    this.tvTargetDetailTitleNo = tvTargetDetailTitleNo;
    this.tvTargetDuration = tvTargetDuration;
    this.tvTargetJoinPeople = tvTargetJoinPeople;
    this.tvTargetNoToast = tvTargetNoToast;
    this.tvTargetPunchText = tvTargetPunchText;
    this.tvTargetSummary = tvTargetSummary;
    this.tvTargetTitle = tvTargetTitle;
    this.viewpagerTarget = viewpagerTarget;
  }

  /**
   * Uses the default component, which stays null unless one is set through
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActSmallTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Even when attachToRoot adds the tree to root, the returned binding's root is the inflated
   * layout, not root.
   */
  @NonNull
  public static ActSmallTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActSmallTargetDetailBinding>inflate(inflater, R.layout.act_small_target_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no effect until it is added to
   * a parent.
   */
  @NonNull
  public static ActSmallTargetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSmallTargetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActSmallTargetDetailBinding>inflate(inflater, R.layout.act_small_target_detail, null, false, bindingComponent);
  }

  /**
   * For a view tree already inflated from act_small_target_detail; the cast in the overload below
   * only succeeds for that layout.
   */
  public static ActSmallTargetDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSmallTargetDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActSmallTargetDetailBinding)bind(bindingComponent, view, R.layout.act_small_target_detail);
  }
}
