/*
 * Base type for the image row of a live feed item, exposing the YALikeAnimationView found in
 * layout rv_iv_feed_live_of_image. It carries a FeedInfoViewModel and an OnClickPresenter as
 * bindable variables. The setters are abstract and left to a concrete subclass, while the getters
 * return the last stored value. Static inflate and bind methods create an instance from that
 * layout or wrap a view already inflated from it.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.video.view.YALikeAnimationView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedLiveOfImageBinding extends ViewDataBinding {
    @NonNull
    public final YALikeAnimationView likeAnimationView;
    @Bindable
    protected FeedInfoViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * The subclass finds the like animation view in the layout and passes it in. _localFieldCount
     * is the number of observed fields that subclass tracks.
     */
    protected RvIvFeedLiveOfImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                         YALikeAnimationView likeAnimationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeAnimationView = likeAnimationView;
    }

    public abstract void setViewModel(@Nullable FeedInfoViewModel viewModel);

    @Nullable
    public FeedInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvFeedLiveOfImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedLiveOfImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding class registered for this
        // layout id.
        return (RvIvFeedLiveOfImageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_live_of_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedLiveOfImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedLiveOfImageBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (RvIvFeedLiveOfImageBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_live_of_image, null, false, bindingComponent);
    }
    public static RvIvFeedLiveOfImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedLiveOfImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view from this layout instead of inflating a new one.
        return (RvIvFeedLiveOfImageBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_live_of_image);
    }
}
