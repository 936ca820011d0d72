/*
 * Declares the typed handle for the rv_iv_feed_index_of_video layout. It holds four view fields
 * filled once by the constructor, two bindable variables behind getters and abstract setters for a
 * subclass to implement, and static inflate and bind helpers that delegate to DataBindingUtil.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedIndexOfVideoBinding extends ViewDataBinding {

    @Nullable
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Nullable
    @Bindable
    protected FeedInfoViewModel mViewModel;

    /**
     * Returns the value last set, possibly null, and triggers no binding work.
     */
    @Nullable
    public FeedInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * The implementation must also mark the value dirty and request a rebind; otherwise the views
     * go on showing the old model.
     */
    public abstract void setViewModel(@Nullable FeedInfoViewModel ViewModel);

    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);

    /**
     * Assigned once from the mapped layout and never reassigned.
     */
    @NonNull
    public final com.lornelio.malt.medias.FeedVideoControllerView feedVideoView;
    @NonNull
    public final com.lornelio.malt.ui.video.view.YALikeAnimationView likeAnimationView;
    @NonNull
    public final com.lornelio.malt.widgets.FeedGiftGuideView llGiftGuide;
    @NonNull
    public final android.widget.RelativeLayout videoCover;

    /**
     * localFieldCount is the number of observable fields the subclass tracks.
     */
    protected RvIvFeedIndexOfVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.lornelio.malt.medias.FeedVideoControllerView feedVideoView
        , com.lornelio.malt.ui.video.view.YALikeAnimationView likeAnimationView
        , com.lornelio.malt.widgets.FeedGiftGuideView llGiftGuide
        , android.widget.RelativeLayout videoCover
    ) {
        super(bindingComponent, root, localFieldCount);
        this.feedVideoView = feedVideoView;
        this.likeAnimationView = likeAnimationView;
        this.llGiftGuide = llGiftGuide;
        this.videoCover = videoCover;
    }

    @NonNull
    public static RvIvFeedIndexOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the app-wide default binding component, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedIndexOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new root is not attached anywhere.
        return androidx.databinding.DataBindingUtil.<RvIvFeedIndexOfVideoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_index_of_video, null, false, bindingComponent);
    }
    @NonNull
    public static RvIvFeedIndexOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedIndexOfVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the new root is added to the given parent.
        return androidx.databinding.DataBindingUtil.<RvIvFeedIndexOfVideoBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_index_of_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedIndexOfVideoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedIndexOfVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view is expected to be the root of this layout; the result is cast to this type.
        return (RvIvFeedIndexOfVideoBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_feed_index_of_video);
    }
}
