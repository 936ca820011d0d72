/*
 * Typed access to the three views of the layout_base_dialog layout: a FrameLayout for content, a
 * cancel TextView and a plain line View. The final fields are filled once by the constructor. The
 * static inflate and bind overloads resolve everything through DataBindingUtil. Where no
 * DataBindingComponent is given, they use the default one.
 */
package com.lornelio.malt.biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.biz.R;

public abstract class LayoutBaseDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vLine;

  /**
   * localFieldCount is the number of observable fields tracked; the three views come from the
   * layout already found.
   */
  protected LayoutBaseDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      FrameLayout flContent, TextView tvCancel, View vLine) {
    super(bindingComponent, root, localFieldCount);
    this.flContent = flContent;
    this.tvCancel = tvCancel;
    this.vLine = vLine;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the layout becomes a child of root; with false, root only shapes its
   * layout parameters.
   */
  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutBaseDialogBinding>inflate(inflater, R.layout.layout_base_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is used, so the root view's parent-based layout parameters are dropped.
   */
  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutBaseDialogBinding>inflate(inflater, R.layout.layout_base_dialog, null, false, component);
  }

  public static LayoutBaseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works on a view already inflated from layout_base_dialog and casts the result to this type.
   */
  public static LayoutBaseDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutBaseDialogBinding)bind(component, view, R.layout.layout_base_dialog);
  }
}
