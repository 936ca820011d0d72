/*
 * Declares the view references and two bindable variables for the rv_iv_doluu_user layout, and
 * leaves the two setters to a subclass that tracks changes. The static inflate and bind overloads
 * all pass that layout to DataBindingUtil or to the inherited bind, then cast the result. The cast
 * holds only if the data binding runtime maps this layout to an RvIvDoluuUserBinding subclass.
 * Overloads without a component use DataBindingUtil's default component.
 */
package com.ixderia.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lornelio.malt.ui.globalsearch.DoLuuUserViewModel;
import com.solnorio.android.views.LoadingButtonNew;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;
import com.ixderia.search.R;

public abstract class RvIvDoluuUserBinding extends ViewDataBinding {
  @NonNull
  public final CommonAvatarView commentAvatarView;

  @NonNull
  public final MedalView ivMedal;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LoadingButtonNew tvFollow;

  @NonNull
  public final TextView tvTitle;

  /**
   * The getter returns this as last set; the subclass setter also schedules a rebind, so assign it
   * through setViewModel rather than writing the field.
   */
  @Bindable
  protected DoLuuUserViewModel mViewModel;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  /**
   * Only stores the views it is handed; the subclass resolves them from the layout and must pass
   * them in this parameter order.
   */
  protected RvIvDoluuUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CommonAvatarView commentAvatarView, MedalView ivMedal, LinearLayout ll,
      RelativeLayout rlRoot, TextView tvDesc, LoadingButtonNew tvFollow, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentAvatarView = commentAvatarView;
    this.ivMedal = ivMedal;
    this.ll = ll;
    this.rlRoot = rlRoot;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable DoLuuUserViewModel viewModel);

  @Nullable
  public DoLuuUserViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  @NonNull
  public static RvIvDoluuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvDoluuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With a parent and attachToRoot false, the parent supplies layout params but the view is not
    // added to it.
    return (RvIvDoluuUserBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_doluu_user, root, attachToRoot, component);
  }

  @NonNull
  public static RvIvDoluuUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvDoluuUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return (RvIvDoluuUserBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_doluu_user, null, false, component);
  }

  public static RvIvDoluuUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvDoluuUserBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated view through the inherited static bind with this layout id; the
    // view must come from this layout for the cast to hold.
    return (RvIvDoluuUserBinding)bind(component, view, R.layout.rv_iv_doluu_user);
  }
}
