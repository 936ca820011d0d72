/*
 * Exposes the two views of act_live_play_back_4c_layout, a FrameLayout container and a
 * TitleToolbar, as final fields set by the protected constructor. An instance comes from a static
 * inflate overload, which inflates R.layout.act_live_play_back_4c_layout through DataBindingUtil,
 * or from bind, which wraps a view that is already inflated. Overloads without a component
 * argument use DataBindingUtil's default component. This class declares no bindable variables, so
 * it carries only view references.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActLivePlayBack4cLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flLiveBack4cContainer;

  @NonNull
  public final TitleToolbar toolbarMain;

  /**
   * Subclasses supply the two views from their mapped slots; the fields are final, so they are
   * fixed here.
   */
  protected ActLivePlayBack4cLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flLiveBack4cContainer, TitleToolbar toolbarMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flLiveBack4cContainer = flLiveBack4cContainer;
    this.toolbarMain = toolbarMain;
  }

  @NonNull
  public static ActLivePlayBack4cLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLivePlayBack4cLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root with attachToRoot false only supplies layout params; true also adds the
    // inflated tree to that root.
    return (ActLivePlayBack4cLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.act_live_play_back_4c_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActLivePlayBack4cLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActLivePlayBack4cLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached: no parent and no attach.
    return (ActLivePlayBack4cLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.act_live_play_back_4c_layout, null, false, component);
  }

  public static ActLivePlayBack4cLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActLivePlayBack4cLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing hierarchy of this layout rather than inflating a new one.
    return (ActLivePlayBack4cLayoutBinding)bind(component, view, R.layout.act_live_play_back_4c_layout);
  }
}
