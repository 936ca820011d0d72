/*
 * Gives typed access to the layout_base_list_with_empty view tree: an empty-state FrameLayout, a
 * loading LinearLayout, a MaxHeightRecyclerView and a SmartRefreshLayout. Unlike layout_base_list,
 * the loading row here is a plain LinearLayout field rather than a nested binding. The static
 * inflate and bind overloads all resolve to R.layout.layout_base_list_with_empty and use
 * DataBindingUtil.getDefaultComponent() when no component is given. A subclass supplies the four
 * views through the protected constructor.
 */
package com.solnorio.android.user.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.base.MaxHeightRecyclerView;
import com.solnorio.android.user.library.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class LayoutBaseListWithEmptyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flEmptyContainer;

  /**
   * The loading row, found by R.id.ll_loading and held as a plain view.
   */
  @NonNull
  public final LinearLayout llLoading;

  /**
   * The list view, typed as MaxHeightRecyclerView; the cast in the subclass fails if the layout
   * declares a different class.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters are positional: the subclass passes them in this order, not in the order of its
   * slot numbers.
   */
  protected LayoutBaseListWithEmptyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flEmptyContainer, LinearLayout llLoading,
      MaxHeightRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flEmptyContainer = flEmptyContainer;
    this.llLoading = llLoading;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutBaseListWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same as calling the four-argument overload with
    // getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseListWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // root view itself.
    return (LayoutBaseListWithEmptyBinding)DataBindingUtil.<LayoutBaseListWithEmptyBinding>inflate(inflater, R.layout.layout_base_list_with_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseListWithEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseListWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root has no parent layout params until the caller
    // attaches it.
    return (LayoutBaseListWithEmptyBinding)DataBindingUtil.<LayoutBaseListWithEmptyBinding>inflate(inflater, R.layout.layout_base_list_with_empty, null, false, component);
  }

  public static LayoutBaseListWithEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseListWithEmptyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view is expected to be the root of an inflated layout_base_list_with_empty.
    return (LayoutBaseListWithEmptyBinding)bind(component, view, R.layout.layout_base_list_with_empty);
  }
}
