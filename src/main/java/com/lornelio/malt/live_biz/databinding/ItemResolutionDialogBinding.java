/*
 * Abstract binding for the item_resolution_dialog layout that exposes three views. Every static
 * inflate and bind overload ends in DataBindingUtil with that layout id, and the shorter overloads
 * supply the default component.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

public abstract class ItemResolutionDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  /**
   * The views are resolved by the subclass and stored here. The local field count is passed
   * through to ViewDataBinding.
   */
  protected ItemResolutionDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llItem, TextView tvName, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llItem = llItem;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemResolutionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResolutionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates against the given root. Its layout params apply, and the view is attached only when
    // attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.item_resolution_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemResolutionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResolutionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so no parent layout params are applied and the caller must
    // add the returned root itself.
    return DataBindingUtil.inflate(inflater, R.layout.item_resolution_dialog, null, false, component);
  }

  public static ItemResolutionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemResolutionDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view is the root of an inflated item_resolution_dialog layout.
    return (ItemResolutionDialogBinding)bind(component, view, R.layout.item_resolution_dialog);
  }
}
