/*
 * Declares the binding for the feed zone header layout: it exposes the header container and the
 * "more" operation icon, and holds a bindable view model and click presenter. Static factories
 * inflate or bind the layout through DataBindingUtil, using the default component unless one is
 * passed. The subclass implements the setters, which record the change and schedule a rebind.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class RvIvFeedZoneHeaderBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The header container, resolved from the layout and set once in the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout ivFeedHeader;
    /**
     * The icon view that the layout uses for the operate-more action.
     */
    @NonNull
    public final android.widget.ImageView ivOperateMore;
    /**
     * Set only through the subclass setter; the getter returns null until a value is set.
     */
    @Bindable
    protected com.lornelio.malt.ui.vm.FeedInfoViewModel mViewModel;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;

    /**
     * The subclass passes the number of observable fields it tracks and the two views found in the
     * inflated layout.
     */
    protected RvIvFeedZoneHeaderBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout ivFeedHeader, android.widget.ImageView ivOperateMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFeedHeader = ivFeedHeader;
        this.ivOperateMore = ivOperateMore;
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
    public static RvIvFeedZoneHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedZoneHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        // With attachToRoot false, the parent only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.<RvIvFeedZoneHeaderBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_zone_header, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvFeedZoneHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedZoneHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view.
        return androidx.databinding.DataBindingUtil.<RvIvFeedZoneHeaderBinding>inflate(inflater, com.lornelio.malt.R.layout.rv_iv_feed_zone_header, null, false, component);
    }
    public static RvIvFeedZoneHeaderBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedZoneHeaderBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The layout id selects the binding type that the base bind creates; the result is cast to
        // this class.
        return (RvIvFeedZoneHeaderBinding)bind(component, view, com.lornelio.malt.R.layout.rv_iv_feed_zone_header);
    }
}
