/*
 * Typed handle for the rv_iv_recommend_link_no_cover layout. It exposes the cover image, the type
 * icon and the root row as final view fields, and it holds the view model and click presenter that
 * a concrete subclass binds into those views. Static factories either inflate the layout or wrap a
 * view that already exists. Callers get an instance from inflate or bind, then call setViewModel
 * and setOnClickPresenter; the getters only return what was last stored.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RvIvRecommendLinkNoCoverBinding extends ViewDataBinding {

    /**
     * Last values passed to the setters. The subclass reads them when it binds views and again
     * when a click arrives, so they stay null until set.
     */
    @Bindable protected RecommendInfoViewModel mViewModel;
    @Bindable protected OnClickPresenter mOnClickPresenter;

    /**
     * Receives views that are already located and stores each one in a final field, so the view
     * references never change after construction.
     */
    protected RvIvRecommendLinkNoCoverBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivCover, ImageView ivType, LinearLayout llLinkNoCoverRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivType = ivType;
        this.llLinkNoCoverRoot = llLinkNoCoverRoot;
    }

    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final LinearLayout llLinkNoCoverRoot;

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

    /**
     * Uses the default DataBindingComponent. When attachToRoot is true the inflated layout is
     * added to root; otherwise root only supplies the layout parameters.
     */
    @NonNull
    public static RvIvRecommendLinkNoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendLinkNoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvRecommendLinkNoCoverBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_recommend_link_no_cover, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container itself.
     */
    @NonNull
    public static RvIvRecommendLinkNoCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendLinkNoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (RvIvRecommendLinkNoCoverBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_recommend_link_no_cover, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one. The
     * cast assumes the view came from rv_iv_recommend_link_no_cover.
     */
    public static RvIvRecommendLinkNoCoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvRecommendLinkNoCoverBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvRecommendLinkNoCoverBinding)bind(component, view, R.layout.rv_iv_recommend_link_no_cover);
    }
}
