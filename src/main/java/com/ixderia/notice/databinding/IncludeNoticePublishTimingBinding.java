/*
 * Gives typed access to the include_notice_publish_timing layout through two final view fields,
 * rlRoot and the Switch swTiming, which the subclass constructor supplies from its mapped views.
 * Instances come from the inflate overloads or from bind on an inflated view. Overloads without a
 * DataBindingComponent fill in DataBindingUtil's default component and forward, so all paths end
 * in DataBindingUtil or ViewDataBinding with this layout's resource id.
 */
package com.ixderia.notice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.notice.R;

/**
 * Typed holder for layout include_notice_publish_timing, with one final field per view id.
 */
public abstract class IncludeNoticePublishTimingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.widget.Switch swTiming;

  protected IncludeNoticePublishTimingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlRoot,
      android.widget.Switch swTiming) {
    // The base class is set up first; both views are then stored in final fields and cannot change
    // later.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.swTiming = swTiming;
  }

  @NonNull
  public static IncludeNoticePublishTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return DataBindingUtil.<IncludeNoticePublishTimingBinding>inflate(inflater, R.layout.include_notice_publish_timing, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoticePublishTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishTimingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, leaving the root detached for the caller to
    // place.
    return DataBindingUtil.<IncludeNoticePublishTimingBinding>inflate(inflater, R.layout.include_notice_publish_timing, null, false, component);
  }

  public static IncludeNoticePublishTimingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoticePublishTimingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated include_notice_publish_timing layout for the cast
    // to hold.
    return (IncludeNoticePublishTimingBinding)bind(component, view, R.layout.include_notice_publish_timing);
  }
}
