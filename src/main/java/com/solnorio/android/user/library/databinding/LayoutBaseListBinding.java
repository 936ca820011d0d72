/*
 * Gives typed access to the layout_base_list view tree: an empty-state FrameLayout, a
 * SmartRefreshLayout and a RecyclerView, each held as a final non-null field. Instances come from
 * the static inflate overloads, which create views from R.layout.layout_base_list, or from bind,
 * which wraps a view that already exists. Overloads without a DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(), so both routes end in the same call. A subclass finds the
 * views and hands them in through the protected constructor.
 */
package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LayoutBaseListBinding extends ViewDataBinding {
  /**
   * Set from the subclass's lookup of R.id.fl_empty_container.
   */
  @NonNull
  public final FrameLayout flEmptyContainer;

  /**
   * Set from the subclass's lookup of R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set from the subclass's lookup of R.id.service_recycler_view.
   */
  @NonNull
  public final RecyclerView serviceRecyclerView;

  /**
   * Parameters are positional: the subclass passes the views in this order, so reordering them
   * here means reordering its casts.
   */
  protected LayoutBaseListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flEmptyContainer, SmartRefreshLayout refreshLayout,
      RecyclerView serviceRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEmptyContainer = flEmptyContainer;
    this.refreshLayout = refreshLayout;
    this.serviceRecyclerView = serviceRecyclerView;
  }

  @NonNull
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same as calling the four-argument overload with
    // getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return (LayoutBaseListBinding)DataBindingUtil.<LayoutBaseListBinding>inflate(inflater, R.layout.layout_base_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the root gets no parent layout params until the caller attaches it.
    return (LayoutBaseListBinding)DataBindingUtil.<LayoutBaseListBinding>inflate(inflater, R.layout.layout_base_list, null, false, component);
  }

  public static LayoutBaseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated layout_base_list for this layout id lookup to
    // match.
    return (LayoutBaseListBinding)bind(component, view, R.layout.layout_base_list);
  }
}
