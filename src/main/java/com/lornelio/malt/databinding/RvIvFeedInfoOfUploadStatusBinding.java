/*
 * Base type for the upload-status row of a feed item, holding the delete and retry text views
 * found in layout rv_iv_feed_info_of_upload_status. It also carries a FeedInfoViewModel and an
 * OnClickPresenter as bindable variables. A concrete subclass supplies the setters, each of which
 * stores the value and schedules a rebind, while the getters here only return the last stored
 * value. Static inflate and bind methods build an instance either from the layout or from a view
 * already inflated from it.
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
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public abstract class RvIvFeedInfoOfUploadStatusBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvFeedDelete;
    @NonNull
    public final TextView tvFeedRetry;
    @Bindable
    protected FeedInfoViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * The subclass finds the views and passes them in. _localFieldCount is the number of observed
     * fields; the shown subclass passes 0.
     */
    protected RvIvFeedInfoOfUploadStatusBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView tvFeedDelete,
            TextView tvFeedRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvFeedDelete = tvFeedDelete;
        this.tvFeedRetry = tvFeedRetry;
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
    public static RvIvFeedInfoOfUploadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Falls back to the process-wide default DataBindingComponent, which is null unless one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfUploadStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding class registered for this
        // layout id.
        return (RvIvFeedInfoOfUploadStatusBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_upload_status, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedInfoOfUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedInfoOfUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (RvIvFeedInfoOfUploadStatusBinding)DataBindingUtil.inflate(inflater, R.layout.rv_iv_feed_info_of_upload_status, null, false, bindingComponent);
    }
    public static RvIvFeedInfoOfUploadStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedInfoOfUploadStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (RvIvFeedInfoOfUploadStatusBinding)bind(bindingComponent, view, R.layout.rv_iv_feed_info_of_upload_status);
    }
}
