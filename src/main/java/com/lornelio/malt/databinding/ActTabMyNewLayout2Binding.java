/*
 * Declares the public binding type for layout act_tab_my_new_layout_2. It has one final field for
 * each view with an id, three fields that hold bindings of included layouts, and a bindable user
 * value. A subclass supplies setUser and the binding pass. The static inflate and bind methods
 * create instances through DataBindingUtil and return them through this type. Every field is
 * assigned once in the constructor and never reassigned.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActTabMyNewLayout2Binding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarMyTabNew;

  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final CoordinatorLayout coordinatorMyTabNewLayout;

  @NonNull
  public final FrameLayout flMyMenu;

  /**
   * This field holds the binding of an included layout, not a view. It is registered with
   * setContainedBinding in the constructor, as are includeBannerAbout and layoutUserLevel.
   */
  @NonNull
  public final IncludeAuthSignLayoutBinding includeAuthSign;

  @NonNull
  public final IncludeSpreadMyGuideLayoutBinding includeBannerAbout;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final ImageView ivMyGold;

  @NonNull
  public final ImageView ivMyShare;

  @NonNull
  public final ImageView ivMyType;

  @NonNull
  public final IncludeUserLevelBinding layoutUserLevel;

  @NonNull
  public final LinearLayout llMyGold;

  @NonNull
  public final LinearLayout llMyMenu;

  @NonNull
  public final LinearLayout llMyReport;

  @NonNull
  public final LinearLayout llMySetting;

  @NonNull
  public final LinearLayout llMyShare;

  @NonNull
  public final LinearLayout llMyTabUserInfo;

  @NonNull
  public final LinearLayout llMyType;

  @NonNull
  public final MagicIndicator magicMyTabNewTitle;

  @NonNull
  public final RelativeLayout rlMyTabTop;

  @NonNull
  public final TabLayout tabLayoutMyTabNewTitle;

  @NonNull
  public final TextView tvMyDuoluuNo;

  @NonNull
  public final TextView tvMyEditInfo;

  @NonNull
  public final TextView tvMyGold;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMyParise;

  @NonNull
  public final TextView tvMyReport;

  @NonNull
  public final TextView tvMyTitle;

  @NonNull
  public final TextView tvMyType;

  @NonNull
  public final View viewHlineDuoluu;

  @NonNull
  public final View viewMyMenuRedPoint;

  @NonNull
  public final ViewPager vpMyTabNew;

  @Bindable
  protected DUserInfo mUser;

  /**
   * _localFieldCount goes to the base class unchanged and sets how many observed fields it tracks.
   * The other arguments are stored as they arrive, so the subclass must pass them in exactly this
   * order.
   */
  protected ActTabMyNewLayout2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarMyTabNew, CommonAvatarView commentAvatarView,
      CoordinatorLayout coordinatorMyTabNewLayout, FrameLayout flMyMenu,
      IncludeAuthSignLayoutBinding includeAuthSign,
      IncludeSpreadMyGuideLayoutBinding includeBannerAbout, MedalView ivMedal, ImageView ivMyGold,
      ImageView ivMyShare, ImageView ivMyType, IncludeUserLevelBinding layoutUserLevel,
      LinearLayout llMyGold, LinearLayout llMyMenu, LinearLayout llMyReport,
      LinearLayout llMySetting, LinearLayout llMyShare, LinearLayout llMyTabUserInfo,
      LinearLayout llMyType, MagicIndicator magicMyTabNewTitle, RelativeLayout rlMyTabTop,
      TabLayout tabLayoutMyTabNewTitle, TextView tvMyDuoluuNo, TextView tvMyEditInfo,
      TextView tvMyGold, TextView tvMyName, TextView tvMyParise, TextView tvMyReport,
      TextView tvMyTitle, TextView tvMyType, View viewHlineDuoluu, View viewMyMenuRedPoint,
      ViewPager vpMyTabNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarMyTabNew = appbarMyTabNew;
    this.commentAvatarView = commentAvatarView;
    this.coordinatorMyTabNewLayout = coordinatorMyTabNewLayout;
    this.flMyMenu = flMyMenu;
    this.includeAuthSign = includeAuthSign;
    // Each included binding is registered right after it is stored, so all three are registered
    // before construction finishes.
    setContainedBinding(this.includeAuthSign);
    this.includeBannerAbout = includeBannerAbout;
    setContainedBinding(this.includeBannerAbout);
    this.ivMedal = ivMedal;
    this.ivMyGold = ivMyGold;
    this.ivMyShare = ivMyShare;
    this.ivMyType = ivMyType;
    this.layoutUserLevel = layoutUserLevel;
    setContainedBinding(this.layoutUserLevel);
    this.llMyGold = llMyGold;
    this.llMyMenu = llMyMenu;
    this.llMyReport = llMyReport;
    this.llMySetting = llMySetting;
    this.llMyShare = llMyShare;
    this.llMyTabUserInfo = llMyTabUserInfo;
    this.llMyType = llMyType;
    this.magicMyTabNewTitle = magicMyTabNewTitle;
    this.rlMyTabTop = rlMyTabTop;
    this.tabLayoutMyTabNewTitle = tabLayoutMyTabNewTitle;
    this.tvMyDuoluuNo = tvMyDuoluuNo;
    this.tvMyEditInfo = tvMyEditInfo;
    this.tvMyGold = tvMyGold;
    this.tvMyName = tvMyName;
    this.tvMyParise = tvMyParise;
    this.tvMyReport = tvMyReport;
    this.tvMyTitle = tvMyTitle;
    this.tvMyType = tvMyType;
    this.viewHlineDuoluu = viewHlineDuoluu;
    this.viewMyMenuRedPoint = viewMyMenuRedPoint;
    this.vpMyTabNew = vpMyTabNew;
  }

  /**
   * This is abstract, so each subclass decides whether storing the user also sets dirty bits or
   * schedules a rebind.
   */
  public abstract void setUser(@Nullable DUserInfo User);

  @Nullable
  public DUserInfo getUser() {
    // Returns whatever setUser last stored, or null if it was never called.
    return mUser;
  }

  @NonNull
  public static ActTabMyNewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is the same as the four-argument form, but it uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTabMyNewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated view is added to root. The cast assumes the layout
    // resource maps to a subclass of this type.
    return ((ActTabMyNewLayout2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_tab_my_new_layout_2, root, attachToRoot, component));
  }

  @NonNull
  public static ActTabMyNewLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTabMyNewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and without attaching, so the caller must add the root view
    // itself and no parent layout params apply.
    return ((ActTabMyNewLayout2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_tab_my_new_layout_2, null, false, component));
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static ActTabMyNewLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTabMyNewLayout2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id is passed so the base bind method can pick the class for this layout; the
    // result is then cast to this type.
    return (ActTabMyNewLayout2Binding)bind(component, view, R.layout.act_tab_my_new_layout_2);
  }
}
