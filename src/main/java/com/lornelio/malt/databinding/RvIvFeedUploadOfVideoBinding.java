/*
 * Defines the binding type for the video-upload feed item layout: it exposes the video controller
 * view and its cover, and holds a bindable view model and click presenter. Static factories
 * inflate or bind the layout through DataBindingUtil, using the default component unless one is
 * passed. The setters are abstract, so the implementing subclass decides how a new value marks
 * dirty state and reaches the included layouts.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class RvIvFeedUploadOfVideoBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The video player view, taken from the layout's feed_video_view id and passed in by the
     * subclass constructor.
     */
    @NonNull
    public final com.lornelio.malt.medias.FeedVideoControllerView feedVideoView;
    /**
     * The layout that sits over the video, taken from the video_cover id.
     */
    @NonNull
    public final android.widget.RelativeLayout videoCover;
    /**
     * Written only by the subclass setter; the getter returns the last value set, or null before
     * any set.
     */
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the two views must
     * already be resolved from the inflated layout.
     */
    protected RvIvFeedUploadOfVideoBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.lornelio.malt.medias.FeedVideoControllerView feedVideoView, android.widget.RelativeLayout videoCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedVideoView = feedVideoView;
        this.videoCover = videoCover;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel);
    @Nullable
    public com.lornelio.malt.ui.vm.FeedInfoViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvFeedUploadOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedUploadOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return androidx.databinding.DataBindingUtil.<RvIvFeedUploadOfVideoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_upload_of_video, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvFeedUploadOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the view comes back detached and without parent layout
        // parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedUploadOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return androidx.databinding.DataBindingUtil.<RvIvFeedUploadOfVideoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_upload_of_video, null, false, component);
    }
    public static RvIvFeedUploadOfVideoBinding bind(@NonNull View view) {
        // Attaches a binding to a view that is already inflated from this layout, using the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedUploadOfVideoBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The layout id tells the base bind which binding type to create; the result is cast to
        // this type.
        return (RvIvFeedUploadOfVideoBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_feed_upload_of_video);
    }
}
