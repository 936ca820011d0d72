/*
 * Gives typed access to the eight id-bearing views of dialog_live_user_detail and holds two
 * bindable values, mModel and mIsMySelf. Views arrive already cast through the protected
 * constructor and are fixed in final fields. The values are written only by the subclass's
 * setModel and setIsMySelf, which also mark them dirty; the getters here just read the fields.
 * Instances come from the static inflate and bind factories, which forward to DataBindingUtil with
 * this layout's resource id.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout dialog_live_user_detail, with one final field per view id and the bindable variables model, isMySelf.
 */
public abstract class DialogLiveUserDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvReport;

  @NonNull
  public final android.widget.TextView tvHome;

  @NonNull
  public final com.solnorio.android.views.LoadingButton btnFollow;

  @NonNull
  public final com.solnorio.android.views.AvatarView ivAvatar;

  @NonNull
  public final android.widget.RelativeLayout rlLevel;

  @NonNull
  public final android.widget.ImageView ivLevelLeftIcon;

  @NonNull
  public final android.widget.TextView tvLevelText;

  @NonNull
  public final android.widget.LinearLayout llLevelContent;

  /**
   * Last value passed to setModel. It is null until set, and typed as Object so any value is
   * accepted.
   */
  @Bindable
  protected Object mModel;

  /**
   * Boxed, so it has three states: null until set, then true or false.
   */
  @Bindable
  protected Boolean mIsMySelf;

  /**
   * Argument order fixes which view lands in which field and must match the subclass's slot casts.
   * tvReport, tvHome and tvLevelText are all TextViews and could be swapped without a compile
   * error.
   */
  protected DialogLiveUserDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvReport,
      android.widget.TextView tvHome,
      com.solnorio.android.views.LoadingButton btnFollow,
      com.solnorio.android.views.AvatarView ivAvatar,
      android.widget.RelativeLayout rlLevel,
      android.widget.ImageView ivLevelLeftIcon,
      android.widget.TextView tvLevelText,
      android.widget.LinearLayout llLevelContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReport = tvReport;
    this.tvHome = tvHome;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.rlLevel = rlLevel;
    this.ivLevelLeftIcon = ivLevelLeftIcon;
    this.tvLevelText = tvLevelText;
    this.llLevelContent = llLevelContent;
  }

  /**
   * Abstract so the subclass can record the change in its dirty flags and schedule a rebind, not
   * just store the value.
   */
  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  public abstract void setIsMySelf(@Nullable Boolean isMySelf);

  @Nullable
  public Boolean getIsMySelf() {
    // Returns the stored box, which can be null; unboxing it straight to boolean would throw
    // NullPointerException.
    return mIsMySelf;
  }

  @NonNull
  public static DialogLiveUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the view stays out of root while still using root's layout
    // parameters.
    return DataBindingUtil.<DialogLiveUserDetailBinding>inflate(inflater, R.layout.dialog_live_user_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and no attaching.
    return DataBindingUtil.<DialogLiveUserDetailBinding>inflate(inflater, R.layout.dialog_live_user_detail, null, false, component);
  }

  public static DialogLiveUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes this layout's id so DataBindingUtil builds the matching binding for an already inflated
   * view.
   */
  public static DialogLiveUserDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (DialogLiveUserDetailBinding)bind(component, view, R.layout.dialog_live_user_detail);
  }
}
