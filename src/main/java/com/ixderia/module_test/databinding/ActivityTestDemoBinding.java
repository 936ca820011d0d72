/*
 * Declares the data-binding contract for the activity_test_demo layout: a toolbar and a set of
 * TextViews, one for each list or detail template, each exposed as a public final field. The
 * layout has no binding variables, so the class only holds views. The static inflate and bind
 * overloads all resolve to DataBindingUtil or ViewDataBinding with R.layout.activity_test_demo,
 * and the library returns the matching Impl.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.module_test.R;

/**
 * Abstract so that ActivityTestDemoBindingImpl supplies the binding bookkeeping; callers use it
 * only for its view fields.
 */
public abstract class ActivityTestDemoBinding extends ViewDataBinding {

    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvTemplateCompose;
    @NonNull
    public final TextView tvTemplateCustomAdapter;
    @NonNull
    public final TextView tvTemplateDetail;
    @NonNull
    public final TextView tvTemplateDialogList;
    @NonNull
    public final TextView tvTemplateExpandableActionList;
    @NonNull
    public final TextView tvTemplateExpandableList;
    @NonNull
    public final TextView tvTemplateFixedList;
    @NonNull
    public final TextView tvTemplateHList;
    @NonNull
    public final TextView tvTemplateStaggeredList;
    @NonNull
    public final TextView tvTemplateTabList;
    @NonNull
    public final TextView tvTemplateVList;

    /**
     * The int is the observable local field count; the Impl passes 0 because the layout binds no
     * observables. View arguments arrive already cast from the mapBindings array, in the order the
     * Impl lists them.
     */
    protected ActivityTestDemoBinding(DataBindingComponent component, View view, int i, TitleToolbar toolbarMain, TextView tvTemplateCompose, TextView tvTemplateCustomAdapter, TextView tvTemplateDetail, TextView tvTemplateDialogList, TextView tvTemplateExpandableActionList, TextView tvTemplateExpandableList, TextView tvTemplateFixedList, TextView tvTemplateHList, TextView tvTemplateStaggeredList, TextView tvTemplateTabList, TextView tvTemplateVList) {
        super(component, view, i);
        this.toolbarMain = toolbarMain;
        this.tvTemplateCompose = tvTemplateCompose;
        this.tvTemplateCustomAdapter = tvTemplateCustomAdapter;
        this.tvTemplateDetail = tvTemplateDetail;
        this.tvTemplateDialogList = tvTemplateDialogList;
        this.tvTemplateExpandableActionList = tvTemplateExpandableActionList;
        this.tvTemplateExpandableList = tvTemplateExpandableList;
        this.tvTemplateFixedList = tvTemplateFixedList;
        this.tvTemplateHList = tvTemplateHList;
        this.tvTemplateStaggeredList = tvTemplateStaggeredList;
        this.tvTemplateTabList = tvTemplateTabList;
        this.tvTemplateVList = tvTemplateVList;
    }

    @NonNull
    public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityTestDemoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_test_demo, viewGroup, z, dataBindingComponent);
    }

    @NonNull
    public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestDemoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // A null parent and false attach flag give a detached root that the caller must add to a
        // view tree.
        return (ActivityTestDemoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_test_demo, null, false, dataBindingComponent);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ActivityTestDemoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestDemoBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The view must have been inflated from activity_test_demo for the cast to this type to
        // hold.
        return (ActivityTestDemoBinding) bind(dataBindingComponent, view, R.layout.activity_test_demo);
    }
}
