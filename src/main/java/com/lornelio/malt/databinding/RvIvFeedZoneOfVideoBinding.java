/*
 * Base binding type for the video feed item layout. It exposes the video controller view, the like
 * animation view and the cover layout, and holds the click presenter and feed view model that a
 * subclass binds. Its static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given. They then create or attach a binding for
 * R.layout.rv_iv_feed_zone_of_video.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.medias.FeedVideoControllerView;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedZoneOfVideoBinding extends ViewDataBinding {
    @NonNull
    public final FeedVideoControllerView feedVideoView;
    @NonNull
    public final YALikeAnimationView likeAnimationView;
    @NonNull
    public final RelativeLayout videoCover;

    /**
     * Written by the subclass's abstract setters so they can mark the binding dirty; the getters
     * return the stored value, which may be null.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @Bindable
    protected FeedInfoViewModel mViewModel;

    /**
     * The three view references are fixed at construction and assigned in parameter order, so a
     * subclass must pass them as video view, like view, then cover.
     */
    protected RvIvFeedZoneOfVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FeedVideoControllerView feedVideoView, YALikeAnimationView likeAnimationView,
        RelativeLayout videoCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedVideoView = feedVideoView;
        this.likeAnimationView = likeAnimationView;
        this.videoCover = videoCover;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable FeedInfoViewModel ViewModel);
    @Nullable
    public FeedInfoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvFeedZoneOfVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedZoneOfVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot are passed through, so root supplies layout parameters and the
        // view is attached only when attachToRoot is true.
        return DataBindingUtil.<RvIvFeedZoneOfVideoBinding>inflate(inflater, R.layout.rv_iv_feed_zone_of_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedZoneOfVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedZoneOfVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // This uses no parent and does not attach, so the caller adds the returned root view
        // itself.
        return DataBindingUtil.<RvIvFeedZoneOfVideoBinding>inflate(inflater, R.layout.rv_iv_feed_zone_of_video, null, false, bindingComponent);
    }
    public static RvIvFeedZoneOfVideoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedZoneOfVideoBinding bind(@NonNull android.view.View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view already inflated; the cast assumes it came from this layout.
        return (RvIvFeedZoneOfVideoBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_zone_of_video);
    }
}
