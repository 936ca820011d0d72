/*
 * Gives typed access to the st_layout_target_publish_header layout. The static inflate methods
 * create its views and binding through DataBindingUtil, and bind wraps views already inflated from
 * that layout. The subclass supplies setModel for the one variable, a SmallTargetMO. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.ixderia.small_target_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.small_target_punch.R;

/**
 * Typed holder for layout st_layout_target_publish_header, with one final field per view id.
 */
public abstract class StLayoutTargetPublishHeaderBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setModel and read back by getModel.
   */
  @Bindable
  protected com.lornelio.malt.api.model.SmallTargetMO mModel;

  /** The small target the including screen shows; this part binds no view to it. */
  public abstract void setModel(@Nullable com.lornelio.malt.api.model.SmallTargetMO model);

  @Nullable
  public com.lornelio.malt.api.model.SmallTargetMO getModel() {
    // Null until setModel has stored a value.
    return mModel;
  }

  /**
   * The concrete subclass passes 0 here because it observes no fields.
   */
  protected StLayoutTargetPublishHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StLayoutTargetPublishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StLayoutTargetPublishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the views are added to root. With false, root only lends layout
    // parameters.
    return DataBindingUtil.<StLayoutTargetPublishHeaderBinding>inflate(inflater, R.layout.st_layout_target_publish_header, root, attachToRoot, component);
  }

  @NonNull
  public static StLayoutTargetPublishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StLayoutTargetPublishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent is given, so the views are attached nowhere.
    return DataBindingUtil.<StLayoutTargetPublishHeaderBinding>inflate(inflater, R.layout.st_layout_target_publish_header, null, false, component);
  }

  public static StLayoutTargetPublishHeaderBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StLayoutTargetPublishHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast fails with ClassCastException when the view's binding belongs to another layout.
    return (StLayoutTargetPublishHeaderBinding)bind(component, view, R.layout.st_layout_target_publish_header);
  }
}
