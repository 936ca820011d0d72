/*
 * Declares the binding for the item_dolu_evaluate row layout: it holds final references to the
 * row's views, two bindable variables (a click presenter and a DoluEvaluateViewModel) and static
 * inflate and bind factories. A subclass supplies the setters, which store the variables; the
 * getters here just return the stored fields. Every factory goes through DataBindingUtil, using
 * the default component unless a caller passes one.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.duoluu.viewmodel.DoluEvaluateViewModel;
import com.solnorio.android.views.LoadingButtonNew;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;

import per.wsj.library.AndRatingBar;

public abstract class ItemDoluEvaluateBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAdditionContent;

  @NonNull
  public final ConstraintLayout clAppendContent;

  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final LinearLayout llItemEvaluateUserInfo;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AndRatingBar ratingbarItemEvaluate;

  @NonNull
  public final RecyclerView rvAdditionMedias;

  @NonNull
  public final RecyclerView rvAppendMedias;

  @NonNull
  public final TextView tvAdditionEvaluateContent;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvEvaluateTag;

  @NonNull
  public final TextView tvEvaluateUserBaby;

  @NonNull
  public final TextView tvEvaluateUserDate;

  @NonNull
  public final TextView tvEvaluateUserName;

  @NonNull
  public final LoadingButtonNew tvFollow;

  @NonNull
  public final View view;

  /**
   * Written by the subclass's setOnClickPresenter; it stays null until a caller sets it, and
   * getOnClickPresenter returns it as it is.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected DoluEvaluateViewModel mViewModel;

  /**
   * Called by the subclass once each view has been located. _localFieldCount is the number of
   * observable slots the subclass will register. Each view is stored once and never replaced, so
   * the fields refer to the inflated row for the binding's whole lifetime.
   */
  protected ItemDoluEvaluateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAdditionContent, ConstraintLayout clAppendContent,
      CommonAvatarView commentAvatarView, MedalView ivMedal, LinearLayout llItemEvaluateUserInfo,
      LinearLayout llRoot, AndRatingBar ratingbarItemEvaluate, RecyclerView rvAdditionMedias,
      RecyclerView rvAppendMedias, TextView tvAdditionEvaluateContent,
      TextView tvEvaluateContent, TextView tvEvaluateTag, TextView tvEvaluateUserBaby,
      TextView tvEvaluateUserDate, TextView tvEvaluateUserName, LoadingButtonNew tvFollow,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAdditionContent = clAdditionContent;
    this.clAppendContent = clAppendContent;
    this.commentAvatarView = commentAvatarView;
    this.ivMedal = ivMedal;
    this.llItemEvaluateUserInfo = llItemEvaluateUserInfo;
    this.llRoot = llRoot;
    this.ratingbarItemEvaluate = ratingbarItemEvaluate;
    this.rvAdditionMedias = rvAdditionMedias;
    this.rvAppendMedias = rvAppendMedias;
    this.tvAdditionEvaluateContent = tvAdditionEvaluateContent;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvEvaluateTag = tvEvaluateTag;
    this.tvEvaluateUserBaby = tvEvaluateUserBaby;
    this.tvEvaluateUserDate = tvEvaluateUserDate;
    this.tvEvaluateUserName = tvEvaluateUserName;
    this.tvFollow = tvFollow;
    this.view = view;
  }

  /**
   * Implemented by the subclass, which stores the value in mOnClickPresenter; getOnClickPresenter
   * below reads that field.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable DoluEvaluateViewModel viewModel);

  @Nullable
  public DoluEvaluateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the row takes root's layout params but is not added to it, which is
   * the usual choice inside a RecyclerView adapter.
   */
  @NonNull
  public static ItemDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemDoluEvaluateBinding>inflate(inflater, R.layout.item_dolu_evaluate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned row has no parent and no layout params from
   * one.
   */
  @NonNull
  public static ItemDoluEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemDoluEvaluateBinding>inflate(inflater, R.layout.item_dolu_evaluate, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_dolu_evaluate instead of inflating a new one.
   */
  public static ItemDoluEvaluateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDoluEvaluateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Looks up the binding registered for R.layout.item_dolu_evaluate and builds it on the given
    // view; the cast assumes that binding is of this type.
    return (ItemDoluEvaluateBinding)bind(component, view, R.layout.item_dolu_evaluate);
  }
}
