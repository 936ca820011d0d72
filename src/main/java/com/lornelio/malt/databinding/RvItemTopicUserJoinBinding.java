/*
 * Holds typed references to the seven views of the rv_item_topic_user_join layout, including its
 * root LinearLayout llItemTopicJoin, and exposes static factories to create or attach the binding.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.rv_item_topic_user_join.
 * Every bind overload ends in ViewDataBinding.bind with the same id. Overloads without a component
 * substitute DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class RvItemTopicUserJoinBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTiemTopicJoinPunch;

  @NonNull
  public final ImageView ivTopicJoinPic;

  @NonNull
  public final LinearLayout llItemTopicJoin;

  @NonNull
  public final Space spaceItemTopicUserJoin;

  @NonNull
  public final TextView tvTopicJoinLose;

  @NonNull
  public final TextView tvTopicJoinTrends;

  @NonNull
  public final TextView tvTopicJoninTitle;

  /**
   * Argument order must match the subclass call exactly. The three TextViews share a type, so a
   * swap would compile and silently attach the wrong text view.
   */
  protected RvItemTopicUserJoinBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnTiemTopicJoinPunch, ImageView ivTopicJoinPic,
      LinearLayout llItemTopicJoin, Space spaceItemTopicUserJoin, TextView tvTopicJoinLose,
      TextView tvTopicJoinTrends, TextView tvTopicJoninTitle) {
    // Passes along how many observable fields the base class must watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTiemTopicJoinPunch = btnTiemTopicJoinPunch;
    this.ivTopicJoinPic = ivTopicJoinPic;
    this.llItemTopicJoin = llItemTopicJoin;
    this.spaceItemTopicUserJoin = spaceItemTopicUserJoin;
    this.tvTopicJoinLose = tvTopicJoinLose;
    this.tvTopicJoinTrends = tvTopicJoinTrends;
    this.tvTopicJoninTitle = tvTopicJoninTitle;
  }

  @NonNull
  public static RvItemTopicUserJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemTopicUserJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is false and root is non-null, root only provides layout parameters. That
    // suits list item inflation, where the RecyclerView attaches the view itself.
    return DataBindingUtil.<RvItemTopicUserJoinBinding>inflate(inflater, R.layout.rv_item_topic_user_join, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemTopicUserJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemTopicUserJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false yields a detached view without layout parameters from
    // a parent.
    return DataBindingUtil.<RvItemTopicUserJoinBinding>inflate(inflater, R.layout.rv_item_topic_user_join, null, false, component);
  }

  public static RvItemTopicUserJoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvItemTopicUserJoinBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from rv_item_topic_user_join, and the method lacks
    // the @NonNull mark that the inflate overloads carry.
    return (RvItemTopicUserJoinBinding)bind(component, view, R.layout.rv_item_topic_user_join);
  }
}
