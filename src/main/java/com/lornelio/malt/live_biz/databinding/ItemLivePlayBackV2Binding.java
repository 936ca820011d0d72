/*
 * Holds the views of the item_live_play_back_v2 layout: the item's containers, the rounded cover
 * image, the "more" image with its container, and the play-time text. It also carries a bindable
 * click presenter and a LivePlayBackViewModel. The constructor only stores the views it is given;
 * a concrete subclass maps the tree and implements the two abstract setters. The getters return
 * the stored fields, which are null until set. Every inflate and bind overload resolves through
 * DataBindingUtil with this layout id and falls back to the default component when none is passed.
 */
package com.lornelio.malt.live_biz.databinding;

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
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.playback.LivePlayBackViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemLivePlayBackV2Binding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so it always refers to a view
   * of this one inflated layout.
   */
  @NonNull
  public final ImageView ivPlayBackMore;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llPlayBackMore;

  @NonNull
  public final RoundedImageView rivLiveCoverImg;

  @NonNull
  public final RelativeLayout rlLiveImg;

  @NonNull
  public final RelativeLayout rlLivePlayBackItem;

  @NonNull
  public final TextView tvLivePlayTime;

  /**
   * Read by the concrete binding; stays null until setOnClickPresenter is called.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Stays null until setViewModel is called, so code reading getViewModel must handle null.
   */
  @Bindable
  protected LivePlayBackViewModel mViewModel;

  /**
   * The views are passed by position, and three are LinearLayouts and two are RelativeLayouts, so
   * swapping two of the same type would compile but bind the wrong view.
   */
  protected ItemLivePlayBackV2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPlayBackMore, LinearLayout llContainer,
      LinearLayout llContent, LinearLayout llPlayBackMore, RoundedImageView rivLiveCoverImg,
      RelativeLayout rlLiveImg, RelativeLayout rlLivePlayBackItem, TextView tvLivePlayTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayBackMore = ivPlayBackMore;
    this.llContainer = llContainer;
    this.llContent = llContent;
    this.llPlayBackMore = llPlayBackMore;
    this.rivLiveCoverImg = rivLiveCoverImg;
    this.rlLiveImg = rlLiveImg;
    this.rlLivePlayBackItem = rlLivePlayBackItem;
    this.tvLivePlayTime = tvLivePlayTime;
  }

  /**
   * Left to the concrete binding, which is responsible for storing the value in mOnClickPresenter
   * so that getOnClickPresenter sees it.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public LivePlayBackViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable LivePlayBackViewModel ViewModel);

  @NonNull
  public static ItemLivePlayBackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivePlayBackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemLivePlayBackV2Binding>inflate(inflater, R.layout.item_live_play_back_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLivePlayBackV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied until the caller adds the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLivePlayBackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemLivePlayBackV2Binding>inflate(inflater, R.layout.item_live_play_back_v2, null, false, component);
  }

  public static ItemLivePlayBackV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLivePlayBackV2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from item_live_play_back_v2.
    return (ItemLivePlayBackV2Binding)bind(component, view, R.layout.item_live_play_back_v2);
  }
}
