/*
 * Declares the binding type for the act_baby_info layout. It holds public final references to the
 * layout's id-bearing views and the two bindable values, baby and hasData. It also provides static
 * helpers that inflate the layout or attach to an existing root. The constructor only stores the
 * views it is handed; a subclass implements setBaby and setHasData and writes the values into the
 * views. Every helper goes through DataBindingUtil with R.layout.act_baby_info, using the default
 * component when none is passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActBabyInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarHome;

  @NonNull
  public final Toolbar childToolbar2;

  @NonNull
  public final LinearLayout ivBabyInfo;

  @NonNull
  public final LinearLayout ivEdit;

  @NonNull
  public final CircleImageView ivHeadLogo;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llFeed;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAttentionBaby;

  @NonNull
  public final TextView tvNickname;

  /**
   * Assigned only by the subclass setters; getBaby returns the last value set, which may be null.
   */
  @Bindable
  protected BabyMO mBaby;

  /**
   * Kept in step with the subclass's listener registration, so getHasData returns the observable
   * currently being watched.
   */
  @Bindable
  protected ObservableBoolean mHasData;

  protected ActBabyInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarHome, Toolbar childToolbar2, LinearLayout ivBabyInfo, LinearLayout ivEdit,
      CircleImageView ivHeadLogo, ImageView ivImage, LinearLayout llFeed, LinearLayout llLoading,
      LinearLayout llPraise, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView tvAttentionBaby, TextView tvNickname) {
    // _localFieldCount is the number of observable slots the subclass registers;
    // ActBabyInfoBindingImpl passes 1, for hasData.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHome = appBarHome;
    this.childToolbar2 = childToolbar2;
    this.ivBabyInfo = ivBabyInfo;
    this.ivEdit = ivEdit;
    this.ivHeadLogo = ivHeadLogo;
    this.ivImage = ivImage;
    this.llFeed = llFeed;
    this.llLoading = llLoading;
    this.llPraise = llPraise;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAttentionBaby = tvAttentionBaby;
    this.tvNickname = tvNickname;
  }

  public abstract void setBaby(@Nullable BabyMO baby);

  @Nullable
  public BabyMO getBaby() {
    return mBaby;
  }

  public abstract void setHasData(@Nullable ObservableBoolean hasData);

  @Nullable
  public ObservableBoolean getHasData() {
    return mHasData;
  }

  @NonNull
  public static ActBabyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActBabyInfoBinding>inflate(inflater, R.layout.act_baby_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
    // The layout is inflated detached (no parent, not attached), so the caller must add getRoot()
    // to a view tree itself.
    return DataBindingUtil.<ActBabyInfoBinding>inflate(inflater, R.layout.act_baby_info, null, false, component);
  }

  public static ActBabyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBabyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated act_baby_info layout; the returned binding is cast
    // to this type.
    return (ActBabyInfoBinding)bind(component, view, R.layout.act_baby_info);
  }
}
