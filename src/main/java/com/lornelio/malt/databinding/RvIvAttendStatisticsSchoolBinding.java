/*
 * Abstract binding for the rv_iv_attend_statistics_school layout. It exposes the outer card and
 * the round avatar view and holds the view model and presenter fields that a subclass fills. Its
 * static inflate and bind helpers return this type and fall back to DataBindingUtil's default
 * component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RvIvAttendStatisticsSchoolBinding extends ViewDataBinding {

  /**
   * Receives views that the subclass has already found in the inflated layout, so both view fields
   * are set once and never change.
   */
  protected RvIvAttendStatisticsSchoolBinding(DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardViewOuter, de.hdodenhof.circleimageview.CircleImageView ivUserInfo1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  @NonNull
  public final androidx.cardview.widget.CardView cardViewOuter;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;

  /**
   * Returns the last value passed to setViewModel, which can be null.
   */
  @Nullable
  public com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel ViewModel);

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);

  /**
   * Protected so that the subclass setters can write it directly before they request a rebind.
   */
  @Bindable
  protected com.lornelio.malt.ui.vm.SelectAttendStatisticsViewModel mViewModel;

  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Passes the default component to the four-argument inflate.
   */
  @NonNull
  public static RvIvAttendStatisticsSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAttendStatisticsSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
    // DataBindingUtil picks the binding class for this layout id, and the cast through the type
    // parameter gives it this declared type.
    return androidx.databinding.DataBindingUtil.<RvIvAttendStatisticsSchoolBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_attend_statistics_school, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvAttendStatisticsSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and does not attach the view, so the caller must add the returned
   * root to a container.
   */
  @NonNull
  public static RvIvAttendStatisticsSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
    return androidx.databinding.DataBindingUtil.<RvIvAttendStatisticsSchoolBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_attend_statistics_school, null, false, component);
  }

  public static RvIvAttendStatisticsSchoolBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, otherwise the cast to this type fails.
   */
  public static RvIvAttendStatisticsSchoolBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
    return (RvIvAttendStatisticsSchoolBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_attend_statistics_school);
  }
}
