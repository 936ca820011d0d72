/*
 * Declares the typed handle for the rv_iv_recommend_listen item layout: a ShadowView card, two
 * LinearLayouts and two TextViews. It also holds three bindable variables: a LibAppUtil, an
 * OnClickPresenter and a RecommendListenViewModel. Every inflate and bind overload resolves to
 * DataBindingUtil with this one layout id and returns the concrete subclass, which supplies the
 * three setters. The getters here only return what was last stored.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.RecommendListenViewModel;
import com.solnorio.android.utils.LibAppUtil;
import com.loopeer.shadow.ShadowView;

public abstract class RvIvRecommendListenBinding extends ViewDataBinding {
    @NonNull
    public final ShadowView cardViewOuter;
    @NonNull
    public final LinearLayout llRecommendSubscribe;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvPastRecommend;
    @NonNull
    public final TextView tvRecommendSubscribe;
    /**
     * Each bindable field starts null and stays null until its setter runs, so each getter can
     * return null on a fresh item.
     */
    @Bindable
    protected LibAppUtil mLibAppUtil;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected RecommendListenViewModel mViewModel;

    /**
     * The views arrive already found and cast by the subclass. The parameter order must match the
     * subclass's casts, and _localFieldCount passes straight to the base class.
     */
    protected RvIvRecommendListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ShadowView cardViewOuter, LinearLayout llRecommendSubscribe, LinearLayout llRoot,
            TextView tvPastRecommend, TextView tvRecommendSubscribe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewOuter = cardViewOuter;
        this.llRecommendSubscribe = llRecommendSubscribe;
        this.llRoot = llRoot;
        this.tvPastRecommend = tvPastRecommend;
        this.tvRecommendSubscribe = tvRecommendSubscribe;
    }

    @NonNull
    public static RvIvRecommendListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Delegates with the default component. parent lends layout params whether or not the root
        // is attached.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvRecommendListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable DataBindingComponent component) {
        // The cast depends on this layout id being mapped to this binding class.
        return (RvIvRecommendListenBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recommend_listen, parent, attachToParent, component);
    }

    @NonNull
    public static RvIvRecommendListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvRecommendListenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // With a null parent and no attach, the root has no container layout params, and the
        // caller must add it to a container.
        return (RvIvRecommendListenBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_recommend_listen, null, false, component);
    }

    public static RvIvRecommendListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvRecommendListenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from rv_iv_recommend_listen for the cast to this type to hold.
        return (RvIvRecommendListenBinding)bind(component, view, R.layout.rv_iv_recommend_listen);
    }

    /**
     * The subclass receives each value after inflation and implements the setting. This class
     * defines only the storage and read access.
     */
    public abstract void setLibAppUtil(@Nullable LibAppUtil libAppUtil);

    @Nullable
    public LibAppUtil getLibAppUtil() {
        return mLibAppUtil;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable RecommendListenViewModel viewModel);

    @Nullable
    public RecommendListenViewModel getViewModel() {
        return mViewModel;
    }
}
