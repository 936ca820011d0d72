/*
 * Declares the view handles and bindable variables for a play-history row inflated from
 * R.layout.rv_iv_listen_history. A subclass fills the final view fields through the protected
 * constructor and implements the two abstract setters. The getters return whatever was last stored
 * in mOnClickPresenter and mViewModel. The static inflate and bind methods obtain instances
 * through DataBindingUtil and use the default component when none is given.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lornelio.malt.listen.ui.vm.PlayHistoryViewModel;

public abstract class RvIvListenHistoryBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once in the constructor, so a handle stays tied to the view
     * found at inflation.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivDuration;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final TextView tvAlbumName;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvHasPlay;

    @NonNull
    public final TextView tvLastHear;

    @NonNull
    public final TextView tvSimilar;

    /**
     * Protected so that subclass setters can write it directly. It is null until a setter runs.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @Bindable
    protected PlayHistoryViewModel mViewModel;

    protected RvIvListenHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRoot
        , ImageView ivCover
        , ImageView ivDelete
        , ImageView ivDuration
        , ImageView ivTag
        , TextView tvAlbumName
        , TextView tvDuration
        , TextView tvHasPlay
        , TextView tvLastHear
        , TextView tvSimilar
    ) {
        // The local field count goes straight to ViewDataBinding before any view handle is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.ivCover = ivCover;
        this.ivDelete = ivDelete;
        this.ivDuration = ivDuration;
        this.ivTag = ivTag;
        this.tvAlbumName = tvAlbumName;
        this.tvDuration = tvDuration;
        this.tvHasPlay = tvHasPlay;
        this.tvLastHear = tvLastHear;
        this.tvSimilar = tvSimilar;
    }

    /**
     * The subclass setter must store the value in mOnClickPresenter for getOnClickPresenter to
     * return it.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable PlayHistoryViewModel viewModel);
    @Nullable
    public PlayHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvListenHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil inflates the history row layout and returns its binding. With
        // attachToRoot true, the view is also added to root.
        return DataBindingUtil.<RvIvListenHistoryBinding>inflate(inflater, R.layout.rv_iv_listen_history, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvListenHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return DataBindingUtil.<RvIvListenHistoryBinding>inflate(inflater, R.layout.rv_iv_listen_history, null, false, component);
    }
    public static RvIvListenHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvListenHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Uses the inherited bind with this layout id and casts the result to this type.
        return (RvIvListenHistoryBinding)bind(component, view, R.layout.rv_iv_listen_history);
    }
}
