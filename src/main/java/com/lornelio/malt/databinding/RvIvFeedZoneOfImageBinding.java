/*
 * Base binding type for the image feed item layout. It exposes the like animation view and holds
 * the click presenter and feed view model, which a subclass binds. Its static inflate and bind
 * overloads create or attach a binding for R.layout.rv_iv_feed_zone_of_image.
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

public abstract class RvIvFeedZoneOfImageBinding extends ViewDataBinding {
    @NonNull
    public final YALikeAnimationView likeAnimationView;

    /**
     * Written by the subclass's setters so they can mark the binding dirty; the getters just
     * return the stored value, which may be null.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @Bindable
    protected FeedInfoViewModel mViewModel;

    protected RvIvFeedZoneOfImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        YALikeAnimationView likeAnimationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeAnimationView = likeAnimationView;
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
    public static RvIvFeedZoneOfImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedZoneOfImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // root and attachToRoot are passed through, so root supplies layout parameters and the
        // view is attached only when attachToRoot is true.
        return androidx.databinding.DataBindingUtil.<RvIvFeedZoneOfImageBinding>inflate(inflater, R.layout.rv_iv_feed_zone_of_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedZoneOfImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedZoneOfImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // This inflates with no parent and attachToRoot false, so the caller must add the returned
        // root view to a container.
        return DataBindingUtil.<RvIvFeedZoneOfImageBinding>inflate(inflater, R.layout.rv_iv_feed_zone_of_image, null, false, bindingComponent);
    }
    public static RvIvFeedZoneOfImageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedZoneOfImageBinding bind(@NonNull android.view.View view,
        @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view came from this layout.
        return (RvIvFeedZoneOfImageBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_zone_of_image);
    }
}
