/*
 * Abstract binding for item_parent_child_punch_statistics_week_c that exposes nine child views
 * with ids as public final fields and carries a click presenter and a
 * ParentChildPunchStatisticsWeekVM as bindable variables. A concrete subclass is expected to
 * supply the views to the constructor and implement the two setters so they mark dirty bits and
 * request a rebind. Instances come from the static inflate and bind factories, which pass this
 * layout's id to DataBindingUtil and use the default component when none is given.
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
 * Typed holder for layout item_parent_child_punch_statistics_week_c, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ItemParentChildPunchStatisticsWeekCBinding extends ViewDataBinding {
  /**
   * Public final handles let code using the binding reach each view directly without calling
   * findViewById.
   */
  @NonNull
  public final android.widget.RelativeLayout rl;

  @NonNull
  public final android.widget.TextView tvMonthStart;

  @NonNull
  public final android.widget.TextView tvMonthEnd;

  @NonNull
  public final android.widget.TextView tvDayStart;

  @NonNull
  public final android.widget.TextView tvDayEnd;

  /**
   * The field name matches the view's id in the layout and is used as it stands.
   */
  @NonNull
  public final android.widget.TextView tv;

  @NonNull
  public final android.widget.TextView tvWeekDesc;

  /**
   * Public like the other view fields; what it shows is set by whoever holds the binding, since no
   * binding code in this type writes to it.
   */
  @NonNull
  public final android.widget.TextView tvNoStart;

  @NonNull
  public final android.widget.ImageView ivPunched;

  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  /**
   * The model stored here is what the subclass is expected to use when rebinding or forwarding a
   * click.
   */
  @Bindable
  protected com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsWeekVM mViewModel;

  /**
   * The nine view parameters are assigned in order to the matching fields, so the subclass must
   * pass its mapped views in this exact order.
   */
  protected ItemParentChildPunchStatisticsWeekCBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rl,
      android.widget.TextView tvMonthStart,
      android.widget.TextView tvMonthEnd,
      android.widget.TextView tvDayStart,
      android.widget.TextView tvDayEnd,
      android.widget.TextView tv,
      android.widget.TextView tvWeekDesc,
      android.widget.TextView tvNoStart,
      android.widget.ImageView ivPunched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rl = rl;
    this.tvMonthStart = tvMonthStart;
    this.tvMonthEnd = tvMonthEnd;
    this.tvDayStart = tvDayStart;
    this.tvDayEnd = tvDayEnd;
    this.tv = tv;
    this.tvWeekDesc = tvWeekDesc;
    this.tvNoStart = tvNoStart;
    this.ivPunched = ivPunched;
  }

  /**
   * Left abstract so the implementation can set its dirty bit and schedule a rebind along with
   * storing the value.
   */
  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    // Returns the last presenter set, or null if none.
    return mOnClickPresenter;
  }

  /**
   * Same contract as the presenter setter, for the week view model.
   */
  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsWeekVM viewModel);

  @Nullable
  public com.lornelio.malt.ui.statistics.vm.ParentChildPunchStatisticsWeekVM getViewModel() {
    // Returns the last model set, or null.
    return mViewModel;
  }

  @NonNull
  public static ItemParentChildPunchStatisticsWeekCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemParentChildPunchStatisticsWeekCBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A given root supplies layout params; with attachToRoot true the new view is added to it.
    return DataBindingUtil.<ItemParentChildPunchStatisticsWeekCBinding>inflate(inflater, R.layout.item_parent_child_punch_statistics_week_c, root, attachToRoot, component);
  }

  @NonNull
  public static ItemParentChildPunchStatisticsWeekCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemParentChildPunchStatisticsWeekCBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the returned root.
    return DataBindingUtil.<ItemParentChildPunchStatisticsWeekCBinding>inflate(inflater, R.layout.item_parent_child_punch_statistics_week_c, null, false, component);
  }

  public static ItemParentChildPunchStatisticsWeekCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemParentChildPunchStatisticsWeekCBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an item_parent_child_punch_statistics_week_c layout, since the
    // lookup is made by that layout id.
    return (ItemParentChildPunchStatisticsWeekCBinding)bind(component, view, R.layout.item_parent_child_punch_statistics_week_c);
  }
}
