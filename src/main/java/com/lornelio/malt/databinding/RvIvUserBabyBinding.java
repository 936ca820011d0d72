/*
 * Declares the binding type for the rv_iv_user_baby layout. It holds the bindable presenter and
 * BabyViewModel, with setters left to a subclass, and it exposes the circular avatar view as a
 * public field. Static inflate and bind helpers return the binding through DataBindingUtil, using
 * the default component when none is passed.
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
import com.lornelio.malt.ui.vm.BabyViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvUserBabyBinding extends ViewDataBinding {

    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected BabyViewModel mViewModel;
    /**
     * Set once in the constructor from the view the subclass finds in the layout, so callers can
     * reach the avatar image directly.
     */
    @NonNull
    public final CircleImageView ivUserInfo1;
    protected RvIvUserBabyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivUserInfo1) {
        super(_bindingComponent, _root, _localFieldCount );
        // The subclass passes the view already cast, so this field is never reassigned and holds
        // whatever view the subclass supplies.
        this.ivUserInfo1 = ivUserInfo1;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable BabyViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.BabyViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvUserBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvUserBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<RvIvUserBabyBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_user_baby, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvUserBabyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvUserBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<RvIvUserBabyBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_user_baby, null, false, component);
    }
    public static RvIvUserBabyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvUserBabyBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // Wraps a view that is already inflated; the cast assumes the view belongs to
        // rv_iv_user_baby.
        return (RvIvUserBabyBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_user_baby);
    }
}
