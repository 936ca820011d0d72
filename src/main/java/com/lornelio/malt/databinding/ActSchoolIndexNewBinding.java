/*
 * Declares the typed binding for R.layout.act_school_index_new. It exposes that layout's
 * id-bearing views as final fields: a DragTextView, a frame, an image, a row, a TitleToolbar, a
 * mask view and a LockableViewPager. It declares no bindable property. Its static inflate and bind
 * overloads delegate to DataBindingUtil, using the default component when none is passed, and cast
 * the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.feeds.LockableViewPager;
import com.lornelio.malt.widgets.DragTextView;
import com.solnorio.android.tabbar.TitleToolbar;

/**
 * With no bindable property or setter here, an instance only carries view references; no data
 * flows from this class into the views.
 */
public abstract class ActSchoolIndexNewBinding extends ViewDataBinding {

    @NonNull
    public final DragTextView dragTvLayoutGrade;

    @NonNull
    public final FrameLayout flTopImage;

    @NonNull
    public final ImageView ivToolbarImage;

    @NonNull
    public final LinearLayout llChangeBg;

    @NonNull
    public final TitleToolbar toolbarMain;

    @NonNull
    public final View viewMask;

    @NonNull
    public final LockableViewPager vpFeed;

    /**
     * Only stores the views; the subclass's argument order must match these parameters or views
     * land in the wrong fields.
     */
    protected ActSchoolIndexNewBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, DragTextView dragTvLayoutGrade, FrameLayout flTopImage,
        ImageView ivToolbarImage, LinearLayout llChangeBg, TitleToolbar toolbarMain, View viewMask,
        LockableViewPager vpFeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dragTvLayoutGrade = dragTvLayoutGrade;
        this.flTopImage = flTopImage;
        this.ivToolbarImage = ivToolbarImage;
        this.llChangeBg = llChangeBg;
        this.toolbarMain = toolbarMain;
        this.viewMask = viewMask;
        this.vpFeed = vpFeed;
    }

    @NonNull
    public static ActSchoolIndexNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolIndexNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is true the inflated root is added to the given parent.
        return (ActSchoolIndexNewBinding) DataBindingUtil.inflate(inflater, R.layout.act_school_index_new, root, attachToRoot, component);
    }

    @NonNull
    public static ActSchoolIndexNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActSchoolIndexNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false leaves the root view unattached for the caller to
        // place.
        return (ActSchoolIndexNewBinding) DataBindingUtil.inflate(inflater, R.layout.act_school_index_new, null, false, component);
    }

    public static ActSchoolIndexNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActSchoolIndexNewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The result is cast to this type, so the view should be the root of an
        // act_school_index_new layout.
        return (ActSchoolIndexNewBinding) bind(component, view, R.layout.act_school_index_new);
    }
}
