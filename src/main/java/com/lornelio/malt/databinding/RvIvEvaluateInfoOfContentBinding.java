/*
 * Declares the binding for the rv_iv_evaluate_info_of_content layout: six final references to
 * views in that layout and two bindable variables, a FeedInfoViewModel and a click presenter. The
 * setters are abstract and left to a subclass, while the getters return the protected fields that
 * the subclass writes. Static inflate and bind methods create an instance or attach one through
 * DataBindingUtil, using the default component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.views.LoadingButton;

import per.wsj.library.AndRatingBar;

/**
 * RvIvEvaluateIndexOfVideoBindingImpl holds one of these as mboundView11 and gives it the same
 * view model and presenter as its other children.
 */
public abstract class RvIvEvaluateInfoOfContentBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton flEvaluateAttention;

  @NonNull
  public final LinearLayout llEvaluateContent;

  @NonNull
  public final AndRatingBar ratingbarScore;

  @NonNull
  public final LinearLayout tvEvProduct;

  @NonNull
  public final LinearLayout tvEvaluateDooluu;

  @NonNull
  public final LinearLayout tvEvaluateShop;

  /**
   * Written by the subclass setter and read back by getViewModel; it stays null until a value is
   * set.
   */
  @Bindable
  protected FeedInfoViewModel mViewModel;

  /**
   * Same pattern as mViewModel: filled in by the subclass setter and null until set.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  protected RvIvEvaluateInfoOfContentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LoadingButton flEvaluateAttention, LinearLayout llEvaluateContent,
      AndRatingBar ratingbarScore, LinearLayout tvEvProduct, LinearLayout tvEvaluateDooluu,
      LinearLayout tvEvaluateShop) {
    // Only stores the views after super; no values are bound here, so the getters return null
    // until the setters run.
    super(_bindingComponent, _root, _localFieldCount);
    this.flEvaluateAttention = flEvaluateAttention;
    this.llEvaluateContent = llEvaluateContent;
    this.ratingbarScore = ratingbarScore;
    this.tvEvProduct = tvEvProduct;
    this.tvEvaluateDooluu = tvEvaluateDooluu;
    this.tvEvaluateShop = tvEvaluateShop;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvEvaluateInfoOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvEvaluateInfoOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvEvaluateInfoOfContentBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_evaluate_info_of_content, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvEvaluateInfoOfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvEvaluateInfoOfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return (RvIvEvaluateInfoOfContentBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_evaluate_info_of_content, null, false, component);
  }

  public static RvIvEvaluateInfoOfContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvEvaluateInfoOfContentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (RvIvEvaluateInfoOfContentBinding)bind(component, view, R.layout.rv_iv_evaluate_info_of_content);
  }
}
