/*
 * Declares the typed binding for the rank-list row: public references to the avatar, rank icon,
 * content container and three text views, the presenter and view-model variables, and factories
 * that inflate or bind item_punch_rank_list. Concrete subclasses supply the setters and the code
 * that copies view-model values into these views.
 */
package com.lornelio.malt.databinding;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemPunchRankListBinding extends ViewDataBinding {
    /**
     * These six references are filled from the concrete constructor's bindings array and are
     * final, so they are never reassigned.
     */
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeadLogo;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.TextView tvBabyName;
    @NonNull
    public final android.widget.TextView tvGrade;
    @NonNull
    public final android.widget.TextView tvListNum;
    // variables
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.punch.vm.PunchRankViewModel mViewModel;

    protected ItemPunchRankListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RoundedImageView ivHeadLogo
        , ImageView ivLogo
        , LinearLayout llContent
        , TextView tvBabyName
        , TextView tvGrade
        , TextView tvListNum
    ) {
        // localFieldCount sizes the observable slots; the concrete class passes 0 because nothing
        // here is observed.
        super(bindingComponent, root, localFieldCount);
        this.ivHeadLogo = ivHeadLogo;
        this.ivLogo = ivLogo;
        this.llContent = llContent;
        this.tvBabyName = tvBabyName;
        this.tvGrade = tvGrade;
        this.tvListNum = tvListNum;
    }
    /**
     * The concrete rank binding only stores the presenter and reads no view value from it.
     */
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter);
    @Nullable
    public com.lornelio.malt.punch.vm.PunchRankViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Null is accepted; on the next pass the bound values fall back to null, 0 and false.
     */
    public abstract void setViewModel(@Nullable com.lornelio.malt.punch.vm.PunchRankViewModel viewModel);
    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static ItemPunchRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPunchRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout parameters, and the view is attached to it only when attachToRoot
        // is true.
        return (ItemPunchRankListBinding)DataBindingUtil.<ItemPunchRankListBinding>inflate(inflater, com.lornelio.malt.R.layout.item_punch_rank_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPunchRankListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPunchRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller attaches the returned root view itself.
        return (ItemPunchRankListBinding)DataBindingUtil.<ItemPunchRankListBinding>inflate(inflater, com.lornelio.malt.R.layout.item_punch_rank_list, null, false, bindingComponent);
    }
    public static ItemPunchRankListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPunchRankListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from item_punch_rank_list; the returned binding is cast to this type.
        return (ItemPunchRankListBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.item_punch_rank_list);
    }
}
