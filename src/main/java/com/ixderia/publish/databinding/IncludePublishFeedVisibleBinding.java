/*
 * Exposes the two id-bearing views of the include_publish_feed_visible layout as typed final
 * fields, and offers static entry points that either inflate that layout or wrap a view that is
 * already inflated. The shorter inflate overloads fill in DataBindingUtil's default component and
 * delegate to a full overload, so every inflation reaches DataBindingUtil with this layout id. The
 * bind overloads do the same for existing views. The subclass constructor supplies the view
 * objects that end up in the fields.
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
 * Typed holder for layout include_publish_feed_visible, with one final field per view id.
 */
public abstract class IncludePublishFeedVisibleBinding extends ViewDataBinding {
  /**
   * Non-null and final: it is set once in the constructor from the view found in the layout.
   */
  @NonNull
  public final android.view.View feedVisible;

  @NonNull
  public final android.widget.TextView tvVisible;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected IncludePublishFeedVisibleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.view.View feedVisible,
      android.widget.TextView tvVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedVisible = feedVisible;
    this.tvVisible = tvVisible;
  }

  @NonNull
  public static IncludePublishFeedVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater's rule: when it is true and root is non-null, the new
    // view is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludePublishFeedVisibleBinding>inflate(inflater, R.layout.include_publish_feed_visible, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedVisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters
    // until it is added somewhere.
    return DataBindingUtil.<IncludePublishFeedVisibleBinding>inflate(inflater, R.layout.include_publish_feed_visible, null, false, component);
  }

  public static IncludePublishFeedVisibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedVisibleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from include_publish_feed_visible; the base bind
    // picks the binding class from the layout id passed here.
    return (IncludePublishFeedVisibleBinding)bind(component, view, R.layout.include_publish_feed_visible);
  }
}
