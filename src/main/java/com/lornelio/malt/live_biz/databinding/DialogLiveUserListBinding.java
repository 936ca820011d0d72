/*
 * Gives typed access to four views of the dialog_live_user_list layout: a SmartRefreshLayout, a
 * RecyclerView, a TextView and a plain View. An instance comes from one of the inflate overloads,
 * which inflate the layout resource, or from bind, which wraps a view already inflated from it.
 * Both paths run through DataBindingUtil. The concrete binding then passes the views it found to
 * the protected constructor, which stores them in final fields that stay fixed for the life of the
 * binding.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout dialog_live_user_list, with one final field per view id.
 */
public abstract class DialogLiveUserListBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvTips;

  @NonNull
  public final android.view.View vLine;

  /**
   * Receives views the subclass has already located in the tree. _localFieldCount tells the base
   * class how many observable objects this binding may watch for changes.
   */
  protected DialogLiveUserListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rv,
      android.widget.TextView tvTips,
      android.view.View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvTips = tvTips;
    this.vLine = vLine;
  }

  @NonNull
  public static DialogLiveUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, a
    // non-null root only supplies layout parameters.
    return DataBindingUtil.<DialogLiveUserListBinding>inflate(inflater, R.layout.dialog_live_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // parameters until it is added somewhere.
    return DataBindingUtil.<DialogLiveUserListBinding>inflate(inflater, R.layout.dialog_live_user_list, null, false, component);
  }

  public static DialogLiveUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveUserListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast narrows the base result to this type, so the view passed in should be the root of a
    // dialog_live_user_list layout.
    return (DialogLiveUserListBinding)bind(component, view, R.layout.dialog_live_user_list);
  }
}
