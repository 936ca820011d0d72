/*
 * Typed handle on layout_rank_punching_dialog that exposes nine views with ids as public final
 * fields and has no bindable variables, so callers set these views directly. The protected
 * constructor receives the views from the subclass in slot order. Every inflate and bind overload
 * resolves to R.layout.layout_rank_punching_dialog and falls back to the default component when
 * none is passed.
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
 * Typed holder for layout layout_rank_punching_dialog, with one final field per view id.
 */
public abstract class LayoutRankPunchingDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * The subclass casts slot 2 to this type, so the widget in the layout must be this class or a
   * subclass of it.
   */
  @NonNull
  public final com.solnorio.android.views.LoadingButtonNew tvOperate;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Filled from slot 5; llPunched below comes from slot 6.
   */
  @NonNull
  public final android.widget.LinearLayout llPunching;

  @NonNull
  public final android.widget.LinearLayout llPunched;

  @NonNull
  public final android.widget.TextView tvCounts;

  @NonNull
  public final android.widget.TextView tvRank;

  /**
   * Filled from the last slot, 9.
   */
  @NonNull
  public final android.widget.RelativeLayout rl;

  /**
   * Parameter order follows the subclass's slot order 1 to 9. Swapping two parameters of the same
   * type, such as tvCounts and tvRank, would compile but wire the wrong views.
   */
  protected LayoutRankPunchingDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      com.solnorio.android.views.LoadingButtonNew tvOperate,
      com.makeramen.roundedimageview.RoundedImageView ivAvatar,
      android.widget.TextView tvName,
      android.widget.LinearLayout llPunching,
      android.widget.LinearLayout llPunched,
      android.widget.TextView tvCounts,
      android.widget.TextView tvRank,
      android.widget.RelativeLayout rl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvOperate = tvOperate;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.llPunching = llPunching;
    this.llPunched = llPunched;
    this.tvCounts = tvCounts;
    this.tvRank = tvRank;
    this.rl = rl;
  }

  @NonNull
  public static LayoutRankPunchingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRankPunchingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutRankPunchingDialogBinding>inflate(inflater, R.layout.layout_rank_punching_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRankPunchingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRankPunchingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, the root gets no layout params from the inflater and stays detached.
    return DataBindingUtil.<LayoutRankPunchingDialogBinding>inflate(inflater, R.layout.layout_rank_punching_dialog, null, false, component);
  }

  public static LayoutRankPunchingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRankPunchingDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Narrows the binding found for this layout id to this type.
    return (LayoutRankPunchingDialogBinding)bind(component, view, R.layout.layout_rank_punching_dialog);
  }
}
