/*
 * Abstract data-binding holder for activity_live_publish whose fields are set once by the
 * constructor. The static inflate overloads delegate to DataBindingUtil with this layout id, using
 * the default component when none is given. The bind overloads attach to a view that is already
 * inflated.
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
 * Typed holder for layout activity_live_publish, with one final field per view id.
 */
public abstract class ActivityLivePublishBinding extends ViewDataBinding {
  /**
   * Not null: each field is a view the layout always contains.
   */
  @NonNull
  public final android.widget.Button btnQuit;

  @NonNull
  public final com.lornelio.malt.live_ui.publish.LivePublishView publishView;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scCamera;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scCloseCamera;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scCloseMic;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scBeauty;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scResolution;

  /**
   * Called by the generated implementation after it has mapped and cast each view.
   */
  protected ActivityLivePublishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnQuit,
      com.lornelio.malt.live_ui.publish.LivePublishView publishView,
      androidx.appcompat.widget.SwitchCompat scCamera,
      androidx.appcompat.widget.SwitchCompat scCloseCamera,
      androidx.appcompat.widget.SwitchCompat scCloseMic,
      androidx.appcompat.widget.SwitchCompat scBeauty,
      androidx.appcompat.widget.SwitchCompat scResolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuit = btnQuit;
    this.publishView = publishView;
    this.scCamera = scCamera;
    this.scCloseCamera = scCloseCamera;
    this.scCloseMic = scCloseMic;
    this.scBeauty = scBeauty;
    this.scResolution = scResolution;
  }

  @NonNull
  public static ActivityLivePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil has set globally, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The returned object is the generated implementation, cast to this type.
    return DataBindingUtil.<ActivityLivePublishBinding>inflate(inflater, R.layout.activity_live_publish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent the root's own layout_ attributes are ignored and the view is left
    // unattached.
    return DataBindingUtil.<ActivityLivePublishBinding>inflate(inflater, R.layout.activity_live_publish, null, false, component);
  }

  public static ActivityLivePublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePublishBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Ties a binding to a view already inflated from activity_live_publish rather than inflating a
    // new one.
    return (ActivityLivePublishBinding)bind(component, view, R.layout.activity_live_publish);
  }
}
