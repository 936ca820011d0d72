/*
 * Holds typed references to the fourteen views of the rv_item_my_follow_parent layout and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Every inflate overload ends in DataBindingUtil.inflate with R.layout.rv_item_my_follow_parent.
 * Every bind overload ends in ViewDataBinding.bind with the same layout id. Overloads called
 * without a DataBindingComponent substitute DataBindingUtil.getDefaultComponent(). The constructor
 * is protected and only stores the views it is handed, so callers get instances through these
 * factories.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;

public abstract class RvItemMyFollowParentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView civMyFollowUserIconTag;

  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final ImageView ivMyFollowType;

  @NonNull
  public final LinearLayout llFollowContent;

  @NonNull
  public final LinearLayout llItemFollowParent;

  @NonNull
  public final LinearLayout llMyFollowType;

  @NonNull
  public final RelativeLayout rlFollowBaby;

  @NonNull
  public final LinearLayout rlFollowBabyItem;

  @NonNull
  public final RecyclerView rvFollowBabyItem;

  @NonNull
  public final TextView tvFollowUserName;

  @NonNull
  public final TextView tvFollowUserPrivate;

  @NonNull
  public final TextView tvFollowUserState;

  @NonNull
  public final TextView tvMyFollowType;

  /**
   * Takes the views in a fixed order that subclasses must match. Swapping two arguments of the
   * same type, such as the four TextViews, would still compile but would wire the wrong view to
   * the field.
   */
  protected RvItemMyFollowParentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView civMyFollowUserIconTag, CommonAvatarView commentAvatarView,
      MedalView ivMedal, ImageView ivMyFollowType, LinearLayout llFollowContent,
      LinearLayout llItemFollowParent, LinearLayout llMyFollowType, RelativeLayout rlFollowBaby,
      LinearLayout rlFollowBabyItem, RecyclerView rvFollowBabyItem, TextView tvFollowUserName,
      TextView tvFollowUserPrivate, TextView tvFollowUserState, TextView tvMyFollowType) {
    // _localFieldCount tells the base class how many observable fields it must keep listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.civMyFollowUserIconTag = civMyFollowUserIconTag;
    this.commentAvatarView = commentAvatarView;
    this.ivMedal = ivMedal;
    this.ivMyFollowType = ivMyFollowType;
    this.llFollowContent = llFollowContent;
    this.llItemFollowParent = llItemFollowParent;
    this.llMyFollowType = llMyFollowType;
    this.rlFollowBaby = rlFollowBaby;
    this.rlFollowBabyItem = rlFollowBabyItem;
    this.rvFollowBabyItem = rvFollowBabyItem;
    this.tvFollowUserName = tvFollowUserName;
    this.tvFollowUserPrivate = tvFollowUserPrivate;
    this.tvFollowUserState = tvFollowUserState;
    this.tvMyFollowType = tvMyFollowType;
  }

  @NonNull
  public static RvItemMyFollowParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemMyFollowParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false and a non-null root, the parent only supplies layout parameters.
    // That is the usual choice in a RecyclerView adapter, where the list attaches the item view
    // itself.
    return DataBindingUtil.<RvItemMyFollowParentBinding>inflate(inflater, R.layout.rv_item_my_follow_parent, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemMyFollowParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvItemMyFollowParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and attachToRoot false, so the item view comes back detached and takes
    // no layout parameters from a parent.
    return DataBindingUtil.<RvItemMyFollowParentBinding>inflate(inflater, R.layout.rv_item_my_follow_parent, null, false, component);
  }

  public static RvItemMyFollowParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvItemMyFollowParentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up the binding for a view inflated from rv_item_my_follow_parent. The cast assumes the
    // view belongs to that layout, and unlike the inflate overloads the result carries no @NonNull
    // mark.
    return (RvItemMyFollowParentBinding)bind(component, view, R.layout.rv_item_my_follow_parent);
  }
}
