/*
 * Holds the item_live_play_back_label layout, which exposes no named views but carries two
 * bindable variables: a click presenter and a LivePlayBackLabelViewModel. The concrete subclass
 * implements the abstract setters, and the getters return the stored fields, which are null until
 * set. Every inflate and bind overload routes to DataBindingUtil with this layout id and uses the
 * default component when none is given.
 */
package com.lornelio.malt.live_biz.databinding;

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
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.playback.LivePlayBackLabelViewModel;

public abstract class ItemLivePlayBackLabelBinding extends ViewDataBinding {

  /**
   * Receives the clicked view and the current view model; in the concrete binding a null presenter
   * makes clicks do nothing.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Source of the label name and the selected state that the concrete binding applies to the row's
   * text view.
   */
  @Bindable
  protected LivePlayBackLabelViewModel mViewModel;

  protected ItemLivePlayBackLabelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public LivePlayBackLabelViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable LivePlayBackLabelViewModel ViewModel);

  @NonNull
  public static ItemLivePlayBackLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivePlayBackLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemLivePlayBackLabelBinding>inflate(inflater, R.layout.item_live_play_back_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLivePlayBackLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivePlayBackLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemLivePlayBackLabelBinding>inflate(inflater, R.layout.item_live_play_back_label, null, false, component);
  }

  public static ItemLivePlayBackLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLivePlayBackLabelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from item_live_play_back_label.
    return (ItemLivePlayBackLabelBinding)bind(component, view, R.layout.item_live_play_back_label);
  }
}
