/*
 * Gives typed access to the close icon, content container, confirm label, content text and title
 * in the dialog_gb_date_attention layout. It declares no bindable variables, so callers fill the
 * views and attach listeners through the public fields. All inflate overloads go through
 * DataBindingUtil with that layout, using its default component when none is supplied. bind wraps
 * a view that was already inflated from the same layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class DialogGbDateAttentionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass provides each view from its mapped slots, and _localFieldCount gives how many
   * fields it observes.
   */
  protected DialogGbDateAttentionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llContent, TextView tvConfirm,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogGbDateAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGbDateAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the parent only contributes layout parameters and the view is not
    // added to it.
    return DataBindingUtil.<DialogGbDateAttentionBinding>inflate(inflater, R.layout.dialog_gb_date_attention, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGbDateAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGbDateAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is passed, so the root has no parent layout parameters until it is added.
    return DataBindingUtil.<DialogGbDateAttentionBinding>inflate(inflater, R.layout.dialog_gb_date_attention, null, false, component);
  }

  public static DialogGbDateAttentionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogGbDateAttentionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from dialog_gb_date_attention.
    return (DialogGbDateAttentionBinding)bind(component, view, R.layout.dialog_gb_date_attention);
  }
}
