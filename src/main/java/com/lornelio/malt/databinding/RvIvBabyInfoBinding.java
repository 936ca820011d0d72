/*
 * Declares the binding type for the rv_iv_baby_info layout. It exposes the avatar image as the
 * public field ivUserInfo1 and holds the bindable click presenter and BabyInfoViewModel. Getters
 * return the stored fields, while the abstract setters are left to the concrete binding, which
 * also marks itself dirty and requests a rebind. Every inflate and bind overload ends in
 * DataBindingUtil with this layout id, falling back to the default binding component.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RvIvBabyInfoBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;
    // variables
    @androidx.databinding.Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @androidx.databinding.Bindable
    protected com.lornelio.malt.ui.vm.BabyInfoViewModel mViewModel;

    protected RvIvBabyInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, de.hdodenhof.circleimageview.CircleImageView ivUserInfo1) {
        super(bindingComponent, root, localFieldCount);
        // The image view comes from the subclass, which casts it from slot 2 of its mapped views;
        // the field is final for the binding's lifetime.
        this.ivUserInfo1 = ivUserInfo1;
    }

    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    /**
     * Gets the OnClickPresenter.
     */
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        // This is null until setOnClickPresenter runs, and the concrete click handler checks for
        // that before calling it.
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.BabyInfoViewModel ViewModel);
    /**
     * Gets the viewModel.
     */
    @Nullable
    public com.lornelio.malt.ui.vm.BabyInfoViewModel getViewModel() {
        // This is null until setViewModel runs; the concrete binding then reads no baby and binds
        // zeros and nulls.
        return mViewModel;
    }

    @NonNull
    public static RvIvBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvBabyInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_baby_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvBabyInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is left detached for the
        // caller to add.
        return androidx.databinding.DataBindingUtil.<RvIvBabyInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_baby_info, null, false, bindingComponent);
    }
    public static RvIvBabyInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvBabyInfoBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The base bind helper returns ViewDataBinding, so the cast narrows the result to this
        // layout's type.
        return (RvIvBabyInfoBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_baby_info);
    }
}
