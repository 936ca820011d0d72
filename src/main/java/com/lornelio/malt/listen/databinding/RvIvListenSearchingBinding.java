/*
 * Declares the view fields and bindable view model for the rv_iv_listen_searching layout, with
 * static inflate and bind helpers that all end in DataBindingUtil using that layout. The concrete
 * binding fills the final view fields through the protected constructor and stores the model in
 * mViewModel through setViewModel; getViewModel only reads it back. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.SearchingViewModel;

public abstract class RvIvListenSearchingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; null until a view model is set.
     */
    @Bindable
    protected SearchingViewModel mViewModel;
    @NonNull
    public final ImageView ivBlues;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivListenNum;
    @NonNull
    public final LinearLayout llPlayer;
    @NonNull
    public final TextView tvAlbumName;
    @NonNull
    public final TextView tvBlues;
    @NonNull
    public final TextView tvListenNum;
    @NonNull
    public final TextView tvWord;

    /**
     * Each view field is final and assigned once here, so a binding keeps the same views for its
     * whole life; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected RvIvListenSearchingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBlues, ImageView ivCover, ImageView ivListenNum, LinearLayout llPlayer,
        TextView tvAlbumName, TextView tvBlues, TextView tvListenNum, TextView tvWord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBlues = ivBlues;
        this.ivCover = ivCover;
        this.ivListenNum = ivListenNum;
        this.llPlayer = llPlayer;
        this.tvAlbumName = tvAlbumName;
        this.tvBlues = tvBlues;
        this.tvListenNum = tvListenNum;
        this.tvWord = tvWord;
    }
    /**
     * RvIvListenSearchingBindingImpl stores the model and requests a rebind, so the views change
     * only when the bindings next execute.
     */
    public abstract void setViewModel(@Nullable SearchingViewModel viewModel);
    @Nullable
    public SearchingViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static RvIvListenSearchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenSearchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return androidx.databinding.DataBindingUtil.<RvIvListenSearchingBinding>inflate(inflater, R.layout.rv_iv_listen_searching, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvListenSearchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenSearchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return androidx.databinding.DataBindingUtil.<RvIvListenSearchingBinding>inflate(inflater, R.layout.rv_iv_listen_searching, null, false, bindingComponent);
    }
    public static RvIvListenSearchingBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvListenSearchingBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one, and casts
        // the result to this type.
        return (RvIvListenSearchingBinding)bind(bindingComponent, view, R.layout.rv_iv_listen_searching);
    }
}
