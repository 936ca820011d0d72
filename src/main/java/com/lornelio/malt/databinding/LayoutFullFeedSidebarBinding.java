/*
 * Declares the typed view fields and bindable values of the full-feed sidebar layout, and the
 * static inflate and bind entry points that return its binding. A subclass constructor hands the
 * views in once and they are never reassigned. The presenter and feed info are stored by abstract
 * setters that the subclass implements, and the getters here read them back. Every inflate
 * overload ends in DataBindingUtil.inflate with the sidebar layout id, and both bind overloads end
 * in ViewDataBinding.bind with the same id, using the default component when none is given.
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
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.like.LikeButton;

public abstract class LayoutFullFeedSidebarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivComments;
    @NonNull
    public final ImageView ivConsultation;
    /**
     * Typed as LikeButton rather than ImageView, unlike the other icons in the sidebar.
     */
    @NonNull
    public final LikeButton ivLike;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llComments;
    @NonNull
    public final LinearLayout llConsultation;
    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final LinearLayout llShare;
    @NonNull
    public final LinearLayout llSidebar;
    @NonNull
    public final TextView tvComments;
    @NonNull
    public final TextView tvConsultation;
    @NonNull
    public final TextView tvGift;
    @NonNull
    public final TextView tvGrowthAlbum;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvMediaDownload;
    @NonNull
    public final TextView tvShare;

    /**
     * Protected so the implementing subclass can write them in its setters; the Bindable
     * annotation lets notifyPropertyChanged report changes to them.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected FeedInfo mFeedInfo;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; each view argument
     * is stored as given in its matching final field.
     */
    protected LayoutFullFeedSidebarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivComments, ImageView ivConsultation, LikeButton ivLike, ImageView ivShare,
        LinearLayout llComments, LinearLayout llConsultation, LinearLayout llLike, LinearLayout llShare,
        LinearLayout llSidebar, TextView tvComments, TextView tvConsultation, TextView tvGift,
        TextView tvGrowthAlbum, TextView tvLike, TextView tvMediaDownload, TextView tvShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivComments = ivComments;
        this.ivConsultation = ivConsultation;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.llComments = llComments;
        this.llConsultation = llConsultation;
        this.llLike = llLike;
        this.llShare = llShare;
        this.llSidebar = llSidebar;
        this.tvComments = tvComments;
        this.tvConsultation = tvConsultation;
        this.tvGift = tvGift;
        this.tvGrowthAlbum = tvGrowthAlbum;
        this.tvLike = tvLike;
        this.tvMediaDownload = tvMediaDownload;
        this.tvShare = tvShare;
    }
    /**
     * The subclass implements this and decides whether a new value triggers a rebind;
     * getOnClickPresenter returns null until it has stored one.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setFeedInfo(@Nullable FeedInfo feedInfo);
    @Nullable
    public FeedInfo getFeedInfo() {
        return mFeedInfo;
    }
    /**
     * Uses the default DataBindingComponent; attachToRoot true adds the view to root, while false
     * only uses root for layout params.
     */
    @NonNull
    public static LayoutFullFeedSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFullFeedSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<LayoutFullFeedSidebarBinding>inflate(inflater, R.layout.layout_full_feed_sidebar, root, attachToRoot, component);
    }
    /**
     * With no parent the inflated view stays detached, and its root layout params are not resolved
     * against any parent.
     */
    @NonNull
    public static LayoutFullFeedSidebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFullFeedSidebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<LayoutFullFeedSidebarBinding>inflate(inflater, R.layout.layout_full_feed_sidebar, null, false, component);
    }
    /**
     * The view must be the root of a layout_full_feed_sidebar inflation, as the cast in the
     * overload below assumes.
     */
    public static LayoutFullFeedSidebarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutFullFeedSidebarBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (LayoutFullFeedSidebarBinding)bind(component, view, R.layout.layout_full_feed_sidebar);
    }
}
