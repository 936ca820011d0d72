/*
 * Gives typed access to the two views of layout_island_header, a TitleToolbar and a settings
 * TextView, and offers static factories that create a binding or attach one to an existing view.
 * Overloads without a DataBindingComponent pass DataBindingUtil's default component. The inflate
 * overloads end in DataBindingUtil.inflate and the bind overloads in ViewDataBinding.bind, each
 * with R.layout.layout_island_header, and the result is cast to this type.
 */
package com.ixderia.module_dooby_ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.module_dooby_ai.R;

public abstract class LayoutIslandHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TitleToolbar toolbarMain;

  @NonNull
  public final TextView tvSetting;

  /**
   * Stores the two views the subclass has already located and forwards _localFieldCount to
   * ViewDataBinding.
   */
  protected LayoutIslandHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TitleToolbar toolbarMain, TextView tvSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarMain = toolbarMain;
    this.tvSetting = tvSetting;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. When root is null, nothing is
   * attached.
   */
  @NonNull
  public static LayoutIslandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIslandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (LayoutIslandHeaderBinding)DataBindingUtil.<LayoutIslandHeaderBinding>inflate(inflater, R.layout.layout_island_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned view is detached.
   */
  @NonNull
  public static LayoutIslandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIslandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (LayoutIslandHeaderBinding)DataBindingUtil.<LayoutIslandHeaderBinding>inflate(inflater, R.layout.layout_island_header, null, false, component);
  }

  /**
   * Attaches a binding to an already inflated view of this layout, using the default component.
   */
  public static LayoutIslandHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutIslandHeaderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutIslandHeaderBinding)bind(component, view, R.layout.layout_island_header);
  }
}
