/*
 * Declares the binding type for a selectable student row layout. It exposes the inflated avatar
 * view and holds the click presenter and StudentVisibleViewModel as bindable values. The static
 * inflate and bind methods build an instance for the rv_iv_student_visible_info layout through
 * DataBindingUtil. The abstract setters are implemented by a subclass, which stores the values and
 * schedules the view updates.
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

public abstract class RvIvStudentVisibleInfoBinding extends ViewDataBinding {
    /**
     * The avatar is the only view exposed publicly. The subclass passes it in from binding slot 1.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    /**
     * Read at click time by the subclass rather than when binding views.
     */
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.ui.vm.StudentVisibleViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve for change
     * tracking.
     */
    protected RvIvStudentVisibleInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);


    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.StudentVisibleViewModel ViewModel);


    /**
     * Returns the last value stored by setViewModel, or null if none has been set.
     */
    @Nullable
    public com.lornelio.malt.ui.vm.StudentVisibleViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Uses the default DataBindingComponent. attachToRoot has the usual LayoutInflater meaning for
     * the given parent.
     */
    @NonNull
    public static RvIvStudentVisibleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvStudentVisibleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvStudentVisibleInfoBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_student_visible_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvStudentVisibleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * parent itself.
     */
    @NonNull
    public static RvIvStudentVisibleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvStudentVisibleInfoBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_student_visible_info, null, false, bindingComponent);
    }
    public static RvIvStudentVisibleInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that has already been inflated from this layout, and casts the result to this
     * type.
     */
    public static RvIvStudentVisibleInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvStudentVisibleInfoBinding)bind(bindingComponent, view, R.layout.rv_iv_student_visible_info);
    }
}
