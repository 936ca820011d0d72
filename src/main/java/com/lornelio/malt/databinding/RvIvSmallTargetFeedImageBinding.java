/*
 * Declares the public face of the small-target feed image row binding: two view fields, the
 * presenter and view model variables, and factories that inflate or bind its layout. Every factory
 * ends in DataBindingUtil with the rv_iv_small_target_feed_image layout. Overloads without a
 * DataBindingComponent use the default component. The setters are abstract, so a concrete subclass
 * decides how a change reaches the views.
 */
package com.lornelio.malt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class RvIvSmallTargetFeedImageBinding extends androidx.databinding.ViewDataBinding {
    /**
     * These two views are filled by the concrete binding from its mapped slots and stay fixed for
     * the binding's life.
     */
    @NonNull
    public final com.lornelio.malt.ui.video.view.YALikeAnimationView likeAnimationView;
    @NonNull
    public final com.lornelio.malt.widgets.FeedGiftGuideView llGiftGuide;
    // variables
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;

    protected RvIvSmallTargetFeedImageBinding(androidx.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.lornelio.malt.ui.video.view.YALikeAnimationView likeAnimationView, com.lornelio.malt.widgets.FeedGiftGuideView llGiftGuide
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeAnimationView = likeAnimationView;
        this.llGiftGuide = llGiftGuide;
    }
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
    /**
     * Passes the default component, so this form and the four-argument form inflate the same way.
     */
    @NonNull
    public static RvIvSmallTargetFeedImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
        @NonNull
        public static RvIvSmallTargetFeedImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
            return androidx.databinding.DataBindingUtil.<RvIvSmallTargetFeedImageBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_small_target_feed_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvSmallTargetFeedImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvSmallTargetFeedImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so the root view is returned without being
        // added to any parent.
        return androidx.databinding.DataBindingUtil.<RvIvSmallTargetFeedImageBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_small_target_feed_image, null, false, bindingComponent);
    }
    public static RvIvSmallTargetFeedImageBinding bind(@NonNull android.view.View view) {
        // Casts the existing binding that DataBindingUtil finds or creates for a view inflated
        // from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvSmallTargetFeedImageBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvSmallTargetFeedImageBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.rv_iv_small_target_feed_image);
    }
}
