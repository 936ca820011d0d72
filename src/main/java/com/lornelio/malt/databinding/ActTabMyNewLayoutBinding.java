/*
 * Gives typed access to the views of the act_tab_my_new_layout layout, to six nested bindings for
 * its included layouts, and to one bindable user value. The static inflate overloads create the
 * view tree through DataBindingUtil, and the bind overloads build a binding over a tree that
 * already exists. Both return the concrete subclass, whose constructor fills every final field
 * here from the view slots it looks up. Each included binding is registered as contained in this
 * one during construction, so parent and children rebind together. The user value is only stored
 * by the subclass's setUser and read back through getUser.
 */
package com.lornelio.malt.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActTabMyNewLayoutBinding extends ViewDataBinding {

    /**
     * Implemented by ActTabMyNewLayoutBindingImpl, which writes mUser and nothing else, so setting
     * a user neither marks the binding dirty nor updates any view.
     */
    public abstract void setUser(@Nullable DUserInfo user);

    /**
     * Returns whatever setUser last stored, which is null before the first call or after
     * setUser(null).
     */
    @Nullable
    public DUserInfo getUser() {
        return mUser;
    }

    /**
     * Marked bindable for change notification, but the shown setter fires none, so read it through
     * getUser.
     */
    @Bindable
    protected DUserInfo mUser;
    protected ActTabMyNewLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbarMyTabNew, CollapsingToolbarLayout collapsingToolbar,
        CommonAvatarView commentAvatarView, CoordinatorLayout coordinatorMyTabNewLayout,
        FrameLayout flMyMenu, IncludeAuthSignLayoutBinding includeAuthSign,
        IncludeSpreadBannerLayoutBinding includeBanner,
        IncludeSpreadMyGuideLayoutBinding includeGuide, IncludeMenuMyDuoluuFourLayoutBinding includeMenuFour,
        IncludeSpreadSubjectLayoutBinding includeSubject, IncludeSpreadWebsiteLayoutBinding includeWebsite,
        MedalView ivMedal, ImageView ivMyGold, ImageView ivMyShare, ImageView ivMyType,
        LinearLayout llChangeBgMyTab, LinearLayout llMyGold, LinearLayout llMyMenu, LinearLayout llMyReport,
        LinearLayout llMySetting, LinearLayout llMyShare, LinearLayout llMyTabTop, LinearLayout llMyTabUserInfo,
        LinearLayout llMyType, MagicIndicator magicMyTabNewTitle, RelativeLayout rlMyTabTop,
        HeaderBgImageLayout tabMyHeaderBg, Toolbar toolbarMyTop, TextView tvMyDuoluuNo, TextView tvMyEditInfo,
        TextView tvMyGold, TextView tvMyName, TextView tvMyReport, TextView tvMyTitle, TextView tvMyType,
        View viewMiddleSpace, View viewMyMenuRedPoint, ViewPager vpMyTabNew) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarMyTabNew = appbarMyTabNew;
        this.collapsingToolbar = collapsingToolbar;
        this.commentAvatarView = commentAvatarView;
        this.coordinatorMyTabNewLayout = coordinatorMyTabNewLayout;
        this.flMyMenu = flMyMenu;
        this.includeAuthSign = includeAuthSign;
        // Linking each included binding as contained routes its rebind requests through this
        // parent, so one pending-bindings pass on the parent also reaches the include.
        setContainedBinding(this.includeAuthSign);
        this.includeBanner = includeBanner;
        setContainedBinding(this.includeBanner);
        this.includeGuide = includeGuide;
        setContainedBinding(this.includeGuide);
        this.includeMenuFour = includeMenuFour;
        setContainedBinding(this.includeMenuFour);
        this.includeSubject = includeSubject;
        setContainedBinding(this.includeSubject);
        this.includeWebsite = includeWebsite;
        setContainedBinding(this.includeWebsite);
        this.ivMedal = ivMedal;
        this.ivMyGold = ivMyGold;
        this.ivMyShare = ivMyShare;
        this.ivMyType = ivMyType;
        this.llChangeBgMyTab = llChangeBgMyTab;
        this.llMyGold = llMyGold;
        this.llMyMenu = llMyMenu;
        this.llMyReport = llMyReport;
        this.llMySetting = llMySetting;
        this.llMyShare = llMyShare;
        this.llMyTabTop = llMyTabTop;
        this.llMyTabUserInfo = llMyTabUserInfo;
        this.llMyType = llMyType;
        this.magicMyTabNewTitle = magicMyTabNewTitle;
        this.rlMyTabTop = rlMyTabTop;
        this.tabMyHeaderBg = tabMyHeaderBg;
        this.toolbarMyTop = toolbarMyTop;
        this.tvMyDuoluuNo = tvMyDuoluuNo;
        this.tvMyEditInfo = tvMyEditInfo;
        this.tvMyGold = tvMyGold;
        this.tvMyName = tvMyName;
        this.tvMyReport = tvMyReport;
        this.tvMyTitle = tvMyTitle;
        this.tvMyType = tvMyType;
        this.viewMiddleSpace = viewMiddleSpace;
        this.viewMyMenuRedPoint = viewMyMenuRedPoint;
        this.vpMyTabNew = vpMyTabNew;
    }
    @NonNull
    public final AppBarLayout appbarMyTabNew;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CommonAvatarView commentAvatarView;
    @NonNull
    public final CoordinatorLayout coordinatorMyTabNewLayout;
    @NonNull
    public final FrameLayout flMyMenu;
    /**
     * Views inside the included layouts are reached through these binding objects rather than as
     * fields here. The subclass finds auth sign, website and subject under llMyTabUserInfo, the
     * four-item menu under one inner LinearLayout, and guide and banner under another.
     */
    @NonNull
    public final IncludeAuthSignLayoutBinding includeAuthSign;
    @NonNull
    public final IncludeSpreadBannerLayoutBinding includeBanner;
    @NonNull
    public final IncludeSpreadMyGuideLayoutBinding includeGuide;
    @NonNull
    public final IncludeMenuMyDuoluuFourLayoutBinding includeMenuFour;
    @NonNull
    public final IncludeSpreadSubjectLayoutBinding includeSubject;
    @NonNull
    public final IncludeSpreadWebsiteLayoutBinding includeWebsite;
    @NonNull
    public final MedalView ivMedal;
    @NonNull
    public final ImageView ivMyGold;
    @NonNull
    public final ImageView ivMyShare;
    @NonNull
    public final ImageView ivMyType;
    @NonNull
    public final LinearLayout llChangeBgMyTab;
    @NonNull
    public final LinearLayout llMyGold;
    @NonNull
    public final LinearLayout llMyMenu;
    @NonNull
    public final LinearLayout llMyReport;
    @NonNull
    public final LinearLayout llMySetting;
    @NonNull
    public final LinearLayout llMyShare;
    @NonNull
    public final LinearLayout llMyTabTop;
    @NonNull
    public final LinearLayout llMyTabUserInfo;
    @NonNull
    public final LinearLayout llMyType;
    @NonNull
    public final MagicIndicator magicMyTabNewTitle;
    @NonNull
    public final RelativeLayout rlMyTabTop;
    @NonNull
    public final HeaderBgImageLayout tabMyHeaderBg;
    @NonNull
    public final Toolbar toolbarMyTop;
    @NonNull
    public final TextView tvMyDuoluuNo;
    @NonNull
    public final TextView tvMyEditInfo;
    @NonNull
    public final TextView tvMyGold;
    @NonNull
    public final TextView tvMyName;
    @NonNull
    public final TextView tvMyReport;
    @NonNull
    public final TextView tvMyTitle;
    @NonNull
    public final TextView tvMyType;
    @NonNull
    public final View viewMiddleSpace;
    @NonNull
    public final View viewMyMenuRedPoint;
    @NonNull
    public final ViewPager vpMyTabNew;
    /**
     * Uses the default component set on DataBindingUtil. When attachToRoot is true the inflated
     * tree is added to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ActTabMyNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActTabMyNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // Inflates the fixed layout resource, and DataBindingUtil creates the binding class
        // registered for it, which is why the result has this abstract type.
        return DataBindingUtil.<ActTabMyNewLayoutBinding>inflate(inflater, R.layout.act_tab_my_new_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ActTabMyNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no parent layout parameters and is
        // attached nowhere; placing it is left to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActTabMyNewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActTabMyNewLayoutBinding>inflate(inflater, R.layout.act_tab_my_new_layout, null, false, component);
    }
    /**
     * For a view tree that was inflated from act_tab_my_new_layout by other means, such as
     * setContentView; uses the default component.
     */
    public static ActTabMyNewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActTabMyNewLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passes the fixed layout id to the base class so the binding class for this layout is
        // built over the existing views.
        return (ActTabMyNewLayoutBinding)bind(component, view, R.layout.act_tab_my_new_layout);
    }
}
