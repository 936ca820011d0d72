/*
 * Typed access to the include_publisher_group layout. It has one view reference, llContent, and
 * one bindable variable, model, held as a plain Object. The concrete subclass implements setModel,
 * and getModel returns the stored value, which is null until setModel runs. The static inflate
 * overloads reach DataBindingUtil.inflate with this layout id and the default component when none
 * is given, while the bind overloads wrap an existing view.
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
 * Typed holder for layout include_publisher_group, with one final field per view id and the bindable variables model.
 */
public abstract class IncludePublisherGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llContent;

  @Bindable
  protected Object mModel;

  /**
   * llContent arrives resolved by the subclass. _localFieldCount passes unchanged to
   * ViewDataBinding.
   */
  protected IncludePublisherGroupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
  }

  /**
   * Implementations store the value, mark the binding dirty and request a rebind.
   */
  public abstract void setModel(@Nullable Object model);

  @Nullable
  public Object getModel() {
    return mModel;
  }

  @NonNull
  public static IncludePublisherGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublisherGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return DataBindingUtil.<IncludePublisherGroupBinding>inflate(inflater, R.layout.include_publisher_group, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublisherGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublisherGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates detached, so the caller must add the root view to a container.
    return DataBindingUtil.<IncludePublisherGroupBinding>inflate(inflater, R.layout.include_publisher_group, null, false, component);
  }

  public static IncludePublisherGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublisherGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from include_publisher_group for the cast to this type to hold.
    return (IncludePublisherGroupBinding)bind(component, view, R.layout.include_publisher_group);
  }
}
