/*
 * Declares five view fields and two bindable variables, an OnClickPresenter and an
 * UpdateViewModel, for the rv_iv_listen_update layout, with static inflate and bind helpers that
 * delegate to DataBindingUtil using that layout. The concrete binding assigns the views through
 * the protected constructor and writes both variables through its setters; the getters only return
 * the stored references. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.UpdateViewModel;

public abstract class RvIvListenUpdateBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until set; the implementation reads it each time a click arrives, so it may be set
     * after the views are bound.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    /**
     * Null until setViewModel runs; the bound views then show defaults.
     */
    @Bindable
    protected UpdateViewModel mViewModel;
    @NonNull
    public final ImageView ivBlues;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvVoiceName;

    /**
     * Views are assigned once and final; their order must match what the subclass passes from its
     * bindings array.
     */
    protected RvIvListenUpdateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBlues, ImageView ivCover, TextView tvDuration, TextView tvSubtitle,
        TextView tvVoiceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBlues = ivBlues;
        this.ivCover = ivCover;
        this.tvDuration = tvDuration;
        this.tvSubtitle = tvSubtitle;
        this.tvVoiceName = tvVoiceName;
    }
    /**
     * In the implementation this sets dirty bit 0x1, which updates no view.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable UpdateViewModel viewModel);
    @Nullable
    public UpdateViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvListenUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot false leaves the inflated view detached, with root used only for layout
        // parameters.
        return androidx.databinding.DataBindingUtil.<RvIvListenUpdateBinding>inflate(inflater, R.layout.rv_iv_listen_update, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvListenUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent at all, so the caller must attach the returned root view.
        return androidx.databinding.DataBindingUtil.<RvIvListenUpdateBinding>inflate(inflater, R.layout.rv_iv_listen_update, null, false, bindingComponent);
    }
    public static RvIvListenUpdateBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvListenUpdateBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (RvIvListenUpdateBinding)bind(bindingComponent, view, R.layout.rv_iv_listen_update);
    }
}
