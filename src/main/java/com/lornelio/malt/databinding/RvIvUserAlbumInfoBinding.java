/*
 * Declares the binding for the user album info row. It exposes no child views, only two bindable
 * variables: a click presenter and an AlbumInfoViewModel. A concrete subclass implements the
 * setters, while the getters return the stored fields. Static inflate and bind helpers create or
 * attach an instance for rv_iv_user_album_info, and use the default DataBindingComponent when none
 * is passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

public abstract class RvIvUserAlbumInfoBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.ui.vm.AlbumInfoViewModel mViewModel;

    /**
     * Only the root view is taken here, with no child view references. localFieldCount is the
     * number of observable fields a subclass tracks.
     */
    protected RvIvUserAlbumInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * A subclass decides how a new view model reaches the views; the getter just returns
     * mViewModel, which is null until set.
     */
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.AlbumInfoViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.AlbumInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvUserAlbumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvUserAlbumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvUserAlbumInfoBinding)androidx.databinding.DataBindingUtil
        .<RvIvUserAlbumInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_user_album_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvUserAlbumInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvUserAlbumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the inflated root is left unattached and gets no parent layout
        // params.
        return (RvIvUserAlbumInfoBinding)androidx.databinding.DataBindingUtil
        .<RvIvUserAlbumInfoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_user_album_info, null, false, bindingComponent);
    }
    public static RvIvUserAlbumInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvUserAlbumInfoBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from rv_iv_user_album_info instead of inflating a new one.
        return (RvIvUserAlbumInfoBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_user_album_info);
    }

}
