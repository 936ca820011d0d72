/*
 * Exposes the ten views of the item_duoluu_evaluate layout as final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate overload ends in DataBindingUtil.inflate with R.layout.item_duoluu_evaluate, and the
 * overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). The
 * constructor only stores the views it is handed. Finding them in the view tree is done by the
 * concrete subclass before it calls this constructor. The class holds no bindable variables, so
 * these view fields are everything a caller reads from the binding.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.views.avater.CommonAvatarView;

public abstract class ItemDuoluuEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final GridView gvEvaluate;

  @NonNull
  public final LinearLayout llItemEvaluateUserInfo;

  @NonNull
  public final RatingBar ratingbarItemEvaluate;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateFollow;

  @NonNull
  public final TextView tvEvaluateTag;

  @NonNull
  public final TextView tvEvaluateUserBaby;

  @NonNull
  public final TextView tvEvaluateUserDate;

  @NonNull
  public final TextView tvEvaluateUserName;

  /**
   * Takes each view already found and cast by the subclass. _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ItemDuoluuEvaluateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CommonAvatarView commentAvatarView, GridView gvEvaluate,
      LinearLayout llItemEvaluateUserInfo, RatingBar ratingbarItemEvaluate,
      TextView tvEvaluateContent, TextView tvEvaluateFollow, TextView tvEvaluateTag,
      TextView tvEvaluateUserBaby, TextView tvEvaluateUserDate, TextView tvEvaluateUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAvatarView = commentAvatarView;
    this.gvEvaluate = gvEvaluate;
    this.llItemEvaluateUserInfo = llItemEvaluateUserInfo;
    this.ratingbarItemEvaluate = ratingbarItemEvaluate;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateFollow = tvEvaluateFollow;
    this.tvEvaluateTag = tvEvaluateTag;
    this.tvEvaluateUserBaby = tvEvaluateUserBaby;
    this.tvEvaluateUserDate = tvEvaluateUserDate;
    this.tvEvaluateUserName = tvEvaluateUserName;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static ItemDuoluuEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDuoluuEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id, so its result is cast back to
    // this type.
    return (ItemDuoluuEvaluateBinding)DataBindingUtil.<ItemDuoluuEvaluateBinding>inflate(inflater, R.layout.item_duoluu_evaluate, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDuoluuEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and the caller must add
   * the returned root view itself.
   */
  @NonNull
  public static ItemDuoluuEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemDuoluuEvaluateBinding)DataBindingUtil.<ItemDuoluuEvaluateBinding>inflate(inflater, R.layout.item_duoluu_evaluate, null, false, bindingComponent);
  }

  public static ItemDuoluuEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from item_duoluu_evaluate. The layout id lets the base
   * class check that the view belongs to this layout.
   */
  public static ItemDuoluuEvaluateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemDuoluuEvaluateBinding)bind(bindingComponent, view, R.layout.item_duoluu_evaluate);
  }
}
