/*
 * Declares the binding for layout rv_iv_gratified_listen and exposes sixteen of its views as
 * public final fields. The views include a MagicIndicator, a ViewPager, a TextSwitcher, a
 * ProgressBar and several image and layout views. The bindable values are a view model and an
 * OnClickPresenter; the subclass supplies the setters, and the getters here return the stored
 * fields. The inflate and bind factories match the other row bindings and fill in the default
 * component when none is given.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.GratifiedListenViewModel;

public abstract class RvIvGratifiedListenBinding extends ViewDataBinding {
    /**
     * Each view field is final and is assigned exactly once in the constructor, so it refers to
     * the same view for the life of the binding.
     */
    @NonNull
    public final android.widget.FrameLayout flBgGratified;
    @NonNull
    public final android.widget.FrameLayout flStrip;
    /**
     * This is the tab indicator widget from the MagicIndicator library.
     */
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator gratifiedTabs;
    @NonNull
    public final android.widget.ImageView ivGratifiedNext;
    @NonNull
    public final android.widget.ImageView ivGratifiedPlay;
    @NonNull
    public final android.widget.ImageView ivProgressBg;
    @NonNull
    public final android.widget.ImageView ivTiming;
    @NonNull
    public final android.widget.LinearLayout llBaby;
    @NonNull
    public final android.widget.LinearLayout llSearch;
    @NonNull
    public final android.widget.LinearLayout llTab1Classify;
    @NonNull
    public final android.widget.LinearLayout llTab2Classify;
    @NonNull
    public final android.widget.ProgressBar pbPlay;
    @NonNull
    public final android.widget.TextSwitcher tsSearch;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.view.View viewStrip;
    @NonNull
    public final androidx.viewpager.widget.ViewPager vpGratified;
    /**
     * These are bindable values read back by the getters; only the subclass setters assign them.
     */
    @Bindable
    protected GratifiedListenViewModel mViewModel;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    /**
     * The views arrive in alphabetical order of field name. A subclass must pass them in exactly
     * this order: several parameters share a type, such as the four ImageViews and four
     * LinearLayouts, so a swap would still compile but put the wrong view in a field.
     */
    protected RvIvGratifiedListenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flBgGratified
        , android.widget.FrameLayout flStrip
        , net.lucode.hackware.magicindicator.MagicIndicator gratifiedTabs
        , android.widget.ImageView ivGratifiedNext
        , android.widget.ImageView ivGratifiedPlay
        , android.widget.ImageView ivProgressBg
        , android.widget.ImageView ivTiming
        , android.widget.LinearLayout llBaby
        , android.widget.LinearLayout llSearch
        , android.widget.LinearLayout llTab1Classify
        , android.widget.LinearLayout llTab2Classify
        , android.widget.ProgressBar pbPlay
        , android.widget.TextSwitcher tsSearch
        , android.widget.TextView tvTime
        , android.view.View viewStrip
        , androidx.viewpager.widget.ViewPager vpGratified
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.flBgGratified = flBgGratified;
        this.flStrip = flStrip;
        this.gratifiedTabs = gratifiedTabs;
        this.ivGratifiedNext = ivGratifiedNext;
        this.ivGratifiedPlay = ivGratifiedPlay;
        this.ivProgressBg = ivProgressBg;
        this.ivTiming = ivTiming;
        this.llBaby = llBaby;
        this.llSearch = llSearch;
        this.llTab1Classify = llTab1Classify;
        this.llTab2Classify = llTab2Classify;
        this.pbPlay = pbPlay;
        this.tsSearch = tsSearch;
        this.tvTime = tvTime;
        this.viewStrip = viewStrip;
        this.vpGratified = vpGratified;
    }
    /**
     * Implemented in the subclass, which decides how the new view model reaches the views.
     */
    public abstract void setViewModel(@Nullable GratifiedListenViewModel viewModel);
    @Nullable
    public GratifiedListenViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implemented in the subclass, which stores the presenter that receives the layout's click
     * events.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);
    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    /**
     * With attachToRoot false, root only supplies layout params and the new view is not added to
     * it.
     */
    @NonNull
    public static RvIvGratifiedListenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvGratifiedListenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvGratifiedListenBinding)androidx.databinding.DataBindingUtil.<RvIvGratifiedListenBinding>inflate(inflater, R.layout.rv_iv_gratified_listen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvGratifiedListenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes no parent and false, so the caller must add the returned root to a container.
     */
    @NonNull
    public static RvIvGratifiedListenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvGratifiedListenBinding)androidx.databinding.DataBindingUtil.<RvIvGratifiedListenBinding>inflate(inflater, R.layout.rv_iv_gratified_listen, null, false, bindingComponent);
    }
    /**
     * Uses the default binding component.
     */
    public static RvIvGratifiedListenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the binding for a view inflated from rv_iv_gratified_listen. The layout id tells the
     * base bind call which binding class to use, and the cast assumes the view came from that
     * layout.
     */
    public static RvIvGratifiedListenBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (RvIvGratifiedListenBinding)bind(bindingComponent, view, R.layout.rv_iv_gratified_listen);
    }
}
