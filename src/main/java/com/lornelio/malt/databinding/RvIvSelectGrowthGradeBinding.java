/*
 * Declares the binding for the growth grade row layout. It exposes the outer card and the avatar,
 * and holds the view model and click presenter that an implementing class binds. Static factories
 * inflate rv_iv_select_growth_grade, or bind an existing view, through DataBindingUtil. Both
 * setters are abstract so the implementation can record dirty bits and request a rebind, while the
 * getters return the stored field, which may be null.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RvIvSelectGrowthGradeBinding extends ViewDataBinding {
    /**
     * RvIvSelectGrowthGradeBindingImpl fills this field from slot 0 of its mapped views.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardViewOuter;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;
    @Bindable
    protected com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel mViewModel;
    /**
     * The field is protected so the implementing class's setter assigns it directly.
     */
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    /**
     * The two view arguments are stored once and never reassigned. _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected RvIvSelectGrowthGradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardViewOuter
        , de.hdodenhof.circleimageview.CircleImageView ivUserInfo1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.ivUserInfo1 = ivUserInfo1;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.SelectGrowthGradeViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvSelectGrowthGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvSelectGrowthGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the row is added to root. The return value is the binding,
        // not the view.
        return DataBindingUtil.<RvIvSelectGrowthGradeBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_select_growth_grade, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvSelectGrowthGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvSelectGrowthGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller adds the root view.
        return DataBindingUtil.<RvIvSelectGrowthGradeBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_select_growth_grade, null, false, bindingComponent);
    }
    public static RvIvSelectGrowthGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvSelectGrowthGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from rv_iv_select_growth_grade.
        return (RvIvSelectGrowthGradeBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_select_growth_grade);
    }
}
