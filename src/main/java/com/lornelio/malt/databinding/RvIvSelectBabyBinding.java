/*
 * Holds typed references to the views of the rv_iv_select_baby layout, together with the two
 * variables the layout binds: a SelectBabyViewModel and an OnClickPresenter. The static inflate
 * and bind methods create an instance for that layout id through DataBindingUtil or
 * ViewDataBinding.bind. When no component is given, they use the default component. The setters
 * are abstract: RvIvSelectBabyBindingImpl stores the value, marks it dirty and schedules a rebind,
 * and the getters here return whatever was last stored.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.SelectBabyViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvSelectBabyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final CircleImageView ivUserHead;

  @NonNull
  public final RelativeLayout punchedType;

  @NonNull
  public final FrameLayout rfMore;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvThemeTypeUnable;

  /**
   * Read in the implementation's executeBindings to fill the card. It may be null, in which case
   * every text, image and visibility falls back to its default.
   */
  @Bindable
  protected SelectBabyViewModel mViewModel;

  /**
   * Read only when the item layout is clicked, not while views are rebound, so replacing it needs
   * no view update.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The subclass casts entries of its bindings array into exactly this argument order, so adding
   * or moving a view means changing both constructors together.
   */
  protected RvIvSelectBabyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter, ImageView ivCheck, CircleImageView ivUserHead,
      RelativeLayout punchedType, FrameLayout rfMore, TextView tvCurrent, TextView tvPrivacy,
      TextView tvThemeTypeUnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivCheck = ivCheck;
    this.ivUserHead = ivUserHead;
    this.punchedType = punchedType;
    this.rfMore = rfMore;
    this.tvCurrent = tvCurrent;
    this.tvPrivacy = tvPrivacy;
    this.tvThemeTypeUnable = tvThemeTypeUnable;
  }

  @Nullable
  public SelectBabyViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable SelectBabyViewModel viewModel);

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @NonNull
  public static RvIvSelectBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was installed globally through
    // DataBindingUtil, and that may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvSelectBabyBinding>inflate(inflater, R.layout.rv_iv_select_baby, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSelectBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, LayoutInflater ignores the layout_ attributes of
    // the root element and returns the view unattached.
    return DataBindingUtil.<RvIvSelectBabyBinding>inflate(inflater, R.layout.rv_iv_select_baby, null, false, component);
  }

  public static RvIvSelectBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSelectBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from rv_iv_select_baby.
    return (RvIvSelectBabyBinding)bind(component, view, R.layout.rv_iv_select_baby);
  }
}
