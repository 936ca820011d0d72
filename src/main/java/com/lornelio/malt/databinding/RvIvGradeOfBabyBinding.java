/*
 * Declares the abstract binding type for the rv_iv_grade_of_baby layout. It holds a
 * GradeInfoViewModel and an OnClickPresenter as bindable fields with plain getters, and leaves
 * their setters to a subclass. Static inflate and bind methods build an instance or attach one to
 * an existing view. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() and delegate to the full form.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.GradeInfoViewModel;

public abstract class RvIvGradeOfBabyBinding extends ViewDataBinding {
  protected RvIvGradeOfBabyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass setter writes this field and marks the binding dirty; getViewModel returns the
   * last value, null included.
   */
  @Bindable
  protected GradeInfoViewModel mViewModel;

  public abstract void setViewModel(@Nullable GradeInfoViewModel viewModel);

  @Nullable
  public GradeInfoViewModel getViewModel() {
    return mViewModel;
  }

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvGradeOfBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGradeOfBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvGradeOfBabyBinding>inflate(inflater, R.layout.rv_iv_grade_of_baby, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvGradeOfBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGradeOfBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a view group itself.
    return DataBindingUtil.<RvIvGradeOfBabyBinding>inflate(inflater, R.layout.rv_iv_grade_of_baby, null, false, bindingComponent);
  }

  public static RvIvGradeOfBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvGradeOfBabyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view whose layout is rv_iv_grade_of_baby.
    return (RvIvGradeOfBabyBinding)bind(bindingComponent, view, R.layout.rv_iv_grade_of_baby);
  }
}
