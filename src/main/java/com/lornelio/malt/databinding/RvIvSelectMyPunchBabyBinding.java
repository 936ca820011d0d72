/*
 * Declares the binding for one selectable baby row. It exposes the outer card and the round avatar
 * view, and holds a view model and a click presenter as bindable variables. Its inflate and bind
 * factories all resolve to the rv_iv_select_my_punch_baby layout. The setters are abstract so the
 * concrete binding can mark its own dirty bits and schedule a rebind, while the getters only read
 * the stored fields. Each inflate overload without a component forwards to one that takes a
 * component, using DataBindingUtil's default component.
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.SelectMyPunchBabyViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvSelectMyPunchBabyBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final CircleImageView ivUserHead;

  @Bindable
  protected SelectMyPunchBabyViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Subclasses pass in views already found in the inflated tree; _localFieldCount is the number of
   * observable fields the binding listens to.
   */
  protected RvIvSelectMyPunchBabyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewOuter, CircleImageView ivUserHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivUserHead = ivUserHead;
  }

  /**
   * The implementation stores the value and requests a rebind, so callers should use this setter;
   * writing mViewModel directly would leave the views stale.
   */
  public abstract void setViewModel(@Nullable SelectMyPunchBabyViewModel viewModel);

  @Nullable
  public SelectMyPunchBabyViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvSelectMyPunchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the RecyclerView parent with attachToRoot false to keep the root's layout params
    // without attaching the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectMyPunchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvSelectMyPunchBabyBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_my_punch_baby, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSelectMyPunchBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectMyPunchBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the root element's XML layout params are not applied.
    return (RvIvSelectMyPunchBabyBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_my_punch_baby, null, false, component);
  }

  public static RvIvSelectMyPunchBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSelectMyPunchBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of this layout.
    return (RvIvSelectMyPunchBabyBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_select_my_punch_baby);
  }
}
