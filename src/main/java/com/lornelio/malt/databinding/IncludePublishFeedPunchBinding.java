/*
 * Abstract typed binding for the include_publish_feed_punch layout, exposing its one view with an
 * id, the TextView tvPunchTitle, as a final field. The static inflate overloads fill in
 * DataBindingUtil's default component and, when no parent is given, inflate detached, so all of
 * them end in DataBindingUtil.inflate with this layout id. bind wraps a view already inflated from
 * the layout. IncludePublishFeedPunchBindingImpl finds the view and passes it through the
 * protected constructor.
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
 * Typed holder for layout include_publish_feed_punch, with one final field per view id.
 */
public abstract class IncludePublishFeedPunchBinding extends ViewDataBinding {
  /**
   * The TextView with id tv_punch_title, held in slot 1 by the subclass.
   */
  @NonNull
  public final android.widget.TextView tvPunchTitle;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the view is supplied
   * already located.
   */
  protected IncludePublishFeedPunchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPunchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPunchTitle = tvPunchTitle;
  }

  @NonNull
  public static IncludePublishFeedPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root.
    return DataBindingUtil.<IncludePublishFeedPunchBinding>inflate(inflater, R.layout.include_publish_feed_punch, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Returns a detached root that the caller must attach.
    return DataBindingUtil.<IncludePublishFeedPunchBinding>inflate(inflater, R.layout.include_publish_feed_punch, null, false, component);
  }

  public static IncludePublishFeedPunchBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedPunchBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view came from include_publish_feed_punch; a binding for another layout
    // would fail it.
    return (IncludePublishFeedPunchBinding)bind(component, view, R.layout.include_publish_feed_punch);
  }
}
