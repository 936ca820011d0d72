/*
 * Declares the typed view fields for the act_add_school layout together with two bindable
 * variables, a SchoolMO model and an ObservableInt index, whose setters are left abstract for a
 * concrete subclass. The getters return whatever reference was last stored in mModel and mIndex,
 * which stay null until set. The static inflate and bind factories work like those of the other
 * bindings here: overloads without a DataBindingComponent pass DataBindingUtil's default, and each
 * ends in DataBindingUtil or the base bind keyed by the act_add_school layout id.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolMO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActAddSchoolBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etSchool;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivGroupChatFaq;

  @NonNull
  public final LinearLayout llCareer;

  @NonNull
  public final LinearLayout llSelectAddress;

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
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGroupChat;

  @NonNull
  public final TextView tvSelectAddress;

  @Bindable
  protected SchoolMO mModel;

  /**
   * Being an ObservableInt, the held value can change and notify its own callbacks without
   * setIndex being called again.
   */
  @Bindable
  protected ObservableInt mIndex;

  /**
   * Every view is handed in once and kept in a final field.
   */
  protected ActAddSchoolBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etAddress, EditText etSchool, RoundedImageView ivAvatar,
      ImageView ivGroupChatFaq, LinearLayout llCareer, LinearLayout llSelectAddress,
      LinearLayout logoContainer, Switch switchGroupChat, TitleToolbar toolbarMain,
      TextView tvAvatarTips, TextView tvCareer, TextView tvConfirm, TextView tvGroupChat,
      TextView tvSelectAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etSchool = etSchool;
    this.ivAvatar = ivAvatar;
    this.ivGroupChatFaq = ivGroupChatFaq;
    this.llCareer = llCareer;
    this.llSelectAddress = llSelectAddress;
    this.logoContainer = logoContainer;
    this.switchGroupChat = switchGroupChat;
    this.toolbarMain = toolbarMain;
    this.tvAvatarTips = tvAvatarTips;
    this.tvCareer = tvCareer;
    this.tvConfirm = tvConfirm;
    this.tvGroupChat = tvGroupChat;
    this.tvSelectAddress = tvSelectAddress;
  }

  public abstract void setModel(@Nullable SchoolMO model);

  /**
   * Takes the ObservableInt holder itself, so a caller keeping the same holder can later change
   * the value through the holder.
   */
  public abstract void setIndex(@Nullable ObservableInt index);

  @Nullable
  public ObservableInt getIndex() {
    // Null before setIndex has run.
    return mIndex;
  }

  @Nullable
  public SchoolMO getModel() {
    return mModel;
  }

  @NonNull
  public static ActAddSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated root is added to root; the binding is returned in either
    // case.
    return DataBindingUtil.<ActAddSchoolBinding>inflate(inflater, R.layout.act_add_school, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so no container layout parameters are applied.
    return DataBindingUtil.<ActAddSchoolBinding>inflate(inflater, R.layout.act_add_school, null, false, component);
  }

  public static ActAddSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddSchoolBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on view being the root of an act_add_school layout.
    return (ActAddSchoolBinding)bind(component, view, R.layout.act_add_school);
  }
}
