/*
 * Defines the abstract binding for the rv_iv_teacher_title layout, holding an OnClickPresenter and
 * a TeacherTitleViewModel as bindable variables. Instances come only from the static inflate and
 * bind factories, which all pass the rv_iv_teacher_title layout id to DataBindingUtil. A concrete
 * subclass implements the two setters. The getters expose the stored fields, which stay null until
 * a setter has run.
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
import com.lornelio.malt.ui.vm.TeacherTitleViewModel;

public abstract class RvIvTeacherTitleBinding extends ViewDataBinding {
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected TeacherTitleViewModel mViewModel;

    /**
     * Exposes no view fields, so construction only forwards the component, root and local field
     * count to ViewDataBinding.
     */
    protected RvIvTeacherTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    /**
     * Left abstract, so how a new model reaches the views is up to the concrete subclass.
     */
    public abstract void setViewModel(@Nullable TeacherTitleViewModel viewModel);

    @Nullable
    public TeacherTitleViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvTeacherTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent when the caller has none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvTeacherTitleBinding)DataBindingUtil.<RvIvTeacherTitleBinding>inflate(inflater, R.layout.rv_iv_teacher_title, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvTeacherTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Returns a detached root, since the parent is null and attach is false; the caller must
        // add it to a container.
        return (RvIvTeacherTitleBinding)DataBindingUtil.<RvIvTeacherTitleBinding>inflate(inflater, R.layout.rv_iv_teacher_title, null, false, component);
    }

    public static RvIvTeacherTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvTeacherTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Valid only for a view that was inflated from rv_iv_teacher_title, because the result is
        // cast to this type.
        return (RvIvTeacherTitleBinding)bind(component, view, R.layout.rv_iv_teacher_title);
    }
}
