/*
 * Typed handle on layout_rank_punched_dialog that exposes seven views with ids as public final
 * fields and has no bindable variables, so callers fill the dialog through these fields directly.
 * The protected constructor receives each view from the subclass, which takes them out of the
 * mapped binding array. All inflate and bind overloads resolve to
 * R.layout.layout_rank_punched_dialog and use the default component when none is given.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch.R;

/**
 * Typed holder for layout layout_rank_punched_dialog, with one final field per view id.
 */
public abstract class LayoutRankPunchedDialogBinding extends ViewDataBinding {
  /**
   * The subclass casts an array slot to each field's exact type, so the widget class in the layout
   * must match or the cast fails with ClassCastException.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.TextView tvSave;

  @NonNull
  public final android.widget.Button tvShare;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPunchTitle;

  @NonNull
  public final android.widget.ImageView ivRank;

  /**
   * Arguments arrive in the order of the subclass's sViewsWithIds indices 1 to 7; assigning them
   * here makes every field final and set before any binding runs.
   */
  protected LayoutRankPunchedDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.TextView tvSave,
      android.widget.Button tvShare,
      com.makeramen.roundedimageview.RoundedImageView ivAvatar,
      android.widget.TextView tvName,
      android.widget.TextView tvPunchTitle,
      android.widget.ImageView ivRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvPunchTitle = tvPunchTitle;
    this.ivRank = ivRank;
  }

  @NonNull
  public static LayoutRankPunchedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRankPunchedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutRankPunchedDialogBinding>inflate(inflater, R.layout.layout_rank_punched_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRankPunchedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRankPunchedDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, LayoutInflater builds no layout params for the root view, and the view stays
    // detached.
    return DataBindingUtil.<LayoutRankPunchedDialogBinding>inflate(inflater, R.layout.layout_rank_punched_dialog, null, false, component);
  }

  public static LayoutRankPunchedDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRankPunchedDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Narrows the ViewDataBinding found for this layout id to this type.
    return (LayoutRankPunchedDialogBinding)bind(component, view, R.layout.layout_rank_punched_dialog);
  }
}
