/*
 * Gives typed access to the st_punch_activity_main layout, which declares no variables. The static
 * inflate methods create its views and binding through DataBindingUtil, and bind wraps views
 * already inflated from that layout. Every overload without a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent().
 */
package com.ixderia.small_target_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.small_target_punch.R;

/**
 * Typed holder for layout st_punch_activity_main, with one final field per view id.
 */
public abstract class StPunchActivityMainBinding extends ViewDataBinding {
  /**
   * _localFieldCount goes to ViewDataBinding unchanged as the number of observed fields.
   */
  protected StPunchActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static StPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout parameters. With true, the views are also
    // added to it.
    return DataBindingUtil.<StPunchActivityMainBinding>inflate(inflater, R.layout.st_punch_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static StPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StPunchActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With a null root and false, the views have no parent and are attached nowhere.
    return DataBindingUtil.<StPunchActivityMainBinding>inflate(inflater, R.layout.st_punch_activity_main, null, false, component);
  }

  public static StPunchActivityMainBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StPunchActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Throws ClassCastException if the view's binding belongs to another layout.
    return (StPunchActivityMainBinding)bind(component, view, R.layout.st_punch_activity_main);
  }
}
