/*
 * Declares the binding surface for act_institution_index: seventeen typed view references plus a
 * bindable InstitutionVO model. The views include the app bar, toolbar, action rows, avatar, QR
 * code, red-dot markers, refresh layout and nickname. Callers get an instance from an inflate or
 * bind overload, each of which goes through DataBindingUtil with this layout id, and then call
 * setModel. The concrete subclass implements setModel and turns the model into texts and
 * visibility on these views. getModel only hands back whatever was stored last.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.InstitutionVO;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActInstitutionIndexBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarHome;

  @NonNull
  public final Toolbar childToolbar2;

  /**
   * The subclass toggles the visibility of createSchool, createSchoolTeam and inviteTeacher from
   * the model. institutionSchools and institutionTeachers only have their tags cleared.
   */
  @NonNull
  public final LinearLayout createSchool;

  @NonNull
  public final LinearLayout createSchoolTeam;

  @NonNull
  public final LinearLayout institutionSchools;

  @NonNull
  public final LinearLayout institutionTeachers;

  @NonNull
  public final LinearLayout inviteTeacher;

  @NonNull
  public final LinearLayout ivEdit;

  @NonNull
  public final RelativeLayout ivEdit0;

  @NonNull
  public final LinearLayout ivEdit2;

  @NonNull
  public final CircleImageView ivHeadLogo;

  @NonNull
  public final ImageView ivImage;

  /**
   * Shown only when the model's isAdmin() is true, through the subclass's visibility adapter.
   */
  @NonNull
  public final ImageView ivQrCode;

  /**
   * redViewBaby and redViewTeacher are red-dot markers. Their visibility comes from RedDotManager
   * lookups keyed by the institution id.
   */
  @NonNull
  public final View redViewBaby;

  @NonNull
  public final View redViewTeacher;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNickname;

  /**
   * Written by setModel and read by executeBindings in the subclass. Null is allowed and renders
   * zero counts and hides the admin-only views.
   */
  @Bindable
  protected InstitutionVO mModel;

  /**
   * The parameter order must stay in step with the casts in the subclass constructor, which map
   * bindings slots onto these arguments.
   */
  protected ActInstitutionIndexBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarHome, Toolbar childToolbar2, LinearLayout createSchool,
      LinearLayout createSchoolTeam, LinearLayout institutionSchools,
      LinearLayout institutionTeachers, LinearLayout inviteTeacher, LinearLayout ivEdit,
      RelativeLayout ivEdit0, LinearLayout ivEdit2, CircleImageView ivHeadLogo, ImageView ivImage,
      ImageView ivQrCode, View redViewBaby, View redViewTeacher, SmartRefreshLayout refreshLayout,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHome = appBarHome;
    this.childToolbar2 = childToolbar2;
    this.createSchool = createSchool;
    this.createSchoolTeam = createSchoolTeam;
    this.institutionSchools = institutionSchools;
    this.institutionTeachers = institutionTeachers;
    this.inviteTeacher = inviteTeacher;
    this.ivEdit = ivEdit;
    this.ivEdit0 = ivEdit0;
    this.ivEdit2 = ivEdit2;
    this.ivHeadLogo = ivHeadLogo;
    this.ivImage = ivImage;
    this.ivQrCode = ivQrCode;
    this.redViewBaby = redViewBaby;
    this.redViewTeacher = redViewTeacher;
    this.refreshLayout = refreshLayout;
    this.tvNickname = tvNickname;
  }

  /**
   * The subclass stores the model, sets a dirty bit and schedules a rebind; it does not update
   * views inside this call.
   */
  public abstract void setModel(@Nullable InstitutionVO model);

  @Nullable
  public InstitutionVO getModel() {
    // Returns null until setModel has been called.
    return mModel;
  }

  @NonNull
  public static ActInstitutionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActInstitutionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot false only supplies layout params; true also adds the
    // inflated tree to that root.
    return (ActInstitutionIndexBinding)DataBindingUtil.inflate(inflater, R.layout.act_institution_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActInstitutionIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActInstitutionIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached: no parent and no attach.
    return (ActInstitutionIndexBinding)DataBindingUtil.inflate(inflater, R.layout.act_institution_index, null, false, component);
  }

  public static ActInstitutionIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActInstitutionIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated act_institution_index hierarchy instead of creating a new one.
    return (ActInstitutionIndexBinding)bind(component, view, R.layout.act_institution_index);
  }
}
