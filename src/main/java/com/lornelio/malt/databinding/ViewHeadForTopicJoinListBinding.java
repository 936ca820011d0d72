/*
 * Declares the binding for the view_head_for_topic_join_list layout. It has no bindable variables
 * and only exposes its child views: two LinearLayout containers, two RecyclerViews, two TextViews
 * and the binding of an included load-more layout. Instances come from the static inflate and bind
 * overloads, each going through DataBindingUtil with this layout id.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;

public abstract class ViewHeadForTopicJoinListBinding extends ViewDataBinding {
  /**
   * Binding of the included layout. It is a binding object rather than a view, so the included
   * layout's own views are reached through it.
   */
  @NonNull
  public final MaltLoadMoreViewBinding includeTopicJoinListFootView;

  @NonNull
  public final LinearLayout llTopicJoinListJoinIng;

  @NonNull
  public final LinearLayout llTopicJoinListUnfinish;

  @NonNull
  public final RecyclerView rvTopicJoinListJoinIng;

  @NonNull
  public final RecyclerView rvTopicJoinListUnfinish;

  @NonNull
  public final TextView tvTopicJoinListOnce;

  @NonNull
  public final TextView tvTopicJoinListUnfinish;

  protected ViewHeadForTopicJoinListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, MaltLoadMoreViewBinding includeTopicJoinListFootView,
      LinearLayout llTopicJoinListJoinIng, LinearLayout llTopicJoinListUnfinish,
      RecyclerView rvTopicJoinListJoinIng, RecyclerView rvTopicJoinListUnfinish,
      TextView tvTopicJoinListOnce, TextView tvTopicJoinListUnfinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTopicJoinListFootView = includeTopicJoinListFootView;
    // Links the included binding to this one as its container, so the included binding's rebind
    // requests are forwarded to this binding.
    setContainedBinding(this.includeTopicJoinListFootView);
    this.llTopicJoinListJoinIng = llTopicJoinListJoinIng;
    this.llTopicJoinListUnfinish = llTopicJoinListUnfinish;
    this.rvTopicJoinListJoinIng = rvTopicJoinListJoinIng;
    this.rvTopicJoinListUnfinish = rvTopicJoinListUnfinish;
    this.tvTopicJoinListOnce = tvTopicJoinListOnce;
    this.tvTopicJoinListUnfinish = tvTopicJoinListUnfinish;
  }

  @NonNull
  public static ViewHeadForTopicJoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeadForTopicJoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable DataBindingComponent component) {
    // With attachToParent true and a non-null root, the inflated view is added to root.
    return DataBindingUtil.<ViewHeadForTopicJoinListBinding>inflate(inflater, R.layout.view_head_for_topic_join_list, root, attachToParent, component);
  }

  @NonNull
  public static ViewHeadForTopicJoinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeadForTopicJoinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the view is inflated detached and without parent layout params.
    return DataBindingUtil.<ViewHeadForTopicJoinListBinding>inflate(inflater, R.layout.view_head_for_topic_join_list, null, false, component);
  }

  public static ViewHeadForTopicJoinListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewHeadForTopicJoinListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast requires the view to be the root of this layout.
    return (ViewHeadForTopicJoinListBinding)bind(component, view, R.layout.view_head_for_topic_join_list);
  }
}
