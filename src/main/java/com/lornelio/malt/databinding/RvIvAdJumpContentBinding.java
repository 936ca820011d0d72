/*
 * Declares the binding type for the ad jump content layout: three public layout views, the
 * bindable view model and click presenter, and static helpers that inflate the layout or bind a
 * view already inflated from it. Callers work through this type while a subclass does the binding.
 * The setters are abstract, so the subclass can record a dirty bit and request a rebind whenever a
 * value is set.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class RvIvAdJumpContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout feedContainer;
    @NonNull
    public final LinearLayout llAdJump1;
    @NonNull
    public final LinearLayout llAdJump2;
    /**
     * These fields change only through the abstract setters; in RvIvAdJumpContentBindingImpl each
     * write also marks a dirty bit.
     */
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

    /**
     * Only stores the views. The subclass decides which mapped slot feeds each parameter.
     */
    protected RvIvAdJumpContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout feedContainer
        , LinearLayout llAdJump1
        , LinearLayout llAdJump2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedContainer = feedContainer;
        this.llAdJump1 = llAdJump1;
        this.llAdJump2 = llAdJump2;
    }

    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel);

    /**
     * Returns the value last passed to setViewModel, or null if none has been set.
     */
    @Nullable
    public com.lornelio.malt.ui.vm.FeedInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);

    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Overloads that take no component use DataBindingUtil's default component, and every overload
     * inflates rv_iv_ad_jump_content.
     */
    @NonNull
    public static RvIvAdJumpContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvAdJumpContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvAdJumpContentBinding)androidx.databinding.DataBindingUtil.<RvIvAdJumpContentBinding>inflate(inflater, R.layout.rv_iv_ad_jump_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvAdJumpContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and attachToRoot false, so the returned root view is detached and the
     * caller must add it to a parent.
     */
    @NonNull
    public static RvIvAdJumpContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvAdJumpContentBinding)androidx.databinding.DataBindingUtil.<RvIvAdJumpContentBinding>inflate(inflater, R.layout.rv_iv_ad_jump_content, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated. The cast expects that view to come from
     * rv_iv_ad_jump_content.
     */
    public static RvIvAdJumpContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvAdJumpContentBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvAdJumpContentBinding)bind(bindingComponent, view, R.layout.rv_iv_ad_jump_content);
    }
}
