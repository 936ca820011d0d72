/*
 * Abstract binding for the rv_iv_attention_baby layout. It exposes the outer card and a
 * RecyclerView and holds a single AttentionBabyIViewModel field that a subclass sets. Its static
 * inflate and bind helpers return this type and use DataBindingUtil's default component when none
 * is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RvIvAttentionBabyBinding extends ViewDataBinding {

  /**
   * Receives both views already found by the subclass, so the fields are set once here.
   */
  protected RvIvAttentionBabyBinding(DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardViewOuter, androidx.recyclerview.widget.RecyclerView rvBabyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.rvBabyList = rvBabyList;
  }

  @NonNull
  public final androidx.cardview.widget.CardView cardViewOuter;

  /**
   * Exposed so that callers can attach an adapter and a layout manager to the list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvBabyList;

  @Nullable
  public com.lornelio.malt.ui.vm.AttentionBabyIViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This layout takes only a view model. Unlike the other row bindings, it has no presenter
   * variable.
   */
  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.AttentionBabyIViewModel ViewModel);

  @Bindable
  protected com.lornelio.malt.ui.vm.AttentionBabyIViewModel mViewModel;

  @NonNull
  public static RvIvAttentionBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAttentionBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
    return androidx.databinding.DataBindingUtil.<RvIvAttentionBabyBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_attention_baby, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvAttentionBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and does not attach the view. The caller adds the root to a
   * container.
   */
  @NonNull
  public static RvIvAttentionBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
    return androidx.databinding.DataBindingUtil.<RvIvAttentionBabyBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_attention_baby, null, false, component);
  }

  public static RvIvAttentionBabyBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, otherwise the cast to this type fails.
   */
  public static RvIvAttentionBabyBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent component) {
    return (RvIvAttentionBabyBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_attention_baby);
  }
}
