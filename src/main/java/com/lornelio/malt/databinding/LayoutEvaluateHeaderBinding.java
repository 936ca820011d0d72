/*
 * Holds a presenter and an AllEvaluateViewModel as bindable variables, plus three views of the
 * layout_evaluate_header layout. One of those views is itself a binding for an included layout.
 * The variable setters are abstract and left to a concrete subclass, while the getters return the
 * stored fields. Static factories inflate the layout or attach to an existing view, using
 * DataBindingUtil's default component when none is given.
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
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel;

public abstract class LayoutEvaluateHeaderBinding extends ViewDataBinding {
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected AllEvaluateViewModel mViewModel;
    @NonNull
    public final IncludeAllEvaluateBinding includeAllEvaluate;
    @NonNull
    public final TextView tvAllEvaluate;
    @NonNull
    public final View vLine;

    protected LayoutEvaluateHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            IncludeAllEvaluateBinding includeAllEvaluate, TextView tvAllEvaluate, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeAllEvaluate = includeAllEvaluate;
        // Registers the included layout's binding as contained in this one, so its rebind requests
        // are handled through this binding.
        setContainedBinding(this.includeAllEvaluate);
        this.tvAllEvaluate = tvAllEvaluate;
        this.vLine = vLine;
    }

    /**
     * Abstract; getOnClickPresenter returns whatever the implementation stored, or null before any
     * call.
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

    @NonNull
    public static LayoutEvaluateHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutEvaluateHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates layout_evaluate_header, including the nested layout that fills
        // includeAllEvaluate.
        return androidx.databinding.DataBindingUtil.<LayoutEvaluateHeaderBinding>inflate(inflater, R.layout.layout_evaluate_header, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutEvaluateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutEvaluateHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the root view is returned unattached.
        return androidx.databinding.DataBindingUtil.<LayoutEvaluateHeaderBinding>inflate(inflater, R.layout.layout_evaluate_header, null, false, component);
    }

    public static LayoutEvaluateHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LayoutEvaluateHeaderBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        // Looks up the binding for a view already inflated from this layout instead of inflating a
        // new one.
        return (LayoutEvaluateHeaderBinding)bind(component, view, R.layout.layout_evaluate_header);
    }
}
