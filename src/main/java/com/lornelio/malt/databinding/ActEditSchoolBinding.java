/*
 * Declares the typed view fields and bindable variables of the school edit layout, plus the static
 * entry points that inflate or bind that layout. Every inflate or bind call goes through
 * DataBindingUtil with the act_edit_school layout id and casts the result to this abstract type,
 * while the concrete subclass supplies setIndex and setModel and does the binding work. The view
 * references arrive through the constructor and are final for the binding's lifetime.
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
import com.lornelio.malt.api.model.SchoolVO;
import com.solnorio.android.tabbar.TitleToolbar;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActEditSchoolBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llSchoolName;

  @NonNull
  public final LinearLayout llSelectAddress;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvAvatarTips;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvSelectAddress;

  @Bindable
  protected ObservableInt mIndex;

  /**
   * Holds the last SchoolVO passed to setModel, possibly null, and getModel returns it unchanged.
   */
  @Bindable
  protected SchoolVO mModel;

  /**
   * The local field count tells the base class how many observable variables may be watched; the
   * view arguments arrive already cast from the subclass's bindings array.
   */
  protected ActEditSchoolBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivAvatar, LinearLayout llAddress, LinearLayout llSchoolName,
      LinearLayout llSelectAddress, LinearLayout logoContainer, TitleToolbar toolbarMain,
      TextView tvAddress, TextView tvAddressDetail, TextView tvAvatarTips, TextView tvSchool,
      TextView tvSelectAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llAddress = llAddress;
    this.llSchoolName = llSchoolName;
    this.llSelectAddress = llSelectAddress;
    this.logoContainer = logoContainer;
    this.toolbarMain = toolbarMain;
    this.tvAddress = tvAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvAvatarTips = tvAvatarTips;
    this.tvSchool = tvSchool;
    this.tvSelectAddress = tvSelectAddress;
  }

  public abstract void setIndex(@Nullable ObservableInt index);

  @Nullable
  public ObservableInt getIndex() {
    return mIndex;
  }

  public abstract void setModel(@Nullable SchoolVO model);

  @Nullable
  public SchoolVO getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class generated for
    // act_edit_school.
    return (ActEditSchoolBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_edit_school, root, attachToRoot, component);
  }

  @NonNull
  public static ActEditSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEditSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the root view gets no parent layout parameters until it is added
    // elsewhere.
    return (ActEditSchoolBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_edit_school, null, false, component);
  }

  /**
   * Uses whatever default component DataBindingUtil holds, which may be null.
   */
  public static ActEditSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActEditSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated view; the cast assumes that view was inflated from
    // act_edit_school.
    return (ActEditSchoolBinding)bind(component, view, R.layout.act_edit_school);
  }
}
