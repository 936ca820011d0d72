/*
 * Declares the abstract binding for the rv_iv_teacher_school layout. It pairs an OnClickPresenter
 * with a SchoolViewModel and exposes the outer card, a circular logo image and a nested
 * RecyclerView. The concrete subclass looks these views up and hands them to the constructor,
 * which keeps them in final public fields. Every inflate and bind factory ends in DataBindingUtil
 * with this layout's id. The two setters are abstract, and the getters return the last stored
 * values, which are null before any setter runs.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.SchoolViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvTeacherSchoolBinding extends ViewDataBinding {
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected SchoolViewModel mViewModel;

    /**
     * The views arrive in a fixed order (card, logo, recycler), and the subclass has to cast its
     * bindings array slots in that same order.
     */
    protected RvIvTeacherSchoolBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CardView cardViewOuter, CircleImageView ivHeadLogo, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.ivHeadLogo = ivHeadLogo;
        this.recyclerView = recyclerView;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    /**
     * In RvIvTeacherSchoolBindingImpl this stores the model, marks it dirty and requests a rebind;
     * the views change only once the pending bindings execute.
     */
    public abstract void setViewModel(@Nullable SchoolViewModel viewModel);

    @Nullable
    public SchoolViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvTeacherSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvTeacherSchoolBinding)DataBindingUtil.<RvIvTeacherSchoolBinding>inflate(inflater, R.layout.rv_iv_teacher_school, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvTeacherSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvTeacherSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attach set to false gives a detached root with no parent layout
        // params.
        return (RvIvTeacherSchoolBinding)DataBindingUtil.<RvIvTeacherSchoolBinding>inflate(inflater, R.layout.rv_iv_teacher_school, null, false, component);
    }

    public static RvIvTeacherSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvTeacherSchoolBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view that was inflated from rv_iv_teacher_school.
        return (RvIvTeacherSchoolBinding)bind(component, view, R.layout.rv_iv_teacher_school);
    }

    @NonNull
    public final CardView cardViewOuter;

    @NonNull
    public final CircleImageView ivHeadLogo;

    /**
     * RvIvTeacherSchoolBindingImpl fills this list by passing the SchoolAndGradeData to
     * MyBindingAdapter.setSchoolGradeList on each data rebind.
     */
    @NonNull
    public final RecyclerView recyclerView;
}
