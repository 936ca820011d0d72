/*
 * Declares the typed handle for the rv_iv_recommend_feed_media layout. It exposes seven of its
 * views as public final fields, along with bindable view model and click presenter fields whose
 * setters the implementation supplies. The static inflate and bind overloads cast
 * DataBindingUtil's result for that layout to this type, filling in the default component when
 * none is given.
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
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RvIvRecommendFeedMediaBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout feedLocationContainer;
    /**
     * No binding expression in the implementation writes to ivCover or sdvWfVideoImg1, so anything
     * placed in them comes through these public fields.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivType;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView sdvWfVideoImg1;
    @NonNull
    public final android.widget.TextView tvFeedLocation;
    @NonNull
    public final android.widget.TextView tvPunchNum;
    @NonNull
    public final android.widget.TextView tvPunchTips;

    @Bindable
    protected RecommendInfoViewModel mViewModel;

    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * The implementation passes views from its bindings array in exactly this parameter order, so
     * reordering parameters here would assign views to the wrong fields.
     */
    protected RvIvRecommendFeedMediaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout feedLocationContainer, RoundedImageView ivCover, ImageView ivType, SimpleDraweeView sdvWfVideoImg1, TextView tvFeedLocation, TextView tvPunchNum, TextView tvPunchTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedLocationContainer = feedLocationContainer;
        this.ivCover = ivCover;
        this.ivType = ivType;
        this.sdvWfVideoImg1 = sdvWfVideoImg1;
        this.tvFeedLocation = tvFeedLocation;
        this.tvPunchNum = tvPunchNum;
        this.tvPunchTips = tvPunchTips;
    }

    /**
     * Abstract so the implementation can set its dirty bit and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable RecommendInfoViewModel viewModel);

    @Nullable
    public RecommendInfoViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static RvIvRecommendFeedMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvRecommendFeedMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvRecommendFeedMediaBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recommend_feed_media, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvRecommendFeedMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvRecommendFeedMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root view gets no layout parameters from a container.
        return (RvIvRecommendFeedMediaBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recommend_feed_media, null, false, component);
    }

    public static RvIvRecommendFeedMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvRecommendFeedMediaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an existing view of this layout instead of inflating one.
        return (RvIvRecommendFeedMediaBinding)bind(component, view, R.layout.rv_iv_recommend_feed_media);
    }

}
