/*
 * Declares the typed holder for activity_main, a screen of buttons, two text inputs and an
 * environment switch. It has one final reference per id'd view and no bindable variables. Views
 * are handed in once through the protected constructor, so callers read them directly instead of
 * searching the tree. Static inflate overloads create the layout with or without a parent, and
 * bind overloads attach to a view already inflated from activity_main. Each overload without a
 * component argument forwards to its sibling with DataBindingUtil's default component.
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
 * Typed holder for layout activity_main, with one final field per view id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnPush;

  @NonNull
  public final android.widget.Button btnPull;

  @NonNull
  public final android.widget.Button btnPublishCreate;

  @NonNull
  public final android.widget.Button btnPublish;

  @NonNull
  public final android.widget.Button btnLiving;

  @NonNull
  public final android.widget.Button btnLivePlay;

  @NonNull
  public final android.widget.Button btnLiveData;

  @NonNull
  public final android.widget.Button btnLiveRoomPublic;

  /**
   * A text input that callers read; no model is bound, so its content is only what the user types
   * or what code sets.
   */
  @NonNull
  public final android.widget.EditText etLiveId;

  @NonNull
  public final android.widget.Button btnLiveRoomPlay;

  @NonNull
  public final android.widget.EditText etPlayLiveId;

  /**
   * Uses the platform Switch rather than the SwitchCompat found in the publish layout.
   */
  @NonNull
  public final android.widget.Switch switchEnv;

  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnPush,
      android.widget.Button btnPull,
      android.widget.Button btnPublishCreate,
      android.widget.Button btnPublish,
      android.widget.Button btnLiving,
      android.widget.Button btnLivePlay,
      android.widget.Button btnLiveData,
      android.widget.Button btnLiveRoomPublic,
      android.widget.EditText etLiveId,
      android.widget.Button btnLiveRoomPlay,
      android.widget.EditText etPlayLiveId,
      android.widget.Switch switchEnv) {
    // The local field count goes to the base class before any reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPush = btnPush;
    this.btnPull = btnPull;
    this.btnPublishCreate = btnPublishCreate;
    this.btnPublish = btnPublish;
    this.btnLiving = btnLiving;
    this.btnLivePlay = btnLivePlay;
    this.btnLiveData = btnLiveData;
    this.btnLiveRoomPublic = btnLiveRoomPublic;
    this.etLiveId = etLiveId;
    this.btnLiveRoomPlay = btnLiveRoomPlay;
    this.etPlayLiveId = etPlayLiveId;
    this.switchEnv = switchEnv;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates activity_main with the caller's parent and attach choice through DataBindingUtil.
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add the root to its window or
    // container.
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Passes activity_main's layout id so that the lookup builds this holder for the given view.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
