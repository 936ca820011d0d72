/*
 * Declares the binding for the listen_load_more_view layout: a load-more LinearLayout, a progress
 * bar and a text view, plus one FlagViewModel variable. Subclasses supply setViewModel, and
 * getViewModel returns whatever that setter stored. The static inflate and bind methods go through
 * DataBindingUtil; the overloads without a DataBindingComponent pass the default component.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.FlagViewModel;

/**
 * The views are public final fields, set once by the constructor from the subclass's mapped views.
 */
public abstract class ListenLoadMoreViewBinding extends ViewDataBinding {

    /**
     * Filled by the subclass's setViewModel; stays null until that is called.
     */
    @Bindable
    protected FlagViewModel mViewModel;

    @NonNull
    public final LinearLayout loadMore;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView tvContent;

    /**
     * The view arguments come from the subclass's mapped binding array, and _localFieldCount is
     * the number of observable fields that subclass tracks.
     */
    protected ListenLoadMoreViewBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, LinearLayout loadMore, ProgressBar progressView, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadMore = loadMore;
        this.progressView = progressView;
        this.tvContent = tvContent;
    }

    public abstract void setViewModel(@Nullable FlagViewModel viewModel);
    @Nullable
    public FlagViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListenLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListenLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ListenLoadMoreViewBinding)DataBindingUtil.<ListenLoadMoreViewBinding>inflate(inflater, R.layout.listen_load_more_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListenLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListenLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ListenLoadMoreViewBinding)DataBindingUtil.<ListenLoadMoreViewBinding>inflate(inflater, R.layout.listen_load_more_view, null, false, bindingComponent);
    }

    public static ListenLoadMoreViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListenLoadMoreViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds to a view that is already inflated; it must come from listen_load_more_view for
        // the cast to hold.
        return (ListenLoadMoreViewBinding)bind(bindingComponent, view, R.layout.listen_load_more_view);
    }
}
