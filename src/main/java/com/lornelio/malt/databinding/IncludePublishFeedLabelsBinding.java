/*
 * Abstract typed binding for the include_publish_feed_labels layout, which has no views with ids
 * and therefore no view fields, only the static factories. The inflate overloads without a
 * component use DataBindingUtil's default one, and those without a parent inflate detached, so all
 * of them end in DataBindingUtil.inflate with this layout id. bind wraps a view that was already
 * inflated from this layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout include_publish_feed_labels, with one final field per view id.
 */
public abstract class IncludePublishFeedLabelsBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, because there are no views to store.
   */
  protected IncludePublishFeedLabelsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludePublishFeedLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the new view is added to root before the binding is returned.
    return DataBindingUtil.<IncludePublishFeedLabelsBinding>inflate(inflater, R.layout.include_publish_feed_labels, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null parent, the caller has to attach the root view itself.
    return DataBindingUtil.<IncludePublishFeedLabelsBinding>inflate(inflater, R.layout.include_publish_feed_labels, null, false, component);
  }

  public static IncludePublishFeedLabelsBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedLabelsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects a view from include_publish_feed_labels; a binding for any other layout
    // would fail it.
    return (IncludePublishFeedLabelsBinding)bind(component, view, R.layout.include_publish_feed_labels);
  }
}
