/*
 * Holds typed references to the card and the circular image of rv_iv_select_grade, plus the two
 * bound variables, a SelectGradeViewModel and an OnClickPresenter. The static inflate and bind
 * methods resolve the layout through DataBindingUtil; they use the default component when none is
 * given, and the null-parent, unattached form when no parent is given. The setters are abstract,
 * so only a concrete subclass can store and apply the variables, while the getters return the
 * stored value or null.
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
import com.lornelio.malt.ui.vm.SelectGradeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvSelectGradeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserInfo1;

  /**
   * Stays null until a subclass setter stores a value, and getViewModel returns it unchanged.
   */
  @Bindable
  protected SelectGradeViewModel mViewModel;

  /**
   * Exposed through getOnClickPresenter. It is null until setOnClickPresenter is called on a
   * concrete subclass.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Only the two views that other code reaches are passed in; the local field count tells
   * ViewDataBinding how many observable fields to track.
   */
  protected RvIvSelectGradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  @Nullable
  public SelectGradeViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable SelectGradeViewModel viewModel);

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @NonNull
  public static RvIvSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing a component lets binding adapters be supplied per call instead of through the
    // default component.
    return DataBindingUtil.<RvIvSelectGradeBinding>inflate(inflater, R.layout.rv_iv_select_grade, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root's layout_ attributes are ignored and the row is
    // returned unattached.
    return DataBindingUtil.<RvIvSelectGradeBinding>inflate(inflater, R.layout.rv_iv_select_grade, null, false, component);
  }

  public static RvIvSelectGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSelectGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast depends on the view having been inflated from rv_iv_select_grade.
    return (RvIvSelectGradeBinding)bind(component, view, R.layout.rv_iv_select_grade);
  }
}
