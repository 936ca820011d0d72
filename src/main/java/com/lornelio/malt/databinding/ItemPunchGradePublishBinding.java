/*
 * Declares the typed binding for the grade-publish row layout: public references to the check
 * image, avatar and class container, two bindable variables, and static factories. The factories
 * inflate or bind item_punch_grade_publish and cast the result. The concrete binding's setters and
 * executeBindings then do the actual view updates.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The abstract setters are where the concrete binding records dirty bits and requests a rebind;
 * the getters only return the stored fields.
 */
public abstract class ItemPunchGradePublishBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivCheck;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivHeadLogo;
    @NonNull
    public final android.widget.LinearLayout llClass;
    // variables
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected com.lornelio.malt.punch.vm.PunchGradeSelectViewModel mViewModel;

    protected ItemPunchGradePublishBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView ivCheck
        , RoundedImageView ivHeadLogo
        , LinearLayout llClass
    ) {
        // localFieldCount comes from the concrete constructor and sizes the slots for observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.ivCheck = ivCheck;
        this.ivHeadLogo = ivHeadLogo;
        this.llClass = llClass;
    }
    /**
     * Implementations store the presenter, which the concrete class reads only when a click
     * arrives; it drives no view.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public com.lornelio.malt.punch.vm.PunchGradeSelectViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.lornelio.malt.punch.vm.PunchGradeSelectViewModel viewModel);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    @NonNull
    public static ItemPunchGradePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPunchGradePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root view is left unattached.
        return (ItemPunchGradePublishBinding)DataBindingUtil.<ItemPunchGradePublishBinding>inflate(inflater, com.lornelio.malt.R.layout.item_punch_grade_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPunchGradePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPunchGradePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller adds the returned root view to
        // a container itself.
        return (ItemPunchGradePublishBinding)DataBindingUtil.<ItemPunchGradePublishBinding>inflate(inflater, com.lornelio.malt.R.layout.item_punch_grade_publish, null, false, bindingComponent);
    }
    public static ItemPunchGradePublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemPunchGradePublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view already inflated from item_punch_grade_publish; the cast assumes the
        // binding found for that layout is of this type.
        return (ItemPunchGradePublishBinding)bind(bindingComponent, view, com.lornelio.malt.R.layout.item_punch_grade_publish);
    }
}
