/*
 * Declares the typed views of the empty-state layout, an image and its LinearLayout root, plus
 * static inflate and bind methods that return this binding. It has no bindable variables. Every
 * inflate path ends in DataBindingUtil.inflate with the layout_my_empty id, and bind casts the
 * result of ViewDataBinding.bind for the same id.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class LayoutMyEmptyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivEmptyLogo;
    @NonNull
    public final LinearLayout llMyEmpty;

    /**
     * The subclass passes the views in once, and they are kept in final fields.
     */
    protected LayoutMyEmptyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivEmptyLogo, LinearLayout llMyEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmptyLogo = ivEmptyLogo;
        this.llMyEmpty = llMyEmpty;
    }
    @NonNull
    public static LayoutMyEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root may be null; attachToRoot decides whether the new view is added to it or only sized by
     * it.
     */
    @NonNull
    public static LayoutMyEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<LayoutMyEmptyBinding>inflate(inflater, R.layout.layout_my_empty, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the view is returned detached and the caller must add it.
     */
    @NonNull
    public static LayoutMyEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<LayoutMyEmptyBinding>inflate(inflater, R.layout.layout_my_empty, null, false, component);
    }
    public static LayoutMyEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from layout_my_empty.
     */
    public static LayoutMyEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (LayoutMyEmptyBinding)bind(component, view, R.layout.layout_my_empty);
    }
}
