/*
 * Abstract binding for the rv_iv_feed_image_v2 item layout. It exposes the picture, cover label
 * and duration label views as final fields, and holds three bindable variables: an
 * ImageViewModelV2 plus click and long-click presenters. A subclass supplies the setters, while
 * the getters return the last stored value, or null before any setter call. The static inflate
 * overloads build that layout through DataBindingUtil and the bind overloads wrap an already
 * inflated root view; both fall back to the default DataBindingComponent when none is passed.
 */
package com.ixderia.publish.databinding;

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
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixderia.publish.R;

public abstract class RvIvFeedImageV2Binding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivPicture;
    @NonNull
    public final TextView tvCover;
    @NonNull
    public final TextView tvDuration;
    /**
     * Protected so the implementing subclass can write it in setViewModel and read it when binding
     * views and handling clicks.
     */
    @Bindable
    protected ImageViewModelV2 mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected OnLongClickPresenter mOnLongClickPresenter;

    /**
     * _localFieldCount tells the superclass how many observable fields to track. The views arrive
     * already located and cast by the subclass.
     */
    protected RvIvFeedImageV2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivPicture, TextView tvCover, TextView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
        this.tvCover = tvCover;
        this.tvDuration = tvDuration;
    }
    /**
     * The implementation stores the value, sets dirty bit 0x4, notifies observers and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ImageViewModelV2 viewModel);

    @Nullable
    public ImageViewModelV2 getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setOnLongClickPresenter(@Nullable OnLongClickPresenter onLongClickPresenter);

    @Nullable
    public OnLongClickPresenter getOnLongClickPresenter() {
        return mOnLongClickPresenter;
    }
    @NonNull
    public static RvIvFeedImageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedImageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The root is passed through with attachToRoot, and the result is cast to this abstract
        // type for the given layout.
        return (RvIvFeedImageV2Binding)DataBindingUtil.<RvIvFeedImageV2Binding>inflate(inflater, R.layout.rv_iv_feed_image_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvFeedImageV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvFeedImageV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false inflates a view that is not attached to any
        // parent.
        return (RvIvFeedImageV2Binding)DataBindingUtil.<RvIvFeedImageV2Binding>inflate(inflater, R.layout.rv_iv_feed_image_v2, null, false, bindingComponent);
    }
    public static RvIvFeedImageV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvFeedImageV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the binding machinery which binding to build for the view, which is
        // expected to be the root of rv_iv_feed_image_v2.
        return (RvIvFeedImageV2Binding)bind(bindingComponent, view, R.layout.rv_iv_feed_image_v2);
    }
}
