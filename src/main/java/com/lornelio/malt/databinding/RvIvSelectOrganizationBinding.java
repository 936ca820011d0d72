/*
 * Declares the binding for one selectable organization row. It exposes the outer card,
 * certification badge, round avatar, head layout and the "current" and privacy text views, and
 * holds a view model and a click presenter as bindable variables. The setters are abstract so the
 * concrete binding can flag changes and schedule a rebind, while the getters just return the
 * stored fields. The inflate and bind factories all resolve to rv_iv_select_organization, and
 * overloads without a component forward with DataBindingUtil's default component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lornelio.malt.ui.vm.SelectOrgnizationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvSelectOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewOuter;

  @NonNull
  public final ImageView ivCertification;

  @NonNull
  public final CircleImageView ivUserInfo1;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final RelativeLayout rlHead;

  @Bindable
  protected SelectOrgnizationViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Parameters come in alphabetical view order, not field declaration order (rlHead before
   * tvCurrent and tvPrivacy). A subclass must pass its views in this order, or a view of the wrong
   * type reaches a field.
   */
  protected RvIvSelectOrganizationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView cardViewOuter, ImageView ivCertification,
      CircleImageView ivUserInfo1, RelativeLayout rlHead, TextView tvCurrent, TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivCertification = ivCertification;
    this.ivUserInfo1 = ivUserInfo1;
    this.rlHead = rlHead;
    this.tvCurrent = tvCurrent;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * The implementation records the change and requests a rebind, so assign through this setter
   * rather than through mViewModel.
   */
  public abstract void setViewModel(@Nullable SelectOrgnizationViewModel viewModel);

  @Nullable
  public SelectOrgnizationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * RvIvSelectOrganizationBindingImpl reads the presenter at tap time, so a replacement takes
   * effect on the next tap without redrawing any view.
   */
  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may return null when the app never set one; inflation then proceeds
    // without a custom component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (RvIvSelectOrganizationBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_organization, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the root element's XML layout params are ignored.
    return (RvIvSelectOrganizationBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_organization, null, false, component);
  }

  public static RvIvSelectOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSelectOrganizationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of this layout.
    return (RvIvSelectOrganizationBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_select_organization);
  }
}
