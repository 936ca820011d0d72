/*
 * Declares the views of the rv_iv_tab_listen item layout (a shadow card view and three frame
 * layouts), plus static factories that inflate or bind that layout through DataBindingUtil. The
 * view model and click presenter live in protected @Bindable fields, which the concrete subclass
 * sets through the abstract setters and the getters return as they are.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.TabListenViewModel;
import com.loopeer.shadow.ShadowView;

public abstract class RvIvTabListenBinding extends ViewDataBinding {
    @NonNull
    public final ShadowView cardViewOuter;
    @NonNull
    public final FrameLayout flTabDownload;
    @NonNull
    public final FrameLayout flTabHistory;
    @NonNull
    public final FrameLayout flTabSubscribe;
    @Bindable
    protected TabListenViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    /**
     * The views arrive already resolved by the concrete binding's constructor, and the local field
     * count is passed on to ViewDataBinding.
     */
    protected RvIvTabListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ShadowView cardViewOuter, FrameLayout flTabDownload, FrameLayout flTabHistory, FrameLayout flTabSubscribe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.flTabDownload = flTabDownload;
        this.flTabHistory = flTabHistory;
        this.flTabSubscribe = flTabSubscribe;
    }
    /**
     * Implemented by the subclass, which is where dirty bits and rebinds for each variable are
     * handled.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    public abstract void setViewModel(@Nullable TabListenViewModel ViewModel);
    @Nullable
    public TabListenViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    /**
     * Uses the default component; when attachToRoot is false, the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static RvIvTabListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvTabListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvTabListenBinding)DataBindingUtil.<RvIvTabListenBinding>inflate(inflater, R.layout.rv_iv_tab_listen, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvTabListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root comes back detached and without parent layout
     * parameters.
     */
    @NonNull
    public static RvIvTabListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (RvIvTabListenBinding)DataBindingUtil.<RvIvTabListenBinding>inflate(inflater, R.layout.rv_iv_tab_listen, null, false, component);
    }
    public static RvIvTabListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects the root view of rv_iv_tab_listen, and the cast assumes DataBindingUtil returns this
     * binding type for that layout.
     */
    public static RvIvTabListenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvTabListenBinding)bind(component, view, R.layout.rv_iv_tab_listen);
    }
}
