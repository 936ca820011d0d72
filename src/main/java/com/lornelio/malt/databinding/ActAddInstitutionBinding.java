/*
 * Declares the typed view fields and the bindable model slot for the act_add_institution layout,
 * leaving the model setter to the subclass that DataBindingUtil creates. Static factories inflate
 * the layout or bind an existing view; each shorter overload forwards to the one taking a
 * DataBindingComponent, with DataBindingUtil's default filling that argument. A caller obtains the
 * binding, then stores a CreateInstitutionData through setModel; getModel returns that same
 * reference, which the subclass reads when filling views and writes when copying edited text back.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.lornelio.malt.api.model.CreateInstitutionData;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.views.LoadingButton;

public abstract class ActAddInstitutionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etGrade;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivGroupChatFaq;

  @NonNull
  public final LinearLayout llCareer;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final Switch switchGroupChat;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAvatarTips;

  @NonNull
  public final TextView tvCareer;

  @NonNull
  public final LoadingButton tvConfirm;

  @NonNull
  public final TextView tvGroupChatTeam;

  @NonNull
  public final TextView tvInstitutionTips;

  @Bindable
  protected CreateInstitutionData mModel;

  /**
   * Views arrive already cast by the subclass; because the fields are final, a binding keeps the
   * same view objects for its whole life.
   */
  protected ActAddInstitutionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etGrade, ImageView ivAvatar, ImageView ivGroupChatFaq,
      LinearLayout llCareer, LinearLayout llLoading, LinearLayout logoContainer,
      Switch switchGroupChat, TitleToolbar toolbarMain, TextView tvAvatarTips, TextView tvCareer,
      LoadingButton tvConfirm, TextView tvGroupChatTeam, TextView tvInstitutionTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etGrade = etGrade;
    this.ivAvatar = ivAvatar;
    this.ivGroupChatFaq = ivGroupChatFaq;
    this.llCareer = llCareer;
    this.llLoading = llLoading;
    this.logoContainer = logoContainer;
    this.switchGroupChat = switchGroupChat;
    this.toolbarMain = toolbarMain;
    this.tvAvatarTips = tvAvatarTips;
    this.tvCareer = tvCareer;
    this.tvConfirm = tvConfirm;
    this.tvGroupChatTeam = tvGroupChatTeam;
    this.tvInstitutionTips = tvInstitutionTips;
  }

  /**
   * The subclass stores the model and requests a rebind so the views show its values; null is
   * allowed by the annotation.
   */
  public abstract void setModel(@Nullable CreateInstitutionData model);

  @Nullable
  public CreateInstitutionData getModel() {
    // Returns the stored reference itself, so edits made to its fields reach the views only on the
    // next rebind.
    return mModel;
  }

  @NonNull
  public static ActAddInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The type argument fixes the return type; the object returned is the binding DataBindingUtil
    // creates for act_add_institution.
    return DataBindingUtil.<ActAddInstitutionBinding>inflate(inflater, R.layout.act_add_institution, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddInstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddInstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent the root receives no container layout parameters.
    return DataBindingUtil.<ActAddInstitutionBinding>inflate(inflater, R.layout.act_add_institution, null, false, component);
  }

  public static ActAddInstitutionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddInstitutionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only when view is the root of an act_add_institution inflation.
    return (ActAddInstitutionBinding)bind(component, view, R.layout.act_add_institution);
  }
}
