/*
 * Abstract typed binding for the include_publish_feed_date layout, exposing its one view with an
 * id, the LinearLayout feedDatetime, as a final field. Callers get an instance from the static
 * inflate or bind factories. The shorter inflate overloads fill in DataBindingUtil's default
 * component, and the ones without a parent inflate detached, so every path ends in
 * DataBindingUtil.inflate with this layout id. IncludePublishFeedDateBindingImpl locates the view
 * and passes it through the protected constructor.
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
 * Typed holder for layout include_publish_feed_date, with one final field per view id.
 */
public abstract class IncludePublishFeedDateBinding extends ViewDataBinding {
  /**
   * The view with id feed_datetime. It is set once in the constructor and is not the layout's root
   * view.
   */
  @NonNull
  public final android.widget.LinearLayout feedDatetime;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the view argument
   * arrives already located by the subclass.
   */
  protected IncludePublishFeedDateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout feedDatetime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedDatetime = feedDatetime;
  }

  @NonNull
  public static IncludePublishFeedDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated view is added to root; the returned binding belongs
    // to the layout's own root view either way.
    return DataBindingUtil.<IncludePublishFeedDateBinding>inflate(inflater, R.layout.include_publish_feed_date, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with a null parent and without attaching, so the caller must add the returned root
    // view to a parent itself.
    return DataBindingUtil.<IncludePublishFeedDateBinding>inflate(inflater, R.layout.include_publish_feed_date, null, false, component);
  }

  public static IncludePublishFeedDateBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedDateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from include_publish_feed_date; a binding for any
    // other layout would fail it.
    return (IncludePublishFeedDateBinding)bind(component, view, R.layout.include_publish_feed_date);
  }
}
