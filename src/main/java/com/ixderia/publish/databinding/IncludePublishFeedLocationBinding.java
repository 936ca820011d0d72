/*
 * Gives code typed access to the two views with ids in include_publish_feed_location, feedLocation
 * and tvLocation, which the subclass constructor passes in once. Each inflate overload ends in
 * DataBindingUtil.inflate with this layout's resource id, and the overloads without a component
 * use DataBindingUtil's default component. bind wraps a view that was already inflated from this
 * layout.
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
 * Typed holder for layout include_publish_feed_location, with one final field per view id.
 */
public abstract class IncludePublishFeedLocationBinding extends ViewDataBinding {
  /**
   * Typed as a plain View rather than a widget subclass, so callers get only View methods on it.
   */
  @NonNull
  public final android.view.View feedLocation;

  @NonNull
  public final android.widget.TextView tvLocation;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected IncludePublishFeedLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.view.View feedLocation,
      android.widget.TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedLocation = feedLocation;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static IncludePublishFeedLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, for callers that have no binding component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludePublishFeedLocationBinding>inflate(inflater, R.layout.include_publish_feed_location, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with a null parent and does not attach the view, so the caller must add getRoot()
    // to a container itself.
    return DataBindingUtil.<IncludePublishFeedLocationBinding>inflate(inflater, R.layout.include_publish_feed_location, null, false, component);
  }

  public static IncludePublishFeedLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Finds the binding for this layout id through the data-binding mappers, then narrows it to
    // this type.
    return (IncludePublishFeedLocationBinding)bind(component, view, R.layout.include_publish_feed_location);
  }
}
