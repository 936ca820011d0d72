/*
 * Exposes five views of act_select_baby_step_1_new as public final fields and gives inflate and
 * bind entry points for that layout. The protected constructor fills the fields once, taking the
 * views in the order the implementing class pulls them from its collected view array. Every
 * inflate and bind overload ends in DataBindingUtil or ViewDataBinding with this layout id, and
 * the shorter overloads only supply the default component.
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
 * Typed holder for layout act_select_baby_step_1_new, with one final field per view id.
 */
public abstract class ActSelectBabyStep1NewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvActionTips;

  @NonNull
  public final android.widget.TextView tvAddBaby;

  @NonNull
  public final android.widget.FrameLayout rlClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView serviceRecyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Each argument is stored in declaration order. Swapping two arguments of the same type, such as
   * the two TextViews, would still compile but would point a field at the wrong view.
   */
  protected ActSelectBabyStep1NewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvActionTips,
      android.widget.TextView tvAddBaby,
      android.widget.FrameLayout rlClose,
      androidx.recyclerview.widget.RecyclerView serviceRecyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActionTips = tvActionTips;
    this.tvAddBaby = tvAddBaby;
    this.rlClose = rlClose;
    this.serviceRecyclerView = serviceRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActSelectBabyStep1NewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectBabyStep1NewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActSelectBabyStep1NewBinding>inflate(inflater, R.layout.act_select_baby_step_1_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActSelectBabyStep1NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectBabyStep1NewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the root is returned detached and carries
    // no layout params from a parent.
    return DataBindingUtil.<ActSelectBabyStep1NewBinding>inflate(inflater, R.layout.act_select_baby_step_1_new, null, false, component);
  }

  public static ActSelectBabyStep1NewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSelectBabyStep1NewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast depends on the view having been inflated from act_select_baby_step_1_new.
    return (ActSelectBabyStep1NewBinding)bind(component, view, R.layout.act_select_baby_step_1_new);
  }
}
