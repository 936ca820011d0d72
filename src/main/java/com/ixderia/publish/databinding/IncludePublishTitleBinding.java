/*
 * Exposes the title EditText and template TextView of include_publish_title as typed final fields,
 * plus static methods to inflate that layout or bind a view already inflated from it. Overloads
 * without a component use DataBindingUtil's default component and delegate. The inflate and bind
 * paths both carry the include_publish_title layout id, and that id is what selects the binding
 * type.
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
 * Typed holder for layout include_publish_title, with one final field per view id.
 */
public abstract class IncludePublishTitleBinding extends ViewDataBinding {
  /**
   * EditText, so callers can read or change the text the user entered through this field.
   */
  @NonNull
  public final android.widget.EditText etTitle;

  @NonNull
  public final android.widget.TextView tvTemplate;

  /**
   * etTitle and tvTemplate arrive in the order of their registered slot indices, 1 and 2.
   */
  protected IncludePublishTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etTitle, android.widget.TextView tvTemplate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.tvTemplate = tvTemplate;
  }

  @NonNull
  public static IncludePublishTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the view to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<IncludePublishTitleBinding>inflate(inflater, R.layout.include_publish_title, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Detached inflation: no parent and no layout parameters from one.
    return DataBindingUtil.<IncludePublishTitleBinding>inflate(inflater, R.layout.include_publish_title, null, false, component);
  }

  public static IncludePublishTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from include_publish_title.
    return (IncludePublishTitleBinding)bind(component, view, R.layout.include_publish_title);
  }
}
