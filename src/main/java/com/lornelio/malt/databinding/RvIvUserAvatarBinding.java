/*
 * Declares the binding type for the rv_iv_user_avatar layout. It holds the bindable presenter and
 * AvatarViewModel, whose setters a subclass must implement, and it offers static inflate and bind
 * helpers that return the binding through DataBindingUtil with the default component when none is
 * given.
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
import com.lornelio.malt.ui.vm.AvatarViewModel;

public abstract class RvIvUserAvatarBinding extends ViewDataBinding {

    /**
     * Only the subclass setters assign these fields; the getters just return them and may return
     * null before anything is set.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected AvatarViewModel mViewModel;
    protected RvIvUserAvatarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount );
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable AvatarViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.AvatarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates against the given parent, and attachToRoot decides whether the view is added to
     * that parent.
     */
    @NonNull
    public static RvIvUserAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvUserAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<RvIvUserAvatarBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_user_avatar, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static RvIvUserAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<RvIvUserAvatarBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_user_avatar, null, false, component);
    }
    public static RvIvUserAvatarBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvUserAvatarBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // Binds a view that is already inflated; the cast assumes the view's layout is
        // rv_iv_user_avatar.
        return (RvIvUserAvatarBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_user_avatar);
    }
}
