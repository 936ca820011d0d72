/*
 * Typed handle for the rv_iv_recommend_product_live layout. It exposes the cover, the live-loading
 * icon, the product root, the status row and the status label as final view fields, and it stores
 * the view model and click presenter that a concrete subclass binds into them. Static inflate and
 * bind factories create an instance from a new or an existing view. The getters return whatever
 * the setters last stored.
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
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class RvIvRecommendProductLiveBinding extends ViewDataBinding {

    /**
     * Set only through the abstract setters. The subclass reads them while binding and on a click,
     * so both may be null.
     */
    @Bindable protected RecommendInfoViewModel mViewModel;
    @Bindable protected OnClickPresenter mOnClickPresenter;

    /**
     * Each view is already located before it arrives here, and each is kept in a final field for
     * the life of the binding.
     */
    protected RvIvRecommendProductLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RoundedImageView ivCover, ImageView ivLiveLoading, LinearLayout llProductRoot, LinearLayout llStatusRoot, TextView tvStatusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivLiveLoading = ivLiveLoading;
        this.llProductRoot = llProductRoot;
        this.llStatusRoot = llStatusRoot;
        this.tvStatusLabel = tvStatusLabel;
    }

    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final ImageView ivLiveLoading;

    @NonNull
    public final LinearLayout llProductRoot;

    @NonNull
    public final LinearLayout llStatusRoot;

    @NonNull
    public final TextView tvStatusLabel;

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
     * Uses the default DataBindingComponent. attachToRoot decides whether the inflated row is
     * added to root or only takes its layout parameters.
     */
    @NonNull
    public static RvIvRecommendProductLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendProductLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvRecommendProductLiveBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_recommend_product_live, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the root view to a
     * container.
     */
    @NonNull
    public static RvIvRecommendProductLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendProductLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (RvIvRecommendProductLiveBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_recommend_product_live, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from rv_iv_recommend_product_live. The cast assumes
     * it was inflated from that layout.
     */
    public static RvIvRecommendProductLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvRecommendProductLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvRecommendProductLiveBinding)bind(component, view, R.layout.rv_iv_recommend_product_live);
    }
}
