/*
 * Declares the typed binding for the live-content feed layout. It holds the layout's five views as
 * final fields, and the click presenter and feed view model as bindable fields read back through
 * getters, leaving the setters to a subclass. Static inflate and bind methods create or attach an
 * instance for the rv_iv_feed_info_of_content_live layout, filling in the default binding
 * component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RvIvFeedInfoOfContentLiveBinding extends ViewDataBinding {
    /**
     * View arguments arrive in this parameter order, which subclasses must match when passing
     * entries from their bindings array; _localFieldCount is how many observable fields the
     * subclass tracks.
     */
    protected RvIvFeedInfoOfContentLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.makeramen.roundedimageview.RoundedImageView ivLiveCover
        , android.widget.ImageView ivLiveLoading
        , android.widget.RelativeLayout liveContainer
        , android.widget.LinearLayout llLiveStatus
        , android.widget.TextView tvLiveStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLiveCover = ivLiveCover;
        this.ivLiveLoading = ivLiveLoading;
        this.liveContainer = liveContainer;
        this.llLiveStatus = llLiveStatus;
        this.tvLiveStatus = tvLiveStatus;
    }
    /**
     * Abstract so the implementing class can mark its own dirty bit and request a rebind when the
     * presenter changes.
     */
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.FeedInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;

    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivLiveCover;
    @NonNull
    public final android.widget.ImageView ivLiveLoading;
    @NonNull
    public final android.widget.RelativeLayout liveContainer;
    @NonNull
    public final android.widget.LinearLayout llLiveStatus;
    @NonNull
    public final android.widget.TextView tvLiveStatus;

    @NonNull
    public static RvIvFeedInfoOfContentLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing the app-wide default component from
        // DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfContentLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvFeedInfoOfContentLiveBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_live, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedInfoOfContentLiveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfContentLiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the view is inflated detached, so no parent
        // layout params are applied.
        return androidx.databinding.DataBindingUtil.<RvIvFeedInfoOfContentLiveBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_live, null, false, bindingComponent);
    }
    public static RvIvFeedInfoOfContentLiveBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedInfoOfContentLiveBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view was produced from
        // rv_iv_feed_info_of_content_live.
        return (RvIvFeedInfoOfContentLiveBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_live);
    }
}
