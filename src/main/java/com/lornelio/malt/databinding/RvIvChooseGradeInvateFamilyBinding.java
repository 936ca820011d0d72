/*
 * Typed binding for the rv_iv_choose_grade_invate_family layout. It has two bindable variables, a
 * click presenter and an InviteFamilyOfGradeViewModel. It also exposes the root CardView and a
 * CircleImageView as public final fields that the subclass constructor supplies. Setters are
 * abstract and left to the subclass. The inflate and bind factories resolve the layout by id
 * through DataBindingUtil or the base bind.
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
import com.lornelio.malt.ui.vm.InviteFamilyOfGradeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvChooseGradeInvateFamilyBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the subclass passes the view found at binding index 0.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardViewOuter;

  /**
   * Image view supplied by the subclass from binding index 2.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected InviteFamilyOfGradeViewModel mViewModel;

  /**
   * Stores the given views as they are, so the subclass must pass the views it mapped from the
   * layout.
   */
  protected RvIvChooseGradeInvateFamilyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public InviteFamilyOfGradeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable InviteFamilyOfGradeViewModel viewModel);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvChooseGradeInvateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvChooseGradeInvateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // A layout resolving to a different binding type makes this cast throw ClassCastException.
    return (RvIvChooseGradeInvateFamilyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_choose_grade_invate_family, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvChooseGradeInvateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvChooseGradeInvateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the root is not attached and must be added by the caller.
    return (RvIvChooseGradeInvateFamilyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_choose_grade_invate_family, null, false, component);
  }

  public static RvIvChooseGradeInvateFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvChooseGradeInvateFamilyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works on an already inflated view, which must come from this layout for the cast to hold.
    return (RvIvChooseGradeInvateFamilyBinding)bind(component, view, R.layout.rv_iv_choose_grade_invate_family);
  }
}
