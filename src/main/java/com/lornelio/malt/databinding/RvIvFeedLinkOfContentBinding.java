/*
 * Base type for the link-content row of a feed item, exposing the location container, link box,
 * outer content layout and location text from layout rv_iv_feed_link_of_content. It carries a
 * FeedInfoViewModel and an OnClickPresenter as bindable variables. A concrete subclass supplies
 * the setters, each of which stores the value and schedules a rebind. Static inflate and bind
 * methods create an instance from the layout or wrap a view already inflated from it.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedLinkOfContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout feedLocationContainer;
    @NonNull
    public final LinearLayout llFeedLink;
    @NonNull
    public final LinearLayout llLinkContent;
    @NonNull
    public final TextView tvFeedLocation;
    @Bindable
    protected FeedInfoViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * The subclass passes the views as it found them. In the shown subclass, llLinkContent
     * receives the layout root and _localFieldCount is 0.
     */
    protected RvIvFeedLinkOfContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout feedLocationContainer,
            LinearLayout llFeedLink, LinearLayout llLinkContent, TextView tvFeedLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedLocationContainer = feedLocationContainer;
        this.llFeedLink = llFeedLink;
        this.llLinkContent = llLinkContent;
        this.tvFeedLocation = tvFeedLocation;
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
    public static RvIvFeedLinkOfContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedLinkOfContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding class registered for this
        // layout id.
        return (RvIvFeedLinkOfContentBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_link_of_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedLinkOfContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedLinkOfContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the returned root view is not yet in any container
        // and the caller must add it.
        return (RvIvFeedLinkOfContentBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_link_of_content, null, false, bindingComponent);
    }
    public static RvIvFeedLinkOfContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedLinkOfContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout rather than inflating again.
        return (RvIvFeedLinkOfContentBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_link_of_content);
    }
}
