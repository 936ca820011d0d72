/*
 * Declares the typed handle for the act publish step 2 layout, exposing eighteen views as final
 * public fields. These include a banner, an avatar, title and subtitle texts, close and title
 * bars, a toolbar, a menu component and the layouts that hold them. It has no included bindings,
 * so the constructor only stores each view after the base setup. The static inflate and bind
 * methods all route through DataBindingUtil with the act_publish_step_2 layout id, use the default
 * component when none is passed, and cast the result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActPublishStep2Binding extends ViewDataBinding {
    @NonNull
    public final com.youth.banner.Banner adBannerList;
    @NonNull
    public final com.solnorio.android.views.AvatarView avatarView;
    @NonNull
    public final LinearLayout cardViewOuter;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final LinearLayout llActionTxt;
    @NonNull
    public final LinearLayout llPublisher;
    @NonNull
    public final com.lornelio.malt.widgets.PublishMenuComponent publishMenuLayout;
    @NonNull
    public final RelativeLayout rlClose;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final com.solnorio.android.tabbar.TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvActionTxt;
    @NonNull
    public final TextView tvChooseOther;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleDesc;
    @NonNull
    public final TextView tvTitleName;
    @NonNull
    public final TextView tvVisible;
    /**
     * Arguments follow the same alphabetical order as the fields; a subclass must pass them in
     * exactly this order, since neighbouring parameters share a type and a swap would still
     * compile.
     */
    protected ActPublishStep2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner adBannerList
        , com.solnorio.android.views.AvatarView avatarView
        , LinearLayout cardViewOuter
        , LinearLayout contentLayout
        , FrameLayout flRoot
        , LinearLayout llActionTxt
        , LinearLayout llPublisher
        , com.lornelio.malt.widgets.PublishMenuComponent publishMenuLayout
        , RelativeLayout rlClose
        , RelativeLayout rlTitle
        , com.solnorio.android.tabbar.TitleToolbar toolbarMain
        , TextView tvActionTxt
        , TextView tvChooseOther
        , TextView tvSubtitle
        , TextView tvTitle
        , TextView tvTitleDesc
        , TextView tvTitleName
        , TextView tvVisible
    ) {
        // Base setup comes first; with no includes in this layout, no field needs
        // setContainedBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBannerList = adBannerList;
        this.avatarView = avatarView;
        this.cardViewOuter = cardViewOuter;
        this.contentLayout = contentLayout;
        this.flRoot = flRoot;
        this.llActionTxt = llActionTxt;
        this.llPublisher = llPublisher;
        this.publishMenuLayout = publishMenuLayout;
        this.rlClose = rlClose;
        this.rlTitle = rlTitle;
        this.toolbarMain = toolbarMain;
        this.tvActionTxt = tvActionTxt;
        this.tvChooseOther = tvChooseOther;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
        this.tvTitleName = tvTitleName;
        this.tvVisible = tvVisible;
    }
    @NonNull
    public static ActPublishStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ActPublishStep2Binding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lornelio.malt.R.layout.act_publish_step_2, root, attachToRoot, component);
    }
    @NonNull
    public static ActPublishStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPublishStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ActPublishStep2Binding)androidx.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.lornelio.malt.R.layout.act_publish_step_2, null, false, component);
    }
    public static ActPublishStep2Binding bind(@NonNull View view) {
        // Wraps an existing view of the act_publish_step_2 layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActPublishStep2Binding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent component) {
        return (ActPublishStep2Binding)bind(component, view, com.lornelio.malt.R.layout.act_publish_step_2);
    }
}
