/*
 * Declares the bottom strip binding: two TextView references and a plain View from
 * include_all_evaluate_bottom, the bindable view model and click presenter fields that a concrete
 * subclass fills in, and static factories that inflate or bind that layout through
 * DataBindingUtil. The getters return only what the last setter stored, so they are null before
 * any value is set.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel;

public abstract class IncludeAllEvaluateBottomBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvAppendEvaluate;
    @NonNull
    public final TextView tvCounts;
    @NonNull
    public final View vBottomLine;
    @Bindable
    protected AllEvaluateViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    protected IncludeAllEvaluateBottomBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TextView tvAppendEvaluate, TextView tvCounts, View vBottomLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAppendEvaluate = tvAppendEvaluate;
        this.tvCounts = tvCounts;
        this.vBottomLine = vBottomLine;
    }

    /**
     * Abstract, so the concrete class decides whether setting a value schedules a rebind.
     */
    public abstract void setViewModel(@Nullable AllEvaluateViewModel viewModel);

    @Nullable
    public AllEvaluateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * The overloads without a component use the default one set on DataBindingUtil, which may be
     * null.
     */
    @NonNull
    public static IncludeAllEvaluateBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAllEvaluateBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeAllEvaluateBottomBinding>inflate(inflater, R.layout.include_all_evaluate_bottom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeAllEvaluateBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeAllEvaluateBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree.
        return DataBindingUtil.<IncludeAllEvaluateBottomBinding>inflate(inflater, R.layout.include_all_evaluate_bottom, null, false, bindingComponent);
    }

    public static IncludeAllEvaluateBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeAllEvaluateBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout; the layout id tells the library which
        // binding to create.
        return (IncludeAllEvaluateBottomBinding)bind(bindingComponent, view, R.layout.include_all_evaluate_bottom);
    }
}
