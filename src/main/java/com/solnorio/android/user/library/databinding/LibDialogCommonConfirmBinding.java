/*
 * Gives typed access to the lib_dialog_common_confirm view tree: a LinearLayout named llDouble and
 * four TextViews for content, left, right and title. The static inflate overloads build the views
 * from R.layout.lib_dialog_common_confirm, and the bind overloads wrap an existing view; both use
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass passes the five
 * views in through the protected constructor, and callers then read or change them through these
 * final fields.
 */
package com.solnorio.android.user.library.databinding;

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

import com.solnorio.android.user.library.R;

public abstract class LibDialogCommonConfirmBinding extends ViewDataBinding {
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
   * Parameters are positional, and a subclass must pass the views in this exact order; two
   * TextViews swapped would still compile.
   */
  protected LibDialogCommonConfirmBinding(DataBindingComponent _bindingComponent, View _root,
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
  public static LibDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same as calling the four-argument overload with
    // getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller attaches the
    // returned view itself.
    return (LibDialogCommonConfirmBinding)DataBindingUtil.<LibDialogCommonConfirmBinding>inflate(inflater, R.layout.lib_dialog_common_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static LibDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LibDialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, which suits a view that a dialog then takes as its content.
    return (LibDialogCommonConfirmBinding)DataBindingUtil.<LibDialogCommonConfirmBinding>inflate(inflater, R.layout.lib_dialog_common_confirm, null, false, component);
  }

  public static LibDialogCommonConfirmBinding bind(@NonNull View view) {
    // Uses the default component, so the result matches the two-argument bind with
    // getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LibDialogCommonConfirmBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated lib_dialog_common_confirm for this layout id lookup
    // to match.
    return (LibDialogCommonConfirmBinding)bind(component, view, R.layout.lib_dialog_common_confirm);
  }
}
