/*
 * Abstract data-binding base for the include_publish_desc layout. It exposes the layout's
 * ScrollViewEditText as etContent and offers static factories that inflate or bind that layout
 * through DataBindingUtil and cast the result to this type. The subclass supplies the view through
 * the protected constructor, and overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.views.ScrollViewEditText;
import com.ixderia.publish.R;

public abstract class IncludePublishDescBinding extends ViewDataBinding {
  @NonNull
  public final ScrollViewEditText etContent;

  protected IncludePublishDescBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ScrollViewEditText etContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
  }

  @NonNull
  public static IncludePublishDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot true, the inflated views are added to root. The returned binding still
    // refers to the layout's own views.
    return (IncludePublishDescBinding) DataBindingUtil.inflate(inflater, R.layout.include_publish_desc, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself.
    return (IncludePublishDescBinding) DataBindingUtil.inflate(inflater, R.layout.include_publish_desc, null, false, component);
  }

  public static IncludePublishDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishDescBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must have been inflated from include_publish_desc, because bind maps it against
    // that layout id.
    return (IncludePublishDescBinding)bind(component, view, R.layout.include_publish_desc);
  }
}
