/*
 * Declares the typed binding for the include_all_evaluate_append_content layout: view fields for
 * the container, divider, media list and two text views, plus bindable presenter and view-model
 * slots whose setters a subclass supplies. The static inflate and bind overloads pass the layout
 * id to DataBindingUtil, which builds the concrete binding and returns it cast to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel;

public abstract class IncludeAllEvaluateAppendContentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAppendContent;
    @NonNull
    public final android.view.View includeLine;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvAppendMedias;
    @NonNull
    public final android.widget.TextView tvAppendContent;
    @NonNull
    public final android.widget.TextView tvAppendTips;
    /**
     * Written by the subclass setter and read by the getter and by click handling; it stays null
     * until a presenter is set.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected AllEvaluateViewModel mViewModel;

    /**
     * Takes views already cast by the subclass constructor; _localFieldCount sizes the parent's
     * table of observed fields.
     */
    protected IncludeAllEvaluateAppendContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clAppendContent
        , android.view.View includeLine
        , androidx.recyclerview.widget.RecyclerView rvAppendMedias
        , android.widget.TextView tvAppendContent
        , android.widget.TextView tvAppendTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clAppendContent = clAppendContent;
        this.includeLine = includeLine;
        this.rvAppendMedias = rvAppendMedias;
        this.tvAppendContent = tvAppendContent;
        this.tvAppendTips = tvAppendTips;
    }
    /**
     * Abstract so the concrete binding can store the value, mark it dirty and request a rebind.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable AllEvaluateViewModel ViewModel);
    @Nullable
    public AllEvaluateViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Each overload without a component falls back to DataBindingUtil's default component, then
     * reaches the four-argument form or the parentless form.
     */
    @NonNull
    public static IncludeAllEvaluateAppendContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateAppendContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout under root; with attachToRoot false, the view takes root's layout
        // params but is not added to root.
        return (IncludeAllEvaluateAppendContentBinding)DataBindingUtil.<IncludeAllEvaluateAppendContentBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate_append_content, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeAllEvaluateAppendContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeAllEvaluateAppendContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the root view is created detached and without parent
        // layout params.
        return (IncludeAllEvaluateAppendContentBinding)DataBindingUtil.<IncludeAllEvaluateAppendContentBinding>inflate(inflater, com.lornelio.malt.R.layout.include_all_evaluate_append_content, null, false, bindingComponent);
    }
    /**
     * Binds to a view inflated elsewhere; the view must come from this layout, because the layout
     * id is passed for the lookup.
     */
    public static IncludeAllEvaluateAppendContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeAllEvaluateAppendContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (IncludeAllEvaluateAppendContentBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.include_all_evaluate_append_content);
    }
}
