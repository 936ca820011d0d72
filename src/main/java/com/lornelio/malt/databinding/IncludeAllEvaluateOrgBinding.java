/*
 * Declares the binding type for the include_all_evaluate_org layout. It holds the five views the
 * layout exposes, the two bindable variables and static factories that inflate or bind that layout
 * through DataBindingUtil. The setters are abstract, so a subclass decides how a change becomes a
 * view update, while the getters return the stored fields directly.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IncludeAllEvaluateOrgBinding extends androidx.databinding.ViewDataBinding {


    // variables
    @androidx.databinding.Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    /**
     * Both variables are protected so the subclass setters can write them and its bind pass can
     * read them. Each getter simply returns its field, so it can be null before a setter runs.
     */
    @androidx.databinding.Bindable
    protected com.lornelio.malt.tabs.vm.AllEvaluateViewModel mViewModel;

    /**
     * localFieldCount is passed on to ViewDataBinding as the number of observed local fields. Each
     * view is assigned once here and stays final for the binding's lifetime.
     */
    protected IncludeAllEvaluateOrgBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clOrg
        , com.makeramen.roundedimageview.RoundedImageView ivDooluu
        , per.wsj.library.AndRatingBar ratingbarScore
        , android.widget.TextView tvDooluuDesc
        , android.widget.TextView tvName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.clOrg = clOrg;
        this.ivDooluu = ivDooluu;
        this.ratingbarScore = ratingbarScore;
        this.tvDooluuDesc = tvDooluuDesc;
        this.tvName = tvName;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);
    @Nullable
    public com.lornelio.malt.tabs.vm.AllEvaluateViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.tabs.vm.AllEvaluateViewModel ViewModel);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Marked non-null because the subclass constructor fills each one from its mapped bindings
     * array; callers can use them directly without lookups.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOrg;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivDooluu;
    @NonNull
    public final per.wsj.library.AndRatingBar ratingbarScore;
    @NonNull
    public final android.widget.TextView tvDooluuDesc;
    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public static IncludeAllEvaluateOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the component set with DataBindingUtil.setDefaultComponent, which is null when none
        // was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned root view itself.
        return androidx.databinding.DataBindingUtil.<IncludeAllEvaluateOrgBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate_org, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeAllEvaluateOrgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateOrgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from a container until
        // the caller adds it somewhere.
        return androidx.databinding.DataBindingUtil.<IncludeAllEvaluateOrgBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate_org, null, false, bindingComponent);
    }
    public static IncludeAllEvaluateOrgBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static IncludeAllEvaluateOrgBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from include_all_evaluate_org; the cast assumes the view
        // carries that layout's binding.
        return (IncludeAllEvaluateOrgBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.include_all_evaluate_org);
    }
}
