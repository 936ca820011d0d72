/*
 * Holds typed references to the views of the malt_load_more_view layout and offers static ways to
 * get a binding for it. Every inflate and bind overload goes to DataBindingUtil with
 * R.layout.malt_load_more_view and casts the result to this type. Overloads that take no component
 * use DataBindingUtil's default component.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public abstract class MaltLoadMoreViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivMore2;
    @NonNull
    public final LinearLayout loadMore;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvContent;

    /**
     * A subclass passes in each view found in the layout. Each field is final and is set only
     * here, and _localFieldCount is forwarded to ViewDataBinding to size its observable slots.
     */
    protected MaltLoadMoreViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivMore, ImageView ivMore2, LinearLayout loadMore, ProgressBar progressView, RelativeLayout rlRoot, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMore = ivMore;
        this.ivMore2 = ivMore2;
        this.loadMore = loadMore;
        this.progressView = progressView;
        this.rlRoot = rlRoot;
        this.tvContent = tvContent;
    }

    @NonNull
    public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // root supplies layout params for the inflated view, and when attachToRoot is true the
        // view is also added to root as a child.
        return ((MaltLoadMoreViewBinding)(DataBindingUtil.inflate(inflater, R.layout.malt_load_more_view, root, attachToRoot, component)));
    }

    @NonNull
    public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MaltLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // This overload passes a null parent and false, so the inflated root has no parent layout
        // params and is not attached anywhere.
        return ((MaltLoadMoreViewBinding)(DataBindingUtil.inflate(inflater, R.layout.malt_load_more_view, null, false, component)));
    }

    public static MaltLoadMoreViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MaltLoadMoreViewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Unlike inflate, this wraps a view that already exists, and the cast assumes that view
        // was inflated from malt_load_more_view.
        return (MaltLoadMoreViewBinding)bind(component, view, R.layout.malt_load_more_view);
    }
}
