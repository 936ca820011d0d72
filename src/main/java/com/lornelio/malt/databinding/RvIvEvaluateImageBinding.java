/*
 * Declares the typed binding for an evaluation media tile: a picture view, a count label and a
 * play label, plus onClickPresenter and viewModel variables whose setters a subclass supplies. The
 * static inflate and bind factories pass the rv_iv_evaluate_image layout id to DataBindingUtil,
 * which returns the binding built for that layout. The getters return the last values given to the
 * setters, or null before any call.
 */
package com.lornelio.malt.databinding;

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
import com.lornelio.malt.R;
import com.lornelio.malt.tabs.vm.EvaluateMediaViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class RvIvEvaluateImageBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView ivPicture;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final TextView tvPlay;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected EvaluateMediaViewModel mViewModel;

    protected RvIvEvaluateImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView ivPicture
        , TextView tvCount
        , TextView tvPlay
        ) {
        // The base constructor records the root and the number of observable slots. The view
        // fields below are then fixed for the life of this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
        this.tvCount = tvCount;
        this.tvPlay = tvPlay;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable com.lornelio.malt.tabs.vm.EvaluateMediaViewModel ViewModel);
    @Nullable
    public EvaluateMediaViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvEvaluateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. The overload that takes a component lets a caller
        // substitute its own component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvEvaluateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvIvEvaluateImageBinding>inflate(inflater, R.layout.rv_iv_evaluate_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvEvaluateImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvEvaluateImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and no attach, parent layout params are not applied, and the caller must
        // add the root view itself.
        return DataBindingUtil.<RvIvEvaluateImageBinding>inflate(inflater, R.layout.rv_iv_evaluate_image, null, false, bindingComponent);
    }
    public static RvIvEvaluateImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvEvaluateImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for a view that was already inflated from rv_iv_evaluate_image.
        return (RvIvEvaluateImageBinding)bind(bindingComponent, view, R.layout.rv_iv_evaluate_image);
    }
}
