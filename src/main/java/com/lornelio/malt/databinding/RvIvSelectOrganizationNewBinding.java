/*
 * Declares the binding for a newer organization row. The row has an avatar, a switch icon, title,
 * description, label, "current" and "current use" texts, and a bottom divider. Unlike the older
 * organization row, it holds three bindable variables: a SelectGroupPublisherViewModel, an
 * OrganizationDTO model and a click presenter. Each is set through an abstract setter and read
 * through a plain getter. The inflate and bind factories all resolve to
 * rv_iv_select_organization_new, and overloads that lack a component use DataBindingUtil's default
 * one.
 */
package com.lornelio.malt.databinding;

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
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.ui.vm.SelectGroupPublisherViewModel;
import com.solnorio.android.views.AvatarView;

public abstract class RvIvSelectOrganizationNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardViewOuter;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvCurrentUse;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomLine;

  @Bindable
  protected SelectGroupPublisherViewModel mViewModel;

  /**
   * Bound independently of mViewModel; setting one does not set the other.
   */
  @Bindable
  protected OrganizationDTO mModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Parameters arrive in alphabetical view order. Since six of them share the TextView type, a
   * subclass that swaps two would not fail but would bind the wrong view.
   */
  protected RvIvSelectOrganizationNewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardViewOuter, AvatarView ivAvatar, ImageView ivSwitch,
      RelativeLayout rlAvatar, TextView tvCurrent, TextView tvCurrentUse, TextView tvDesc,
      TextView tvLabel, TextView tvTitle, View vBottomLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewOuter = cardViewOuter;
    this.ivAvatar = ivAvatar;
    this.ivSwitch = ivSwitch;
    this.rlAvatar = rlAvatar;
    this.tvCurrent = tvCurrent;
    this.tvCurrentUse = tvCurrentUse;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.vBottomLine = vBottomLine;
  }

  public abstract void setViewModel(@Nullable SelectGroupPublisherViewModel viewModel);

  @Nullable
  public SelectGroupPublisherViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so the concrete binding can record the change and rebind; assigning mModel directly
   * skips that step.
   */
  public abstract void setModel(@Nullable OrganizationDTO model);

  @Nullable
  public OrganizationDTO getModel() {
    return mModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvSelectOrganizationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectOrganizationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Pass the parent with attachToRoot false to keep the root's layout params without attaching
    // the row.
    return (RvIvSelectOrganizationNewBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_organization_new, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvSelectOrganizationNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvSelectOrganizationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the root element's XML layout params are ignored.
    return (RvIvSelectOrganizationNewBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_select_organization_new, null, false, component);
  }

  public static RvIvSelectOrganizationNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvSelectOrganizationNewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes view is the root of this layout.
    return (RvIvSelectOrganizationNewBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_select_organization_new);
  }
}
