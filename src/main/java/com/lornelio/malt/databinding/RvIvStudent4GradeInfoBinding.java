/*
 * Declares the typed binding for the rv_iv_student_4_grade_info layout: one exposed avatar view,
 * two bindable variables (a click presenter and a Student4GradeViewModel), and inflate and bind
 * factories. Getters only read the protected fields, while the abstract setters are implemented by
 * the subclass, which also marks the binding dirty and requests a rebind, so assigning the fields
 * directly skips that refresh. Each overload without a component delegates with the default
 * component.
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
import com.lornelio.malt.ui.vm.Student4GradeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvStudent4GradeInfoBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView ivUserInfo1;

    /**
     * The subclass reads this when a click happens rather than when bindings run, so a replacement
     * applies to the next click; null makes clicks do nothing.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * Supplies every text, the avatar URL and the hint visibility; null leaves the texts null and
     * formats the counts with 0.
     */
    @Bindable
    protected Student4GradeViewModel mViewModel;

    protected RvIvStudent4GradeInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivUserInfo1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserInfo1 = ivUserInfo1;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        // Returns null until the setter has run.
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable Student4GradeViewModel viewModel);
    @Nullable
    public Student4GradeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvStudent4GradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvStudent4GradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when this layout is mapped to this class.
        return ((RvIvStudent4GradeInfoBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_student_4_grade_info, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static RvIvStudent4GradeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvStudent4GradeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ((RvIvStudent4GradeInfoBinding) (DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_student_4_grade_info, null, false, bindingComponent)));
    }

    public static RvIvStudent4GradeInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvStudent4GradeInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvStudent4GradeInfoBinding)bind(bindingComponent, view, R.layout.rv_iv_student_4_grade_info);
    }
}
