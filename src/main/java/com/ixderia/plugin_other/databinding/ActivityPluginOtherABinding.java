/*
 * Abstract data-binding class for the layout activity_plugin_other_a. It exposes the single
 * tv_info TextView. The inflate overloads build the layout, and the bind overloads wrap a view
 * already inflated from it, using the default component unless one is given.
 */
package com.ixderia.plugin_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.plugin_other.R;

public abstract class ActivityPluginOtherABinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInfo;

  /**
   * The subclass passes the already-found TextView; _localFieldCount counts the observable fields
   * tracked.
   */
  protected ActivityPluginOtherABinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  @NonNull
  public static ActivityPluginOtherABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated tree to root, as LayoutInflater does.
   */
  @NonNull
  public static ActivityPluginOtherABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityPluginOtherABinding>inflate(inflater, R.layout.activity_plugin_other_a, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPluginOtherABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPluginOtherABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets no layout parameters from one.
    return DataBindingUtil.<ActivityPluginOtherABinding>inflate(inflater, R.layout.activity_plugin_other_a, null, false, component);
  }

  public static ActivityPluginOtherABinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPluginOtherABinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must have been inflated from activity_plugin_other_a.
    return (ActivityPluginOtherABinding)bind(component, view, R.layout.activity_plugin_other_a);
  }
}
