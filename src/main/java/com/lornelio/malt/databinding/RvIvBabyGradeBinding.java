/*
 * Declares the binding type for the rv_iv_baby_grade layout, holding the bindable click presenter
 * and the BabyGradeViewModel that the concrete binding reads. The getters return the stored
 * fields, while the setters are abstract so the subclass can also mark the binding dirty. Every
 * inflate and bind overload ends in DataBindingUtil with this layout id, using the default binding
 * component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RvIvBabyGradeBinding extends androidx.databinding.ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @androidx.databinding.Bindable
    protected com.lornelio.malt.ui.vm.BabyGradeViewModel mViewModel;

    protected RvIvBabyGradeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // localFieldCount is forwarded unchanged; the concrete subclass shown passes 0.
        super(bindingComponent, root, localFieldCount);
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
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.BabyGradeViewModel ViewModel);
    /**
     * Gets the viewModel.
     */
    @Nullable
    public com.lornelio.malt.ui.vm.BabyGradeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvBabyGradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvBabyGradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil selects the binding for the layout id; the type argument only fixes the
        // static return type.
        return androidx.databinding.DataBindingUtil.<RvIvBabyGradeBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_baby_grade, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvBabyGradeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvBabyGradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the caller must attach the returned root view
        // itself.
        return androidx.databinding.DataBindingUtil.<RvIvBabyGradeBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_baby_grade, null, false, bindingComponent);
    }
    public static RvIvBabyGradeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvBabyGradeBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The protected bind helper from ViewDataBinding returns the base type, hence the cast to
        // this layout's binding.
        return (RvIvBabyGradeBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_baby_grade);
    }
}
