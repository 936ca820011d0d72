/*
 * Defines the typed binding for the rv_iv_feed_info_of_comment layout. It holds a bindable view
 * model and click presenter but exposes no views. A concrete subclass supplies the setters. The
 * inflate overloads pass that layout id to DataBindingUtil.inflate and fill in the default
 * component when none is given, and bind wraps a view that is already inflated.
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
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

/**
 * The layout identifies no views, so the binding carries no view fields and only holds the two
 * variables.
 */
public abstract class RvIvFeedInfoOfCommentBinding extends ViewDataBinding {

    /**
     * Only the subclass setter writes this, so getViewModel returns null until setViewModel runs.
     */
    @Bindable
    protected FeedInfoViewModel mViewModel;

    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * Forwards the local field count; the comment subclass passes 0 because it watches no
     * observable fields.
     */
    protected RvIvFeedInfoOfCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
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

    /**
     * Uses the default component; when attachToRoot is true, the inflated tree is added to root.
     */
    @NonNull
    public static RvIvFeedInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvFeedInfoOfCommentBinding>inflate(inflater, R.layout.rv_iv_feed_info_of_comment, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so no layout params come from a parent view.
     */
    @NonNull
    public static RvIvFeedInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvFeedInfoOfCommentBinding>inflate(inflater, R.layout.rv_iv_feed_info_of_comment, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from rv_iv_feed_info_of_comment, using the default
     * component.
     */
    public static RvIvFeedInfoOfCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedInfoOfCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RvIvFeedInfoOfCommentBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_info_of_comment);
    }
}
