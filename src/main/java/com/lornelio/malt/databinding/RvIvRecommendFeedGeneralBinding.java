/*
 * Declares the typed handle for the rv_iv_recommend_feed_general layout. It exposes the
 * llFeedContent container and holds the view model and click presenter as bindable fields, while
 * the implementation class supplies their setters. The static inflate and bind methods cast what
 * DataBindingUtil returns for that layout to this type, and the overloads without a component fill
 * in the default one.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class RvIvRecommendFeedGeneralBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llFeedContent;

    @Bindable
    protected RecommendInfoViewModel mViewModel;

    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the implementation decides how many
     * observable fields it tracks.
     */
    protected RvIvRecommendFeedGeneralBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llFeedContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFeedContent = llFeedContent;
    }

    /**
     * Abstract so the implementation can set its dirty flag and request a rebind when the value
     * changes.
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
    public static RvIvRecommendFeedGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvRecommendFeedGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvRecommendFeedGeneralBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recommend_feed_general, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvRecommendFeedGeneralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvRecommendFeedGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes a null parent and false, so the returned root has no parent and gets no layout
        // params from a container.
        return (RvIvRecommendFeedGeneralBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recommend_feed_general, null, false, component);
    }

    public static RvIvRecommendFeedGeneralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvRecommendFeedGeneralBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (RvIvRecommendFeedGeneralBinding)bind(component, view, R.layout.rv_iv_recommend_feed_general);
    }

}
