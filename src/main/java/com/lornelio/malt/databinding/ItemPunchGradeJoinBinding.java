/*
 * Holds the typed handle for the item_punch_grade_join layout. It exposes a rounded head image and
 * a class container, plus two bindable variables: a PunchGradeJoinViewModel and an
 * OnClickPresenter. Instances come from the inflate overloads or from bind, each going through
 * DataBindingUtil keyed by R.layout.item_punch_grade_join. The subclass implements the setters
 * that carry the variables into the views.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.punch.vm.PunchGradeJoinViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPunchGradeJoinBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivHeadLogo;

  @NonNull
  public final LinearLayout llClass;

  /**
   * Set through the abstract setViewModel; the getter returns whatever was last set, or null.
   */
  @Bindable
  protected PunchGradeJoinViewModel mViewModel;

  /**
   * Kept separate from the model so click handling can change without touching the displayed data.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The two views arrive already located by the subclass; _localFieldCount tells the base class
   * how many nested observables it may track.
   */
  protected ItemPunchGradeJoinBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView ivHeadLogo, LinearLayout llClass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadLogo = ivHeadLogo;
    this.llClass = llClass;
  }

  public abstract void setViewModel(@Nullable PunchGradeJoinViewModel viewModel);

  @Nullable
  public PunchGradeJoinViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemPunchGradeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPunchGradeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((ItemPunchGradeJoinBinding)DataBindingUtil.inflate(inflater, R.layout.item_punch_grade_join, root, attachToRoot, component));
  }

  /**
   * No parent is given, so the root has no container layout parameters until it is added.
   */
  @NonNull
  public static ItemPunchGradeJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPunchGradeJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return ((ItemPunchGradeJoinBinding)DataBindingUtil.inflate(inflater, R.layout.item_punch_grade_join, null, false, component));
  }

  /**
   * Wraps a view inflated from item_punch_grade_join; the lookup is keyed by that layout id.
   */
  public static ItemPunchGradeJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPunchGradeJoinBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemPunchGradeJoinBinding)bind(component, view, R.layout.item_punch_grade_join);
  }
}
