/*
 * Gives typed access to the views of the act_create_school layout, along with static factories
 * that inflate that layout or bind to an already inflated view. All the inflate overloads reach
 * DataBindingUtil.inflate with R.layout.act_create_school. The shorter ones supply the default
 * DataBindingComponent, and the one-argument form also uses a null parent that is not attached.
 * The protected constructor takes every view from a subclass that has already located them and
 * stores each in a final field, so none of them change after construction.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActCreateSchoolBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSchool;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llCareer;

  @NonNull
  public final LinearLayout llPermissions;

  @NonNull
  public final LinearLayout llSelectAddress;

  @NonNull
  public final LinearLayout llSelectType;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAvatarTips;

  @NonNull
  public final TextView tvCareer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPermissions;

  @NonNull
  public final TextView tvSelectAddress;

  @NonNull
  public final TextView tvSelectType;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the subclass passes
   * 0 because nothing in this layout is observed.
   */
  protected ActCreateSchoolBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etSchool, RoundedImageView ivAvatar, LinearLayout llCareer,
      LinearLayout llPermissions, LinearLayout llSelectAddress, LinearLayout llSelectType,
      LinearLayout logoContainer, TitleToolbar toolbarMain, TextView tvAvatarTips,
      TextView tvCareer, TextView tvConfirm, TextView tvPermissions, TextView tvSelectAddress,
      TextView tvSelectType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSchool = etSchool;
    this.ivAvatar = ivAvatar;
    this.llCareer = llCareer;
    this.llPermissions = llPermissions;
    this.llSelectAddress = llSelectAddress;
    this.llSelectType = llSelectType;
    this.logoContainer = logoContainer;
    this.toolbarMain = toolbarMain;
    this.tvAvatarTips = tvAvatarTips;
    this.tvCareer = tvCareer;
    this.tvConfirm = tvConfirm;
    this.tvPermissions = tvPermissions;
    this.tvSelectAddress = tvSelectAddress;
    this.tvSelectType = tvSelectType;
  }

  @NonNull
  public static ActCreateSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCreateSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing null and false returns a root with no parent, which leaves placing it to the caller.
    return (ActCreateSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.act_create_school, null, false, component);
  }

  @NonNull
  public static ActCreateSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActCreateSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true the layout is added to root, but the binding for the inflated layout
    // is still what comes back.
    return (ActCreateSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.act_create_school, root, attachToRoot, component);
  }

  public static ActCreateSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActCreateSchoolBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must already hold this layout; the layout id tells the base class which binding to
    // create.
    return (ActCreateSchoolBinding)bind(component, view, R.layout.act_create_school);
  }
}
