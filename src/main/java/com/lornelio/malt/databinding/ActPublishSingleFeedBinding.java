/*
 * Declares the typed handle for the act publish single feed layout. It exposes seven public
 * fields: description, title and visibility views, a service list, a delete label, and the date
 * and location includes. The inflate and bind factories all defer to DataBindingUtil with the same
 * layout id, fill in the default component when none is given, and cast the returned binding to
 * this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActPublishSingleFeedBinding extends ViewDataBinding {
    @NonNull
    public final com.lornelio.malt.publish.view.PublishDescView descView;
    @NonNull
    public final IncludePublishFeedDateBinding includeDate;
    @NonNull
    public final com.ixderia.publish.databinding.IncludePublishFeedLocationBinding includeLocation;
    @NonNull
    public final com.lornelio.malt.publish.view.PublishOrgVisibleView publishOrgVisibleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView serviceRecyclerView;
    @NonNull
    public final com.lornelio.malt.publish.view.PublishTitleView titleView;
    @NonNull
    public final TextView tvFeedDelete;
    /**
     * _localFieldCount is how many observable fields the subclass tracks; both includes are
     * registered as contained so their rebinds follow this binding.
     */
    protected ActPublishSingleFeedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.lornelio.malt.publish.view.PublishDescView descView
        , IncludePublishFeedDateBinding includeDate
        , com.ixderia.publish.databinding.IncludePublishFeedLocationBinding includeLocation
        , com.lornelio.malt.publish.view.PublishOrgVisibleView publishOrgVisibleView
        , androidx.recyclerview.widget.RecyclerView serviceRecyclerView
        , com.lornelio.malt.publish.view.PublishTitleView titleView
        , TextView tvFeedDelete
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descView = descView;
        this.includeDate = includeDate;
        setContainedBinding(this.includeDate);
        this.includeLocation = includeLocation;
        setContainedBinding(this.includeLocation);
        this.publishOrgVisibleView = publishOrgVisibleView;
        this.serviceRecyclerView = serviceRecyclerView;
        this.titleView = titleView;
        this.tvFeedDelete = tvFeedDelete;
    }
    @NonNull
    public static ActPublishSingleFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishSingleFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ActPublishSingleFeedBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lornelio.malt.R.layout.act_publish_single_feed, root, attachToRoot, component);
    }
    @NonNull
    public static ActPublishSingleFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishSingleFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        // Inflates with no parent and no attachment, so no parent layout params are applied to the
        // root; the caller places the view itself.
        return (ActPublishSingleFeedBinding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lornelio.malt.R.layout.act_publish_single_feed, null, false, component);
    }
    /**
     * Wraps a view already inflated from act_publish_single_feed, using the default component.
     */
    public static ActPublishSingleFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPublishSingleFeedBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        // The view must come from the act_publish_single_feed layout for the cast to this type to
        // hold.
        return (ActPublishSingleFeedBinding)bind(component, view, com.lornelio.malt.R.layout.act_publish_single_feed);
    }
}
