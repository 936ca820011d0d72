/*
 * Abstract binding for item_parent_child_punch_statistics_day_c that exposes five child views with
 * ids as public final fields and carries a click presenter and a ParentChildPunchStatisticsDayVM
 * as bindable variables. The concrete subclass hands the views to the constructor from its mapped
 * array, and its versions of the abstract setters keep the dirty bits in step. Instances are
 * obtained through the inflate or bind factories, which resolve this layout's id through
 * DataBindingUtil.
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

import com.lornelio.malt.R;

/**
 * Typed holder for layout item_parent_child_punch_statistics_day_c, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ItemParentChildPunchStatisticsDayCBinding extends ViewDataBinding {
  /**
   * Public and final so other code can reach the view directly; the concrete binding writes
   * nothing into these views, so whatever uses the binding sets their content.
   */
  @NonNull
  public final android.widget.LinearLayout ll;

  @NonNull
  public final android.widget.TextView tvNoStart;

  @NonNull
  public final android.widget.TextView tvDay;

  @NonNull
  public final android.widget.TextView tvMonth;

  @NonNull
  public final android.widget.ImageView ivPunched;

  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * Handed to the presenter on each click; the concrete binding does not read it into any view.
   */
  @Bindable
  protected com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsDayVM mViewModel;

  /**
   * The subclass passes mapped-array slots 1 to 5 in the parameter order ll, tvNoStart, tvDay,
   * tvMonth, ivPunched, so reordering these parameters means changing that call to match.
   */
  protected ItemParentChildPunchStatisticsDayCBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout ll,
      android.widget.TextView tvNoStart,
      android.widget.TextView tvDay,
      android.widget.TextView tvMonth,
      android.widget.ImageView ivPunched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.tvNoStart = tvNoStart;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.ivPunched = ivPunched;
  }

  /**
   * Implemented by the subclass, which also sets a dirty bit and requests a rebind.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    // Returns the last presenter set, or null.
    return mOnClickPresenter;
  }

  /**
   * Same pattern as the presenter setter; the stored model travels with each click.
   */
  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsDayVM viewModel);

  @Nullable
  public com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsDayVM getViewModel() {
    // Returns the last model set, or null.
    return mViewModel;
  }

  @NonNull
  public static ItemParentChildPunchStatisticsDayCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemParentChildPunchStatisticsDayCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A given root supplies layout params; attachToRoot true also adds the inflated view to it.
    return DataBindingUtil.<ItemParentChildPunchStatisticsDayCBinding>inflate(inflater, R.layout.item_parent_child_punch_statistics_day_c, root, attachToRoot, component);
  }

  @NonNull
  public static ItemParentChildPunchStatisticsDayCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemParentChildPunchStatisticsDayCBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent, leaving attachment to the caller.
    return DataBindingUtil.<ItemParentChildPunchStatisticsDayCBinding>inflate(inflater, R.layout.item_parent_child_punch_statistics_day_c, null, false, component);
  }

  public static ItemParentChildPunchStatisticsDayCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemParentChildPunchStatisticsDayCBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view is expected to be the root of this layout, since the binding is found by the layout
    // id.
    return (ItemParentChildPunchStatisticsDayCBinding)bind(component, view, R.layout.item_parent_child_punch_statistics_day_c);
  }
}
