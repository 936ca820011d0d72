/*
 * Defines the abstract data-binding type for the rv_iv_teacher_info layout, which carries an
 * OnClickPresenter and a TeacherViewModel as bindable variables. Callers get an instance from one
 * of the static inflate or bind factories, and every factory ends in DataBindingUtil with the
 * rv_iv_teacher_info layout id. Data then goes in through the two abstract setters, which a
 * concrete subclass implements. The getters only return what a setter last stored in the protected
 * fields, so they read null until a setter has run.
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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.TeacherViewModel;

public abstract class RvIvTeacherInfoBinding extends ViewDataBinding {
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected TeacherViewModel mViewModel;

    /**
     * This type exposes no view fields, so the constructor only forwards the component, root and
     * local field count to ViewDataBinding.
     */
    protected RvIvTeacherInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    public abstract void setViewModel(@Nullable TeacherViewModel viewModel);

    @Nullable
    public TeacherViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvTeacherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent so callers that need no custom binding
        // adapters can skip passing one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvTeacherInfoBinding)DataBindingUtil.<RvIvTeacherInfoBinding>inflate(inflater, R.layout.rv_iv_teacher_info, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and false for attach, so the root comes back detached with no
        // parent layout params, and the caller must add it to a container.
        return (RvIvTeacherInfoBinding)DataBindingUtil.<RvIvTeacherInfoBinding>inflate(inflater, R.layout.rv_iv_teacher_info, null, false, component);
    }

    public static RvIvTeacherInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvTeacherInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // ViewDataBinding.bind expects a view inflated from rv_iv_teacher_info, and the cast
        // assumes the binding it returns is of this type.
        return (RvIvTeacherInfoBinding)bind(component, view, R.layout.rv_iv_teacher_info);
    }
}
