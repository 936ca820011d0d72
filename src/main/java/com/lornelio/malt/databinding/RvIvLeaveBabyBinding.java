/*
 * Declares the binding for the rv_iv_leave_baby layout. It exposes the card and circle image views
 * and holds a click presenter and a SelectLeaveBabyViewModel. Static inflate and bind methods
 * delegate to DataBindingUtil. The setters are abstract so that a subclass can flag the change and
 * schedule a rebind, while the getters only return the stored fields.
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

import com.lornelio.malt.R;

public abstract class RvIvLeaveBabyBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.cardview.widget.CardView cardViewOuter;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;
  /**
   * Change these through the setters, which flag the change; assigning the field directly leaves
   * the views showing old values.
   */
  @Bindable
  protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
  @Bindable
  protected com.lornelio.malt.ui.vm.SelectLeaveBabyViewModel mViewModel;

  protected RvIvLeaveBabyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount
      , androidx.cardview.widget.CardView cardViewOuter
      , de.hdodenhof.circleimageview.CircleImageView ivUserInfo1
      ) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserInfo1 = ivUserInfo1;
  }

  public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);

  public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectLeaveBabyViewModel ViewModel);

  @Nullable
  public com.lornelio.malt.ui.vm.SelectLeaveBabyViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvLeaveBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the default one held by DataBindingUtil, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RvIvLeaveBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_leave_baby, root, attachToRoot, component);
  }
  @NonNull
  public static RvIvLeaveBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static RvIvLeaveBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This inflates the layout detached, with no parent to supply layout params, so the caller
    // must add the root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.rv_iv_leave_baby, null, false, component);
  }
  public static RvIvLeaveBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static RvIvLeaveBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from rv_iv_leave_baby, because the result is cast to this
    // binding type.
    return (RvIvLeaveBabyBinding)bind(component, view, R.layout.rv_iv_leave_baby);
  }
}
