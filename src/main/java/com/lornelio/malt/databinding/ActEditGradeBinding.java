/*
 * Declares the binding type for the grade-editing layout. Its views are exposed as final fields,
 * two bindable variables hold a grade model and an observable index, and static factories inflate
 * or wrap the layout through DataBindingUtil. The factories return a concrete subclass, which
 * implements the two abstract setters and fills the fields by calling the protected constructor
 * with the views it has found. Callers inflate or bind first, then supply the model with setModel;
 * the getters only return what the subclass stored.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActEditGradeBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * This field and the icon fields after it, up to ivSchoolYear, are typed as plain View, so
   * callers that need a specific widget type must cast.
   */
  @NonNull
  public final View ivBelongsGrade;

  @NonNull
  public final View ivEditLogo;

  @NonNull
  public final View ivGradeName;

  @NonNull
  public final View ivGradeNo;

  @NonNull
  public final View ivSchoolYear;

  @NonNull
  public final LinearLayout llBelongsGrade;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llGradeHome;

  @NonNull
  public final LinearLayout llGradeMembers;

  @NonNull
  public final LinearLayout llGradeName;

  @NonNull
  public final LinearLayout llGradeNo;

  @NonNull
  public final LinearLayout llSchoolYear;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAvatarTips;

  @NonNull
  public final TextView tvBelongsGrade;

  @NonNull
  public final TextView tvDeleteGrade;

  @NonNull
  public final TextView tvGradeMembers;

  @NonNull
  public final TextView tvGradeName;

  @NonNull
  public final TextView tvGradeNo;

  @NonNull
  public final TextView tvGradeState;

  @NonNull
  public final TextView tvGraduation;

  @NonNull
  public final TextView tvSchoolYear;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored only by the subclass setIndex, and null until a caller sets it.
   */
  @Bindable
  protected ObservableInt mIndex;

  /**
   * The grade being edited. The implementation reads it when binding and writes text typed in the
   * name field back into it.
   */
  @Bindable
  protected GradeMO mModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The view arguments are
   * assigned by position, so they must arrive in exactly this order.
   */
  protected ActEditGradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, View ivBelongsGrade, View ivEditLogo, View ivGradeName,
      View ivGradeNo, View ivSchoolYear, LinearLayout llBelongsGrade, LinearLayout llBottom,
      LinearLayout llGradeHome, LinearLayout llGradeMembers, LinearLayout llGradeName,
      LinearLayout llGradeNo, LinearLayout llSchoolYear, LinearLayout logoContainer,
      TitleToolbar toolbarMain, TextView tvAvatarTips, TextView tvBelongsGrade,
      TextView tvDeleteGrade, TextView tvGradeMembers, TextView tvGradeName, TextView tvGradeNo,
      TextView tvGradeState, TextView tvGraduation, TextView tvSchoolYear, TextView tvState,
      TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBelongsGrade = ivBelongsGrade;
    this.ivEditLogo = ivEditLogo;
    this.ivGradeName = ivGradeName;
    this.ivGradeNo = ivGradeNo;
    this.ivSchoolYear = ivSchoolYear;
    this.llBelongsGrade = llBelongsGrade;
    this.llBottom = llBottom;
    this.llGradeHome = llGradeHome;
    this.llGradeMembers = llGradeMembers;
    this.llGradeName = llGradeName;
    this.llGradeNo = llGradeNo;
    this.llSchoolYear = llSchoolYear;
    this.logoContainer = logoContainer;
    this.toolbarMain = toolbarMain;
    this.tvAvatarTips = tvAvatarTips;
    this.tvBelongsGrade = tvBelongsGrade;
    this.tvDeleteGrade = tvDeleteGrade;
    this.tvGradeMembers = tvGradeMembers;
    this.tvGradeName = tvGradeName;
    this.tvGradeNo = tvGradeNo;
    this.tvGradeState = tvGradeState;
    this.tvGraduation = tvGraduation;
    this.tvSchoolYear = tvSchoolYear;
    this.tvState = tvState;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which decides whether a new value also triggers a rebind.
   */
  public abstract void setIndex(@Nullable ObservableInt Index);

  @Nullable
  public ObservableInt getIndex() {
    return mIndex;
  }

  public abstract void setModel(@Nullable GradeMO Model);

  @Nullable
  public GradeMO getModel() {
    return mModel;
  }

  @NonNull
  public static ActEditGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered on DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEditGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return DataBindingUtil.<ActEditGradeBinding>inflate(inflater, R.layout.act_edit_grade, root, attachToRoot, component);
  }

  @NonNull
  public static ActEditGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEditGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view's layout parameters have nothing to resolve
    // against until the caller attaches it.
    return DataBindingUtil.<ActEditGradeBinding>inflate(inflater, R.layout.act_edit_grade, null, false, component);
  }

  /**
   * For a view already inflated from this layout without data binding, such as a content view set
   * directly.
   */
  public static ActEditGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActEditGradeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The static ViewDataBinding helper returns the binding for the view. The cast holds only when
    // the view came from act_edit_grade.
    return (ActEditGradeBinding)bind(component, view, R.layout.act_edit_grade);
  }
}
