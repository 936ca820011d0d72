/*
 * Abstract typed binding for the include_publish_feed_product layout, exposing three views with
 * ids as final fields: the LinearLayout llRoot and the TextViews tvGoods and tvGoodCount. The
 * static inflate overloads fill in DataBindingUtil's default component and, when no parent is
 * given, inflate detached, so each one ends in DataBindingUtil.inflate with this layout id. bind
 * wraps a view already inflated from the layout, and IncludePublishFeedProductBindingImpl passes
 * the located views through the protected constructor.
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
 * Typed holder for layout include_publish_feed_product, with one final field per view id.
 */
public abstract class IncludePublishFeedProductBinding extends ViewDataBinding {
  /**
   * The view with id ll_root. Despite the name, it is not the layout's root, which the subclass
   * keeps separately at slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout llRoot;

  /**
   * The TextView with id tv_goods.
   */
  @NonNull
  public final android.widget.TextView tvGoods;

  /**
   * The TextView with id tv_good_count.
   */
  @NonNull
  public final android.widget.TextView tvGoodCount;

  /**
   * The arguments arrive in slot order, 1 to 3, from the subclass's bindings array.
   */
  protected IncludePublishFeedProductBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llRoot,
      android.widget.TextView tvGoods,
      android.widget.TextView tvGoodCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvGoods = tvGoods;
    this.tvGoodCount = tvGoodCount;
  }

  @NonNull
  public static IncludePublishFeedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated view is added to root.
    return DataBindingUtil.<IncludePublishFeedProductBinding>inflate(inflater, R.layout.include_publish_feed_product, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishFeedProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishFeedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The root comes back detached, and the caller must add it to a parent.
    return DataBindingUtil.<IncludePublishFeedProductBinding>inflate(inflater, R.layout.include_publish_feed_product, null, false, component);
  }

  public static IncludePublishFeedProductBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishFeedProductBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast expects a view from include_publish_feed_product; a binding for another layout
    // would fail it.
    return (IncludePublishFeedProductBinding)bind(component, view, R.layout.include_publish_feed_product);
  }
}
