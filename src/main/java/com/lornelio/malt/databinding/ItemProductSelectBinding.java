/*
 * Holds the typed handle for the item_product_select row layout. It keeps one final reference per
 * view that the row code touches, plus two bindable variables: a product-selection view model and
 * a click presenter. Callers get an instance from inflate or bind, which both go through
 * DataBindingUtil keyed by R.layout.item_product_select, and then set the variables. The concrete
 * subclass decides how those values reach the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.feed.vm.SelectProductViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemProductSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llPv;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvShowCount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Written only through setViewModel in the subclass, which also marks the binding dirty, so
   * assigning this field directly would not refresh any view.
   */
  @Bindable
  protected SelectProductViewModel mViewModel;

  /**
   * The subclass reads this when a click happens rather than capturing it, so a replaced presenter
   * applies to the next click without rebinding.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The views arrive already located by the subclass in the inflated hierarchy. _localFieldCount
   * sizes the slots the base class uses to track observed nested observables.
   */
  protected ItemProductSelectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheck, RoundedImageView ivIcon, ImageView ivRecommend,
      LinearLayout llLabel, LinearLayout llPv, LinearLayout llSub, RelativeLayout rlContainer,
      RelativeLayout rlIcon, TextView tvAdd, TextView tvLabel, TextView tvName, TextView tvOriPrice,
      TextView tvPlayCount, TextView tvPrice, TextView tvSales, TextView tvShowCount,
      TextView tvSubTitle, TextView tvViewCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivRecommend = ivRecommend;
    this.llLabel = llLabel;
    this.llPv = llPv;
    this.llSub = llSub;
    this.rlContainer = rlContainer;
    this.rlIcon = rlIcon;
    this.tvAdd = tvAdd;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOriPrice = tvOriPrice;
    this.tvPlayCount = tvPlayCount;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvShowCount = tvShowCount;
    this.tvSubTitle = tvSubTitle;
    this.tvViewCount = tvViewCount;
  }

  /**
   * Abstract so the subclass can flag the change and request a rebind. Null is accepted, and the
   * row is then bound with no product.
   */
  public abstract void setViewModel(@Nullable SelectProductViewModel viewModel);

  @Nullable
  public SelectProductViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Uses the application-wide default DataBindingComponent. With attachToRoot false, root only
   * supplies layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return ((ItemProductSelectBinding)DataBindingUtil.inflate(inflater, R.layout.item_product_select, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added to one.
   */
  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return ((ItemProductSelectBinding)DataBindingUtil.inflate(inflater, R.layout.item_product_select, null, false, component));
  }

  /**
   * Wraps a view already inflated from item_product_select; the lookup is keyed by that layout id.
   */
  public static ItemProductSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemProductSelectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemProductSelectBinding)bind(component, view, R.layout.item_product_select);
  }
}
