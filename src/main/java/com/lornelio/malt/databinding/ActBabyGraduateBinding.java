/*
 * Declares the view handles and three bindable variables for the baby graduate layout: a BabyMO
 * and two display strings. The constructor stores the views it is handed, and each getter returns
 * the last value passed to its abstract setter. The static inflate and bind overloads create or
 * attach the binding for R.layout.act_baby_graduate, using the default binding component when none
 * is passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.tabbar.TitleToolbar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each view field is final and assigned once in the constructor, so it refers to the same view for
 * the life of the binding.
 */
public abstract class ActBabyGraduateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout ivBabyInfo;
    @NonNull
    public final LinearLayout ivEdit;
    @NonNull
    public final CircleImageView ivHeadLogo;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final LinearLayout tvEntrance;
    @NonNull
    public final LinearLayout tvGraduate;
    @NonNull
    public final TextView tvNickname;
    /**
     * Replaced only through setBaby, and it may be null.
     */
    @Bindable
    protected BabyMO mBaby;
    /**
     * A plain String rather than an observable, so only a call to setEntranceStr replaces it.
     */
    @Bindable
    protected String mEntranceStr;
    /**
     * A plain String as well, replaced only through setGraduateStr.
     */
    @Bindable
    protected String mGraduateStr;

    /**
     * The view arguments come in alphabetical order of the field names. A subclass must pass them
     * in this order, or a view lands in the wrong field.
     */
    protected ActBabyGraduateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout ivBabyInfo, LinearLayout ivEdit, CircleImageView ivHeadLogo,
            LinearLayout rootLayout, TitleToolbar toolbarMain, TextView tvConfirm,
            LinearLayout tvEntrance, LinearLayout tvGraduate, TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBabyInfo = ivBabyInfo;
        this.ivEdit = ivEdit;
        this.ivHeadLogo = ivHeadLogo;
        this.rootLayout = rootLayout;
        this.toolbarMain = toolbarMain;
        this.tvConfirm = tvConfirm;
        this.tvEntrance = tvEntrance;
        this.tvGraduate = tvGraduate;
        this.tvNickname = tvNickname;
    }

    public abstract void setBaby(@Nullable BabyMO baby);

    @Nullable
    public BabyMO getBaby() {
        return mBaby;
    }

    public abstract void setEntranceStr(@Nullable String entranceStr);

    @Nullable
    public String getEntranceStr() {
        return mEntranceStr;
    }

    public abstract void setGraduateStr(@Nullable String graduateStr);

    @Nullable
    public String getGraduateStr() {
        return mGraduateStr;
    }

    @NonNull
    public static ActBabyGraduateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActBabyGraduateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root when it is given. The generic call is cast to this binding type.
        return (ActBabyGraduateBinding)DataBindingUtil.<ActBabyGraduateBinding>inflate(inflater, R.layout.act_baby_graduate, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActBabyGraduateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActBabyGraduateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach.
        return (ActBabyGraduateBinding)DataBindingUtil.<ActBabyGraduateBinding>inflate(inflater, R.layout.act_baby_graduate, null, false, bindingComponent);
    }
    public static ActBabyGraduateBinding bind(@NonNull View view) {
        // Uses the default binding component when the caller gives none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActBabyGraduateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view already inflated from this layout instead of inflating a new one.
        return (ActBabyGraduateBinding)bind(bindingComponent, view, R.layout.act_baby_graduate);
    }
}
