/*
 * Declares the binding type for the baby list card: it exposes the outer card, the list view and
 * the add label, keeps the baby view model and a click presenter as bindable fields, and offers
 * static inflate and bind methods that pass the layout resource and a binding component to
 * DataBindingUtil. Subclasses implement both setters, which decide what reaches the views.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.MyBabyViewModel;

public abstract class RvIvMyBabyBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final RecyclerView rvBabyList;

  @NonNull
  public final TextView tvAddBaby;

  @Bindable
  protected MyBabyViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The three views are looked up by the subclass before this runs; this constructor only stores
   * them.
   */
  protected RvIvMyBabyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter, RecyclerView rvBabyList, TextView tvAddBaby) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.rvBabyList = rvBabyList;
    this.tvAddBaby = tvAddBaby;
  }

  /**
   * Abstract so the implementation can mark dirty state and request a rebind.
   */
  public abstract void setViewModel(@Nullable MyBabyViewModel viewModel);

  @Nullable
  public MyBabyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static RvIvMyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvMyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The layout resource decides which implementation comes back, so the generic type must agree
    // with it.
    return DataBindingUtil.<RvIvMyBabyBinding>inflate(inflater, R.layout.rv_iv_my_baby, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvMyBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static RvIvMyBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvMyBabyBinding>inflate(inflater, R.layout.rv_iv_my_baby, null, false, component);
  }

  public static RvIvMyBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be this layout's root for the cast to hold.
   */
  public static RvIvMyBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (RvIvMyBabyBinding)bind(component, view, R.layout.rv_iv_my_baby);
  }
}
