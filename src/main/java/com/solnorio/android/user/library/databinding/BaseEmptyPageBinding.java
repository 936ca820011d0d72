/*
 * Data Binding base type for the base_empty_page layout, whose only named view is the empty-state
 * hint text. The inflate overloads build the layout, and the bind overloads wrap a view inflated
 * from it before. Each passes the layout id to DataBindingUtil or ViewDataBinding, and the
 * overloads without a component take the default one.
 */
package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.solnorio.android.user.library.R;

public abstract class BaseEmptyPageBinding extends ViewDataBinding {
  /**
   * Final and set once, so it always points at the hint of the tree this binding was made for.
   */
  @NonNull
  public final android.widget.TextView tvEmptyHint;

  /**
   * The single view arrives from slot 1 of the bindings array; the implementation watches no
   * observables, so _localFieldCount is 0.
   */
  protected BaseEmptyPageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvEmptyHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmptyHint = tvEmptyHint;
  }

  @NonNull
  public static BaseEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the registered default component, or null when there is none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout parameters and the views are not added to
    // it.
    return DataBindingUtil.<BaseEmptyPageBinding>inflate(inflater, R.layout.base_empty_page, root, attachToRoot, component);
  }

  @NonNull
  public static BaseEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseEmptyPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, the root element's layout_ attributes are not resolved against one.
    return DataBindingUtil.<BaseEmptyPageBinding>inflate(inflater, R.layout.base_empty_page, null, false, component);
  }

  public static BaseEmptyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BaseEmptyPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Returns the binding tied to a view already inflated from base_empty_page, creating it if
    // needed.
    return (BaseEmptyPageBinding)bind(component, view, R.layout.base_empty_page);
  }
}
