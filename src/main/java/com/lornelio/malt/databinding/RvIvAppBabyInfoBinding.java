/*
 * Abstract binding for the rv_iv_app_baby_info layout. It exposes the outer card, the circular
 * avatar image and the grade RecyclerView as public fields, plus a click presenter and a
 * BabyInfoViewModel as bindable variables. A concrete subclass implements the two setters and does
 * the view updates. Callers obtain an instance through the static inflate or bind factories, which
 * all resolve to DataBindingUtil with this layout's id, and then set both variables.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.lornelio.malt.ui.vm.BabyInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvAppBabyInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserInfo1;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected BabyInfoViewModel mViewModel;

  /**
   * The subclass locates the views and passes them in; the local field count tells the base class
   * how many observable fields to track.
   */
  protected RvIvAppBabyInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewOuter, CircleImageView ivUserInfo1,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
    this.recyclerView = recyclerView;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public BabyInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable BabyInfoViewModel viewModel);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvAppBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so globally registered binding adapters are used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAppBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated layout is added to root; the returned binding still
    // refers to the layout's own root view.
    return (RvIvAppBabyInfoBinding)DataBindingUtil.<RvIvAppBabyInfoBinding>inflate(inflater, R.layout.rv_iv_app_baby_info, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvAppBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvAppBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and attachToRoot false, so no parent layout params are
    // applied and the caller adds the view later.
    return (RvIvAppBabyInfoBinding)DataBindingUtil.<RvIvAppBabyInfoBinding>inflate(inflater, R.layout.rv_iv_app_baby_info, null, false, component);
  }

  public static RvIvAppBabyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvAppBabyInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works only on a view inflated from rv_iv_app_baby_info, as the lookup is keyed by that
    // layout id.
    return (RvIvAppBabyInfoBinding)bind(component, view, R.layout.rv_iv_app_baby_info);
  }
}
