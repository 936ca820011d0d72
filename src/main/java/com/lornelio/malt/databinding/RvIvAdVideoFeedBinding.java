/*
 * Declares the binding type for the video ad feed layout: eight public views, including a video
 * controller view and a cover layout, plus a bindable view model and click presenter. Callers
 * reach the views through these fields and use the static helpers to inflate rv_iv_ad_video_feed
 * or to bind a view already inflated from it. Values are set through abstract setters that a
 * subclass must provide, while the getters simply return the stored fields.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.medias.FeedVideoControllerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RvIvAdVideoFeedBinding extends ViewDataBinding {
    @NonNull
    public final TextView adFeedSponsor;
    @NonNull
    public final ConstraintLayout clAdLocation;
    @NonNull
    public final LinearLayout feedContainer;
    @NonNull
    public final FeedVideoControllerView feedVideoView;
    @NonNull
    public final CircleImageView ivFeedAvatar;
    @NonNull
    public final TextView tvAdDistance;
    @NonNull
    public final TextView tvAdLocation;
    @NonNull
    public final RelativeLayout videoCover;
    /**
     * Protected so that a subclass can write and read these fields while binding; outside code
     * uses the getters and setters.
     */
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

    /**
     * Stores the eight views in the order given. The subclass decides which mapped slot feeds each
     * parameter.
     */
    protected RvIvAdVideoFeedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView adFeedSponsor
        , ConstraintLayout clAdLocation
        , LinearLayout feedContainer
        , FeedVideoControllerView feedVideoView
        , CircleImageView ivFeedAvatar
        , TextView tvAdDistance
        , TextView tvAdLocation
        , RelativeLayout videoCover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adFeedSponsor = adFeedSponsor;
        this.clAdLocation = clAdLocation;
        this.feedContainer = feedContainer;
        this.feedVideoView = feedVideoView;
        this.ivFeedAvatar = ivFeedAvatar;
        this.tvAdDistance = tvAdDistance;
        this.tvAdLocation = tvAdLocation;
        this.videoCover = videoCover;
    }

    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel);

    /**
     * Returns the value last stored in mViewModel, which is null until a subclass setter stores
     * one.
     */
    @Nullable
    public com.lornelio.malt.ui.vm.FeedInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);

    /**
     * Returns the presenter last stored by a subclass setter, or null if none was stored.
     */
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Overloads that take no component use DataBindingUtil's default component, and all of them
     * inflate the rv_iv_ad_video_feed layout.
     */
    @NonNull
    public static RvIvAdVideoFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvAdVideoFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvAdVideoFeedBinding)androidx.databinding.DataBindingUtil.<RvIvAdVideoFeedBinding>inflate(inflater, R.layout.rv_iv_ad_video_feed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvAdVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and attachToRoot false, so the returned root is detached and the caller
     * attaches it.
     */
    @NonNull
    public static RvIvAdVideoFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvAdVideoFeedBinding)androidx.databinding.DataBindingUtil.<RvIvAdVideoFeedBinding>inflate(inflater, R.layout.rv_iv_ad_video_feed, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated. The cast expects that view to come from
     * rv_iv_ad_video_feed.
     */
    public static RvIvAdVideoFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvAdVideoFeedBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvAdVideoFeedBinding)bind(bindingComponent, view, R.layout.rv_iv_ad_video_feed);
    }
}
