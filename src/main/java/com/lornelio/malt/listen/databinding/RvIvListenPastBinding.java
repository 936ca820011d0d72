/*
 * Declares the view handles and bindable variables for a past-recommendation row inflated from
 * R.layout.rv_iv_listen_past. The view model type is PastRecommendViewModel, and clicks are meant
 * for an OnClickPresenter. A subclass supplies the views through the protected constructor and
 * implements both abstract setters; the getters only return the stored fields. The static inflate
 * and bind methods obtain instances through DataBindingUtil, using the default component when none
 * is passed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.PastRecommendViewModel;

public abstract class RvIvListenPastBinding extends ViewDataBinding {

    /**
     * Every view field is final and non-null, and is assigned once in the constructor from the
     * views found in the inflated row.
     */
    @NonNull
    public final ImageView ivBlues;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivListenNum;

    @NonNull
    public final TextView tvAlbumName;

    @NonNull
    public final TextView tvBlues;

    @NonNull
    public final TextView tvListenNum;

    @NonNull
    public final TextView tvSubsceibe;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTime;

    /**
     * A plain View handle. The constructor takes it as the last argument.
     */
    @NonNull
    public final View v;

    /**
     * Written by the subclass setter and read back by getOnClickPresenter. It is null until set.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    @Bindable
    protected PastRecommendViewModel mViewModel;

    protected RvIvListenPastBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBlues
        , ImageView ivCover
        , ImageView ivListenNum
        , TextView tvAlbumName
        , TextView tvBlues
        , TextView tvListenNum
        , TextView tvSubsceibe
        , TextView tvSubtitle
        , TextView tvTime
        , View v
    ) {
        // The local field count is handed to ViewDataBinding before the handles are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBlues = ivBlues;
        this.ivCover = ivCover;
        this.ivListenNum = ivListenNum;
        this.tvAlbumName = tvAlbumName;
        this.tvBlues = tvBlues;
        this.tvListenNum = tvListenNum;
        this.tvSubsceibe = tvSubsceibe;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.v = v;
    }

    /**
     * Subclasses must store the value in the protected field, because the getter only returns that
     * field.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable PastRecommendViewModel viewModel);
    @Nullable
    public PastRecommendViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RvIvListenPastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenPastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<RvIvListenPastBinding>inflate(inflater, R.layout.rv_iv_listen_past, root, attachToRoot, component);
    }
    @NonNull
    public static RvIvListenPastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvListenPastBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the returned root view is detached, and the
        // caller must place it in a container.
        return DataBindingUtil.<RvIvListenPastBinding>inflate(inflater, R.layout.rv_iv_listen_past, null, false, component);
    }
    public static RvIvListenPastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RvIvListenPastBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds an already inflated view of this layout and casts the returned binding to this
        // type.
        return (RvIvListenPastBinding)bind(component, view, R.layout.rv_iv_listen_past);
    }
}
