/*
 * Gives typed access to the layout_header_edit header bar: a back ImageView, the RelativeLayout
 * container, a save TextView and a centred title TextView. The static inflate overloads create the
 * views from R.layout.layout_header_edit, and bind wraps an existing view; both use
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass supplies all four
 * views through the protected constructor.
 */
package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.user.library.R;

public abstract class LayoutHeaderEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNavBack;

  /**
   * The subclass fills this from slot 0, the layout's root, so it is the same view as getRoot().
   */
  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvToolbarCenterTitle;

  /**
   * Parameters are positional; the subclass's casts must match this order.
   */
  protected LayoutHeaderEditBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNavBack, RelativeLayout rlHeader, TextView tvSave,
      TextView tvToolbarCenterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNavBack = ivNavBack;
    this.rlHeader = rlHeader;
    this.tvSave = tvSave;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
  }

  @NonNull
  public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same as calling the four-argument overload with
    // getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the header is added to root at once; with false, root only supplies
    // layout params.
    return (LayoutHeaderEditBinding)DataBindingUtil.<LayoutHeaderEditBinding>inflate(inflater, R.layout.layout_header_edit, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutHeaderEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the header has no parent layout params until the caller adds it.
    return (LayoutHeaderEditBinding)DataBindingUtil.<LayoutHeaderEditBinding>inflate(inflater, R.layout.layout_header_edit, null, false, component);
  }

  public static LayoutHeaderEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHeaderEditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated layout_header_edit for this layout id lookup.
    return (LayoutHeaderEditBinding)bind(component, view, R.layout.layout_header_edit);
  }
}
