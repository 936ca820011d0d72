/*
 * Holds the views of the include_start_live layout and its bindable LiveRoomMO model. It keeps
 * final references to the start button, the surface image, the countdown container and countdown
 * view, two text views and the root ConstraintLayout. The concrete subclass implements setModel;
 * getModel only returns the stored field. Every static inflate and bind overload ends in
 * DataBindingUtil with the include_start_live layout id and substitutes the default binding
 * component when none is passed.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.view.LiveCountDownView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class IncludeStartLiveBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final RoundedImageView ivSurface;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final LiveCountDownView tvCountdown;

  @NonNull
  public final TextView tvRules;

  /**
   * Written only by the subclass's setModel, so it stays null until a model is assigned.
   */
  @Bindable
  protected LiveRoomMO mModel;

  /**
   * The views are passed by position, and three of them are TextViews, so a swapped argument would
   * still compile but would bind the wrong view.
   */
  protected IncludeStartLiveBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnStart, RoundedImageView ivSurface, LinearLayout llCountDown,
      ConstraintLayout root, TextView textView4, LiveCountDownView tvCountdown, TextView tvRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ivSurface = ivSurface;
    this.llCountDown = llCountDown;
    this.root = root;
    this.textView4 = textView4;
    this.tvCountdown = tvCountdown;
    this.tvRules = tvRules;
  }

  public abstract void setModel(@Nullable LiveRoomMO model);

  @Nullable
  public LiveRoomMO getModel() {
    return mModel;
  }

  @NonNull
  public static IncludeStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeStartLiveBinding>inflate(inflater, R.layout.include_start_live, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static IncludeStartLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeStartLiveBinding>inflate(inflater, R.layout.include_start_live, null, false, component);
  }

  public static IncludeStartLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeStartLiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from include_start_live.
    return (IncludeStartLiveBinding)bind(component, view, R.layout.include_start_live);
  }
}
