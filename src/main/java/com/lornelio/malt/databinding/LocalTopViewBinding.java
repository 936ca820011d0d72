/*
 * Declares the typed views of the local top area, among them a Banner, a LocalSortListView and a
 * FeedTopicListView, and four bindable values: a click presenter, an upload status flag, feed bar
 * data and a plain click listener. A subclass supplies the views through the constructor and
 * implements the four setters, which is where any rebinding is triggered. The getters here only
 * return the stored fields. The static inflate and bind methods return the binding for the
 * local_top_view layout, using the default DataBindingComponent when none is passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.tabs.views.LocalSortListView;
import com.lornelio.malt.widgets.FeedTopicListView;
import com.youth.banner.Banner;

public abstract class LocalTopViewBinding extends ViewDataBinding {
    @NonNull
    public final View cover;
    @NonNull
    public final Banner ivBanner;
    @NonNull
    public final ImageView ivTriangle;
    @NonNull
    public final LinearLayout llBanner;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final LocalSortListView sortList;
    @NonNull
    public final LinearLayout topRoot;
    @NonNull
    public final TextView tsSearch;
    @NonNull
    public final TextView tvCurCity;
    @NonNull
    public final FeedTopicListView viewTopicList;

    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    /**
     * Holds the ObservableBoolean object itself; getUploadStatus returns that object, whose value
     * can change without the setter being called again.
     */
    @Bindable
    protected ObservableBoolean mUploadStatus;
    @Bindable
    protected FeedBarData mFeedBar;
    /**
     * A plain View.OnClickListener stored apart from the OnClickPresenter; each has its own setter
     * and getter.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Each view argument is stored once in its final field; _localFieldCount tells the base class
     * how many observable values the subclass watches.
     */
    protected LocalTopViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        View cover, Banner ivBanner, ImageView ivTriangle, LinearLayout llBanner, LinearLayout llSearch,
        LocalSortListView sortList, LinearLayout topRoot, TextView tsSearch, TextView tvCurCity,
        FeedTopicListView viewTopicList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.ivBanner = ivBanner;
        this.ivTriangle = ivTriangle;
        this.llBanner = llBanner;
        this.llSearch = llSearch;
        this.sortList = sortList;
        this.topRoot = topRoot;
        this.tsSearch = tsSearch;
        this.tvCurCity = tvCurCity;
        this.viewTopicList = viewTopicList;
    }
    /**
     * All four setters are abstract, so the subclass stores each value and requests any rebind;
     * the getters return the protected fields and read null until a setter has run.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setUploadStatus(@Nullable ObservableBoolean uploadStatus);
    @Nullable
    public ObservableBoolean getUploadStatus() {
        return mUploadStatus;
    }
    public abstract void setFeedBar(@Nullable FeedBarData feedBar);
    @Nullable
    public FeedBarData getFeedBar() {
        return mFeedBar;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    /**
     * attachToRoot true adds the new view to root; false only uses root, which may be null, to
     * build its layout params.
     */
    @NonNull
    public static LocalTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LocalTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<LocalTopViewBinding>inflate(inflater, R.layout.local_top_view, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static LocalTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LocalTopViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<LocalTopViewBinding>inflate(inflater, R.layout.local_top_view, null, false, component);
    }
    public static LocalTopViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the binding found for this view, so the view must be the root of a local_top_view
     * inflation.
     */
    public static LocalTopViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (LocalTopViewBinding)bind(component, view, R.layout.local_top_view);
    }
}
