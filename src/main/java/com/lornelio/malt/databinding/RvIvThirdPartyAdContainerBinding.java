/*
 * Abstract binding for the third-party ad container row layout. It exposes the StAdDisplayArea
 * view and holds the click presenter and feed view model as bindable fields. The implementing
 * subclass pushes these fields into the views. Every static inflate and bind overload reaches
 * DataBindingUtil with R.layout.rv_iv_third_party_ad_container, uses the default binding component
 * when none is passed, and casts the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.widgets.StAdDisplayArea;

public abstract class RvIvThirdPartyAdContainerBinding extends ViewDataBinding {
  @NonNull
  public final StAdDisplayArea stAdDisplayArea;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The getters return these fields directly. Changes go through the abstract setters, so the
   * subclass decides whether a rebind is needed.
   */
  @Bindable
  protected FeedInfoViewModel mViewModel;

  protected RvIvThirdPartyAdContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      StAdDisplayArea stAdDisplayArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stAdDisplayArea = stAdDisplayArea;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

  @Nullable
  public FeedInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvThirdPartyAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches the four-argument form called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvThirdPartyAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvThirdPartyAdContainerBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_third_party_ad_container, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvThirdPartyAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvThirdPartyAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached: the parent is null and attachToRoot is false.
    return (RvIvThirdPartyAdContainerBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_third_party_ad_container, null, false, component);
  }

  public static RvIvThirdPartyAdContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvThirdPartyAdContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from rv_iv_third_party_ad_container.
    return (RvIvThirdPartyAdContainerBinding)bind(component, view, R.layout.rv_iv_third_party_ad_container);
  }
}
