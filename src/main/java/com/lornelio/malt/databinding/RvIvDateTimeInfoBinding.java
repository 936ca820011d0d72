/*
 * Declares the typed binding for the date header row: the check image view, plus onClickPresenter
 * and viewModel variables whose setters a subclass supplies. The static inflate and bind factories
 * pass the rv_iv_date_time_info layout id to DataBindingUtil, which builds the binding that
 * matches that layout. The getters return the last values stored by the setters, or null before
 * any call.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedDateViewModel;

public abstract class RvIvDateTimeInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    /**
     * Stored here so that the getter works; the subclass setter writes it and schedules a rebind.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected FeedDateViewModel mViewModel;

    protected RvIvDateTimeInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCheck
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable FeedDateViewModel ViewModel);
    @Nullable
    public FeedDateViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvDateTimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. The four-argument overload lets a caller
        // supply its own component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvDateTimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvDateTimeInfoBinding>inflate(inflater, R.layout.rv_iv_date_time_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvDateTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvDateTimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the root view to a
        // container itself.
        return DataBindingUtil.<RvIvDateTimeInfoBinding>inflate(inflater, R.layout.rv_iv_date_time_info, null, false, bindingComponent);
    }
    public static RvIvDateTimeInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvDateTimeInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for a view that was already inflated from rv_iv_date_time_info,
        // using the default component.
        return (RvIvDateTimeInfoBinding)bind(bindingComponent, view, R.layout.rv_iv_date_time_info);
    }
}
