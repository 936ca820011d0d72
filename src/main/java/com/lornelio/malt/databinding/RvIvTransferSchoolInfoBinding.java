/*
 * Declares the binding for a school info card row. It holds the outer CardView, a circular avatar
 * view and two bindable variables: a click presenter and a TransferSchoolInfoViewModel. A concrete
 * subclass implements the setters. Static inflate and bind helpers create or attach an instance
 * for rv_iv_transfer_school_info, and use the default DataBindingComponent when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

public abstract class RvIvTransferSchoolInfoBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardViewOuter;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivUserInfo1;
    // variables
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    /**
     * Both variables are null until set, and RvIvTransferSchoolInfoBindingImpl reads them both
     * when binding and when a click arrives.
     */
    @Bindable
    protected com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks;
     * RvIvTransferSchoolInfoBindingImpl passes zero.
     */
    protected RvIvTransferSchoolInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, int localFieldCount
    , @NonNull androidx.cardview.widget.CardView cardViewOuter
    , @NonNull de.hdodenhof.circleimageview.CircleImageView ivUserInfo1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.ivUserInfo1 = ivUserInfo1;
    }

    /**
     * RvIvTransferSchoolInfoBindingImpl stores the value, marks it dirty and requests a rebind;
     * the getter below only returns the field.
     */
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.TransferSchoolInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvTransferSchoolInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvTransferSchoolInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvTransferSchoolInfoBinding)androidx.databinding.DataBindingUtil
        .<RvIvTransferSchoolInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_transfer_school_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvTransferSchoolInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvTransferSchoolInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the inflated root is left unattached and gets no parent layout
        // params.
        return (RvIvTransferSchoolInfoBinding)androidx.databinding.DataBindingUtil
        .<RvIvTransferSchoolInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_transfer_school_info, null, false, bindingComponent);
    }
    public static RvIvTransferSchoolInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvTransferSchoolInfoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from rv_iv_transfer_school_info instead of inflating a new
        // one.
        return (RvIvTransferSchoolInfoBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_transfer_school_info);
    }

}
