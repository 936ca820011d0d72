/*
 * Exposes the views of the act_add_baby_step_2 layout as public final fields and declares two
 * bindable variables, an ObservableInt index and a BabyMO baby, whose setters are abstract and
 * supplied by a concrete subclass. Callers get an instance through the static inflate or bind
 * overloads, each of which ends in DataBindingUtil.inflate or ViewDataBinding.bind with the
 * act_add_baby_step_2 layout id and casts the result to this type. The constructor only stores the
 * view references it is handed, and the getters return whatever the last setter stored, null
 * before any setter runs.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActAddBabyStep2Binding extends ViewDataBinding {
  @NonNull
  public final EditText etPetName;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout relationFather;

  @NonNull
  public final LinearLayout relationMother;

  @NonNull
  public final LinearLayout relationOther;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAvatarTips;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLunarYear;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRelationOther;

  @NonNull
  public final LinearLayout userAvatar;

  /**
   * Written by the subclass's setIndex; being an ObservableInt, later set calls on the same object
   * can refresh the view without calling setIndex again.
   */
  @Bindable
  protected ObservableInt mIndex;

  @Bindable
  protected BabyMO mBaby;

  /**
   * _localFieldCount goes straight to ViewDataBinding and is the number of observable variables
   * the binding may listen to; the step-two Impl passes 1, for index alone.
   */
  protected ActAddBabyStep2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText etPetName, RoundedImageView ivAvatar, LinearLayout llLoading,
      LinearLayout relationFather, LinearLayout relationMother, LinearLayout relationOther,
      TitleToolbar toolbarMain, TextView tvAvatarTips, TextView tvBirthday, TextView tvCancel,
      TextView tvConfirm, TextView tvLunarYear, TextView tvRelation, TextView tvRelationOther,
      LinearLayout userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPetName = etPetName;
    this.ivAvatar = ivAvatar;
    this.llLoading = llLoading;
    this.relationFather = relationFather;
    this.relationMother = relationMother;
    this.relationOther = relationOther;
    this.toolbarMain = toolbarMain;
    this.tvAvatarTips = tvAvatarTips;
    this.tvBirthday = tvBirthday;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLunarYear = tvLunarYear;
    this.tvRelation = tvRelation;
    this.tvRelationOther = tvRelationOther;
    this.userAvatar = userAvatar;
  }

  public abstract void setIndex(@Nullable ObservableInt index);

  @Nullable
  public ObservableInt getIndex() {
    return mIndex;
  }

  public abstract void setBaby(@Nullable BabyMO baby);

  @Nullable
  public BabyMO getBaby() {
    return mBaby;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is true the inflated layout is also
   * added to root, as with LayoutInflater.
   */
  @NonNull
  public static ActAddBabyStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads that take a parent funnel into this one; the cast succeeds only
   * because the layout id here is act_add_baby_step_2.
   */
  @NonNull
  public static ActAddBabyStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActAddBabyStep2Binding) DataBindingUtil.inflate(inflater, R.layout.act_add_baby_step_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddBabyStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActAddBabyStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActAddBabyStep2Binding) DataBindingUtil.inflate(inflater, R.layout.act_add_baby_step_2, null, false, component);
  }

  /**
   * For a view already inflated from act_add_baby_step_2; bind uses the default component.
   */
  public static ActAddBabyStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddBabyStep2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActAddBabyStep2Binding) bind(component, view, R.layout.act_add_baby_step_2);
  }
}
