/*
 * Declares the abstract binding for the rv_iv_select_school layout. It keeps the outer CardView
 * and the CircleImageView, plus the bindable presenter and view model fields that a concrete
 * subclass writes through its setters. The static inflate and bind methods all funnel into
 * DataBindingUtil with this layout id and cast the result to this type.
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
import com.lornelio.malt.ui.vm.SelectSchoolViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvSelectSchoolBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserInfo1;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected SelectSchoolViewModel mViewModel;

  protected RvIvSelectSchoolBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter, CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  /**
   * The concrete binding stores the value, marks it dirty and requests a rebind that refreshes the
   * views.
   */
  public abstract void setViewModel(@Nullable SelectSchoolViewModel viewModel);

  @Nullable
  public SelectSchoolViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvSelectSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvSelectSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_school, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSelectSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return (RvIvSelectSchoolBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_school, null, false, component);
  }

  public static RvIvSelectSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSelectSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (RvIvSelectSchoolBinding)bind(component, view, R.layout.rv_iv_select_school);
  }
}
