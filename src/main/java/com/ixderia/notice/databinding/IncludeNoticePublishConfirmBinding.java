/*
 * Gives typed access to the include_notice_publish_confirm layout, which exposes no view fields
 * beyond its root. Callers either inflate the layout through one of four inflate overloads or wrap
 * an already inflated view with bind. The overloads without a DataBindingComponent supply
 * DataBindingUtil's default component and forward, so every path ends in DataBindingUtil or
 * ViewDataBinding with this layout's resource id.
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
 * Typed holder for layout include_notice_publish_confirm, with one final field per view id.
 */
public abstract class IncludeNoticePublishConfirmBinding extends ViewDataBinding {
  /**
   * The subclass passes its local field count here; this type adds no view fields of its own to
   * set.
   */
  protected IncludeNoticePublishConfirmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeNoticePublishConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The resource id decides which layout is inflated; with attachToRoot true the tree is added
    // to root, otherwise root only supplies layout parameters.
    return DataBindingUtil.<IncludeNoticePublishConfirmBinding>inflate(inflater, R.layout.include_notice_publish_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoticePublishConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the
    // returned root to a view tree itself.
    return DataBindingUtil.<IncludeNoticePublishConfirmBinding>inflate(inflater, R.layout.include_notice_publish_confirm, null, false, component);
  }

  public static IncludeNoticePublishConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoticePublishConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated; it must be the root of this layout for the result to
    // be this binding type and the cast to succeed.
    return (IncludeNoticePublishConfirmBinding)bind(component, view, R.layout.include_notice_publish_confirm);
  }
}
