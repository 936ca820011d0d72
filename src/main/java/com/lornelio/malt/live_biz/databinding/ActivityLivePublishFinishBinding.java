/*
 * Declares the typed view holder for activity_live_publish_finish: four final view references
 * filled once by the subclass constructor, a model slot with an abstract setter, and static entry
 * points. Those entry points either inflate the layout or attach to a view already inflated from
 * it. Each inflate and bind overload without a component argument forwards to its sibling with
 * DataBindingUtil's default component, so both paths end in the same call.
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
 * Typed holder for layout activity_live_publish_finish, with one final field per view id and the bindable variables model.
 */
public abstract class ActivityLivePublishFinishBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View includeEmptyView;

  @NonNull
  public final com.makeramen.roundedimageview.RoundedImageView ivSurface;

  @NonNull
  public final com.lornelio.malt.live_biz.view.IncludeLiveAnchor tvLecturer;

  @NonNull
  public final android.widget.ImageView ivBackground;

  /**
   * Written by the subclass's setModel; getModel only returns it, so it stays null until a model
   * is set.
   */
  @Bindable
  protected Object mModel;

  protected ActivityLivePublishFinishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.view.View includeEmptyView,
      com.makeramen.roundedimageview.RoundedImageView ivSurface,
      com.lornelio.malt.live_biz.view.IncludeLiveAnchor tvLecturer,
      android.widget.ImageView ivBackground) {
    // The local field count goes to the base class, which sizes its tracking of observable fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmptyView = includeEmptyView;
    this.ivSurface = ivSurface;
    this.tvLecturer = tvLecturer;
    this.ivBackground = ivBackground;
  }

  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLivePublishFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates with the given parent and attach choice; the returned binding's root is the root of
    // the inflated layout.
    return DataBindingUtil.<ActivityLivePublishFinishBinding>inflate(inflater, R.layout.activity_live_publish_finish, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePublishFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Passes no parent and false, so the root is not attached and no parent's layout params are
    // applied.
    return DataBindingUtil.<ActivityLivePublishFinishBinding>inflate(inflater, R.layout.activity_live_publish_finish, null, false, component);
  }

  public static ActivityLivePublishFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePublishFinishBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the binding that is looked up or created for a view already inflated from this layout
    // id.
    return (ActivityLivePublishFinishBinding)bind(component, view, R.layout.activity_live_publish_finish);
  }
}
