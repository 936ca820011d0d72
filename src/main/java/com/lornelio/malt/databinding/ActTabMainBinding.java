/*
 * Declares the binding for the act_tab_main layout. It holds twelve public view references, one of
 * them the binding of an included menu layout, plus two bindable variables, a user and a click
 * listener, whose setters a concrete subclass supplies. Every static inflate and bind overload
 * ends in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.act_tab_main. The
 * overloads without a component pass DataBindingUtil's default DataBindingComponent.
 */
package com.lornelio.malt.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.listen.views.ListenPlayView;
import com.lornelio.malt.tabs.views.HomeCourseAnimView;
import com.solnorio.android.views.MultipleTypeDisplayView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public abstract class ActTabMainBinding extends ViewDataBinding {

    @NonNull
    public final BottomNavigationViewEx bottomNavigation;
    @NonNull
    public final HomeCourseAnimView courseAnimView;
    @NonNull
    public final View cover;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final MultipleTypeDisplayView ivHappyNewYear;
    @NonNull
    public final ImageView ivPublish;
    /**
     * Holds a binding for an included layout rather than a plain view. The constructor registers
     * it as contained in this binding.
     */
    @NonNull
    public final MenuTabMyNewLeftLayoutBinding menuTabMyNewLeft;
    @NonNull
    public final FrameLayout tabcontent;
    @NonNull
    public final TabHost tabhost;
    @NonNull
    public final TabWidget tabs;
    @NonNull
    public final ListenPlayView viewPlayListen;
    // variables
    @Bindable
    protected DUserInfo mUser;
    /**
     * Protected so the subclass setter can store the listener. getClickListener only reads it back
     * and requests no rebind.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass tracks; it is
     * forwarded to ViewDataBinding.
     */
    protected ActTabMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BottomNavigationViewEx bottomNavigation
        , HomeCourseAnimView courseAnimView
        , View cover
        , DrawerLayout drawerLayout
        , FrameLayout flContent
        , MultipleTypeDisplayView ivHappyNewYear
        , ImageView ivPublish
        , MenuTabMyNewLeftLayoutBinding menuTabMyNewLeft
        , FrameLayout tabcontent
        , TabHost tabhost
        , TabWidget tabs
        , ListenPlayView viewPlayListen
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.courseAnimView = courseAnimView;
        this.cover = cover;
        this.drawerLayout = drawerLayout;
        this.flContent = flContent;
        this.ivHappyNewYear = ivHappyNewYear;
        this.ivPublish = ivPublish;
        this.menuTabMyNewLeft = menuTabMyNewLeft;
        // Makes the included binding part of this one, so its pending bindings run as part of this
        // binding's pass.
        setContainedBinding(this.menuTabMyNewLeft);
        this.tabcontent = tabcontent;
        this.tabhost = tabhost;
        this.tabs = tabs;
        this.viewPlayListen = viewPlayListen;
    }
    /**
     * Abstract, so the concrete class decides how storing a user marks views for update.
     */
    public abstract void setUser(@Nullable DUserInfo user);
    @Nullable
    public DUserInfo getUser() {
        return mUser;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
    @NonNull
    public static ActTabMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActTabMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActTabMainBinding>inflate(inflater, R.layout.act_tab_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActTabMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActTabMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<ActTabMainBinding>inflate(inflater, R.layout.act_tab_main, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from act_tab_main instead of inflating a new one.
     */
    public static ActTabMainBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActTabMainBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (ActTabMainBinding)bind(bindingComponent, view, R.layout.act_tab_main);
    }
}
