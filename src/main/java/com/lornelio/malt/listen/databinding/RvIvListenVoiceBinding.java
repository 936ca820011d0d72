/*
 * Declares the typed handle for the rv_iv_listen_voice item layout. Its final fields expose that
 * layout's views, and two bindable variables hold a click presenter and a VoiceViewModel. Every
 * static inflate and bind overload ends in DataBindingUtil with this one layout id and returns the
 * concrete subclass, which implements the setters that store a variable and schedule a rebind.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.VoiceViewModel;

public abstract class RvIvListenVoiceBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clTrackRoot;
    @NonNull
    public final ImageView ivBlues;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivItListenVoiceDownload;
    @NonNull
    public final ImageView ivItListenVoiceProgress;
    @NonNull
    public final ImageView ivListenNum;
    @NonNull
    public final LinearLayout llItListenVoiceDownload;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvHasPlay;
    @NonNull
    public final TextView tvPlayCount;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvVoiceName;
    @NonNull
    public final View v1;
    /**
     * The subclass reads this at click time, not at bind time, so replacing it changes which
     * presenter receives the next click without reattaching any listener.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    /**
     * The subclass reads this model's tracks object during binding to fill the text and cover
     * views. While it is null, those views are bound with null strings and zero numbers.
     */
    @Bindable
    protected VoiceViewModel mViewModel;

    /**
     * The views arrive already found and cast by the subclass. The parameter order must match the
     * subclass's casts, or views end up in the wrong fields.
     */
    protected RvIvListenVoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clTrackRoot, ImageView ivBlues, ImageView ivCover, ImageView ivItListenVoiceDownload,
            ImageView ivItListenVoiceProgress, ImageView ivListenNum, LinearLayout llItListenVoiceDownload,
            TextView tvDuration, TextView tvHasPlay, TextView tvPlayCount, TextView tvSubtitle, TextView tvTime,
            TextView tvVoiceName, View v1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTrackRoot = clTrackRoot;
        this.ivBlues = ivBlues;
        this.ivCover = ivCover;
        this.ivItListenVoiceDownload = ivItListenVoiceDownload;
        this.ivItListenVoiceProgress = ivItListenVoiceProgress;
        this.ivListenNum = ivListenNum;
        this.llItListenVoiceDownload = llItListenVoiceDownload;
        this.tvDuration = tvDuration;
        this.tvHasPlay = tvHasPlay;
        this.tvPlayCount = tvPlayCount;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvVoiceName = tvVoiceName;
        this.v1 = v1;
    }

    /**
     * Delegates with the library's default DataBindingComponent. parent supplies layout params
     * even when attachToParent is false.
     */
    @NonNull
    public static RvIvListenVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvListenVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent, @Nullable DataBindingComponent component) {
        // The cast depends on rv_iv_listen_voice being the data-binding layout mapped to this
        // class.
        return (RvIvListenVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_voice, parent, attachToParent, component);
    }

    @NonNull
    public static RvIvListenVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvListenVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the root gets no container layout
        // params and the caller must add it to a container.
        return (RvIvListenVoiceBinding) DataBindingUtil.inflate(inflater, R.layout.rv_iv_listen_voice, null, false, component);
    }

    public static RvIvListenVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from rv_iv_listen_voice for the cast to this type to hold.
     */
    public static RvIvListenVoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvListenVoiceBinding)bind(component, view, R.layout.rv_iv_listen_voice);
    }

    /**
     * The subclass stores the presenter, sets its dirty bit, notifies listeners and requests a
     * rebind.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable VoiceViewModel viewModel);

    /**
     * Returns whatever was stored last, which is null before any setViewModel call.
     */
    @Nullable
    public VoiceViewModel getViewModel() {
        return mViewModel;
    }
}
