/*
 * Declares the typed handle for the rv_iv_often_listen layout. It exposes a
 * HorizontalScrollListenerView, an inner LinearLayout and the root LinearLayout, and holds one
 * bindable OftenListenViewModel. All inflate and bind overloads go through DataBindingUtil with
 * that layout id and return the concrete subclass, which implements the setter.
 */
package com.lornelio.malt.listen.databinding;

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

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.OftenListenViewModel;
import com.solnorio.android.views.HorizontalScrollListenerView;

public abstract class RvIvOftenListenBinding extends ViewDataBinding {
    @Bindable
    protected OftenListenViewModel mViewModel;
    @NonNull
    public final HorizontalScrollListenerView hsOften;
    @NonNull
    public final LinearLayout llOften;
    @NonNull
    public final LinearLayout llOftenRoot;

    /**
     * The views arrive already found and cast by the subclass. The parameter order must match the
     * subclass's bindings indices.
     */
    protected RvIvOftenListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            HorizontalScrollListenerView hsOften, LinearLayout llOften, LinearLayout llOftenRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hsOften = hsOften;
        this.llOften = llOften;
        this.llOftenRoot = llOftenRoot;
    }

    @NonNull
    public static RvIvOftenListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Delegates with the default DataBindingComponent. parent supplies layout params even when
        // attachToParent is false.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvOftenListenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable DataBindingComponent component) {
        return (RvIvOftenListenBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_often_listen, parent, attachToParent, component);
    }

    @NonNull
    public static RvIvOftenListenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvOftenListenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // With no parent and no attach, the caller must add the returned root to a container
        // itself.
        return (RvIvOftenListenBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_often_listen, null, false, component);
    }

    public static RvIvOftenListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvOftenListenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must have been inflated from rv_iv_often_listen for this cast to hold.
        return (RvIvOftenListenBinding)bind(component, view, R.layout.rv_iv_often_listen);
    }

    /**
     * The subclass decides what setting does. The getter below only returns the stored field.
     */
    public abstract void setViewModel(@Nullable OftenListenViewModel viewModel);

    @Nullable
    public OftenListenViewModel getViewModel() {
        return mViewModel;
    }
}
