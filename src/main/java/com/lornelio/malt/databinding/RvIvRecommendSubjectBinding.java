/*
 * Typed handle for the rv_iv_recommend_subject layout, whose only exposed view is its CardView
 * root. It stores the view model and click presenter that a concrete subclass binds, and static
 * factories inflate the layout or wrap a view that already exists.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

public abstract class RvIvRecommendSubjectBinding extends ViewDataBinding {

    /**
     * Written only through the abstract setters. The getters return these values as they stand,
     * null until set.
     */
    @Bindable protected RecommendInfoViewModel mViewModel;
    @Bindable protected OnClickPresenter mOnClickPresenter;

    /**
     * The card root arrives already located and is kept in a final field.
     */
    protected RvIvRecommendSubjectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CardView llSubjectRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSubjectRoot = llSubjectRoot;
    }

    @NonNull
    public final CardView llSubjectRoot;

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
     * Uses the default DataBindingComponent. With attachToRoot true the card is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static RvIvRecommendSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvRecommendSubjectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_recommend_subject, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, leaving the caller to place the root view.
     */
    @NonNull
    public static RvIvRecommendSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvRecommendSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (RvIvRecommendSubjectBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_recommend_subject, null, false, component);
    }
    /**
     * Wraps a view already inflated from rv_iv_recommend_subject. The cast relies on the view
     * coming from that layout.
     */
    public static RvIvRecommendSubjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvRecommendSubjectBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvRecommendSubjectBinding)bind(component, view, R.layout.rv_iv_recommend_subject);
    }
}
