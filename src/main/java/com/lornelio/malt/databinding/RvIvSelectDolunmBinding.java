/*
 * Holds typed references to four views of rv_iv_select_dolunm (the avatar, the card, the current
 * marker and the privacy text) and the two bound variables, a SelectDoluNMViewModel and an
 * OnClickPresenter. The static inflate and bind methods resolve the layout id through
 * DataBindingUtil, using the default component when none is given. The abstract setters are
 * implemented by RvIvSelectDolunmBindingImpl, which stores the value, marks it dirty and schedules
 * a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lornelio.malt.ui.vm.SelectDoluNMViewModel;
import com.solnorio.android.views.AvatarView;

public abstract class RvIvSelectDolunmBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Null is allowed. The implementation then clears name and summary, hides tvCurrent and passes
   * null to the avatar adapter.
   */
  @Bindable
  protected SelectDoluNMViewModel mViewModel;

  /**
   * Consulted only when the row is clicked, so it may be set before or after the view model.
   */
  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * The argument order must match the casts in the subclass constructor, where avatarView comes
   * from slot 2 and tvPrivacy from slot 6.
   */
  protected RvIvSelectDolunmBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, CardView cardViewOuter, TextView tvCurrent, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.cardViewOuter = cardViewOuter;
    this.tvCurrent = tvCurrent;
    this.tvPrivacy = tvPrivacy;
  }

  @Nullable
  public SelectDoluNMViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable SelectDoluNMViewModel viewModel);

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

  @NonNull
  public static RvIvSelectDolunmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the globally installed component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectDolunmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<RvIvSelectDolunmBinding>inflate(inflater, R.layout.rv_iv_select_dolunm, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSelectDolunmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectDolunmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes and the view is
    // returned unattached.
    return DataBindingUtil.<RvIvSelectDolunmBinding>inflate(inflater, R.layout.rv_iv_select_dolunm, null, false, component);
  }

  public static RvIvSelectDolunmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSelectDolunmBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes the view was inflated from rv_iv_select_dolunm.
    return (RvIvSelectDolunmBinding)bind(component, view, R.layout.rv_iv_select_dolunm);
  }
}
