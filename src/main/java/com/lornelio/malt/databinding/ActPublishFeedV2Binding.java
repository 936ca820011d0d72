/*
 * Abstract binding for the act_publish_feed_v2 layout. It exposes nine publish-screen views,
 * including a lesson view, as final fields set once by a subclass constructor. Its static inflate
 * and bind factories go through DataBindingUtil with the act_publish_feed_v2 layout id. Overloads
 * without a DataBindingComponent use the default component.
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
import com.lornelio.malt.publish.view.PublishLessonView;
import com.lornelio.malt.publish.view.PublishProductView;
import com.lornelio.malt.publish.view.PublishTitleView;

public abstract class ActPublishFeedV2Binding extends ViewDataBinding {
    @NonNull
    public final PublishDescView descView;
    @NonNull
    public final PublishGrowAlbum4BView growAlbum4bView;
    @NonNull
    public final PublishGrowAlbumView growAlbumView;
    @NonNull
    public final ImageView ivTips;
    /**
     * lessonView is the field that sets this layout's view set apart, placed alphabetically
     * between ivTips and productView.
     */
    @NonNull
    public final PublishLessonView lessonView;
    @NonNull
    public final PublishProductView productView;
    @NonNull
    public final RecyclerView serviceRecyclerView;
    @NonNull
    public final PublishTitleView titleView;
    @NonNull
    public final TextView tvFeedDelete;
    /**
     * Arguments follow the alphabetical field order, with lessonView fifth, and a subclass must
     * pass its views in that sequence; _localFieldCount is the number of observable fields the
     * subclass tracks.
     */
    protected ActPublishFeedV2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , PublishDescView descView, PublishGrowAlbum4BView growAlbum4bView, PublishGrowAlbumView growAlbumView
        , ImageView ivTips, PublishLessonView lessonView, PublishProductView productView
        , RecyclerView serviceRecyclerView, PublishTitleView titleView, TextView tvFeedDelete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descView = descView;
        this.growAlbum4bView = growAlbum4bView;
        this.growAlbumView = growAlbumView;
        this.ivTips = ivTips;
        this.lessonView = lessonView;
        this.productView = productView;
        this.serviceRecyclerView = serviceRecyclerView;
        this.titleView = titleView;
        this.tvFeedDelete = tvFeedDelete;
    }
    @NonNull
    public static ActPublishFeedV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishFeedV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view
        // stays detached.
        return DataBindingUtil.<ActPublishFeedV2Binding>inflate(inflater, R.layout.act_publish_feed_v2, root, attachToRoot, component);
    }
    @NonNull
    public static ActPublishFeedV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishFeedV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the caller must add the returned view to a hierarchy.
        return DataBindingUtil.<ActPublishFeedV2Binding>inflate(inflater, R.layout.act_publish_feed_v2, null, false, component);
    }
    public static ActPublishFeedV2Binding bind(@NonNull View view) {
        // Wraps an already inflated view tree, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPublishFeedV2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id selects the concrete binding class for the view, and the cast narrows the
        // result to this type.
        return (ActPublishFeedV2Binding)bind(component, view, R.layout.act_publish_feed_v2);
    }
}
