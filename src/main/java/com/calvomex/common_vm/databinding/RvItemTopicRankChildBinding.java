/*
 * Gives typed entry points for the rv_item_topic_rank_child layout. The four inflate overloads and
 * two bind overloads all resolve R.layout.rv_item_topic_rank_child through DataBindingUtil or
 * ViewDataBinding.bind, and they fill in DataBindingUtil.getDefaultComponent() when no component
 * is given. The class declares no view fields and no variables, so callers get only the root and
 * the binding lifecycle that ViewDataBinding provides.
 */
package com.calvomex.common_vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.R;

/**
 * Typed holder for layout rv_item_topic_rank_child, with one final field per view id.
 */
public abstract class RvItemTopicRankChildBinding extends ViewDataBinding {
  protected RvItemTopicRankChildBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    // Passes the local field count through unchanged; the implementing class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RvItemTopicRankChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload, so every inflate path ends in a single DataBindingUtil
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemTopicRankChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvItemTopicRankChildBinding>inflate(inflater, R.layout.rv_item_topic_rank_child, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemTopicRankChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemTopicRankChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent to attach to, the layout is always inflated detached: root is null and
    // attachToRoot is false.
    return DataBindingUtil.<RvItemTopicRankChildBinding>inflate(inflater, R.layout.rv_item_topic_rank_child, null, false, component);
  }

  public static RvItemTopicRankChildBinding bind(@NonNull View view) {
    // Uses the default component, so a view bound this way gets the same adapters as one inflated
    // without a component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvItemTopicRankChildBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // down to this type.
    return (RvItemTopicRankChildBinding)bind(component, view, R.layout.rv_item_topic_rank_child);
  }
}
