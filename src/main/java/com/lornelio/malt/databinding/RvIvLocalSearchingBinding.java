/*
 * Declares the abstract binding for the rv_iv_local_searching list item. It holds the five views
 * the layout exposes and the two bindable variables, while a concrete subclass decides how
 * variable changes reach the views. The static inflate and bind methods all route through
 * DataBindingUtil, which returns the concrete instance registered for this layout.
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.LocalSearcgingVM;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RvIvLocalSearchingBinding extends ViewDataBinding {
  /**
   * These view references are filled once by the subclass constructor from the mapped view array
   * and are never reassigned.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvName;

  /**
   * Changed only through the abstract setters, so the subclass can flag the change and schedule a
   * rebind.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected LocalSearcgingVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is passed straight
   * to the base class.
   */
  protected RvIvLocalSearchingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCover, TextView tvDesc, TextView tvDistance, TextView tvFlag,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvDistance = tvDistance;
    this.tvFlag = tvFlag;
    this.tvName = tvName;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable LocalSearcgingVM viewModel);

  @Nullable
  public LocalSearcgingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvLocalSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument use the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLocalSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_local_searching, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvLocalSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLocalSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so no parent layout params are applied and the caller
    // attaches the root itself.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_local_searching, null, false, component);
  }

  public static RvIvLocalSearchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvLocalSearchingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The inherited bind maps an existing view tree for this layout id; the cast narrows the
    // result to this type.
    return (RvIvLocalSearchingBinding)bind(component, view, R.layout.rv_iv_local_searching);
  }
}
