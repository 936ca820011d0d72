/*
 * Declares the binding type for the institution-editing layout. It exposes the layout's views as
 * final fields, holds an InstitutionVO model and an observable index as bindable variables, and
 * offers static inflate and bind factories that go through DataBindingUtil with
 * R.layout.act_edit_institution. A concrete subclass fills the fields through the protected
 * constructor and implements the two setters; the getters return whatever that subclass stored.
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
import com.lornelio.malt.api.model.InstitutionVO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActEditInstitutionBinding extends ViewDataBinding {
  @NonNull
  public final TextView etGrade;

  /**
   * The two arrow fields are typed as plain View, so callers that need a specific widget type must
   * cast.
   */
  @NonNull
  public final View ivArrowRight1;

  @NonNull
  public final View ivArrowRight2;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llInstitutionName;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAvatarTips;

  /**
   * Null until the subclass setIndex stores a value.
   */
  @Bindable
  protected ObservableInt mIndex;

  /**
   * The institution bound to this screen, stored by the subclass setModel.
   */
  @Bindable
  protected InstitutionVO mModel;

  /**
   * Arguments are assigned by position, so the subclass must pass views in exactly this order.
   */
  protected ActEditInstitutionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView etGrade, View ivArrowRight1, View ivArrowRight2, RoundedImageView ivAvatar,
      LinearLayout llInstitutionName, LinearLayout logoContainer, TitleToolbar toolbarMain,
      TextView tvAvatarTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGrade = etGrade;
    this.ivArrowRight1 = ivArrowRight1;
    this.ivArrowRight2 = ivArrowRight2;
    this.ivAvatar = ivAvatar;
    this.llInstitutionName = llInstitutionName;
    this.logoContainer = logoContainer;
    this.toolbarMain = toolbarMain;
    this.tvAvatarTips = tvAvatarTips;
  }

  public abstract void setIndex(@Nullable ObservableInt Index);

  @Nullable
  public ObservableInt getIndex() {
    return mIndex;
  }

  public abstract void setModel(@Nullable InstitutionVO Model);

  @Nullable
  public InstitutionVO getModel() {
    return mModel;
  }

  @NonNull
  public static ActEditInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEditInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActEditInstitutionBinding>inflate(inflater, R.layout.act_edit_institution, root, attachToRoot, component);
  }

  @NonNull
  public static ActEditInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEditInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment; the caller adds the returned root view itself.
    return DataBindingUtil.<ActEditInstitutionBinding>inflate(inflater, R.layout.act_edit_institution, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_edit_institution.
   */
  public static ActEditInstitutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActEditInstitutionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when the view came from this layout.
    return (ActEditInstitutionBinding)bind(component, view, R.layout.act_edit_institution);
  }
}
