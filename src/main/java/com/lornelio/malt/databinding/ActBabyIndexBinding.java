/*
 * Declares the typed view references and the two bindable values of the act_baby_index layout, and
 * provides ways to obtain a binding for it. Every inflate overload ends in DataBindingUtil.inflate
 * with R.layout.act_baby_index, and the bind overloads wrap a view already inflated from that
 * layout. When no component is given, the default DataBindingComponent is used. Values enter
 * through setBaby and setHasGrades, whose bodies in ActBabyIndexBindingImpl store them and trigger
 * the view updates, while the getters only return the stored fields.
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
import com.lornelio.malt.api.model.BabyAdminDetailMO;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActBabyIndexBinding extends ViewDataBinding {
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
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llFaceConfirm;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final LinearLayout llFarm;

  @NonNull
  public final LinearLayout llFeed;

  @NonNull
  public final LinearLayout llInviteFamily;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View redView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAttentionBaby;

  @NonNull
  public final TextView tvNickname;

  /**
   * Changed only through setBaby. It may be null, in which case the view updates fall back to zero
   * counts, false flags and null texts.
   */
  @Bindable
  protected BabyAdminDetailMO mBaby;

  /**
   * Held as an ObservableBoolean so that a later change of its value, not only a replacement of
   * the object, can refresh the view it controls.
   */
  @Bindable
  protected ObservableBoolean mHasGrades;

  /**
   * The subclass passes views it has already found in the layout; _localFieldCount tells the base
   * class how many observable values it will track.
   */
  protected ActBabyIndexBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarHome, Toolbar childToolbar2, LinearLayout ivBabyInfo,
      LinearLayout ivEdit, CircleImageView ivHeadLogo, ImageView ivImage, ImageView ivQrCode,
      LinearLayout llAlbum, LinearLayout llFaceConfirm, LinearLayout llFamily, LinearLayout llFarm,
      LinearLayout llFeed, LinearLayout llInviteFamily, RecyclerView recyclerView, View redView,
      SmartRefreshLayout refreshLayout, TextView tvAttentionBaby, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHome = appBarHome;
    this.childToolbar2 = childToolbar2;
    this.ivBabyInfo = ivBabyInfo;
    this.ivEdit = ivEdit;
    this.ivHeadLogo = ivHeadLogo;
    this.ivImage = ivImage;
    this.ivQrCode = ivQrCode;
    this.llAlbum = llAlbum;
    this.llFaceConfirm = llFaceConfirm;
    this.llFamily = llFamily;
    this.llFarm = llFarm;
    this.llFeed = llFeed;
    this.llInviteFamily = llInviteFamily;
    this.recyclerView = recyclerView;
    this.redView = redView;
    this.refreshLayout = refreshLayout;
    this.tvAttentionBaby = tvAttentionBaby;
    this.tvNickname = tvNickname;
  }

  public abstract void setBaby(@Nullable BabyAdminDetailMO baby);

  @Nullable
  public BabyAdminDetailMO getBaby() {
    return mBaby;
  }

  public abstract void setHasGrades(@Nullable ObservableBoolean hasGrades);

  @Nullable
  public ObservableBoolean getHasGrades() {
    return mHasGrades;
  }

  @NonNull
  public static ActBabyIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a new hierarchy with no parent, not attached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is returned on its own and gets
    // no layout parameters from a parent.
    return (ActBabyIndexBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_baby_index, null, false, bindingComponent);
  }

  @NonNull
  public static ActBabyIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBabyIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the binding created for this layout being an ActBabyIndexBinding.
    return (ActBabyIndexBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_baby_index, root, attachToRoot, bindingComponent);
  }

  public static ActBabyIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActBabyIndexBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the binding for a view already inflated from act_baby_index, using the given
    // component.
    return (ActBabyIndexBinding)bind(bindingComponent, view, R.layout.act_baby_index);
  }
}
