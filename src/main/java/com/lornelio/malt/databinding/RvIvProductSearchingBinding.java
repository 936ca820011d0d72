/*
 * Declares the data binding for the rv_iv_product_searching layout. It holds the OnClickPresenter
 * and ProductSearchingVM variables, exposes the tvName text view as a field, and provides static
 * factories that inflate the layout or attach to an existing view. Setting the variables is left
 * to RvIvProductSearchingBindingImpl; the getters return whatever was last stored.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.feed.vm.ProductSearchingVM;

public abstract class RvIvProductSearchingBinding extends ViewDataBinding {
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected ProductSearchingVM mViewModel;

  /**
   * Filled once by the subclass from the mapped views and final afterwards, so callers can use it
   * directly.
   */
  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes in the views it found through mapBindings.
   */
  protected RvIvProductSearchingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable ProductSearchingVM viewModel);

  @Nullable
  public ProductSearchingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvProductSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvProductSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil creates the binding class registered for this layout
    // id.
    return (RvIvProductSearchingBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_product_searching, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvProductSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvProductSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return (RvIvProductSearchingBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_product_searching, null, false, component);
  }

  public static RvIvProductSearchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvProductSearchingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view that is already inflated; the view must come from rv_iv_product_searching.
    return (RvIvProductSearchingBinding)bind(component, view, R.layout.rv_iv_product_searching);
  }
}
