/*
 * Binding type for layout_island_locate that exposes no child views, only the root held by
 * ViewDataBinding. Its static inflate and bind overloads supply DataBindingUtil's default
 * component when none is given and cast the result to this type, all using
 * R.layout.layout_island_locate.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_dooby_ai.R;

public abstract class LayoutIslandLocateBinding extends ViewDataBinding {
  /**
   * With no child views to store, the constructor only forwards to ViewDataBinding.
   */
  protected LayoutIslandLocateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true, the inflated view is added to root. A null root attaches nothing.
   */
  @NonNull
  public static LayoutIslandLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIslandLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (LayoutIslandLocateBinding)DataBindingUtil.<LayoutIslandLocateBinding>inflate(inflater, R.layout.layout_island_locate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned view is detached.
   */
  @NonNull
  public static LayoutIslandLocateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIslandLocateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LayoutIslandLocateBinding)DataBindingUtil.<LayoutIslandLocateBinding>inflate(inflater, R.layout.layout_island_locate, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated view of this layout, using the default component.
   */
  public static LayoutIslandLocateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutIslandLocateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutIslandLocateBinding)bind(component, view, R.layout.layout_island_locate);
  }
}
