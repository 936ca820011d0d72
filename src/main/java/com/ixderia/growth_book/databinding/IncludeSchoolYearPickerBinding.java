/*
 * Gives typed access to the six views of include_school_year_picker under a LinearLayout root:
 * cancel and confirm text views, a tips frame with its text, and a WheelView from the
 * com.zyyoona7.wheel library. The layout declares no variables, so the binding only locates views.
 * Callers wire up listeners and content through the final fields. The inflate overloads all reach
 * DataBindingUtil.inflate with this layout id, and the bind overloads wrap a view that was already
 * inflated from it. The shorter forms supply the default component or a detached parent.
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;
import com.zyyoona7.wheel.WheelView;

public abstract class IncludeSchoolYearPickerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTips;

  /**
   * Root view of the layout; the concrete binding fills it from slot 0.
   */
  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final WheelView wheelview;

  /**
   * Parameters arrive in alphabetical field order rather than layout order. The subclass picks
   * each one out of its mapped array by slot number.
   */
  protected IncludeSchoolYearPickerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTips, LinearLayout llVoice, TextView tvCancel,
      TextView tvConfirm, TextView tvTips, WheelView wheelview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTips = flTips;
    this.llVoice = llVoice;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.wheelview = wheelview;
  }

  @NonNull
  public static IncludeSchoolYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered globally with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSchoolYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.include_school_year_picker, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSchoolYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeSchoolYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached form: a null parent and attachToRoot false leave attaching the root to the caller.
    return DataBindingUtil.inflate(inflater, R.layout.include_school_year_picker, null, false, component);
  }

  public static IncludeSchoolYearPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeSchoolYearPickerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Narrows the base bind result to this layout's binding type.
    return (IncludeSchoolYearPickerBinding)bind(component, view, R.layout.include_school_year_picker);
  }
}
