/*
 * Typed handle for the rv_iv_famliy_person_info layout. It exposes the layout's one id'd view,
 * tvRole, and two bindable variables: a click presenter and a FamilyInfoViewModel. The setters are
 * abstract for a subclass to implement, and the getters return the stored fields. All inflate and
 * bind overloads go through DataBindingUtil with this layout, cast the result, and use the default
 * binding component when none is given.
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
import com.lornelio.malt.ui.vm.FamilyInfoViewModel;

public abstract class RvIvFamliyPersonInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvRole;

  @Bindable
  protected OnClickPresenter mOnClickPresenter;

  @Bindable
  protected FamilyInfoViewModel mViewModel;

  protected RvIvFamliyPersonInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvRole) {
    // _localFieldCount is passed straight to ViewDataBinding as the number of observable fields
    // the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRole = tvRole;
  }

  public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

  @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }

  public abstract void setViewModel(@Nullable FamilyInfoViewModel viewModel);

  @Nullable
  public FamilyInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RvIvFamliyPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFamliyPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned view itself.
    return (RvIvFamliyPersonInfoBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_famliy_person_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RvIvFamliyPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RvIvFamliyPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent (root null, attachToRoot false), so the caller must attach the
    // returned root view itself.
    return (RvIvFamliyPersonInfoBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_famliy_person_info, null, false, bindingComponent);
  }

  public static RvIvFamliyPersonInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RvIvFamliyPersonInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (RvIvFamliyPersonInfoBinding)bind(bindingComponent, view, R.layout.rv_iv_famliy_person_info);
  }
}
