/*
 * Gives typed access to the six id-bearing views of activity_publish_live_init: two text fields, a
 * start control, two check boxes and a LivePublishPreView. Callers get it through the static
 * inflate or bind factories, which forward to DataBindingUtil with this layout's resource id and
 * an optional component. The concrete subclass supplies the already-cast views to the protected
 * constructor, which stores each one in a final field.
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
 * Typed holder for layout activity_publish_live_init, with one final field per view id.
 */
public abstract class ActivityPublishLiveInitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etRoomName;

  @NonNull
  public final android.widget.TextView btnStart;

  @NonNull
  public final android.widget.EditText etStream;

  @NonNull
  public final android.widget.CheckBox cbCameraBack;

  @NonNull
  public final android.widget.CheckBox cbOrientation;

  @NonNull
  public final com.lornelio.malt.live_ui.publish.LivePublishPreView preview;

  /**
   * Argument order must match the subclass's slot order. Swapping two views of the same type, such
   * as the two check boxes, would compile but bind the wrong widget.
   */
  protected ActivityPublishLiveInitBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etRoomName,
      android.widget.TextView btnStart,
      android.widget.EditText etStream,
      android.widget.CheckBox cbCameraBack,
      android.widget.CheckBox cbOrientation,
      com.lornelio.malt.live_ui.publish.LivePublishPreView preview) {
    // Registers the root and the count of observable fields to track with the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.etRoomName = etRoomName;
    this.btnStart = btnStart;
    this.etStream = etStream;
    this.cbCameraBack = cbCameraBack;
    this.cbOrientation = cbOrientation;
    this.preview = preview;
  }

  @NonNull
  public static ActivityPublishLiveInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishLiveInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated view.
    return DataBindingUtil.<ActivityPublishLiveInitBinding>inflate(inflater, R.layout.activity_publish_live_init, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPublishLiveInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPublishLiveInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, the returned root carries no parent-derived layout parameters until it is
    // added somewhere.
    return DataBindingUtil.<ActivityPublishLiveInitBinding>inflate(inflater, R.layout.activity_publish_live_init, null, false, component);
  }

  /**
   * For a view already inflated from activity_publish_live_init.
   */
  public static ActivityPublishLiveInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPublishLiveInitBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes this layout's id so DataBindingUtil builds the binding class for it; the result is
    // cast to this type.
    return (ActivityPublishLiveInitBinding)bind(component, view, R.layout.activity_publish_live_init);
  }
}
