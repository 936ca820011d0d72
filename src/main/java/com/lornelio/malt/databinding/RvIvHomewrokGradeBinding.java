/*
 * Declares the binding surface of the rv_iv_homewrok_grade layout: the ivCheck view, the bindable
 * view model and click presenter, and static helpers that inflate or bind that layout. The setters
 * are abstract and left to the implementing class, while the getters return the stored fields.
 * Each inflate or bind overload without a component resolves DataBindingUtil's default component
 * and delegates to the overload that takes one.
 */
package com.lornelio.malt.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class RvIvHomewrokGradeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    @Bindable
    protected com.lornelio.malt.ui.vm.HomeworkGradeViewModel mViewModel;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

    /**
     * localFieldCount is the number of observable fields the subclass will watch; ivCheck is
     * stored as given so callers can reach the view directly.
     */
    protected RvIvHomewrokGradeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCheck
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ivCheck = ivCheck;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.HomeworkGradeViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.HomeworkGradeViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvHomewrokGradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvHomewrokGradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the layout resource maps to this binding type; with
        // attachToRoot false the row is returned without being added to root.
        return (RvIvHomewrokGradeBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_homewrok_grade, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvHomewrokGradeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvHomewrokGradeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false mean the view is inflated standalone, so no parent layout params
        // are applied to it.
        return (RvIvHomewrokGradeBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_homewrok_grade, null, false, bindingComponent);
    }
    public static RvIvHomewrokGradeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvHomewrokGradeBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps an already inflated view; the layout id selects which binding class is built for
        // it.
        return (RvIvHomewrokGradeBinding)bind(bindingComponent, view, R.layout.rv_iv_homewrok_grade);
    }
}
