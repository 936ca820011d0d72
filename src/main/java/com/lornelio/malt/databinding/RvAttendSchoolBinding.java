/*
 * Declares the binding for R.layout.rv_attend_school. It exposes the outer CardView and the
 * circular avatar and holds two bindable variables: a click presenter and a
 * SelectAttendchoolViewModel. The setters are abstract so RvAttendSchoolBindingImpl can set its
 * dirty flags when a variable changes, while the getters return the stored field. Factories
 * inflate the layout or bind an existing view through DataBindingUtil and cast the result to this
 * type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.SelectAttendchoolViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvAttendSchoolBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserInfo1;

  /**
   * Besides binding, the subclass reads this field each time a click arrives.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Supplies the leave-school avatar, group detail text and name shown in the row.
   */
  @Bindable
  protected SelectAttendchoolViewModel mViewModel;

  protected RvAttendSchoolBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  /**
   * Implementations store the value, set its dirty bit and request a rebind; assigning the field
   * directly would do none of the last two.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  public abstract void setViewModel(@Nullable SelectAttendchoolViewModel viewModel);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Returns whatever was last set, possibly null.
   */
  @Nullable
  public SelectAttendchoolViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvAttendSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvAttendSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so no parent layout params are applied.
    return (RvAttendSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.rv_attend_school, null, false, component);
  }

  @NonNull
  public static RvAttendSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvAttendSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvAttendSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.rv_attend_school, root, attachToRoot, component);
  }

  public static RvAttendSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvAttendSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding for a view inflated from rv_attend_school, cast to this type.
    return (RvAttendSchoolBinding)bind(component, view, R.layout.rv_attend_school);
  }
}
