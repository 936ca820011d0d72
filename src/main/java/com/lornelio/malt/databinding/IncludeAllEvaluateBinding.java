/*
 * Declares the typed binding for include_all_evaluate: a root LinearLayout plus five nested
 * bindings for its included sections, with bindable presenter and view-model slots whose setters a
 * subclass supplies. The constructor stores each nested binding and registers this binding as its
 * container. The static inflate and bind overloads pass the layout id to DataBindingUtil and cast
 * the result.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel;

public abstract class IncludeAllEvaluateBinding extends ViewDataBinding {

    /**
     * Nested bindings for the included layouts; each arrives already built and is linked to this
     * binding in the constructor.
     */
    @NonNull
    public final IncludeAllEvaluateAppendContentBinding includeAppendContent;
    @NonNull
    public final IncludeAllEvaluateBottomBinding includeBottom;
    @NonNull
    public final IncludeAllEvaluateContentBinding includeContent;
    @NonNull
    public final IncludeAllEvaluateProductBinding includeProduct;
    @NonNull
    public final IncludeAllEvaluateOrgBinding includeShopOrDooluu;
    @NonNull
    public final LinearLayout llAllEvaluateRoot;
    /**
     * Held here for the subclass setters; the getters return whatever was last set, or null.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected AllEvaluateViewModel mViewModel;

    protected IncludeAllEvaluateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , IncludeAllEvaluateAppendContentBinding includeAppendContent
        , IncludeAllEvaluateBottomBinding includeBottom
        , IncludeAllEvaluateContentBinding includeContent
        , IncludeAllEvaluateProductBinding includeProduct
        , IncludeAllEvaluateOrgBinding includeShopOrDooluu
        , LinearLayout llAllEvaluateRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeAppendContent = includeAppendContent;
        // Each nested binding is stored first and then passed to setContainedBinding, which marks
        // this binding as its container so a rebind requested by the include goes through this
        // binding.
        setContainedBinding(this.includeAppendContent);
        this.includeBottom = includeBottom;
        setContainedBinding(this.includeBottom);
        this.includeContent = includeContent;
        setContainedBinding(this.includeContent);
        this.includeProduct = includeProduct;
        setContainedBinding(this.includeProduct);
        this.includeShopOrDooluu = includeShopOrDooluu;
        setContainedBinding(this.includeShopOrDooluu);
        this.llAllEvaluateRoot = llAllEvaluateRoot;
    }
    /**
     * Abstract; only the concrete subclass writes the value into mOnClickPresenter.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable AllEvaluateViewModel ViewModel);
    @Nullable
    public AllEvaluateViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static IncludeAllEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component before reaching the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the concrete binding for this layout id; attachToRoot decides
        // whether the new view is added to root.
        return (IncludeAllEvaluateBinding)DataBindingUtil.<IncludeAllEvaluateBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeAllEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false: the root is created detached and without parent layout params.
        return (IncludeAllEvaluateBinding)DataBindingUtil.<IncludeAllEvaluateBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate, null, false, bindingComponent);
    }
    public static IncludeAllEvaluateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout, passing the layout id for the lookup.
     */
    public static IncludeAllEvaluateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeAllEvaluateBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.include_all_evaluate);
    }
}
