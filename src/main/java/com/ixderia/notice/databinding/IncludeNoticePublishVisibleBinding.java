/*
 * Gives typed access to the include_notice_publish_visible layout through two final view fields,
 * rlRoot and tvContent, supplied by a subclass constructor from its mapped views. Instances are
 * created either by one of four inflate overloads or by bind on an existing inflated view.
 * Overloads without a DataBindingComponent substitute DataBindingUtil's default component and
 * forward, so every route reaches DataBindingUtil or ViewDataBinding with this layout's resource
 * id.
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
 * Typed holder for layout include_notice_publish_visible, with one final field per view id.
 */
public abstract class IncludeNoticePublishVisibleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.widget.TextView tvContent;

  protected IncludeNoticePublishVisibleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlRoot,
      android.widget.TextView tvContent) {
    // The base class is initialised first; the two views are then kept in final fields and cannot
    // be reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.tvContent = tvContent;
  }

  @NonNull
  public static IncludeNoticePublishVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters for the inflated root.
    return DataBindingUtil.<IncludeNoticePublishVisibleBinding>inflate(inflater, R.layout.include_notice_publish_visible, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoticePublishVisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a view tree.
    return DataBindingUtil.<IncludeNoticePublishVisibleBinding>inflate(inflater, R.layout.include_notice_publish_visible, null, false, component);
  }

  public static IncludeNoticePublishVisibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoticePublishVisibleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works only on the root of an inflated include_notice_publish_visible layout; a view from
    // another layout yields a different binding type and the cast fails.
    return (IncludeNoticePublishVisibleBinding)bind(component, view, R.layout.include_notice_publish_visible);
  }
}
