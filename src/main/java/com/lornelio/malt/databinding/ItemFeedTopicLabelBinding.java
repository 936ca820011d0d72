/*
 * Declares the binding for the item_feed_topic_label layout. It holds the layout's title TextView
 * and two bindable variables, a click presenter and a topic label view model, and leaves both
 * setters to a subclass. Every static inflate and bind overload passes the layout's resource id to
 * DataBindingUtil or to the inherited bind. Overloads that take no component use the default
 * component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.publish.topic.TopicLabelViewModel;

public abstract class ItemFeedTopicLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    /**
     * Read by the concrete binding at click time; if it is null, the concrete binding's click
     * handler does nothing.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected TopicLabelViewModel mViewModel;

    protected ItemFeedTopicLabelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the concrete binding can store the value, set its dirty bit and request a rebind
     * in one step.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable TopicLabelViewModel viewModel);

    @Nullable
    public TopicLabelViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemFeedTopicLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeedTopicLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and attachToRoot false, so the returned root is not attached
        // anywhere and the caller must add it to a container.
        return (ItemFeedTopicLabelBinding) DataBindingUtil.inflate(inflater, R.layout.item_feed_topic_label, null, false, component);
    }

    @NonNull
    public static ItemFeedTopicLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFeedTopicLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemFeedTopicLabelBinding) DataBindingUtil.inflate(inflater, R.layout.item_feed_topic_label, root, attachToRoot, component);
    }

    public static ItemFeedTopicLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFeedTopicLabelBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from item_feed_topic_label, because the binding
        // runtime picks the binding class by layout id.
        return (ItemFeedTopicLabelBinding)bind(component, view, R.layout.item_feed_topic_label);
    }
}
