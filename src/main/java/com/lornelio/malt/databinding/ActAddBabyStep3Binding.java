/*
 * Exposes the ProgressBar and RollingTextView of the act_add_baby_step_3 layout and declares two
 * bindable variables, an ObservableInt cloudProgress and a BabyMO baby, whose setters a concrete
 * subclass supplies. Every static inflate and bind overload passes the act_add_baby_step_3 layout
 * id to DataBindingUtil.inflate or ViewDataBinding.bind and casts the result to this type. The
 * getters return the variables last stored by those setters.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.biz.views.RollingTextView;

public abstract class ActAddBabyStep3Binding extends ViewDataBinding {
  @NonNull
  public final ProgressBar cloudProgress;

  @NonNull
  public final RollingTextView tvRolling;

  /**
   * Distinct from the cloudProgress view field: getCloudProgress returns this observable value,
   * while cloudProgress is the ProgressBar it drives.
   */
  @Bindable
  protected ObservableInt mCloudProgress;

  @Bindable
  protected BabyMO mBaby;

  /**
   * The step-three Impl passes 1 as _localFieldCount, for cloudProgress alone.
   */
  protected ActAddBabyStep3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ProgressBar cloudProgress, RollingTextView tvRolling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudProgress = cloudProgress;
    this.tvRolling = tvRolling;
  }

  public abstract void setCloudProgress(@Nullable ObservableInt cloudProgress);

  @Nullable
  public ObservableInt getCloudProgress() {
    return mCloudProgress;
  }

  public abstract void setBaby(@Nullable BabyMO baby);

  @Nullable
  public BabyMO getBaby() {
    return mBaby;
  }

  @NonNull
  public static ActAddBabyStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is also added to root; the cast holds because the
   * layout id is act_add_baby_step_3.
   */
  @NonNull
  public static ActAddBabyStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActAddBabyStep3Binding) DataBindingUtil.inflate(inflater, R.layout.act_add_baby_step_3, root, attachToRoot, component);
  }

  @NonNull
  public static ActAddBabyStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container.
   */
  @NonNull
  public static ActAddBabyStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActAddBabyStep3Binding) DataBindingUtil.inflate(inflater, R.layout.act_add_baby_step_3, null, false, component);
  }

  public static ActAddBabyStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from act_add_baby_step_3.
   */
  public static ActAddBabyStep3Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActAddBabyStep3Binding) bind(component, view, R.layout.act_add_baby_step_3);
  }
}
