/*
 * Typed handle for the rv_iv_famliy_invitat_person_info layout. It holds the layout's four id'd
 * views and two bindable variables: a click presenter and a FamilyInfoInvitatViewModel. The
 * setters are abstract, so a concrete subclass decides how a new value reaches the views, while
 * the getters just return the stored fields. Every static inflate and bind overload ends in
 * DataBindingUtil with this layout resource and casts the result to this type. Overloads that take
 * no component use DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FamilyInfoInvitatViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvFamliyInvitatPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivHeadLogo;

  @NonNull
  public final TextView tvBabyName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWechat;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FamilyInfoInvitatViewModel mViewModel;

  protected RvIvFamliyInvitatPersonInfoBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, CircleImageView ivHeadLogo, TextView tvBabyName,
      TextView tvTime, TextView tvWechat) {
    // _localFieldCount is the number of observable fields the subclass will track;
    // RvIvFamliyInvitatPersonInfoBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeadLogo = ivHeadLogo;
    this.tvBabyName = tvBabyName;
    this.tvTime = tvTime;
    this.tvWechat = tvWechat;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FamilyInfoInvitatViewModel viewModel);

  @Nullable
  public FamilyInfoInvitatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvFamliyInvitatPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFamliyInvitatPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root is only used for layout parameters, and the caller adds the
    // returned root view itself.
    return (RvIvFamliyInvitatPersonInfoBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_famliy_invitat_person_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvFamliyInvitatPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFamliyInvitatPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent (root null, attachToRoot false), so the caller must attach the
    // returned root view itself.
    return (RvIvFamliyInvitatPersonInfoBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_famliy_invitat_person_info, null, false, bindingComponent);
  }

  public static RvIvFamliyInvitatPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFamliyInvitatPersonInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated from this layout, instead of inflating a new one.
    return (RvIvFamliyInvitatPersonInfoBinding)bind(bindingComponent, view, R.layout.rv_iv_famliy_invitat_person_info);
  }
}
