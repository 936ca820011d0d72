/*
 * Abstract binding for the layout_live_product layout. It exposes five views (a delete icon, the
 * product image, the original and current price texts, and the name) and one bindable
 * LiveProductMO model. setModel is left to the concrete subclass, which must store the model and
 * schedule the rebind, while getModel returns whatever was last stored, or null before any call.
 * The static inflate and bind overloads all route through DataBindingUtil with the layout id, and
 * the shorter ones supply the default component.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class LayoutLiveProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelProduct;

  @NonNull
  public final RoundedImageView ivProduct;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @Bindable
  protected LiveRoomMO.LiveProductMO mModel;

  /**
   * Stores views that the subclass resolved from the inflated layout, and passes the local field
   * count on to ViewDataBinding.
   */
  protected LayoutLiveProductBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelProduct, RoundedImageView ivProduct, TextView tvOriPrice, TextView tvPrice,
      TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelProduct = ivDelProduct;
    this.ivProduct = ivProduct;
    this.tvOriPrice = tvOriPrice;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  public abstract void setModel(@Nullable LiveRoomMO.LiveProductMO model);

  @Nullable
  public LiveRoomMO.LiveProductMO getModel() {
    return mModel;
  }

  @NonNull
  public static LayoutLiveProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLiveProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates against the given root, applying its layout params, and attaches only when
    // attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.layout_live_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLiveProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLiveProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and does not attach, so the caller must add the returned root to a
    // container.
    return DataBindingUtil.inflate(inflater, R.layout.layout_live_product, null, false, component);
  }

  public static LayoutLiveProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveProductBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view is the root of an inflated layout_live_product layout.
    return (LayoutLiveProductBinding)bind(component, view, R.layout.layout_live_product);
  }
}
