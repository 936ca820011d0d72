/*
 * Declares the binding type for the rv_iv_school_info layout. It exposes a card view and a round
 * image view, holds a SchoolInfoViewModel and an OnClickPresenter as bindable variables, and
 * leaves their setters to a subclass. The static inflate and bind methods create or attach a
 * binding through DataBindingUtil. Overloads without a DataBindingComponent pass the default
 * component, and the others pass the given one.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.SchoolInfoViewModel;

public abstract class RvIvSchoolInfoBinding extends ViewDataBinding {

    /**
     * Stored by the subclass setter and returned as is by the getter, so it is null until set.
     */
    @Bindable
    protected SchoolInfoViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;


    /**
     * Receives the two views already located by the subclass and keeps them in the public final
     * fields; _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected RvIvSchoolInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardViewOuter, de.hdodenhof.circleimageview.CircleImageView ivUserInfo1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.ivUserInfo1 = ivUserInfo1;
    }

    @Nullable
    public SchoolInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable SchoolInfoViewModel SchoolInfoViewModel);

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardViewOuter;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;

    @NonNull
    public static RvIvSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return RvIvSchoolInfoBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent and attachToRoot false, the returned root is not placed in any view group.
     * The cast relies on the layout id mapping to a subclass of this type.
     */
    @NonNull
    public static RvIvSchoolInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (RvIvSchoolInfoBinding)androidx.databinding.DataBindingUtil
            .<RvIvSchoolInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_school_info, null, false, bindingComponent);
    }

    @NonNull
    public static RvIvSchoolInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return RvIvSchoolInfoBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvSchoolInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (RvIvSchoolInfoBinding)androidx.databinding.DataBindingUtil
            .<RvIvSchoolInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_school_info, root, attachToRoot, bindingComponent);
    }

    public static RvIvSchoolInfoBinding bind(@NonNull View view) {
        return RvIvSchoolInfoBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from rv_iv_school_info, since that layout id is handed to the library and
     * the result is cast to this type.
     */
    public static RvIvSchoolInfoBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (RvIvSchoolInfoBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_school_info);
    }
}
