/*
 * Gives typed access to the four text views of dialog_live_more, held as tvCancel, tvMirror,
 * tvCamera and tvStopLive. The static inflate and bind factories forward to DataBindingUtil with
 * this layout's resource id. The concrete subclass passes the found views to the protected
 * constructor, which fixes them in final fields for the life of the binding.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Typed holder for layout dialog_live_more, with one final field per view id.
 */
public abstract class DialogLiveMoreBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvMirror;

  @NonNull
  public final android.widget.TextView tvCamera;

  @NonNull
  public final android.widget.TextView tvStopLive;

  /**
   * All four arguments share the TextView type, so their order alone ties each field to the right
   * view and must match the subclass's slot casts.
   */
  protected DialogLiveMoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvMirror,
      android.widget.TextView tvCamera,
      android.widget.TextView tvStopLive) {
    // _localFieldCount tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvMirror = tvMirror;
    this.tvCamera = tvCamera;
    this.tvStopLive = tvStopLive;
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout parameters; the view is not added to it.
    return DataBindingUtil.<DialogLiveMoreBinding>inflate(inflater, R.layout.dialog_live_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLiveMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates without a parent and without attaching.
    return DataBindingUtil.<DialogLiveMoreBinding>inflate(inflater, R.layout.dialog_live_more, null, false, component);
  }

  public static DialogLiveMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes dialog_live_more's id so the matching binding class is built for the view; the result
    // is cast to this type.
    return (DialogLiveMoreBinding)bind(component, view, R.layout.dialog_live_more);
  }
}
