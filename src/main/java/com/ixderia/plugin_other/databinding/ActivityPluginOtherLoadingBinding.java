/*
 * Abstract data-binding class for activity_plugin_other_loading. It exposes the single tv_info
 * TextView. The inflate overloads build the layout, and the bind overloads wrap an existing view
 * from it; forms without a component use DataBindingUtil's default. The concrete subclass supplies
 * the found view through the constructor.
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

public abstract class ActivityPluginOtherLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvInfo;

  /**
   * _localFieldCount is the number of observable fields tracked; tvInfo comes from the subclass
   * already cast.
   */
  protected ActivityPluginOtherLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static ActivityPluginOtherLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityPluginOtherLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityPluginOtherLoadingBinding>inflate(inflater, R.layout.activity_plugin_other_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPluginOtherLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPluginOtherLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching.
    return DataBindingUtil.<ActivityPluginOtherLoadingBinding>inflate(inflater, R.layout.activity_plugin_other_loading, null, false, component);
  }

  public static ActivityPluginOtherLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_plugin_other_loading, and the result is cast to this type.
   */
  public static ActivityPluginOtherLoadingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityPluginOtherLoadingBinding)bind(component, view, R.layout.activity_plugin_other_loading);
  }
}
