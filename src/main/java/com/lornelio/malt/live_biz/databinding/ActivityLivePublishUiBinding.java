/*
 * Declares the typed holder for activity_live_publish_ui: fifteen final references for the publish
 * screen's title bar, live-state indicators, counters, message list and camera controls, plus a
 * model slot with an abstract setter. The subclass constructor hands over each reference once, and
 * being final, they do not change afterwards. Static factory methods either inflate the layout,
 * with or without a parent, or attach to a view already inflated from it. The overloads without a
 * component fall back to DataBindingUtil's default.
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
 * Typed holder for layout activity_live_publish_ui, with one final field per view id and the bindable variables model.
 */
public abstract class ActivityLivePublishUiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llTitle;

  @NonNull
  public final com.lornelio.malt.live_ui.publish.LivePublishView publishView;

  /**
   * Declared with the custom audience view type, so callers get the view already cast to that
   * class.
   */
  @NonNull
  public final com.lornelio.malt.live_biz.view.IncludePrivateLiveAudience tvAudienceCount;

  @NonNull
  public final android.widget.LinearLayout llCount;

  @NonNull
  public final android.widget.TextView tvLiveState;

  @NonNull
  public final android.widget.ImageView ivLiveDot;

  @NonNull
  public final android.widget.TextView tvNetState;

  @NonNull
  public final android.widget.TextView tvCountdown;

  @NonNull
  public final android.widget.TextView tvLiveTime;

  /**
   * The message list controller is placed in the layout as a view, so it is reachable here without
   * a tree search.
   */
  @NonNull
  public final com.lornelio.malt.live_biz.view.LiveShowMsgListController llMessage;

  @NonNull
  public final android.widget.ImageView ivMessage;

  @NonNull
  public final android.widget.TextView tvResolution;

  @NonNull
  public final android.widget.ImageView ivCamera;

  @NonNull
  public final android.widget.ImageView ivMirror;

  @NonNull
  public final android.widget.TextView tvPraiseCount;

  /**
   * Holds whatever was last passed to setModel; it is declared as Object, so callers cast it
   * themselves.
   */
  @Bindable
  protected Object mModel;

  protected ActivityLivePublishUiBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llTitle,
      com.lornelio.malt.live_ui.publish.LivePublishView publishView,
      com.lornelio.malt.live_biz.view.IncludePrivateLiveAudience tvAudienceCount,
      android.widget.LinearLayout llCount,
      android.widget.TextView tvLiveState,
      android.widget.ImageView ivLiveDot,
      android.widget.TextView tvNetState,
      android.widget.TextView tvCountdown,
      android.widget.TextView tvLiveTime,
      com.lornelio.malt.live_biz.view.LiveShowMsgListController llMessage,
      android.widget.ImageView ivMessage,
      android.widget.TextView tvResolution,
      android.widget.ImageView ivCamera,
      android.widget.ImageView ivMirror,
      android.widget.TextView tvPraiseCount) {
    // The base class receives the component, root and local field count before the references are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.llTitle = llTitle;
    this.publishView = publishView;
    this.tvAudienceCount = tvAudienceCount;
    this.llCount = llCount;
    this.tvLiveState = tvLiveState;
    this.ivLiveDot = ivLiveDot;
    this.tvNetState = tvNetState;
    this.tvCountdown = tvCountdown;
    this.tvLiveTime = tvLiveTime;
    this.llMessage = llMessage;
    this.ivMessage = ivMessage;
    this.tvResolution = tvResolution;
    this.ivCamera = ivCamera;
    this.ivMirror = ivMirror;
    this.tvPraiseCount = tvPraiseCount;
  }

  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityLivePublishUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates activity_live_publish_ui under the given parent; when attachToRoot is true, the
    // inflated root is added to that parent.
    return DataBindingUtil.<ActivityLivePublishUiBinding>inflate(inflater, R.layout.activity_live_publish_ui, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLivePublishUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePublishUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must add the root view to a hierarchy itself.
    return DataBindingUtil.<ActivityLivePublishUiBinding>inflate(inflater, R.layout.activity_live_publish_ui, null, false, component);
  }

  public static ActivityLivePublishUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLivePublishUiBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Builds or fetches the binding for a view already inflated from activity_live_publish_ui and
    // casts it to this type.
    return (ActivityLivePublishUiBinding)bind(component, view, R.layout.activity_live_publish_ui);
  }
}
