/*
 * Declares the typed view handle for the global-search goods list item. It holds eleven final view
 * references taken from the rv_iv_global_search_goods layout, plus two bindable variables: a click
 * presenter and a GlobalSearchProductViewModel. A subclass implements the setters for those two
 * variables. Callers get an instance through one of the static inflate or bind methods, each of
 * which ends in DataBindingUtil, and can then use the public view fields directly. The getters
 * only report what the subclass setters last stored in the two protected fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.GlobalSearchProductViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvomex.common_vm.R;

public abstract class RvIvGlobalSearchGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final LinearLayout llLiveStates;

  @NonNull
  public final RoundedImageView mivImg;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected GlobalSearchProductViewModel mViewModel;

  /**
   * The subclass supplies every view already resolved from the inflated tree, so each field is set
   * once here and never changes; localFieldCount is the number of observable fields the binding
   * tracks.
   */
  protected RvIvGlobalSearchGoodsBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivLive, LinearLayout llLiveStates, RoundedImageView mivImg,
      RelativeLayout rlImg, TextView tvDesc, TextView tvFree, TextView tvLive,
      TextView tvOriginalPrice, TextView tvPrice, TextView tvTitle, TextView tvType) {
    super(bindingComponent, root, localFieldCount);
    this.ivLive = ivLive;
    this.llLiveStates = llLiveStates;
    this.mivImg = mivImg;
    this.rlImg = rlImg;
    this.tvDesc = tvDesc;
    this.tvFree = tvFree;
    this.tvLive = tvLive;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Abstract so the concrete binding can mark its own dirty state and schedule a rebind when it
   * stores the value.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    // Null until a presenter has been set.
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable GlobalSearchProductViewModel viewModel);

  @Nullable
  public GlobalSearchProductViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static RvIvGlobalSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; the inflated root is added to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGlobalSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvGlobalSearchGoodsBinding>inflate(inflater, R.layout.rv_iv_global_search_goods, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvGlobalSearchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached (null root, attach false), so layout
    // parameters on the root element are not resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvGlobalSearchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<RvIvGlobalSearchGoodsBinding>inflate(inflater, R.layout.rv_iv_global_search_goods, null, false, bindingComponent);
  }

  public static RvIvGlobalSearchGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvGlobalSearchGoodsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of a rv_iv_global_search_goods inflation, because the returned
    // binding is cast to this type.
    return (RvIvGlobalSearchGoodsBinding)bind(bindingComponent, view, R.layout.rv_iv_global_search_goods);
  }
}
