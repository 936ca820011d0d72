/*
 * Declares the typed binding for act_how_to_attention_baby, which exposes a toolbar and one text
 * view and has no data variables. The inflate overloads without a DataBindingComponent fall back
 * to DataBindingUtil's default and delegate to the matching overload that takes one; bind wraps a
 * view inflated elsewhere from the same layout.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActHowToAttentionBabyBinding extends ViewDataBinding {
    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvAttentionBaby;

    /**
     * Stores the two views passed in by the subclass, already cast from its scanned slots; the
     * local field count goes to ViewDataBinding unchanged.
     */
    protected ActHowToAttentionBabyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TitleToolbar toolbarMain, TextView tvAttentionBaby) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarMain = toolbarMain;
        this.tvAttentionBaby = tvAttentionBaby;
    }
        @NonNull
    public static ActHowToAttentionBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }



    @NonNull
    public static ActHowToAttentionBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; the binding is returned
        // either way.
        return (ActHowToAttentionBabyBinding) DataBindingUtil.<ActHowToAttentionBabyBinding>inflate(inflater, R.layout.act_how_to_attention_baby, root, attachToRoot, bindingComponent);
    }



    @NonNull
    public static ActHowToAttentionBabyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActHowToAttentionBabyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation: no parent, so no parent layout params are applied.
        return (ActHowToAttentionBabyBinding) DataBindingUtil.<ActHowToAttentionBabyBinding>inflate(inflater, R.layout.act_how_to_attention_baby, null, false, bindingComponent);
    }




    public static ActHowToAttentionBabyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActHowToAttentionBabyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Uses this layout's id so the binding generated for act_how_to_attention_baby is the one
        // created.
        return (ActHowToAttentionBabyBinding)bind(bindingComponent, view, R.layout.act_how_to_attention_baby);
    }



}
