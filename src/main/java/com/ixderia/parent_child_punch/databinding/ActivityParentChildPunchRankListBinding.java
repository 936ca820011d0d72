/*
 * Abstract typed holder for the punch ranking screen. It exposes the top bar, the share icon, the
 * pull-to-refresh container and its list as final fields that the constructor fills once, and it
 * declares no data variables. The static inflate overloads all reach DataBindingUtil.inflate with
 * activity_parent_child_punch_rank_list, using the default component when none is given. bind
 * wraps a view already inflated from that layout.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch.R;

/**
 * Typed holder for layout activity_parent_child_punch_rank_list, with one final field per view id.
 */
public abstract class ActivityParentChildPunchRankListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout rlTop;

  /**
   * This binding sets nothing on the list; any adapter or layout manager must come from the
   * caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * SmartRefreshLayout wraps the list and supplies the pull-to-refresh gesture.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout srf;

  @NonNull
  public final android.widget.ImageView ivShare;

  /**
   * The implementation passes these four views from bindings indices 1 to 4, in the same order as
   * the parameters.
   */
  protected ActivityParentChildPunchRankListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout rlTop,
      androidx.recyclerview.widget.RecyclerView rv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout srf,
      android.widget.ImageView ivShare) {
    // The local field count goes to the base binding before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTop = rlTop;
    this.rv = rv;
    this.srf = srf;
    this.ivShare = ivShare;
  }

  @NonNull
  public static ActivityParentChildPunchRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentChildPunchRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, the root only lends layout params.
    return DataBindingUtil.<ActivityParentChildPunchRankListBinding>inflate(inflater, R.layout.activity_parent_child_punch_rank_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParentChildPunchRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityParentChildPunchRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root gets no container layout params until the caller
    // attaches it.
    return DataBindingUtil.<ActivityParentChildPunchRankListBinding>inflate(inflater, R.layout.activity_parent_child_punch_rank_list, null, false, component);
  }

  public static ActivityParentChildPunchRankListBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityParentChildPunchRankListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from activity_parent_child_punch_rank_list.
    return (ActivityParentChildPunchRankListBinding)bind(component, view, R.layout.activity_parent_child_punch_rank_list);
  }
}
