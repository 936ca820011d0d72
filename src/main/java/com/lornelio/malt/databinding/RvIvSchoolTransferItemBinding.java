/*
 * Declares the binding type for the rv_iv_school_transfer_item layout. It exposes one round image
 * view and holds a TransferSchoolViewModel and an OnClickPresenter as bindable variables whose
 * setters a subclass implements. Static inflate and bind methods create or attach the binding
 * through DataBindingUtil. Overloads lacking a DataBindingComponent pass the default one.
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
import com.lornelio.malt.ui.vm.TransferSchoolViewModel;

public abstract class RvIvSchoolTransferItemBinding extends ViewDataBinding {

    /**
     * Stored by the subclass setter and returned by getViewModel, so it is null until set.
     */
    @Bindable
    protected TransferSchoolViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;


    /**
     * Only the avatar view is public here, while the subclass keeps the other mapped views in its
     * own private fields. _localFieldCount goes straight to ViewDataBinding.
     */
    protected RvIvSchoolTransferItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView ivUserInfo1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserInfo1 = ivUserInfo1;
    }

    @Nullable
    public TransferSchoolViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable TransferSchoolViewModel TransferSchoolViewModel);

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    // views
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;

    @NonNull
    public static RvIvSchoolTransferItemBinding inflate(@NonNull LayoutInflater inflater) {
        return RvIvSchoolTransferItemBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, leaving the returned root for the caller to
     * add to a view group.
     */
    @NonNull
    public static RvIvSchoolTransferItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (RvIvSchoolTransferItemBinding)androidx.databinding.DataBindingUtil
            .<RvIvSchoolTransferItemBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_school_transfer_item, null, false, bindingComponent);
    }

    @NonNull
    public static RvIvSchoolTransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return RvIvSchoolTransferItemBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because the layout id maps to a subclass of this type.
     */
    @NonNull
    public static RvIvSchoolTransferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (RvIvSchoolTransferItemBinding)androidx.databinding.DataBindingUtil
            .<RvIvSchoolTransferItemBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_school_transfer_item, root, attachToRoot, bindingComponent);
    }

    public static RvIvSchoolTransferItemBinding bind(@NonNull View view) {
        return RvIvSchoolTransferItemBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from rv_iv_school_transfer_item, whose id is passed to the
     * library before the cast.
     */
    public static RvIvSchoolTransferItemBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (RvIvSchoolTransferItemBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_school_transfer_item);
    }
}
