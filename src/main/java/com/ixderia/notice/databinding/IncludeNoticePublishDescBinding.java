/*
 * Gives typed access to the include_notice_publish_desc layout through one final field, etContent,
 * filled by the subclass from its mapped views. Callers obtain an instance by inflating through
 * one of four overloads or by wrapping an inflated view with bind. Overloads without a
 * DataBindingComponent use DataBindingUtil's default component and forward, so each route reaches
 * DataBindingUtil or ViewDataBinding with this layout's resource id.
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
 * Typed holder for layout include_notice_publish_desc, with one final field per view id.
 */
public abstract class IncludeNoticePublishDescBinding extends ViewDataBinding {
  @NonNull
  public final com.solnorio.android.views.ScrollViewEditText etContent;

  protected IncludeNoticePublishDescBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.solnorio.android.views.ScrollViewEditText etContent) {
    // The base class is initialised first; etContent is then stored once and is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
  }

  @NonNull
  public static IncludeNoticePublishDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the tree is added to root; otherwise root only lends its layout
    // parameters.
    return DataBindingUtil.<IncludeNoticePublishDescBinding>inflate(inflater, R.layout.include_notice_publish_desc, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoticePublishDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the returned root is detached and must be added by the
    // caller.
    return DataBindingUtil.<IncludeNoticePublishDescBinding>inflate(inflater, R.layout.include_notice_publish_desc, null, false, component);
  }

  public static IncludeNoticePublishDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoticePublishDescBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root of an inflated include_notice_publish_desc layout; a view from another
    // layout gives a binding that cannot be cast to this type.
    return (IncludeNoticePublishDescBinding)bind(component, view, R.layout.include_notice_publish_desc);
  }
}
