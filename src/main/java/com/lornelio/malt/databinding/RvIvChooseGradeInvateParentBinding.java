/*
 * Typed binding for the rv_iv_choose_grade_invate_parent layout. Its bindable variables are a
 * click presenter and an InviteOfGradeViewModel, and it exposes the root CardView and a
 * CircleImageView as public final view fields. The getters return the stored variables, while the
 * abstract setters leave storing and rebinding to a subclass. Inflate overloads use
 * DataBindingUtil.inflate and bind overloads the base bind, both with this layout id.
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
import com.lornelio.malt.ui.vm.InviteOfGradeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvChooseGradeInvateParentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardViewOuter;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected InviteOfGradeViewModel mViewModel;

  /**
   * The two views are stored as passed, so the subclass decides which mapped views fill these
   * fields.
   */
  protected RvIvChooseGradeInvateParentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public InviteOfGradeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so storing the field and any rebind depend on the subclass.
   */
  public abstract void setViewModel(@Nullable InviteOfGradeViewModel viewModel);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvChooseGradeInvateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent() when no component is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvChooseGradeInvateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the layout resolves to another binding type.
    return (RvIvChooseGradeInvateParentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_choose_grade_invate_parent, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvChooseGradeInvateParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvChooseGradeInvateParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false returns a detached root for the caller to place.
    return (RvIvChooseGradeInvateParentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_choose_grade_invate_parent, null, false, component);
  }

  public static RvIvChooseGradeInvateParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvChooseGradeInvateParentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view inflated elsewhere from this layout; a view from another layout fails the cast.
    return (RvIvChooseGradeInvateParentBinding)bind(component, view, R.layout.rv_iv_choose_grade_invate_parent);
  }
}
