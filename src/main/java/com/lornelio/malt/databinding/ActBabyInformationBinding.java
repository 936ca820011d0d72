/*
 * Declares the typed view holder for the act_baby_information layout. Public final fields hold the
 * views that have ids, and two bindable variables hold a baby detail model and an observable admin
 * flag. Static factories inflate or bind the layout through DataBindingUtil. The abstract setters
 * are left to a subclass, which decides how a change reaches the views, while the getters only
 * return the stored field. Callers get an instance from inflate or bind and then set the
 * variables; the view fields are fixed once the constructor has run.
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
import com.lornelio.malt.api.model.BabyAdminDetailMO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.views.LoadingButton;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActBabyInformationBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivHeadLogo;

  @NonNull
  public final LinearLayout llBabyHome;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llEditLogo;

  @NonNull
  public final LinearLayout llFaceCollection;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llInvitation;

  @NonNull
  public final LinearLayout llInviteCode;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llShow;

  @NonNull
  public final ImageView toolBarRightMenu;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final LoadingButton tvDelete;

  @NonNull
  public final TextView tvFacial;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNickname;

  /**
   * Backing field for the baby variable, written by the subclass setter and read back by getBaby.
   */
  @Bindable
  protected BabyAdminDetailMO mBaby;

  /**
   * Backing field for the admin flag; it is an ObservableBoolean so a subclass can react when the
   * value flips, not only when the object is replaced.
   */
  @Bindable
  protected ObservableBoolean mIsAdmin;

  /**
   * Receives every view already resolved by the subclass and stores it; _localFieldCount goes to
   * ViewDataBinding so it can size its table of observed fields.
   */
  protected ActBabyInformationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivHeadLogo, LinearLayout llBabyHome,
      LinearLayout llBirthday, LinearLayout llEditLogo, LinearLayout llFaceCollection,
      LinearLayout llGender, LinearLayout llInvitation, LinearLayout llInviteCode,
      LinearLayout llName, LinearLayout llNickname, LinearLayout llShow, ImageView toolBarRightMenu,
      TitleToolbar toolbarMain, TextView tvBirthday, LoadingButton tvDelete, TextView tvFacial,
      TextView tvGender, TextView tvHint, TextView tvInviteCode, TextView tvName,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadLogo = ivHeadLogo;
    this.llBabyHome = llBabyHome;
    this.llBirthday = llBirthday;
    this.llEditLogo = llEditLogo;
    this.llFaceCollection = llFaceCollection;
    this.llGender = llGender;
    this.llInvitation = llInvitation;
    this.llInviteCode = llInviteCode;
    this.llName = llName;
    this.llNickname = llNickname;
    this.llShow = llShow;
    this.toolBarRightMenu = toolBarRightMenu;
    this.toolbarMain = toolbarMain;
    this.tvBirthday = tvBirthday;
    this.tvDelete = tvDelete;
    this.tvFacial = tvFacial;
    this.tvGender = tvGender;
    this.tvHint = tvHint;
    this.tvInviteCode = tvInviteCode;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
  }

  /**
   * The subclass decides whether setting the baby marks any views for rebinding.
   */
  public abstract void setBaby(@Nullable BabyAdminDetailMO baby);

  @Nullable
  public BabyAdminDetailMO getBaby() {
    return this.mBaby;
  }

  public abstract void setIsAdmin(@Nullable ObservableBoolean isAdmin);

  @Nullable
  public ObservableBoolean getIsAdmin() {
    return this.mIsAdmin;
  }

  /**
   * This form picks the process-wide default DataBindingComponent, so adapters supplied by a
   * specific component only apply through the four-argument overload.
   */
  @NonNull
  public static ActBabyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates R.layout.act_baby_information and builds the matching binding; when
    // attachToRoot is true the inflated tree is added to root.
    return DataBindingUtil.<ActBabyInformationBinding>inflate(inflater, R.layout.act_baby_information, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the root is not attached
   * anywhere.
   */
  @NonNull
  public static ActBabyInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActBabyInformationBinding>inflate(inflater, R.layout.act_baby_information, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated instead of inflating a new one.
   */
  public static ActBabyInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast in this overload assumes the view tree came from act_baby_information.
   */
  public static ActBabyInformationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActBabyInformationBinding)bind(component, view, R.layout.act_baby_information);
  }
}
