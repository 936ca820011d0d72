/*
 * Abstract typed holder for the punch template preview layout. That layout exposes no views with
 * ids and no variables, so the class adds only static factories. Each inflate overload ends in
 * DataBindingUtil.inflate with activity_punch_template_preview, supplying the default component
 * when none is passed. bind wraps a view already inflated from that layout.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch.R;

/**
 * Typed holder for layout activity_punch_template_preview, with one final field per view id.
 */
public abstract class ActivityPunchTemplatePreviewBinding extends ViewDataBinding {
  /**
   * Only the local field count is forwarded, because there are no view fields to set.
   */
  protected ActivityPunchTemplatePreviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPunchTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPunchTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, the root only lends layout params.
    return DataBindingUtil.<ActivityPunchTemplatePreviewBinding>inflate(inflater, R.layout.activity_punch_template_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPunchTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPunchTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the view comes back detached.
    return DataBindingUtil.<ActivityPunchTemplatePreviewBinding>inflate(inflater, R.layout.activity_punch_template_preview, null, false, component);
  }

  public static ActivityPunchTemplatePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPunchTemplatePreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from activity_punch_template_preview.
    return (ActivityPunchTemplatePreviewBinding)bind(component, view, R.layout.activity_punch_template_preview);
  }
}
