/*
 * Typed access to the include_publish_punch_counts layout. Its only view reference, ivArrow, is
 * set once by the protected constructor and holds an ImageView. The static inflate overloads all
 * reach DataBindingUtil.inflate with this layout id, using the default DataBindingComponent when
 * none is passed. The bind overloads wrap a view that is already inflated. The concrete subclass
 * looks the view up and hands it to the constructor. No bindable variables are declared.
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
 * Typed holder for layout include_publish_punch_counts, with one final field per view id.
 */
public abstract class IncludePublishPunchCountsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivArrow;

  /**
   * ivArrow is already resolved by the subclass. _localFieldCount goes straight to
   * ViewDataBinding, and the subclass supplies 0.
   */
  protected IncludePublishPunchCountsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
  }

  @NonNull
  public static IncludePublishPunchCountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchCountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root provides layout params and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return DataBindingUtil.<IncludePublishPunchCountsBinding>inflate(inflater, R.layout.include_publish_punch_counts, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePublishPunchCountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludePublishPunchCountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Detached form, with no parent and no attach, so the caller adds the root view to a container
    // itself.
    return DataBindingUtil.<IncludePublishPunchCountsBinding>inflate(inflater, R.layout.include_publish_punch_counts, null, false, component);
  }

  public static IncludePublishPunchCountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludePublishPunchCountsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from include_publish_punch_counts for the cast to this type to hold.
    return (IncludePublishPunchCountsBinding)bind(component, view, R.layout.include_publish_punch_counts);
  }
}
