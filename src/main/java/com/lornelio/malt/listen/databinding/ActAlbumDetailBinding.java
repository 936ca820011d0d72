/*
 * Typed view references for the act_album_detail layout plus static factories that create them.
 * Every inflate and bind overload funnels into DataBindingUtil with R.layout.act_album_detail,
 * falling back to DataBindingUtil.getDefaultComponent() when no component is passed. The concrete
 * subclass resolves each view and hands it to the protected constructor, which stores them in
 * public final fields.
 */
package com.lornelio.malt.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.album.views.AlbumDetailHeaderView;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.solnorio.android.tabbar.TitleToolbar;
import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActAlbumDetailBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator albumTabs;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout clAll;
    @NonNull
    public final AlbumDetailHeaderView csl;
    @NonNull
    public final FrameLayout flContains;
    @NonNull
    public final LinearLayout flTop;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvBar;
    /**
     * vPreload is typed as a plain View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View vPreload;
    @NonNull
    public final ListenPlayView viewPlayListen;
    @NonNull
    public final ViewPager vp;
    /**
     * Takes the views in the order the subclass resolves them; _localFieldCount goes to
     * ViewDataBinding unchanged, and no argument is null-checked here.
     */
    protected ActAlbumDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, MagicIndicator albumTabs, AppBarLayout appBar, CoordinatorLayout clAll, AlbumDetailHeaderView csl, FrameLayout flContains, LinearLayout flTop, ImageView ivShare, RelativeLayout rlTop, TitleToolbar toolbarMain, TextView tvBar, View vPreload, ListenPlayView viewPlayListen, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumTabs = albumTabs;
        this.appBar = appBar;
        this.clAll = clAll;
        this.csl = csl;
        this.flContains = flContains;
        this.flTop = flTop;
        this.ivShare = ivShare;
        this.rlTop = rlTop;
        this.toolbarMain = toolbarMain;
        this.tvBar = tvBar;
        this.vPreload = vPreload;
        this.viewPlayListen = viewPlayListen;
        this.vp = vp;
    }

    /**
     * Inflates under root, attaching only when attachToRoot is true, and uses the default binding
     * component.
     */
    @NonNull
    public static ActAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The type parameter fixes the return type; the instance comes from DataBindingUtil for
        // act_album_detail.
        return DataBindingUtil.<ActAlbumDetailBinding>inflate(inflater, R.layout.act_album_detail, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the root is detached and no parent layout params are applied.
     */
    @NonNull
    public static ActAlbumDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActAlbumDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent component) {
        // Passes a null root and attachToRoot false, so the caller must add the returned root view
        // itself.
        return DataBindingUtil.<ActAlbumDetailBinding>inflate(inflater, R.layout.act_album_detail, null, false, component);
    }
    /**
     * Binds an already inflated view tree using the default component.
     */
    public static ActAlbumDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActAlbumDetailBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent component) {
        // The view must be the root of an act_album_detail tree; the result is cast to this type.
        return (ActAlbumDetailBinding)bind(component, view, R.layout.act_album_detail);
    }
}
