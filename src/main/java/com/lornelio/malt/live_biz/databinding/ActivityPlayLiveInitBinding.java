/*
 * Gives typed access to the four id-bearing views of activity_play_live_init: two text fields, a
 * start control and a LivePublishPreView. Instances come from the static inflate or bind
 * factories, which hand off to DataBindingUtil with this layout's resource id. The concrete
 * subclass fills the final fields once in its constructor, so they never change for the life of
 * the binding.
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
 * Typed holder for layout activity_play_live_init, with one final field per view id.
 */
public abstract class ActivityPlayLiveInitBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etRoomName;

  @NonNull
  public final android.widget.TextView btnStart;

  @NonNull
  public final android.widget.EditText etStream;

  @NonNull
  public final com.lornelio.malt.live_ui.publish.LivePublishPreView preview;

  /**
   * Protected, so only a subclass that has already located and cast each view can build one; the
   * views are stored exactly as given.
   */
  protected ActivityPlayLiveInitBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etRoomName,
      android.widget.TextView btnStart,
      android.widget.EditText etStream,
      com.lornelio.malt.live_ui.publish.LivePublishPreView preview) {
    // _localFieldCount is the number of observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.etRoomName = etRoomName;
    this.btnStart = btnStart;
    this.etStream = etStream;
    this.preview = preview;
  }

  @NonNull
  public static ActivityPlayLiveInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayLiveInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return DataBindingUtil.<ActivityPlayLiveInitBinding>inflate(inflater, R.layout.activity_play_live_init, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayLiveInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayLiveInitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so no parent layout parameters are applied to the root view.
    return DataBindingUtil.<ActivityPlayLiveInitBinding>inflate(inflater, R.layout.activity_play_live_init, null, false, component);
  }

  /**
   * For a view already inflated from activity_play_live_init.
   */
  public static ActivityPlayLiveInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPlayLiveInitBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes this layout's id so DataBindingUtil builds the matching binding class; the result is
    // cast to this type.
    return (ActivityPlayLiveInitBinding)bind(component, view, R.layout.activity_play_live_init);
  }
}
