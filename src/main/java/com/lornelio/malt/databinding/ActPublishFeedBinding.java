/*
 * Abstract binding for the act_publish_feed layout. It exposes eight publish-screen views as final
 * fields, set once by a subclass constructor. Its static factories either inflate the layout or
 * wrap an already inflated view, through DataBindingUtil. Overloads without a DataBindingComponent
 * pass the default component. DataBindingUtil picks the concrete binding class for the layout id
 * and returns it typed as this class.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.publish.view.PublishDescView;
import com.lornelio.malt.publish.view.PublishGrowAlbum4BView;
import com.lornelio.malt.publish.view.PublishGrowAlbumView;
import com.lornelio.malt.publish.view.PublishProductView;
import com.lornelio.malt.publish.view.PublishTitleView;

public abstract class ActPublishFeedBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once in the constructor, from the views the subclass
     * located in the layout.
     */
    @NonNull
    public final PublishDescView descView;
    @NonNull
    public final PublishGrowAlbum4BView growAlbum4bView;
    @NonNull
    public final PublishGrowAlbumView growAlbumView;
    @NonNull
    public final ImageView ivTips;
    @NonNull
    public final PublishProductView productView;
    @NonNull
    public final RecyclerView serviceRecyclerView;
    @NonNull
    public final PublishTitleView titleView;
    @NonNull
    public final TextView tvFeedDelete;
    /**
     * View arguments follow the field order, which is alphabetical by name rather than layout
     * order, and a subclass must pass its views in exactly this sequence; _localFieldCount is how
     * many observable fields the subclass tracks.
     */
    protected ActPublishFeedBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , PublishDescView descView, PublishGrowAlbum4BView growAlbum4bView, PublishGrowAlbumView growAlbumView
        , ImageView ivTips, PublishProductView productView, RecyclerView serviceRecyclerView
        , PublishTitleView titleView, TextView tvFeedDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descView = descView;
        this.growAlbum4bView = growAlbum4bView;
        this.growAlbumView = growAlbumView;
        this.ivTips = ivTips;
        this.productView = productView;
        this.serviceRecyclerView = serviceRecyclerView;
        this.titleView = titleView;
        this.tvFeedDelete = tvFeedDelete;
    }
    @NonNull
    public static ActPublishFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return DataBindingUtil.<ActPublishFeedBinding>inflate(inflater, R.layout.act_publish_feed, root, attachToRoot, component);
    }
    @NonNull
    public static ActPublishFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the caller must add the returned root view to a hierarchy
        // itself.
        return DataBindingUtil.<ActPublishFeedBinding>inflate(inflater, R.layout.act_publish_feed, null, false, component);
    }
    /**
     * For a view tree that is already inflated, for example one set as an activity's content view.
     */
    public static ActPublishFeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPublishFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells DataBindingUtil which binding class to build for the view; the cast
        // narrows the result to this type.
        return (ActPublishFeedBinding)bind(component, view, R.layout.act_publish_feed);
    }
}
