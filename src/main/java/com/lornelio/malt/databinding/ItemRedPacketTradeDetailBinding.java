/*
 * Typed binding for the item_red_packet_trade_detail layout. It exposes the two divider views
 * vLinsBtm and vLinsTop and holds a bindable RedPacketTradeViewModel. The static inflate and bind
 * helpers pass the layout id to DataBindingUtil and cast the result to this type. The concrete
 * subclass implements setViewModel and writes the values into the views.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.paid_course.RedPacketTradeViewModel;

public abstract class ItemRedPacketTradeDetailBinding extends ViewDataBinding {

    @NonNull
    public final View vLinsBtm;

    @NonNull
    public final View vLinsTop;

    /**
     * Set through setViewModel, which also marks it dirty and schedules a rebind. getViewModel
     * returns it as is, so it is null until a view model is set.
     */
    @Bindable
    protected RedPacketTradeViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observable slots to reserve. The two divider
     * views arrive already resolved from the layout's view tree.
     */
    protected ItemRedPacketTradeDetailBinding(DataBindingComponent bindings,
            View root_, int localFieldCount, View vLinsBtm, View vLinsTop) {
        super(bindings, root_, localFieldCount);
        this.vLinsBtm = vLinsBtm;
        this.vLinsTop = vLinsTop;
    }

    public abstract void setViewModel(@Nullable RedPacketTradeViewModel viewModel);

    @Nullable
    public RedPacketTradeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root still supplies layout
     * params, but the inflated view is not added to it.
     */
    @NonNull
    public static ItemRedPacketTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast holds because DataBindingUtil builds the binding class that belongs to
     * item_red_packet_trade_detail.
     */
    @NonNull
    public static ItemRedPacketTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        return (ItemRedPacketTradeDetailBinding)DataBindingUtil.inflate(inflater,
                R.layout.item_red_packet_trade_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRedPacketTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so the root view gets no parent-derived layout
     * params.
     */
    @NonNull
    public static ItemRedPacketTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (ItemRedPacketTradeDetailBinding)DataBindingUtil.inflate(inflater,
                R.layout.item_red_packet_trade_detail, null, false, component);
    }

    public static ItemRedPacketTradeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from item_red_packet_trade_detail, or the cast to this type
     * fails.
     */
    public static ItemRedPacketTradeDetailBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (ItemRedPacketTradeDetailBinding)bind(component, view, R.layout.item_red_packet_trade_detail);
    }
}
