/*
 * Declares the binding for the dialog_template_fixed_list layout, which exposes a single
 * TemplateListFixedView and has no variables. The static inflate and bind overloads all route to
 * DataBindingUtil or ViewDataBinding with R.layout.dialog_template_fixed_list, and the library
 * returns the registered Impl.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.template.view.TemplateListFixedView;
import com.ixderia.module_test.R;

/**
 * Abstract so that DialogTemplateFixedListBindingImpl provides the bookkeeping.
 */
public abstract class DialogTemplateFixedListBinding extends ViewDataBinding {

    @NonNull
    public final TemplateListFixedView templateListFixedView;

    /**
     * The int is the count of observable local fields; the Impl passes 0.
     */
    protected DialogTemplateFixedListBinding(DataBindingComponent component, View view, int i, TemplateListFixedView templateListFixedView) {
        super(component, view, i);
        this.templateListFixedView = templateListFixedView;
    }

    @NonNull
    public static DialogTemplateFixedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTemplateFixedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (DialogTemplateFixedListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_template_fixed_list, viewGroup, z, dataBindingComponent);
    }

    @NonNull
    public static DialogTemplateFixedListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogTemplateFixedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // A null parent and false attach flag leave the caller to add the root to a view tree.
        return (DialogTemplateFixedListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_template_fixed_list, null, false, dataBindingComponent);
    }

    /**
     * Binds an already inflated dialog_template_fixed_list view, using the default component.
     */
    public static DialogTemplateFixedListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTemplateFixedListBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The view must come from this layout for the cast to hold.
        return (DialogTemplateFixedListBinding) bind(dataBindingComponent, view, R.layout.dialog_template_fixed_list);
    }
}
