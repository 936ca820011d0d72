/*
 * Declares the typed binding for the rv_iv_student_info layout with two bindable variables, a
 * click presenter and a StudentViewModel, and no view exposed as a field, so callers reach the
 * layout only through the root view and these variables. Getters read the protected fields, while
 * the setters are abstract and left to a subclass. Each inflate or bind overload without a
 * component argument delegates with DataBindingUtil.getDefaultComponent(), and the others cast the
 * library's result to this class.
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
import com.lornelio.malt.ui.vm.StudentViewModel;

public abstract class RvIvStudentInfoBinding extends ViewDataBinding {

    /**
     * Both fields start null and getters return null until the matching setter runs; assigning
     * them directly bypasses whatever the subclass setter does.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @Bindable
    protected StudentViewModel mViewModel;

    protected RvIvStudentInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        // Passes no views because the layout exposes none; the count from the subclass tells the
        // base how many observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable StudentViewModel viewModel);
    @Nullable
    public StudentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvStudentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvStudentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((RvIvStudentInfoBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_student_info, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static RvIvStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvStudentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the root gets no layout parameters from a container and must be
        // attached by the caller.
        return ((RvIvStudentInfoBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_student_info, null, false, bindingComponent)));
    }

    public static RvIvStudentInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvStudentInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvStudentInfoBinding)bind(bindingComponent, view, R.layout.rv_iv_student_info);
    }
}
