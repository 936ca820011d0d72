/*
 * Gives typed access to the title, content, button row and left and right labels in the
 * dialog_common_confirm_v2 layout. It has no bindable variables, so callers set text and listeners
 * on the public fields directly. Every inflate overload ends in DataBindingUtil with that layout,
 * using the default component when none is passed. bind wraps a view that was already inflated
 * from the same layout.
 */
package com.lornelio.malt.databinding;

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

import com.lornelio.malt.R;

public abstract class DialogCommonConfirmV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDouble;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views taken from its mapped slots, and a _localFieldCount of zero
   * means no fields are observed.
   */
  protected DialogCommonConfirmV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDouble, TextView tvContent, TextView tvLeft,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDouble = llDouble;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCommonConfirmV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonConfirmV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, the parent only provides layout parameters and the view stays
    // detached.
    return DataBindingUtil.<DialogCommonConfirmV2Binding>inflate(inflater, R.layout.dialog_common_confirm_v2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonConfirmV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCommonConfirmV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root gets no parent layout parameters until it is added.
    return DataBindingUtil.<DialogCommonConfirmV2Binding>inflate(inflater, R.layout.dialog_common_confirm_v2, null, false, component);
  }

  public static DialogCommonConfirmV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCommonConfirmV2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view came from dialog_common_confirm_v2.
    return (DialogCommonConfirmV2Binding)bind(component, view, R.layout.dialog_common_confirm_v2);
  }
}
