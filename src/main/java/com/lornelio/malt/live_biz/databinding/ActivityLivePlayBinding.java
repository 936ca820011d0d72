/*
 * Holds typed, non-null references to the two id-bearing views of the activity_live_play layout, a
 * LivePlayView and a SwitchCompat, and offers static factories that inflate that layout or bind an
 * existing view of it. Overloads without a component fall back to DataBindingUtil's default
 * component.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_ui.play.LivePlayView;

public abstract class ActivityLivePlayBinding extends ViewDataBinding {
  @NonNull
  public final LivePlayView playView;

  @NonNull
  public final SwitchCompat scCloseMic;

  /**
   * Both fields are assigned once here; ActivityLivePlayBindingImpl passes 0 observed fields and
   * the views from slots 1 and 2.
   */
  protected ActivityLivePlayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LivePlayView playView, SwitchCompat scCloseMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playView = playView;
    this.scCloseMic = scCloseMic;
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is given with attachToRoot false, root only supplies layout parameters, and the
    // returned root stays unattached.
    return DataBindingUtil.<ActivityLivePlayBinding>inflate(inflater, R.layout.activity_live_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the returned root is detached and its XML layout attributes wait until it is
    // added to a parent.
    return DataBindingUtil.<ActivityLivePlayBinding>inflate(inflater, R.layout.activity_live_play, null, false, component);
  }

  public static ActivityLivePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePlayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind returns a plain ViewDataBinding, so it is cast here.
    return (ActivityLivePlayBinding)bind(component, view, R.layout.activity_live_play);
  }
}
