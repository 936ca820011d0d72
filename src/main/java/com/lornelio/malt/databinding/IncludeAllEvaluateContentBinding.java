/*
 * Declares the content section binding: references to a ConstraintLayout, an ImageView, a
 * RecyclerView and two TextViews from include_all_evaluate_content, plus the bindable view model
 * and click presenter fields that a concrete subclass sets. Static factories inflate or bind that
 * layout through DataBindingUtil. The all-evaluate screen binding pushes its own view model and
 * presenter into this binding through the abstract setters whenever its masks match.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel;

public abstract class IncludeAllEvaluateContentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RecyclerView rvMedias;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @Bindable
    protected AllEvaluateViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * The local field count is passed straight to the base class; the five views come from slots
     * that the concrete subclass maps.
     */
    protected IncludeAllEvaluateContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clContent, ImageView ivMore, RecyclerView rvMedias, TextView tvContent, TextView tvDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.ivMore = ivMore;
        this.rvMedias = rvMedias;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
    }

    /**
     * Abstract, so the implementing class decides how a new value is scheduled for binding.
     */
    public abstract void setViewModel(@Nullable AllEvaluateViewModel viewModel);

    /**
     * Returns the last value set, or null until the parent binding or a caller sets one.
     */
    @Nullable
    public AllEvaluateViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, like setViewModel; the parent binding calls it with the same presenter it holds.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Uses the default component set on DataBindingUtil, which may be null.
     */
    @NonNull
    public static IncludeAllEvaluateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAllEvaluateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent but attachToRoot false, the parent supplies only layout parameters, and
        // the caller must attach the returned root.
        return DataBindingUtil.<IncludeAllEvaluateContentBinding>inflate(inflater, R.layout.include_all_evaluate_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeAllEvaluateContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAllEvaluateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the returned root has no layout parameters from a
        // container.
        return DataBindingUtil.<IncludeAllEvaluateContentBinding>inflate(inflater, R.layout.include_all_evaluate_content, null, false, bindingComponent);
    }

    public static IncludeAllEvaluateContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAllEvaluateContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from include_all_evaluate_content; the layout id picks the
        // binding class.
        return (IncludeAllEvaluateContentBinding)bind(bindingComponent, view, R.layout.include_all_evaluate_content);
    }
}
