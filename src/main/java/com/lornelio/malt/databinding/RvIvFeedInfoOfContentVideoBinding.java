/*
 * Declares the typed binding for the video feed layout. It keeps nine views as final fields, among
 * them a FeedVideoTextureView, a cover drawee, play and sound images and a duration text. The
 * click presenter and feed view model are kept as bindable fields whose setters a subclass
 * supplies. Static inflate and bind methods create or attach an instance for
 * rv_iv_feed_info_of_content_video, using the default binding component when none is passed.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RvIvFeedInfoOfContentVideoBinding extends ViewDataBinding {
    /**
     * Subclasses pass the nine views in this parameter order, taken from their bindings array;
     * swapping two of the same type, such as the ImageViews, would compile but bind the wrong
     * view.
     */
    protected RvIvFeedInfoOfContentVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.lornelio.malt.medias.FeedVideoTextureView ijkVideoView
        , android.widget.ImageView ivBgmPlay
        , android.widget.ImageView ivVideoBigPlay
        , com.facebook.drawee.view.SimpleDraweeView ivVideoCover
        , android.widget.ImageView ivVideoVoice
        , android.widget.LinearLayout llVideoVoice
        , android.widget.LinearLayout mediaControl
        , android.widget.TextView tvDuration
        , android.widget.RelativeLayout videoCover
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ijkVideoView = ijkVideoView;
        this.ivBgmPlay = ivBgmPlay;
        this.ivVideoBigPlay = ivVideoBigPlay;
        this.ivVideoCover = ivVideoCover;
        this.ivVideoVoice = ivVideoVoice;
        this.llVideoVoice = llVideoVoice;
        this.mediaControl = mediaControl;
        this.tvDuration = tvDuration;
        this.videoCover = videoCover;
    }
    /**
     * Abstract so the implementing class can raise its dirty bit and request a rebind on each
     * change.
     */
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel);
    /**
     * Returns whatever the last setViewModel call stored, or null before any call.
     */
    @Nullable
    public com.lornelio.malt.ui.vm.FeedInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;

    /**
     * These views are supplied once at construction and cannot be reassigned, so each field holds
     * the same view for the life of the binding.
     */
    @NonNull
    public final com.lornelio.malt.medias.FeedVideoTextureView ijkVideoView;
    @NonNull
    public final android.widget.ImageView ivBgmPlay;
    @NonNull
    public final android.widget.ImageView ivVideoBigPlay;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivVideoCover;
    @NonNull
    public final android.widget.ImageView ivVideoVoice;
    @NonNull
    public final android.widget.LinearLayout llVideoVoice;
    @NonNull
    public final android.widget.LinearLayout mediaControl;
    @NonNull
    public final android.widget.TextView tvDuration;
    @NonNull
    public final android.widget.RelativeLayout videoCover;

    @NonNull
    public static RvIvFeedInfoOfContentVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil, which is null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfContentVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvFeedInfoOfContentVideoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedInfoOfContentVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfContentVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, leaving the caller to add the root view.
        return androidx.databinding.DataBindingUtil.<RvIvFeedInfoOfContentVideoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_video, null, false, bindingComponent);
    }
    public static RvIvFeedInfoOfContentVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedInfoOfContentVideoBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Looks up or creates the binding for an inflated view of this layout; the cast relies on
        // the view having come from the video layout.
        return (RvIvFeedInfoOfContentVideoBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_video);
    }
}
