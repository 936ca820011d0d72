/*
 * Holds typed references to the id-carrying views of layout act_growth_name_edit. Static methods
 * offer two ways to get one: inflate the layout fresh, or bind a view already inflated from it.
 * Each overload without a component forwards to its twin with DataBindingUtil's default component.
 * Those twins end in DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.act_growth_name_edit. The four view fields are set once in the protected constructor
 * and never reassigned.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;

/**
 * Typed holder for layout act_growth_name_edit, with one final field per view id.
 */
public abstract class ActGrowthNameEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final com.solnorio.android.views.ScrollViewEditText etContent;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvToolbarCenterTitle;

  /**
   * Only a subclass can call this, and it passes the views in this order. _localFieldCount tells
   * the superclass how many observed fields to track.
   */
  protected ActGrowthNameEditBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llLoading,
      com.solnorio.android.views.ScrollViewEditText etContent,
      android.widget.ImageView ivClose,
      android.widget.TextView tvToolbarCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
  }

  @NonNull
  public static ActGrowthNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGrowthNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActGrowthNameEditBinding>inflate(inflater, R.layout.act_growth_name_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActGrowthNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGrowthNameEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent the layout is inflated detached, so no parent's layout params are applied
    // to its root.
    return DataBindingUtil.<ActGrowthNameEditBinding>inflate(inflater, R.layout.act_growth_name_edit, null, false, component);
  }

  public static ActGrowthNameEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActGrowthNameEditBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from act_growth_name_edit, because bind resolves the
    // binding class from that layout id.
    return (ActGrowthNameEditBinding)bind(component, view, R.layout.act_growth_name_edit);
  }
}
