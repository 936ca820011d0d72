/*
 * Typed access to the include_publish_punch_visible layout. It has two view references, a
 * LinearLayout and a TextView, each set once through the protected constructor. The static inflate
 * overloads all reach DataBindingUtil.inflate with this layout id, using the default
 * DataBindingComponent when none is supplied. The bind overloads wrap a view that already exists.
 * The concrete subclass finds both views and passes them up in declaration order. No bindable
 * variables are declared.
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
 * Typed holder for layout include_publish_punch_visible, with one final field per view id.
 */
public abstract class IncludePublishPunchVisibleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.TextView tvVisible;

  /**
   * Parameter order must match the subclass's casts, with llRoot first and tvVisible second.
   * _localFieldCount passes to ViewDataBinding unchanged.
   */
  protected IncludePublishPunchVisibleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llRoot,
      android.widget.TextView tvVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvVisible = tvVisible;
  }

  @NonNull
  public static IncludePublishPunchVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the new
    // view.
    return DataBindingUtil.<IncludePublishPunchVisibleBinding>inflate(inflater, R.layout.include_publish_punch_visible, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishPunchVisibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchVisibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Null parent and no attach, so the caller is responsible for adding the root view to a
    // container.
    return DataBindingUtil.<IncludePublishPunchVisibleBinding>inflate(inflater, R.layout.include_publish_punch_visible, null, false, component);
  }

  public static IncludePublishPunchVisibleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishPunchVisibleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from include_publish_punch_visible for the cast to this type to hold.
    return (IncludePublishPunchVisibleBinding)bind(component, view, R.layout.include_publish_punch_visible);
  }
}
