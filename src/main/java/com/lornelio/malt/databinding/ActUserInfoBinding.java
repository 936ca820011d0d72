/*
 * Gives callers typed references to the views of the act_user_info layout, together with a
 * bindable DUserInfo value. Like the other layout bindings, the static inflate and bind overloads
 * reach DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.act_user_info, using the
 * default component when none is passed. Assigning the user is left to the abstract setUser, so a
 * concrete subclass decides how the value reaches the views. getUser reads back the shared mUser
 * field.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.views.AvatarView;

public abstract class ActUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIntroductionArrow;

  @NonNull
  public final ImageView ivNameArrow;

  @NonNull
  public final AvatarView ivUserAvatar;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llUserIntroduction;

  @NonNull
  public final LinearLayout llUserManyDeer;

  @NonNull
  public final LinearLayout mobileHideContainer;

  @NonNull
  public final Switch mobileHideSwitch;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAuthenticate;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvManyDeerNum;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRealName;

  /**
   * This is a LinearLayout, separate from the AvatarView held in ivUserAvatar.
   */
  @NonNull
  public final LinearLayout userAvatar;

  @NonNull
  public final LinearLayout userMobile;

  @NonNull
  public final LinearLayout userNickname;

  @NonNull
  public final LinearLayout userRealName;

  @NonNull
  public final View view;

  @Bindable
  protected DUserInfo mUser;

  /**
   * Parameters follow the alphabetical order of the field names. Many share the LinearLayout or
   * TextView type, so a misordered argument compiles but stores the wrong view.
   */
  protected ActUserInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIntroductionArrow, ImageView ivNameArrow,
      AvatarView ivUserAvatar, LinearLayout llLoading, LinearLayout llUserIntroduction,
      LinearLayout llUserManyDeer, LinearLayout mobileHideContainer, Switch mobileHideSwitch,
      TitleToolbar toolbarMain, TextView tvAuthenticate, TextView tvIntroduction,
      TextView tvManyDeerNum, TextView tvMobile, TextView tvNickname, TextView tvRealName,
      LinearLayout userAvatar, LinearLayout userMobile, LinearLayout userNickname,
      LinearLayout userRealName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIntroductionArrow = ivIntroductionArrow;
    this.ivNameArrow = ivNameArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.llLoading = llLoading;
    this.llUserIntroduction = llUserIntroduction;
    this.llUserManyDeer = llUserManyDeer;
    this.mobileHideContainer = mobileHideContainer;
    this.mobileHideSwitch = mobileHideSwitch;
    this.toolbarMain = toolbarMain;
    this.tvAuthenticate = tvAuthenticate;
    this.tvIntroduction = tvIntroduction;
    this.tvManyDeerNum = tvManyDeerNum;
    this.tvMobile = tvMobile;
    this.tvNickname = tvNickname;
    this.tvRealName = tvRealName;
    this.userAvatar = userAvatar;
    this.userMobile = userMobile;
    this.userNickname = userNickname;
    this.userRealName = userRealName;
    this.view = view;
  }

  /**
   * Nothing in this class stores the argument, so mUser changes only through the subclass's
   * implementation.
   */
  public abstract void setUser(@Nullable DUserInfo user);

  @Nullable
  public DUserInfo getUser() {
    // This returns mUser as it currently stands, which is null before any assignment.
    return mUser;
  }

  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActUserInfoBinding>inflate(inflater, R.layout.act_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false means the returned root is detached and has no parent layout
    // params. The caller attaches it.
    return DataBindingUtil.<ActUserInfoBinding>inflate(inflater, R.layout.act_user_info, null, false, component);
  }

  public static ActUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // This wraps an already inflated view. The cast assumes the view came from act_user_info.
    return (ActUserInfoBinding)bind(component, view, R.layout.act_user_info);
  }
}
