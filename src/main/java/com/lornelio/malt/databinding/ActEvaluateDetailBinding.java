/*
 * Declares the views and the bindable EvaluateMO variable of the evaluation detail layout, plus
 * static methods that inflate or bind that layout through DataBindingUtil. The concrete subclass
 * implements setModel and does the binding, while this class holds the view references it is given
 * and returns the stored model.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.EvaluateMO;
import com.like.LikeButton;

public abstract class ActEvaluateDetailBinding extends ViewDataBinding {
  @NonNull
  public final LikeButton btnPraise;

  @NonNull
  public final FrameLayout frgContainer;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvToolbarCenterTitle;

  @NonNull
  public final View vLine;

  /**
   * Holds whatever was last passed to setModel, possibly null, and getModel returns it as is.
   */
  @Bindable
  protected EvaluateMO mModel;

  protected ActEvaluateDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LikeButton btnPraise, FrameLayout frgContainer, ImageView ivMore, ImageView ivNavBack,
      LinearLayout llFooter, RelativeLayout rlHeader, TextView tvToolbarCenterTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPraise = btnPraise;
    this.frgContainer = frgContainer;
    this.ivMore = ivMore;
    this.ivNavBack = ivNavBack;
    this.llFooter = llFooter;
    this.rlHeader = rlHeader;
    this.tvToolbarCenterTitle = tvToolbarCenterTitle;
    this.vLine = vLine;
  }

  public abstract void setModel(@Nullable EvaluateMO model);

  @Nullable
  public EvaluateMO getModel() {
    return mModel;
  }

  @NonNull
  public static ActEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding class generated for
    // act_evaluate_detail.
    return (ActEvaluateDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_evaluate_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActEvaluateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActEvaluateDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_evaluate_detail, null, false, component);
  }

  public static ActEvaluateDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from act_evaluate_detail for this cast to succeed.
   */
  public static ActEvaluateDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActEvaluateDetailBinding)bind(component, view, R.layout.act_evaluate_detail);
  }
}
