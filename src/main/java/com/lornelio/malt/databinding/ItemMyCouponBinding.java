/*
 * Data binding for the item_my_coupon layout, a coupon card with price, name, description, date,
 * status tag and a use button. It declares no bindable variables, so callers fill the views
 * directly through the twelve public final view references. Instances come only from the static
 * inflate and bind overloads. These forward to DataBindingUtil, or to ViewDataBinding's bind, with
 * R.layout.item_my_coupon and either the given DataBindingComponent or the default one.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * With no variables there are no setters or getters, and the views are populated by the code that
 * holds this binding.
 */
public abstract class ItemMyCouponBinding extends ViewDataBinding {

    /**
     * Each reference is assigned once in the constructor from the inflated hierarchy and cannot be
     * reassigned.
     */
    @NonNull
    public final Button btnCouponGoToUse;

    @NonNull
    public final LinearLayout llCouponContent;

    @NonNull
    public final LinearLayout llCouponPriceBg;

    @NonNull
    public final RelativeLayout rlCouponItem;

    @NonNull
    public final RelativeLayout rlCouponPrice;

    /**
     * A Space view takes up room in the layout but draws nothing.
     */
    @NonNull
    public final Space spaceItemMyCouponBottom;

    @NonNull
    public final TextView tvCouponContent;

    @NonNull
    public final TextView tvCouponDate;

    @NonNull
    public final TextView tvCouponDesc;

    @NonNull
    public final TextView tvCouponName;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final TextView tvCouponTagStatus;

    /**
     * _localFieldCount is passed through to the base class, which uses it to size its
     * observable-field tracking. The views must belong to the item_my_coupon hierarchy under
     * _root.
     */
    protected ItemMyCouponBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btnCouponGoToUse, LinearLayout llCouponContent, LinearLayout llCouponPriceBg,
        RelativeLayout rlCouponItem, RelativeLayout rlCouponPrice,
        Space spaceItemMyCouponBottom, TextView tvCouponContent, TextView tvCouponDate,
        TextView tvCouponDesc, TextView tvCouponName, TextView tvCouponPrice,
        TextView tvCouponTagStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCouponGoToUse = btnCouponGoToUse;
        this.llCouponContent = llCouponContent;
        this.llCouponPriceBg = llCouponPriceBg;
        this.rlCouponItem = rlCouponItem;
        this.rlCouponPrice = rlCouponPrice;
        this.spaceItemMyCouponBottom = spaceItemMyCouponBottom;
        this.tvCouponContent = tvCouponContent;
        this.tvCouponDate = tvCouponDate;
        this.tvCouponDesc = tvCouponDesc;
        this.tvCouponName = tvCouponName;
        this.tvCouponPrice = tvCouponPrice;
        this.tvCouponTagStatus = tvCouponTagStatus;
    }

    /**
     * Delegates with the default DataBindingComponent. When attachToRoot is true the card is added
     * to root.
     */
    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the binding created for R.layout.item_my_coupon is this type.
        return ((ItemMyCouponBinding)DataBindingUtil.inflate(inflater, R.layout.item_my_coupon, root, attachToRoot, bindingComponent));
    }

    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent, so the caller is responsible for adding the root view to
     * a container.
     */
    @NonNull
    public static ItemMyCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return ((ItemMyCouponBinding)DataBindingUtil.inflate(inflater, R.layout.item_my_coupon, null, false, bindingComponent));
    }

    /**
     * Wraps an already-inflated item_my_coupon view using the default component.
     */
    public static ItemMyCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding's bind resolves the binding for this layout id. The view must have been
     * inflated from item_my_coupon for the cast to succeed.
     */
    public static ItemMyCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyCouponBinding)bind(bindingComponent, view, R.layout.item_my_coupon);
    }
}
