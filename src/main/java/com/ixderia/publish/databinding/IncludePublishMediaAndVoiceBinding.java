/*
 * Makes the two id-bearing views of include_publish_media_and_voice, a plain View and a
 * MaxHeightRecyclerView, available as typed final fields. Static methods inflate that layout or
 * bind an existing view from it. Overloads without a component fill in DataBindingUtil's default
 * and delegate, so each path ends in a DataBindingUtil or base-class call carrying the
 * include_publish_media_and_voice layout id.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;

/**
 * Typed holder for layout include_publish_media_and_voice, with one final field per view id.
 */
public abstract class IncludePublishMediaAndVoiceBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get only View methods through this field.
   */
  @NonNull
  public final android.view.View publishVoiceView;

  /**
   * Declared with the class from com.lornelio.base; the layout must use that class for the
   * subclass cast to succeed.
   */
  @NonNull
  public final com.lornelio.base.MaxHeightRecyclerView recyclerView;

  /**
   * The view arguments arrive in the same order as the indices the subclass registers for them.
   */
  protected IncludePublishMediaAndVoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.view.View publishVoiceView, com.lornelio.base.MaxHeightRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publishVoiceView = publishVoiceView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static IncludePublishMediaAndVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishMediaAndVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludePublishMediaAndVoiceBinding>inflate(inflater, R.layout.include_publish_media_and_voice, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishMediaAndVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishMediaAndVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // No parent and no attachment, so the root has no parent layout parameters until it is placed.
    return DataBindingUtil.<IncludePublishMediaAndVoiceBinding>inflate(inflater, R.layout.include_publish_media_and_voice, null, false, component);
  }

  public static IncludePublishMediaAndVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishMediaAndVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts on the assumption that the view was inflated from include_publish_media_and_voice.
    return (IncludePublishMediaAndVoiceBinding)bind(component, view, R.layout.include_publish_media_and_voice);
  }
}
