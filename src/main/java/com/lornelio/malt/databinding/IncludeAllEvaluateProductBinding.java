/*
 * Declares the binding type for the include_all_evaluate_product layout. It holds its four exposed
 * views, the bindable presenter and view model, and static factories that inflate or bind that
 * layout through DataBindingUtil. The setters are abstract and left to the subclass, while the
 * getters return the stored fields as they are.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IncludeAllEvaluateProductBinding extends androidx.databinding.ViewDataBinding {


    // variables
    @androidx.databinding.Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    /**
     * Both variables are protected so the subclass setters can write them and its bind pass can
     * read them. They are null until set.
     */
    @androidx.databinding.Bindable
    protected com.lornelio.malt.tabs.vm.AllEvaluateViewModel mViewModel;

    /**
     * The views are assigned once and stay final. localFieldCount goes to ViewDataBinding as the
     * number of observed local fields.
     */
    protected IncludeAllEvaluateProductBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clProduct
        , com.makeramen.roundedimageview.RoundedImageView ivProduct
        , android.widget.TextView tvProductName
        , android.widget.TextView tvProductPrice
        ) {
        super(bindingComponent, root, localFieldCount);
        this.clProduct = clProduct;
        this.ivProduct = ivProduct;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.lornelio.malt.tabs.vm.AllEvaluateViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.tabs.vm.AllEvaluateViewModel ViewModel);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Non-null because the subclass constructor supplies each one from its mapped bindings array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clProduct;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivProduct;
    @NonNull
    public final android.widget.TextView tvProductName;
    @NonNull
    public final android.widget.TextView tvProductPrice;

    @NonNull
    public static IncludeAllEvaluateProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component set with DataBindingUtil.setDefaultComponent, which is null if none
        // was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned view.
        return androidx.databinding.DataBindingUtil.<IncludeAllEvaluateProductBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeAllEvaluateProductBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout parameters apply until the caller adds
        // the root.
        return androidx.databinding.DataBindingUtil.<IncludeAllEvaluateProductBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate_product, null, false, bindingComponent);
    }
    public static IncludeAllEvaluateProductBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IncludeAllEvaluateProductBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from include_all_evaluate_product; the cast assumes the
        // view carries that layout's binding.
        return (IncludeAllEvaluateProductBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.include_all_evaluate_product);
    }
}
