/*
 * Typed binding for item_player_recommended. It exposes four LinearLayouts, llTrack1 to llTrack3
 * and llViewMore, as final fields and holds two bindable variables: an OnClickPresenter and a
 * MoreRecommendedModel. Instances come from the inflate and bind overloads. Callers push data in
 * with setViewModel and setOnClickPresenter, which are abstract here so a subclass decides how
 * they update the views, and read it back through the getters.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Typed holder for layout item_player_recommended, with one final field per view id and the bindable variables onClickPresenter, viewModel.
 */
public abstract class ItemPlayerRecommendedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llTrack1;

  @NonNull
  public final android.widget.LinearLayout llTrack2;

  @NonNull
  public final android.widget.LinearLayout llTrack3;

  @NonNull
  public final android.widget.LinearLayout llViewMore;

  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

  @Bindable
  protected com.lornelio.malt.listen.ui.player.model.MoreRecommendedModel mViewModel;

  /**
   * The four layouts arrive in the order llTrack1, llTrack2, llTrack3, llViewMore. All share one
   * type, so a misordered call compiles yet binds the wrong rows.
   */
  protected ItemPlayerRecommendedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llTrack1,
      android.widget.LinearLayout llTrack2,
      android.widget.LinearLayout llTrack3,
      android.widget.LinearLayout llViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTrack1 = llTrack1;
    this.llTrack2 = llTrack2;
    this.llTrack3 = llTrack3;
    this.llViewMore = llViewMore;
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);

  /**
   * Returns the stored field directly, which is null until something assigns it; reading it binds
   * nothing.
   */
  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  /**
   * Abstract, so a value reaches mViewModel and the views only through a subclass's
   * implementation.
   */
  public abstract void setViewModel(@Nullable com.lornelio.malt.listen.ui.player.model.MoreRecommendedModel viewModel);

  @Nullable
  public com.lornelio.malt.listen.ui.player.model.MoreRecommendedModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPlayerRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayerRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemPlayerRecommendedBinding>inflate(inflater, R.layout.item_player_recommended, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayerRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlayerRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemPlayerRecommendedBinding>inflate(inflater, R.layout.item_player_recommended, null, false, component);
  }

  public static ItemPlayerRecommendedBinding bind(@NonNull View view) {
    // Uses the default component, so a layout that relies on a custom component needs the
    // two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlayerRecommendedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemPlayerRecommendedBinding)bind(component, view, R.layout.item_player_recommended);
  }
}
