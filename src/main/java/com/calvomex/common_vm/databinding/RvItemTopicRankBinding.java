/*
 * Exposes the five views of rv_item_topic_rank as public final fields and builds the binding
 * through static inflate and bind overloads that route to DataBindingUtil and ViewDataBinding. The
 * constructor receives the views in a fixed order and stores each one once, so they cannot be
 * replaced after creation. No bindable variables are declared, so this binding only gives typed
 * access to views, and callers set any content on them directly.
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
 * Typed holder for layout rv_item_topic_rank, with one final field per view id.
 */
public abstract class RvItemTopicRankBinding extends ViewDataBinding {
  /**
   * Title text view, assigned once in the constructor.
   */
  @NonNull
  public final android.widget.TextView tvItemTopicRankTitle;

  @NonNull
  public final android.widget.LinearLayout llItemTopicRank;

  /**
   * A second TextView of the item. Its text is not set anywhere in this binding.
   */
  @NonNull
  public final android.widget.TextView tvItemTopicRankMore;

  @NonNull
  public final android.widget.ImageView ivItemTopicRankIcon;

  /**
   * The RecyclerView of this item. No adapter or layout manager is set here, so the caller must
   * provide both.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvItemTopicRankList;

  /**
   * Arguments map to fields by position. Swapping the two TextView arguments would silently swap
   * tvItemTopicRankTitle and tvItemTopicRankMore, since both have the same type.
   */
  protected RvItemTopicRankBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvItemTopicRankTitle,
      android.widget.LinearLayout llItemTopicRank,
      android.widget.TextView tvItemTopicRankMore,
      android.widget.ImageView ivItemTopicRankIcon,
      androidx.recyclerview.widget.RecyclerView rvItemTopicRankList) {
    // The base constructor runs before the final view fields are assigned, so they are unset while
    // it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemTopicRankTitle = tvItemTopicRankTitle;
    this.llItemTopicRank = llItemTopicRank;
    this.tvItemTopicRankMore = tvItemTopicRankMore;
    this.ivItemTopicRankIcon = ivItemTopicRankIcon;
    this.rvItemTopicRankList = rvItemTopicRankList;
  }

  @NonNull
  public static RvItemTopicRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemTopicRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated item.
    return DataBindingUtil.<RvItemTopicRankBinding>inflate(inflater, R.layout.rv_item_topic_rank, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemTopicRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemTopicRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return DataBindingUtil.<RvItemTopicRankBinding>inflate(inflater, R.layout.rv_item_topic_rank, null, false, component);
  }

  public static RvItemTopicRankBinding bind(@NonNull View view) {
    // Binds an existing view of this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvItemTopicRankBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from rv_item_topic_rank, since the lookup is keyed
    // by that layout id.
    return (RvItemTopicRankBinding)bind(component, view, R.layout.rv_item_topic_rank);
  }
}
