/*
 * Declares the typed view handle for the local store list item. It holds twenty final view
 * references taken from the rv_iv_loc_store layout, among them a rating bar, a tag flow layout and
 * a plain View. It also has a bindable click presenter and a LocalStoreVM view model, whose
 * setters a subclass implements. The static inflate and bind methods all end in DataBindingUtil,
 * which builds the concrete binding for that layout. The getters return what the subclass setters
 * last stored.
 */
package com.calvomex.common_vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.LocalStoreVM;
import com.solnorio.android.views.flowlayout.TagFlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.common_vm.R;

import per.wsj.library.AndRatingBar;

public abstract class RvIvLocStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RoundedImageView ivStore;

  /**
   * Filled from slot 5 of the mapped views, not from the root in slot 0, even though the concrete
   * binding types both as ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llPv;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final AndRatingBar ratBar;

  @NonNull
  public final RelativeLayout rlDistance;

  @NonNull
  public final TagFlowLayout tfl;

  @NonNull
  public final TextView tvBusArea;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShowCount;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Typed as a bare View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected LocalStoreVM mViewModel;

  /**
   * Every view arrives already resolved and is stored once in a final field; the parameter order
   * here must match the order in which the subclass passes its slots.
   */
  protected RvIvLocStoreBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivLike, RoundedImageView ivStore, ConstraintLayout ll,
      LinearLayout llGift, LinearLayout llPv, LinearLayout llRating, AndRatingBar ratBar,
      RelativeLayout rlDistance, TagFlowLayout tfl, TextView tvBusArea, TextView tvDistance,
      TextView tvFans, TextView tvFlag, TextView tvLike, TextView tvName, TextView tvOrderCount,
      TextView tvScore, TextView tvShowCount, TextView tvViewCount, View view) {
    super(bindingComponent, root, localFieldCount);
    this.ivLike = ivLike;
    this.ivStore = ivStore;
    this.ll = ll;
    this.llGift = llGift;
    this.llPv = llPv;
    this.llRating = llRating;
    this.ratBar = ratBar;
    this.rlDistance = rlDistance;
    this.tfl = tfl;
    this.tvBusArea = tvBusArea;
    this.tvDistance = tvDistance;
    this.tvFans = tvFans;
    this.tvFlag = tvFlag;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvOrderCount = tvOrderCount;
    this.tvScore = tvScore;
    this.tvShowCount = tvShowCount;
    this.tvViewCount = tvViewCount;
    this.view = view;
  }

  /**
   * Abstract so the concrete binding can record its own dirty state and schedule a rebind when
   * storing the presenter.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    // Null until a presenter has been set.
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable LocalStoreVM viewModel);

  @Nullable
  public LocalStoreVM getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static RvIvLocStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; whether the root view joins root depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLocStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvLocStoreBinding>inflate(inflater, R.layout.rv_iv_loc_store, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvLocStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvLocStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so root-level layout parameters are not
    // resolved against a parent.
    return DataBindingUtil.<RvIvLocStoreBinding>inflate(inflater, R.layout.rv_iv_loc_store, null, false, bindingComponent);
  }

  public static RvIvLocStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvLocStoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view has to be the root of a rv_iv_loc_store inflation for the cast to hold.
    return (RvIvLocStoreBinding)bind(bindingComponent, view, R.layout.rv_iv_loc_store);
  }
}
