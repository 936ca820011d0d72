/*
 * Declares the binding type for a grade row layout. It keeps no public view fields, only a
 * bindable click presenter and a GradeViewModel. The static inflate and bind overloads create
 * instances for rv_iv_teacher_grade through DataBindingUtil. Storing values and scheduling the
 * view updates is left to the subclass setters.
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

import com.lornelio.malt.R;

public abstract class RvIvTeacherGradeBinding extends ViewDataBinding {
    /**
     * Used when a row is clicked, not when views are drawn.
     */
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.ui.vm.GradeViewModel mViewModel;

    /**
     * The caller supplies the count of observable slots, and the grade subclass passes 0.
     */
    protected RvIvTeacherGradeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);


    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.GradeViewModel ViewModel);


    /**
     * Returns whatever setViewModel last stored, or null.
     */
    @Nullable
    public com.lornelio.malt.ui.vm.GradeViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvTeacherGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the given component and parent to DataBindingUtil. The result is cast to this type.
     */
    @NonNull
    public static RvIvTeacherGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvTeacherGradeBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_teacher_grade, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvTeacherGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the caller attaches the returned root view.
     */
    @NonNull
    public static RvIvTeacherGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvTeacherGradeBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_teacher_grade, null, false, bindingComponent);
    }
    public static RvIvTeacherGradeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from rv_iv_teacher_grade.
     */
    public static RvIvTeacherGradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvTeacherGradeBinding)bind(bindingComponent, view, R.layout.rv_iv_teacher_grade);
    }
}
