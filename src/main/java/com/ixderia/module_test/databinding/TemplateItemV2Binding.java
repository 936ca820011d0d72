/*
 * Holds the bindable view model and click presenter for the template_item_v2 layout and offers
 * static entry points that produce a binding for it. Every inflate overload ends in
 * DataBindingUtil.inflate with this layout. Overloads without a DataBindingComponent use the
 * default component, and those without a parent inflate a detached tree. bind attaches to a view
 * tree already inflated from the layout. The setters are abstract, and the getters return whatever
 * the concrete binding last stored.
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
import com.lornelio.malt.template.vm.TemplateV2VerticalItemViewModel;

public abstract class TemplateItemV2Binding extends ViewDataBinding {

    @Bindable
    protected TemplateV2VerticalItemViewModel mViewModel;

    @Bindable
    protected OnClickPresenter mOnClickPresenter;

  protected TemplateItemV2Binding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
  }
    /**
     * mViewModel is null until a subclass setter stores a value, so getViewModel can return null.
     */
    public abstract void setViewModel(@Nullable TemplateV2VerticalItemViewModel viewModel);
    @Nullable
  public TemplateV2VerticalItemViewModel getViewModel() {
    return mViewModel;
  }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
  public OnClickPresenter getOnClickPresenter() {
    return mOnClickPresenter;
  }
  @NonNull
  public static TemplateItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) fills in the default component and returns a
    // binding whose root is not yet added to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TemplateItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<TemplateItemV2Binding>inflate(inflater, com.ixderia.module_test.R.layout.template_item_v2, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static TemplateItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static TemplateItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return androidx.databinding.DataBindingUtil.<TemplateItemV2Binding>inflate(inflater, com.ixderia.module_test.R.layout.template_item_v2, null, false, bindingComponent);
  }
  public static TemplateItemV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static TemplateItemV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Casts the general result to this type for views of template_item_v2.
    return (TemplateItemV2Binding)bind(bindingComponent, view, com.ixderia.module_test.R.layout.template_item_v2);
  }
}
