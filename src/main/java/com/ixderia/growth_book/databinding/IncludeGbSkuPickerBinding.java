/*
 * Gives typed, final references to five views of the include_gb_sku_picker layout, which declares
 * no binding variables, so this type offers view lookup and no data methods. The inflate overloads
 * all reach DataBindingUtil.inflate with R.layout.include_gb_sku_picker and cast the result. The
 * bind overloads pass an already inflated view to ViewDataBinding.bind with that same id.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ixderia.growth_book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixderia.growth_book.R;

public abstract class IncludeGbSkuPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final FrameLayout rlClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The subclass supplies the views already found in the inflated tree, and this constructor only
   * stores them; the count it forwards is the number of observable slots.
   */
  protected IncludeGbSkuPickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LinearLayout llVoice, FrameLayout rlClose, RecyclerView rv,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llVoice = llVoice;
    this.rlClose = rlClose;
    this.rv = rv;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static IncludeGbSkuPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeGbSkuPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (IncludeGbSkuPickerBinding) DataBindingUtil.inflate(inflater, R.layout.include_gb_sku_picker, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeGbSkuPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The new root has no parent and is not attached, so the caller must add it to a view group
   * itself.
   */
  @NonNull
  public static IncludeGbSkuPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (IncludeGbSkuPickerBinding) DataBindingUtil.inflate(inflater, R.layout.include_gb_sku_picker, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout; it binds with the default component.
   */
  public static IncludeGbSkuPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeGbSkuPickerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (IncludeGbSkuPickerBinding)bind(component, view, R.layout.include_gb_sku_picker);
  }
}
