/*
 * Declares the view handles and the two bindable variables for the baby family info layout, along
 * with the static ways to create the binding. The inflate overloads inflate
 * R.layout.act_baby_family_info through DataBindingUtil and fill in the default binding component
 * when none is given. The bind overloads attach to a view hierarchy that is already inflated. The
 * constructor only stores the views it is handed, and the subclass supplies the setters.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.UserOtherInfoMO;
import com.solnorio.android.tabbar.TitleToolbar;

/**
 * Every view field is final and assigned once in the constructor, so callers read views straight
 * from the binding instead of looking them up.
 */
public abstract class ActBabyFamilyInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout babyContainer;
    @NonNull
    public final RecyclerView babyRecyclerView;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final ImageView ivHeadLogo;
    @NonNull
    public final LinearLayout llFriend;
    @NonNull
    public final LinearLayout llFriendsPermissions;
    @NonNull
    public final LinearLayout llFriendsRelationship;
    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvBabyPermissions;
    @NonNull
    public final TextView tvBabyRelationship;
    @NonNull
    public final TextView tvBabyTitle;
    @NonNull
    public final TextView tvFriendsCancel;
    @NonNull
    public final TextView tvFriendsSend;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserVerify;
    /**
     * Written by the subclass's setBaby. getBaby returns whatever was last set, which may be null.
     */
    @Bindable
    protected UserOtherInfoMO mBaby;
    /**
     * Nullable and protected. It is set only through setHasData and read back by getHasData.
     */
    @Bindable
    protected ObservableBoolean mHasData;

    /**
     * _localFieldCount tells the base class how many observable values to track. The views must
     * arrive in this parameter order, or a view lands in the wrong field.
     */
    protected ActBabyFamilyInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            LinearLayout babyContainer, RecyclerView babyRecyclerView,
            LinearLayout bottomContainer, ImageView ivHeadLogo, LinearLayout llFriend,
            LinearLayout llFriendsPermissions, LinearLayout llFriendsRelationship,
            TitleToolbar toolbarMain, TextView tvBabyPermissions, TextView tvBabyRelationship,
            TextView tvBabyTitle, TextView tvFriendsCancel, TextView tvFriendsSend, TextView tvPhone,
            TextView tvUserName, TextView tvUserVerify) {
        super(_bindingComponent, _root, _localFieldCount);
        this.babyContainer = babyContainer;
        this.babyRecyclerView = babyRecyclerView;
        this.bottomContainer = bottomContainer;
        this.ivHeadLogo = ivHeadLogo;
        this.llFriend = llFriend;
        this.llFriendsPermissions = llFriendsPermissions;
        this.llFriendsRelationship = llFriendsRelationship;
        this.toolbarMain = toolbarMain;
        this.tvBabyPermissions = tvBabyPermissions;
        this.tvBabyRelationship = tvBabyRelationship;
        this.tvBabyTitle = tvBabyTitle;
        this.tvFriendsCancel = tvFriendsCancel;
        this.tvFriendsSend = tvFriendsSend;
        this.tvPhone = tvPhone;
        this.tvUserName = tvUserName;
        this.tvUserVerify = tvUserVerify;
    }

    /**
     * Implemented by the subclass, which stores the value in mBaby.
     */
    public abstract void setBaby(@Nullable UserOtherInfoMO baby);

    @Nullable
    public UserOtherInfoMO getBaby() {
        return mBaby;
    }

    /**
     * Implemented by the subclass, which stores the value in mHasData.
     */
    public abstract void setHasData(@Nullable ObservableBoolean hasData);

    @Nullable
    public ObservableBoolean getHasData() {
        return mHasData;
    }

    @NonNull
    public static ActBabyFamilyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated layout is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActBabyFamilyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates this layout through DataBindingUtil, and the result is cast to this binding
        // type.
        return (ActBabyFamilyInfoBinding)DataBindingUtil.<ActBabyFamilyInfoBinding>inflate(inflater, R.layout.act_baby_family_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActBabyFamilyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActBabyFamilyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the returned root view is not inside any
        // container.
        return (ActBabyFamilyInfoBinding)DataBindingUtil.<ActBabyFamilyInfoBinding>inflate(inflater, R.layout.act_baby_family_info, null, false, bindingComponent);
    }
    public static ActBabyFamilyInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActBabyFamilyInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view hierarchy that already exists instead of inflating a new one. The cast
        // assumes the view came from this layout.
        return (ActBabyFamilyInfoBinding)bind(bindingComponent, view, R.layout.act_baby_family_info);
    }
}
