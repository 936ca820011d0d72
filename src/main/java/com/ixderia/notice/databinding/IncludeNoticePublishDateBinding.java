/*
 * Gives typed access to the include_notice_publish_date layout through two final view fields,
 * rlRoot and tvContent, which the subclass constructor fills from its mapped view array. Instances
 * come either from the inflate overloads or from bind on an existing view. The overloads lacking a
 * DataBindingComponent substitute DataBindingUtil's default component and forward, so every path
 * ends in DataBindingUtil or ViewDataBinding using this layout's resource id.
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
 * Typed holder for layout include_notice_publish_date, with one final field per view id.
 */
public abstract class IncludeNoticePublishDateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlRoot;

  @NonNull
  public final android.widget.TextView tvContent;

  protected IncludeNoticePublishDateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlRoot,
      android.widget.TextView tvContent) {
    // The base class is set up before the views are stored; both fields are final, so they stay
    // fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.tvContent = tvContent;
  }

  @NonNull
  public static IncludeNoticePublishDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return DataBindingUtil.<IncludeNoticePublishDateBinding>inflate(inflater, R.layout.include_notice_publish_date, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoticePublishDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNoticePublishDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached: no parent and attachToRoot false, so the caller places the returned root
    // itself.
    return DataBindingUtil.<IncludeNoticePublishDateBinding>inflate(inflater, R.layout.include_notice_publish_date, null, false, component);
  }

  public static IncludeNoticePublishDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNoticePublishDateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated include_notice_publish_date layout for the cast to
    // succeed.
    return (IncludeNoticePublishDateBinding)bind(component, view, R.layout.include_notice_publish_date);
  }
}
