/*
 * Holds the bindable view model and click presenter for the template_user_detail layout and offers
 * the static ways to obtain a binding for it. The four inflate overloads all reach
 * DataBindingUtil.inflate with this layout. They fall back to DataBindingUtil.getDefaultComponent
 * when no component is given and to a detached tree when no parent is given. bind wraps a view
 * already inflated from the layout. Setters are abstract, and the getters return what a concrete
 * binding stored, or null before that.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.template.vm.TemplateUserDetailViewModel;

public abstract class TemplateUserDetailBinding extends ViewDataBinding {

    @Bindable
    protected TemplateUserDetailViewModel mViewModel;

    @Bindable
    protected OnClickPresenter mOnClickPresenter;

  protected TemplateUserDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
  }
    public abstract void setViewModel(@Nullable TemplateUserDetailViewModel viewModel);
    @Nullable
  public TemplateUserDetailViewModel getViewModel() {
    return mViewModel;
  }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }
  @NonNull
  public static TemplateUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TemplateUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return androidx.databinding.DataBindingUtil.<TemplateUserDetailBinding>inflate(inflater, com.ixderia.module_test.R.layout.template_user_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TemplateUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TemplateUserDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false mean the caller must place the returned root view itself.
    return androidx.databinding.DataBindingUtil.<TemplateUserDetailBinding>inflate(inflater, com.ixderia.module_test.R.layout.template_user_detail, null, false, bindingComponent);
  }
  public static TemplateUserDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static TemplateUserDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // ViewDataBinding.bind obtains the binding for this layout id, and the cast narrows its
    // general return type.
    return (TemplateUserDetailBinding)bind(bindingComponent, view, com.ixderia.module_test.R.layout.template_user_detail);
  }
}
