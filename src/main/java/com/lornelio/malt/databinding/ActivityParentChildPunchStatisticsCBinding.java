/*
 * Declares the binding type for the activity_parent_child_punch_statistics_c layout, holding seven
 * views as public final fields, among them a SmartRefreshLayout, a RecyclerView and a
 * TitleToolbar. The static inflate and bind factories forward to DataBindingUtil with that layout
 * id, substitute the default DataBindingComponent when none is given, and cast the result to this
 * type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityParentChildPunchStatisticsCBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvBaby;

  /**
   * Parameters follow the fields' alphabetical order, not the layout's slot order. A subclass must
   * pass each slot in this sequence: ActivityParentChildPunchStatisticsCBindingImpl, for instance,
   * passes slot 3 first as ivIcon.
   */
  protected ActivityParentChildPunchStatisticsCBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, LinearLayout llLoading, RelativeLayout rlSelect,
      RecyclerView rv, SmartRefreshLayout srl, TitleToolbar toolbarMain, TextView tvBaby) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llLoading = llLoading;
    this.rlSelect = rlSelect;
    this.rv = rv;
    this.srl = srl;
    this.toolbarMain = toolbarMain;
    this.tvBaby = tvBaby;
  }

  @NonNull
  public static ActivityParentChildPunchStatisticsCBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A given parent supplies layout parameters for the inflated root, and attachToRoot decides
    // whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentChildPunchStatisticsCBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActivityParentChildPunchStatisticsCBinding) DataBindingUtil.inflate(inflater, R.layout.activity_parent_child_punch_statistics_c, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParentChildPunchStatisticsCBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentChildPunchStatisticsCBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return (ActivityParentChildPunchStatisticsCBinding) DataBindingUtil.inflate(inflater, R.layout.activity_parent_child_punch_statistics_c, null, false, component);
  }

  public static ActivityParentChildPunchStatisticsCBinding bind(@NonNull View view) {
    // bind works on a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityParentChildPunchStatisticsCBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast fails with ClassCastException if DataBindingUtil returns a binding of another type.
    return (ActivityParentChildPunchStatisticsCBinding)bind(component, view, R.layout.activity_parent_child_punch_statistics_c);
  }
}
