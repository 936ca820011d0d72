/*
 * Gives typed access to the include_notice_publish_title layout through two final view fields, the
 * EditText etTitle and the ImageView ivTemplate, which the subclass constructor fills from its
 * mapped views. Callers inflate through one of four overloads or wrap an inflated view with bind.
 * Overloads without a DataBindingComponent use DataBindingUtil's default component and forward, so
 * every path ends in DataBindingUtil or ViewDataBinding using this layout's resource id.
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
 * Typed holder for layout include_notice_publish_title, with one final field per view id.
 */
public abstract class IncludeNoticePublishTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.ImageView ivTemplate;

  protected IncludeNoticePublishTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etTitle,
      android.widget.ImageView ivTemplate) {
    // Initialises the base class before storing the two views in final fields, fixing them for the
    // binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.ivTemplate = ivTemplate;
  }

  @NonNull
  public static IncludeNoticePublishTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree joins root; otherwise root only provides layout
    // parameters.
    return DataBindingUtil.<IncludeNoticePublishTitleBinding>inflate(inflater, R.layout.include_notice_publish_title, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoticePublishTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and attachToRoot false.
    return DataBindingUtil.<IncludeNoticePublishTitleBinding>inflate(inflater, R.layout.include_notice_publish_title, null, false, component);
  }

  public static IncludeNoticePublishTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoticePublishTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects the root of an inflated include_notice_publish_title layout; otherwise the result is
    // not this binding type.
    return (IncludeNoticePublishTitleBinding)bind(component, view, R.layout.include_notice_publish_title);
  }
}
