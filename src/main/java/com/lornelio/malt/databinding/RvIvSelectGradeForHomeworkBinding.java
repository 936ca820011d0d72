/*
 * Declares the binding for the homework grade row layout. It exposes the avatar view and holds the
 * view model and click presenter that an implementing class binds. Static factories inflate that
 * layout, or bind an already inflated view, through DataBindingUtil. The setters are abstract so
 * the implementation can mark its dirty bits and request a rebind. The getters only return the
 * last stored value, which can be null.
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

public abstract class RvIvSelectGradeForHomeworkBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;
    /**
     * The field is protected so the implementing class's setters write it directly.
     */
    @Bindable
    protected com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel mViewModel;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    /**
     * _localFieldCount is how many observable slots the implementation may register.
     * RvIvSelectGradeForHomeworkBindingImpl passes 1, for viewModel.selected.
     */
    protected RvIvSelectGradeForHomeworkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivUserInfo1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserInfo1 = ivUserInfo1;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.SelectGradeForHomeworkViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvSelectGradeForHomeworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvSelectGradeForHomeworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the row is added to root. Either way, the return value is the
        // binding and not the view.
        return DataBindingUtil.<RvIvSelectGradeForHomeworkBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_select_grade_for_homework, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvSelectGradeForHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvSelectGradeForHomeworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller adds the row's root view
        // itself.
        return DataBindingUtil.<RvIvSelectGradeForHomeworkBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_select_grade_for_homework, null, false, bindingComponent);
    }
    public static RvIvSelectGradeForHomeworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvSelectGradeForHomeworkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view came from rv_iv_select_grade_for_homework.
        return (RvIvSelectGradeForHomeworkBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_select_grade_for_homework);
    }
}
