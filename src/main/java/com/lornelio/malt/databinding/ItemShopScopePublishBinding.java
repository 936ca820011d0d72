/*
 * Typed binding for item_shop_scope_publish. It exposes the check mark, the rounded logo image,
 * the content row and the grade divider, and it holds two bindable variables: a ShopScopeViewModel
 * and an OnClickPresenter. The static inflate and bind helpers pass the layout id to
 * DataBindingUtil and cast the result. The concrete subclass implements both setters and forwards
 * row clicks to the presenter together with the view model.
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
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.ShopScopeViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemShopScopePublishBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final RoundedImageView ivHeadLogo;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final View vGradeLins;

    /**
     * Set through setViewModel. Its enabled and selected flags and its shop drive the row's views.
     */
    @Bindable
    protected ShopScopeViewModel mViewModel;

    /**
     * Receives row clicks in the subclass, which drops a click when this is null.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    protected ItemShopScopePublishBinding(DataBindingComponent bindings,
            View root_, int localFieldCount, ImageView ivCheck, RoundedImageView ivHeadLogo,
            LinearLayout llContent, View vGradeLins) {
        super(bindings, root_, localFieldCount);
        this.ivCheck = ivCheck;
        this.ivHeadLogo = ivHeadLogo;
        this.llContent = llContent;
        this.vGradeLins = vGradeLins;
    }

    /**
     * Setting it schedules a rebind. The click handler reads the field at click time, so a new
     * presenter takes effect at once.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    /**
     * Replacing the view model refreshes the shop texts and icon and re-registers observers on its
     * two flags.
     */
    public abstract void setViewModel(@Nullable ShopScopeViewModel viewModel);

    @Nullable
    public ShopScopeViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. root supplies layout params, and attachToRoot decides whether
     * the row is added to it.
     */
    @NonNull
    public static ItemShopScopePublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    /**
     * The cast holds because DataBindingUtil builds the binding class that belongs to
     * item_shop_scope_publish.
     */
    @NonNull
    public static ItemShopScopePublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent component) {
        return (ItemShopScopePublishBinding)DataBindingUtil.inflate(inflater,
                R.layout.item_shop_scope_publish, root, attachToRoot, component);
    }

    @NonNull
    public static ItemShopScopePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so no parent layout params are applied.
     */
    @NonNull
    public static ItemShopScopePublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (ItemShopScopePublishBinding)DataBindingUtil.inflate(inflater,
                R.layout.item_shop_scope_publish, null, false, component);
    }

    public static ItemShopScopePublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from item_shop_scope_publish, or the cast fails.
     */
    public static ItemShopScopePublishBinding bind(@NonNull View view,
            @Nullable DataBindingComponent component) {
        return (ItemShopScopePublishBinding)bind(component, view, R.layout.item_shop_scope_publish);
    }
}
