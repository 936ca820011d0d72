/*
 * Declares typed view handles for the act_add_grade_step_2 layout and three bindable variables: an
 * ObservableInt index, a GradeMO model and a DUserInfo user. Each variable has a getter here and
 * an abstract setter for a subclass. The static inflate and bind overloads reach DataBindingUtil
 * or ViewDataBinding with that layout id, and they fill in the default component when none is
 * given.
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
import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActAddGradeStep2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCareer;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvCareer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserEdit;

  /**
   * Unlike the other two variables, an ObservableInt can notify whoever registers on it when its
   * value changes.
   */
  @Bindable
  protected ObservableInt mIndex;

  @Bindable
  protected GradeMO mModel;

  @Bindable
  protected DUserInfo mUser;

  /**
   * The view arguments must arrive in this order, because the subclass casts its mapped slots to
   * match it.
   */
  protected ActAddGradeStep2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCareer, TitleToolbar toolbarMain, TextView tvCareer, TextView tvConfirm,
      TextView tvNickname, TextView tvUserEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCareer = llCareer;
    this.toolbarMain = toolbarMain;
    this.tvCareer = tvCareer;
    this.tvConfirm = tvConfirm;
    this.tvNickname = tvNickname;
    this.tvUserEdit = tvUserEdit;
  }

  @Nullable
  public ObservableInt getIndex() {
    // Each getter returns what its setter last stored, or null before any call.
    return mIndex;
  }

  public abstract void setIndex(@Nullable ObservableInt index);

  @Nullable
  public GradeMO getModel() {
    return mModel;
  }

  public abstract void setModel(@Nullable GradeMO model);

  @Nullable
  public DUserInfo getUser() {
    return mUser;
  }

  public abstract void setUser(@Nullable DUserInfo user);

  @NonNull
  public static ActAddGradeStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddGradeStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast succeeds only if the binding created for act_add_grade_step_2 is of this type.
    return (ActAddGradeStep2Binding) DataBindingUtil.inflate(inflater, R.layout.act_add_grade_step_2, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddGradeStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAddGradeStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return (ActAddGradeStep2Binding) DataBindingUtil.inflate(inflater, R.layout.act_add_grade_step_2, null, false, component);
  }

  public static ActAddGradeStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAddGradeStep2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Resolves the binding for act_add_grade_step_2 over an already inflated view, then casts it.
    return (ActAddGradeStep2Binding)bind(component, view, R.layout.act_add_grade_step_2);
  }
}
