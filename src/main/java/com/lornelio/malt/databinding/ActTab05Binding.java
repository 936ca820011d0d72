/*
 * Holds the views of the tab-five layout and two bindable variables: the user's info and an
 * observable banner flag. The getters read protected fields, while the setters are abstract and
 * left to the concrete subclass, which stores the value and schedules the rebind that feeds it to
 * the layout. The inflate and bind overloads follow the same pattern as the other bindings,
 * inflating R.layout.act_tab_05 through DataBindingUtil with an optional parent and binding
 * component. The view fields are set once in the constructor and cannot be reassigned.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.tabbar.TitleToolbar;
import com.loopeer.shadow.ShadowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class ActTab05Binding extends ViewDataBinding {
  @NonNull
  public final Banner adBannerList;

  @NonNull
  public final ShadowView cardViewOuter;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView ivFarm1;

  @NonNull
  public final TextView ivFarm2;

  @NonNull
  public final TextView ivFarm3;

  @NonNull
  public final TextView ivFarm4;

  @NonNull
  public final TextView ivUserInfo3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout shareFarm;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvGoFarm;

  @NonNull
  public final LinearLayout userContact;

  @NonNull
  public final LinearLayout userFaq;

  @NonNull
  public final LinearLayout userHelp;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final LinearLayout userRedPackage;

  @NonNull
  public final LinearLayout userSettings;

  @NonNull
  public final LinearLayout userUpdateApp;

  @Bindable
  protected DUserInfo mUser;

  /**
   * Holds the ObservableBoolean object itself, not a copied value; it stays null until
   * setHasBanner is called.
   */
  @Bindable
  protected ObservableBoolean mHasBanner;

  protected ActTab05Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Banner adBannerList, ShadowView cardViewOuter, ImageView ivArrow, TextView ivFarm1,
      TextView ivFarm2, TextView ivFarm3, TextView ivFarm4, TextView ivUserInfo3,
      SmartRefreshLayout refreshLayout, LinearLayout shareFarm, TitleToolbar toolbarMain,
      TextView tvGoFarm, LinearLayout userContact, LinearLayout userFaq, LinearLayout userHelp,
      LinearLayout userInfo, LinearLayout userRedPackage, LinearLayout userSettings,
      LinearLayout userUpdateApp) {
    // The view arguments are stored in the same order they are passed; the subclass must hand them
    // over in this parameter order, or fields of the same type would point at the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerList = adBannerList;
    this.cardViewOuter = cardViewOuter;
    this.ivArrow = ivArrow;
    this.ivFarm1 = ivFarm1;
    this.ivFarm2 = ivFarm2;
    this.ivFarm3 = ivFarm3;
    this.ivFarm4 = ivFarm4;
    this.ivUserInfo3 = ivUserInfo3;
    this.refreshLayout = refreshLayout;
    this.shareFarm = shareFarm;
    this.toolbarMain = toolbarMain;
    this.tvGoFarm = tvGoFarm;
    this.userContact = userContact;
    this.userFaq = userFaq;
    this.userHelp = userHelp;
    this.userInfo = userInfo;
    this.userRedPackage = userRedPackage;
    this.userSettings = userSettings;
    this.userUpdateApp = userUpdateApp;
  }

  /**
   * Declared abstract so the concrete binding can store the value and mark its own dirty flags; a
   * null user is accepted.
   */
  public abstract void setUser(@Nullable DUserInfo user);

  @Nullable
  public DUserInfo getUser() {
    // Returns whatever the last setUser stored, or null if it was never called.
    return mUser;
  }

  /**
   * Like setUser, left to the concrete binding; passing null is accepted.
   */
  public abstract void setHasBanner(@Nullable ObservableBoolean hasBanner);

  @Nullable
  public ObservableBoolean getHasBanner() {
    return mHasBanner;
  }

  @NonNull
  public static ActTab05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTab05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the layout is bound to this binding type; the id ties the lookup to
    // act_tab_05.
    return (ActTab05Binding) DataBindingUtil.inflate(inflater, R.layout.act_tab_05, root, attachToRoot, component);
  }

  @NonNull
  public static ActTab05Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActTab05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent, so XML layout parameters on the root are not applied.
    return (ActTab05Binding) DataBindingUtil.inflate(inflater, R.layout.act_tab_05, null, false, component);
  }

  public static ActTab05Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActTab05Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds the binding for a view already inflated from act_tab_05, using the given component
    // for any adapters.
    return (ActTab05Binding)bind(component, view, R.layout.act_tab_05);
  }
}
