/*
 * Abstract binding for the transfer record row layout. It exposes the rvImageList RecyclerView and
 * the tvTransferDel TextView, and holds the click presenter and transfer record view model as
 * bindable fields set through abstract setters. Every static inflate and bind overload reaches
 * DataBindingUtil with R.layout.rv_iv_transfer_record, uses the default binding component when
 * none is passed, and casts the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.TransferRecordViewModel;

public abstract class RvIvTransferRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final TextView tvTransferDel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected TransferRecordViewModel mViewModel;

  protected RvIvTransferRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvImageList, TextView tvTransferDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImageList = rvImageList;
    this.tvTransferDel = tvTransferDel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable TransferRecordViewModel viewModel);

  /**
   * Returns the stored view model, which is null until setViewModel supplies one.
   */
  @Nullable
  public TransferRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvTransferRecordBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_transfer_record, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvTransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvTransferRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given and attachToRoot is false, so the returned binding's root view is
    // detached.
    return (RvIvTransferRecordBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_transfer_record, null, false, component);
  }

  public static RvIvTransferRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvTransferRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from rv_iv_transfer_record.
    return (RvIvTransferRecordBinding)bind(component, view, R.layout.rv_iv_transfer_record);
  }
}
