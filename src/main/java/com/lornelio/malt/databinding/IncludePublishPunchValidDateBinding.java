/*
 * Typed access to the include_publish_punch_valid_date layout. Its single view reference, ivArrow,
 * is an ImageView set once through the protected constructor. The static inflate overloads end in
 * DataBindingUtil.inflate with this layout id, falling back to the default DataBindingComponent
 * when the caller passes none. The bind overloads wrap a view that is already inflated. The
 * concrete subclass finds the view and hands it up. No bindable variables are declared.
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
 * Typed holder for layout include_publish_punch_valid_date, with one final field per view id.
 */
public abstract class IncludePublishPunchValidDateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  /**
   * ivArrow is resolved by the subclass before this runs. _localFieldCount passes straight to
   * ViewDataBinding, and the subclass supplies 0.
   */
  protected IncludePublishPunchValidDateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
  }

  @NonNull
  public static IncludePublishPunchValidDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchValidDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root provides layout params and, when attachToRoot is true, also becomes the parent.
    return DataBindingUtil.<IncludePublishPunchValidDateBinding>inflate(inflater, R.layout.include_publish_punch_valid_date, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishPunchValidDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchValidDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Detached inflation, with a null parent and attachToRoot false, so the caller adds the root
    // view to a container.
    return DataBindingUtil.<IncludePublishPunchValidDateBinding>inflate(inflater, R.layout.include_publish_punch_valid_date, null, false, component);
  }

  public static IncludePublishPunchValidDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishPunchValidDateBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from include_publish_punch_valid_date for the cast to this type to hold.
    return (IncludePublishPunchValidDateBinding)bind(component, view, R.layout.include_publish_punch_valid_date);
  }
}
