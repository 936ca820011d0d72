/*
 * Declares the views and two bindable variables of the menu_tab_my_new_left_layout layout. It
 * holds forty-one final view references plus a click listener and a DUserInfo user. Setters for
 * those two variables are left abstract for a subclass, and the getters return the stored
 * protected fields. Every inflate and bind overload goes to DataBindingUtil with this layout's id
 * and casts the result to this type, and overloads without a component use the default one.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.common.DUserInfo;

public abstract class MenuTabMyNewLeftLayoutBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * The user is kept as given and may be null, so getUser returns null until a setter stores a
     * value.
     */
    @Bindable
    protected DUserInfo mUser;
    @NonNull
    public final ImageView ivEvaluateCenter;
    @NonNull
    public final ImageView ivExchange;
    @NonNull
    public final ImageView ivExchangePoint;
    @NonNull
    public final ImageView ivMyCoupon;
    @NonNull
    public final ImageView ivMyCouponPoint;
    @NonNull
    public final ImageView ivMyOrder;
    @NonNull
    public final ImageView ivMyOrderPoint;
    @NonNull
    public final ImageView ivServiceDot;
    @NonNull
    public final LinearLayout llLeftClean;
    @NonNull
    public final LinearLayout llLeftContact;
    @NonNull
    public final LinearLayout llLeftFeed;
    @NonNull
    public final LinearLayout llLeftHelp;
    @NonNull
    public final LinearLayout llLeftPacket;
    @NonNull
    public final LinearLayout llLeftSetting;
    @NonNull
    public final LinearLayout llLeftShop;
    @NonNull
    public final LinearLayout llLeftTCoin;
    @NonNull
    public final LinearLayout llLeftTCreate;
    @NonNull
    public final LinearLayout llLeftTEnergy;
    @NonNull
    public final LinearLayout llLeftUpdate;
    @NonNull
    public final LinearLayout llMenuList;
    @NonNull
    public final RelativeLayout rlLeftCoupon;
    @NonNull
    public final RelativeLayout rlLeftEvaluateCenter;
    @NonNull
    public final RelativeLayout rlLeftExchangeCode;
    @NonNull
    public final RelativeLayout rlLeftOrder;
    @NonNull
    public final ScrollView svMenuTabMyNewLeft;
    @NonNull
    public final TextView tvClean;
    @NonNull
    public final TextView tvCoin;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvEnergy;
    @NonNull
    public final TextView tvEvaluateCenter;
    @NonNull
    public final TextView tvExchange;
    @NonNull
    public final TextView tvFeed;
    @NonNull
    public final TextView tvHelp;
    @NonNull
    public final TextView tvLeftClean;
    @NonNull
    public final TextView tvLeftUpdateCheck;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView tvPacket;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvShop;
    @NonNull
    public final TextView tvUpdate;

    /**
     * Each view argument is assigned to the field of the same name, so a subclass must pass the
     * views in exactly this order. Swapping two views of the same type, such as two TextViews,
     * would still compile but point the field at the wrong view.
     */
    protected MenuTabMyNewLeftLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivEvaluateCenter, ImageView ivExchange, ImageView ivExchangePoint, ImageView ivMyCoupon, ImageView ivMyCouponPoint, ImageView ivMyOrder, ImageView ivMyOrderPoint, ImageView ivServiceDot, LinearLayout llLeftClean, LinearLayout llLeftContact, LinearLayout llLeftFeed, LinearLayout llLeftHelp, LinearLayout llLeftPacket, LinearLayout llLeftSetting, LinearLayout llLeftShop, LinearLayout llLeftTCoin, LinearLayout llLeftTCreate, LinearLayout llLeftTEnergy, LinearLayout llLeftUpdate, LinearLayout llMenuList, RelativeLayout rlLeftCoupon, RelativeLayout rlLeftEvaluateCenter, RelativeLayout rlLeftExchangeCode, RelativeLayout rlLeftOrder, ScrollView svMenuTabMyNewLeft, TextView tvClean, TextView tvCoin, TextView tvContact, TextView tvCoupon, TextView tvEnergy, TextView tvEvaluateCenter, TextView tvExchange, TextView tvFeed, TextView tvHelp, TextView tvLeftClean, TextView tvLeftUpdateCheck, TextView tvOrder, TextView tvPacket, TextView tvSetting, TextView tvShop, TextView tvUpdate) {
        // _localFieldCount goes to ViewDataBinding, which uses it to size the slots for
        // observables the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEvaluateCenter = ivEvaluateCenter;
        this.ivExchange = ivExchange;
        this.ivExchangePoint = ivExchangePoint;
        this.ivMyCoupon = ivMyCoupon;
        this.ivMyCouponPoint = ivMyCouponPoint;
        this.ivMyOrder = ivMyOrder;
        this.ivMyOrderPoint = ivMyOrderPoint;
        this.ivServiceDot = ivServiceDot;
        this.llLeftClean = llLeftClean;
        this.llLeftContact = llLeftContact;
        this.llLeftFeed = llLeftFeed;
        this.llLeftHelp = llLeftHelp;
        this.llLeftPacket = llLeftPacket;
        this.llLeftSetting = llLeftSetting;
        this.llLeftShop = llLeftShop;
        this.llLeftTCoin = llLeftTCoin;
        this.llLeftTCreate = llLeftTCreate;
        this.llLeftTEnergy = llLeftTEnergy;
        this.llLeftUpdate = llLeftUpdate;
        this.llMenuList = llMenuList;
        this.rlLeftCoupon = rlLeftCoupon;
        this.rlLeftEvaluateCenter = rlLeftEvaluateCenter;
        this.rlLeftExchangeCode = rlLeftExchangeCode;
        this.rlLeftOrder = rlLeftOrder;
        this.svMenuTabMyNewLeft = svMenuTabMyNewLeft;
        this.tvClean = tvClean;
        this.tvCoin = tvCoin;
        this.tvContact = tvContact;
        this.tvCoupon = tvCoupon;
        this.tvEnergy = tvEnergy;
        this.tvEvaluateCenter = tvEvaluateCenter;
        this.tvExchange = tvExchange;
        this.tvFeed = tvFeed;
        this.tvHelp = tvHelp;
        this.tvLeftClean = tvLeftClean;
        this.tvLeftUpdateCheck = tvLeftUpdateCheck;
        this.tvOrder = tvOrder;
        this.tvPacket = tvPacket;
        this.tvSetting = tvSetting;
        this.tvShop = tvShop;
        this.tvUpdate = tvUpdate;
    }

    @Nullable
    public DUserInfo getUser() {
        // This returns whatever mUser holds. If a setUser implementation never assigns mUser, the
        // getter keeps returning the earlier value.
        return mUser;
    }

    /**
     * A subclass supplies this, and whether storing a user also requests a rebind depends on that
     * subclass.
     */
    public abstract void setUser(@Nullable DUserInfo user);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * As with setUser, getClickListener only sees a listener if the subclass assigns it to
     * mClickListener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @NonNull
    public static MenuTabMyNewLeftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload falls back to the default component, so a component set through
        // DataBindingUtil applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuTabMyNewLeftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast assumes DataBindingUtil returns a subclass of this type for
        // menu_tab_my_new_left_layout. When attachToRoot is true, root also becomes the parent of
        // the inflated view.
        return ((MenuTabMyNewLeftLayoutBinding)(DataBindingUtil.inflate(inflater, R.layout.menu_tab_my_new_left_layout, root, attachToRoot, component)));
    }

    @NonNull
    public static MenuTabMyNewLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent this inflates a detached view, so layout params from a container are
        // not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MenuTabMyNewLeftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // This passes a null parent and false, matching the detached case above but with a
        // caller-chosen component.
        return ((MenuTabMyNewLeftLayoutBinding)(DataBindingUtil.inflate(inflater, R.layout.menu_tab_my_new_left_layout, null, false, component)));
    }

    public static MenuTabMyNewLeftLayoutBinding bind(@NonNull View view) {
        // This binds a view that was inflated elsewhere instead of inflating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MenuTabMyNewLeftLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from menu_tab_my_new_left_layout for the cast to succeed. The
        // component may be null, the same as in the inflate overloads.
        return (MenuTabMyNewLeftLayoutBinding)bind(component, view, R.layout.menu_tab_my_new_left_layout);
    }
}
