/*
 * Holds typed references to the 16 identified views of a header layout and offers static factories
 * that inflate the layout or attach it to an existing view. A subclass constructor assigns each
 * field once, with views taken from the inflated tree. No bindable variables are declared, so the
 * class carries views only. Each inflate overload ends in DataBindingUtil.inflate with the same
 * layout id, and both bind overloads cast the result of the base bind call.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Typed holder for layout parent_child_interactive_headview, with one final field per view id.
 */
public abstract class ParentChildInteractiveHeadviewBinding extends ViewDataBinding {
  @NonNull
  public final com.lornelio.malt.dooby.CommonStatisticsAvatarView commonAvatar;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.ImageView ivHeadBg;

  @NonNull
  public final android.widget.ImageView ivInteractiveBg;

  @NonNull
  public final android.widget.ImageView ivTecAvatar;

  @NonNull
  public final android.widget.LinearLayout llIv;

  @NonNull
  public final android.widget.RelativeLayout rlEmpty;

  @NonNull
  public final android.widget.RelativeLayout rlStatistics;

  @NonNull
  public final android.view.View topView;

  @NonNull
  public final android.view.View topViewGray;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvTecFlag;

  @NonNull
  public final android.widget.TextView tvTecName;

  @NonNull
  public final android.widget.TextView tvTecTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTopKidsWorks;

  /**
   * Arguments are matched by position; the six TextView parameters share a type, so passing them
   * in a different order would compile and store views in the wrong fields.
   */
  protected ParentChildInteractiveHeadviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      com.lornelio.malt.dooby.CommonStatisticsAvatarView commonAvatar,
      android.widget.ImageView ivEmpty,
      android.widget.ImageView ivHeadBg,
      android.widget.ImageView ivInteractiveBg,
      android.widget.ImageView ivTecAvatar,
      android.widget.LinearLayout llIv,
      android.widget.RelativeLayout rlEmpty,
      android.widget.RelativeLayout rlStatistics,
      android.view.View topView,
      android.view.View topViewGray,
      android.widget.TextView tvDesc,
      android.widget.TextView tvTecFlag,
      android.widget.TextView tvTecName,
      android.widget.TextView tvTecTime,
      android.widget.TextView tvTitle,
      android.widget.TextView tvTopKidsWorks) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonAvatar = commonAvatar;
    this.ivEmpty = ivEmpty;
    this.ivHeadBg = ivHeadBg;
    this.ivInteractiveBg = ivInteractiveBg;
    this.ivTecAvatar = ivTecAvatar;
    this.llIv = llIv;
    this.rlEmpty = rlEmpty;
    this.rlStatistics = rlStatistics;
    this.topView = topView;
    this.topViewGray = topViewGray;
    this.tvDesc = tvDesc;
    this.tvTecFlag = tvTecFlag;
    this.tvTecName = tvTecName;
    this.tvTecTime = tvTecTime;
    this.tvTitle = tvTitle;
    this.tvTopKidsWorks = tvTopKidsWorks;
  }

  @NonNull
  public static ParentChildInteractiveHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParentChildInteractiveHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root supplies only the layout params for the header's root view
    // and does not receive the view as a child.
    return DataBindingUtil.<ParentChildInteractiveHeadviewBinding>inflate(inflater, R.layout.parent_child_interactive_headview, root, attachToRoot, component);
  }

  @NonNull
  public static ParentChildInteractiveHeadviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParentChildInteractiveHeadviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // With no parent, the layout_* attributes on the root view are not applied until the caller
    // adds it to a container.
    return DataBindingUtil.<ParentChildInteractiveHeadviewBinding>inflate(inflater, R.layout.parent_child_interactive_headview, null, false, component);
  }

  /**
   * The view must come from parent_child_interactive_headview, because the result is cast to this
   * type.
   */
  public static ParentChildInteractiveHeadviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ParentChildInteractiveHeadviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ParentChildInteractiveHeadviewBinding)bind(component, view, R.layout.parent_child_interactive_headview);
  }
}
