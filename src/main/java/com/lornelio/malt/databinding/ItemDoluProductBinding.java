/*
 * Declares the typed view references and two bindable variables, a presenter and a
 * DiscountGoodViewModel, for the item_dolu_product layout. A subclass implements the setters and
 * writes the values into the views. The static inflate and bind methods create or attach the
 * binding through DataBindingUtil, use its default component when none is given, and cast the
 * result to this type.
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
import com.lornelio.malt.ui.duoluu.viewmodel.DiscountGoodViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemDoluProductBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivShopSetTop;

  @NonNull
  public final LinearLayout llPv;

  @NonNull
  public final LinearLayout llSetTop;

  @NonNull
  public final RelativeLayout llShopName;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriPrice;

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

  @NonNull
  public final View vTopLine;

  /**
   * Written by the subclass's setter, which also marks it dirty; the getter returns the last value
   * set, which may be null.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Holds the product row's view model, written by the subclass's setter and returned as last set,
   * which may be null.
   */
  @Bindable
  protected DiscountGoodViewModel mViewModel;

  /**
   * The views arrive already found in the inflated tree and are stored as final references.
   * _localFieldCount tells the base class how many observable fields it may watch.
   */
  protected ItemDoluProductBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivIcon, ImageView ivRecommend, ImageView ivShopSetTop, LinearLayout llPv,
      LinearLayout llSetTop, RelativeLayout llShopName, RelativeLayout rlContainer,
      RelativeLayout rlIcon, TextView tvBuy, TextView tvName, TextView tvOriPrice, TextView tvPrice,
      TextView tvSales, TextView tvShowCount, TextView tvSubTitle, TextView tvViewCount,
      View vTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivRecommend = ivRecommend;
    this.ivShopSetTop = ivShopSetTop;
    this.llPv = llPv;
    this.llSetTop = llSetTop;
    this.llShopName = llShopName;
    this.rlContainer = rlContainer;
    this.rlIcon = rlIcon;
    this.tvBuy = tvBuy;
    this.tvName = tvName;
    this.tvOriPrice = tvOriPrice;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvShowCount = tvShowCount;
    this.tvSubTitle = tvSubTitle;
    this.tvViewCount = tvViewCount;
    this.vTopLine = vTopLine;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable DiscountGoodViewModel viewModel);

  @Nullable
  public DiscountGoodViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with the default component; as with LayoutInflater, attachToRoot true adds the new
   * tree to root.
   */
  @NonNull
  public static ItemDoluProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_dolu_product with the given component and casts the result; the other inflate
   * overloads end up in one of the two overloads that pass a component.
   */
  @NonNull
  public static ItemDoluProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemDoluProductBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_dolu_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoluProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no parent
   * to apply to.
   */
  @NonNull
  public static ItemDoluProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemDoluProductBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_dolu_product, null, false, component);
  }

  /**
   * Attaches to a root view of item_dolu_product that is already inflated, instead of inflating a
   * new one.
   */
  public static ItemDoluProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDoluProductBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ItemDoluProductBinding)bind(component, view, R.layout.item_dolu_product);
  }
}
