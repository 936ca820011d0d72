/*
 * Declares the typed handle for the rv_iv_baby_leave_record layout: four public view references
 * plus two bindable variables, a view model and a click presenter, whose setters a concrete
 * subclass supplies. Every inflate and bind factory funnels into DataBindingUtil.inflate or
 * ViewDataBinding.bind with that one layout id, using DataBindingUtil.getDefaultComponent()
 * whenever the caller gives no component.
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
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.TransferBabyLeaveRecordModel;

public abstract class RvIvBabyLeaveRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLeaveRecord;

  @NonNull
  public final TextView tvDownWork;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUpWork;

  /**
   * Protected so the subclass setter can store it; it stays null until a view model is set, and
   * the getter simply returns it.
   */
  @Bindable
  protected TransferBabyLeaveRecordModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The subclass passes in the views it has already pulled out of the inflated hierarchy;
   * _localFieldCount is how many observable fields the base class should track for this binding.
   */
  protected RvIvBabyLeaveRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLeaveRecord, TextView tvDownWork, TextView tvName, TextView tvUpWork) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLeaveRecord = llLeaveRecord;
    this.tvDownWork = tvDownWork;
    this.tvName = tvName;
    this.tvUpWork = tvUpWork;
  }

  public abstract void setViewModel(@Nullable TransferBabyLeaveRecordModel viewModel);

  @Nullable
  public TransferBabyLeaveRecordModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvBabyLeaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the layout id resolves to this type or a subclass; any other binding class
   * would make it throw ClassCastException.
   */
  @NonNull
  public static RvIvBabyLeaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvBabyLeaveRecordBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_baby_leave_record, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvBabyLeaveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvBabyLeaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the returned root is not added anywhere and gets no
    // parent-derived layout params, so the caller must place it.
    return (RvIvBabyLeaveRecordBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_baby_leave_record, null, false, component);
  }

  public static RvIvBabyLeaveRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from rv_iv_baby_leave_record; the layout id lets the base class
   * pick the matching binding class.
   */
  public static RvIvBabyLeaveRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvBabyLeaveRecordBinding)bind(component, view, R.layout.rv_iv_baby_leave_record);
  }
}
