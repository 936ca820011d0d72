/*
 * Abstract data binding for the item_head_feed layout. It holds final references to thirteen views
 * of that layout and three bindable variables: a click listener, a FeedBarData and an
 * ObservableBoolean upload status. A generated subclass implements the setters and pushes values
 * into the views. The static inflate and bind overloads are the entry points. Each one resolves to
 * DataBindingUtil, or to ViewDataBinding's bind, with the item_head_feed layout id and either a
 * caller-supplied DataBindingComponent or the default one.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.widgets.FeedSecondTabView;
import com.lornelio.malt.widgets.FeedToLiveListView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.lornelio.malt.widgets.HomeWorkListView;
import com.lornelio.malt.widgets.InteractionArea;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.youth.banner.Banner;

public abstract class ItemHeadFeedBinding extends ViewDataBinding {

    /**
     * View references are filled once by the constructor from the inflated layout and never
     * reassigned, so they stay valid for the binding's lifetime.
     */
    @NonNull
    public final Banner feedTopBanner;

    @NonNull
    public final LinearLayout flHeaderRoot;

    @NonNull
    public final View headerViewTop;

    @NonNull
    public final InteractionArea interactionArea;

    @NonNull
    public final FeedToLiveListView liveListLayout;

    @NonNull
    public final LinearLayout llHeadRoot;

    @NonNull
    public final LinearLayout llPlaceholders;

    @NonNull
    public final MultipleTypeDisplayView mvAttentionBg;

    @NonNull
    public final View viewPublishSubstitute;

    @NonNull
    public final FeedSecondTabView viewSecondTab;

    @NonNull
    public final FeedTopicListView viewTopicList;

    @NonNull
    public final View viewTopicTop;

    @NonNull
    public final HomeWorkListView viewWorkList;

    /**
     * Bindable variables are stored here by the subclass's setters and read back by the getters
     * below. They stay null until a setter runs.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    @Bindable
    protected FeedBarData mFeedBar;

    @Bindable
    protected ObservableBoolean mUploadStatus;

    /**
     * The base class receives _localFieldCount, the number of observable fields the subclass
     * registers for change tracking. The view arguments must come from the item_head_feed
     * hierarchy that _root belongs to.
     */
    protected ItemHeadFeedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Banner feedTopBanner, LinearLayout flHeaderRoot, View headerViewTop,
        InteractionArea interactionArea, FeedToLiveListView liveListLayout, LinearLayout llHeadRoot,
        LinearLayout llPlaceholders, MultipleTypeDisplayView mvAttentionBg,
        View viewPublishSubstitute, FeedSecondTabView viewSecondTab, FeedTopicListView viewTopicList,
        View viewTopicTop, HomeWorkListView viewWorkList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedTopBanner = feedTopBanner;
        this.flHeaderRoot = flHeaderRoot;
        this.headerViewTop = headerViewTop;
        this.interactionArea = interactionArea;
        this.liveListLayout = liveListLayout;
        this.llHeadRoot = llHeadRoot;
        this.llPlaceholders = llPlaceholders;
        this.mvAttentionBg = mvAttentionBg;
        this.viewPublishSubstitute = viewPublishSubstitute;
        this.viewSecondTab = viewSecondTab;
        this.viewTopicList = viewTopicList;
        this.viewTopicTop = viewTopicTop;
        this.viewWorkList = viewWorkList;
    }

    /**
     * The setters are abstract because the subclass must store the value, mark it dirty and
     * schedule a rebind, not just assign the field.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setFeedBar(@Nullable FeedBarData feedBar);

    public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);

    /**
     * Returns whatever the last setUploadStatus call stored, possibly null. It does not read the
     * observable's current value.
     */
    @Nullable
    public ObservableBoolean getUploadStatus() {
        return mUploadStatus;
    }

    @Nullable
    public FeedBarData getFeedBar() {
        return mFeedBar;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Passing attachToRoot true adds the inflated root to root. When it is false, root is only
     * used to size the layout parameters.
     */
    @NonNull
    public static ItemHeadFeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeadFeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class registered for
        // R.layout.item_head_feed.
        return ((ItemHeadFeedBinding)DataBindingUtil.inflate(inflater, R.layout.item_head_feed, root, attachToRoot, bindingComponent));
    }

    /**
     * Without a parent, the root view gets no layout parameters from a container until it is added
     * somewhere.
     */
    @NonNull
    public static ItemHeadFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeadFeedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return ((ItemHeadFeedBinding)DataBindingUtil.inflate(inflater, R.layout.item_head_feed, null, false, bindingComponent));
    }

    /**
     * Binds a view that was already inflated from item_head_feed, using the default component.
     */
    public static ItemHeadFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemHeadFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding's bind returns the binding for this layout id and view. The view must
        // come from item_head_feed for the cast to hold.
        return (ItemHeadFeedBinding)bind(bindingComponent, view, R.layout.item_head_feed);
    }
}
