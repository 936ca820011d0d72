/*
 * Typed binding for include_listen_empty_view that exposes its two text views, tvEmpty and
 * tvClick, as final fields set once in the constructor. The static inflate and bind overloads all
 * resolve through the library with R.layout.include_listen_empty_view. Callers then use the fields
 * directly.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Typed holder for layout include_listen_empty_view, with one final field per view id.
 */
public abstract class IncludeListenEmptyViewBinding extends ViewDataBinding {
  /**
   * Marked non-null; the subclass fills it from slot 1 of the mapped bindings array, where the
   * view with id tv_empty is placed.
   */
  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvClick;

  /**
   * Subclasses must pass the views in order, tvEmpty then tvClick. Both are TextView, so swapping
   * them would still compile and silently cross the two fields.
   */
  protected IncludeListenEmptyViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvEmpty, android.widget.TextView tvClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmpty = tvEmpty;
    this.tvClick = tvClick;
  }

  @NonNull
  public static IncludeListenEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeListenEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludeListenEmptyViewBinding>inflate(inflater, R.layout.include_listen_empty_view, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeListenEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeListenEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and unattached, so the XML root's layout params are not resolved
    // against any parent.
    return DataBindingUtil.<IncludeListenEmptyViewBinding>inflate(inflater, R.layout.include_listen_empty_view, null, false, component);
  }

  public static IncludeListenEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeListenEmptyViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (IncludeListenEmptyViewBinding)bind(component, view, R.layout.include_listen_empty_view);
  }
}
