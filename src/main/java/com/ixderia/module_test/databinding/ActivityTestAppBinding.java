/*
 * Declares the data-binding contract for the activity_test_app layout. It exposes each view that
 * has an id as a public final field and holds two bindable variables, a user and an observable
 * banner flag. Concrete setters come from the generated subclass. The static inflate and bind
 * overloads all funnel into DataBindingUtil or ViewDataBinding with R.layout.activity_test_app,
 * which lets the library build the matching implementation.
 */
package com.ixderia.module_test.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.module_test.R;

/**
 * Abstract so that ActivityTestAppBindingImpl, created by the data-binding library for this
 * layout, supplies the variable setters and the binding logic.
 */
public abstract class ActivityTestAppBinding extends ViewDataBinding {

    /**
     * Observable banner flag, written only through setHasBanner in the subclass; it may be null
     * until a value is set.
     */
    @Bindable
    protected ObservableBoolean mHasBanner;
    /**
     * User shown by the layout, written only through setUser in the subclass; it may be null.
     */
    @Bindable
    protected DUserInfo mUser;
    @NonNull
    public final AppCompatCheckBox cbIsPlugin;
    @NonNull
    public final EditText etJsbridgeUrl;
    @NonNull
    public final EditText etPatchPath;
    @NonNull
    public final EditText etPluginRoute;
    @NonNull
    public final EditText etSchemeUrl;
    @NonNull
    public final EditText etTargetId;
    @NonNull
    public final EditText etTargetTime;
    @NonNull
    public final EditText etToken;
    @NonNull
    public final TitleToolbar toolbarMain;
    @NonNull
    public final TextView tvApplyTinker;
    @NonNull
    public final TextView tvCheckTinker;
    @NonNull
    public final TextView tvCleanTinker;
    @NonNull
    public final TextView tvDemo;
    @NonNull
    public final TextView tvDownloadTinker;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvJsBridge;
    @NonNull
    public final TextView tvJump;
    @NonNull
    public final TextView tvLive;
    @NonNull
    public final TextView tvLoadPlugin;
    @NonNull
    public final TextView tvLoadTinker;
    @NonNull
    public final TextView tvPluginActivity;
    @NonNull
    public final TextView tvPluginActivityByRoute;
    @NonNull
    public final TextView tvPluginTeacherManager;
    @NonNull
    public final TextView tvPunchTarget;
    @NonNull
    public final TextView tvTest;
    @NonNull
    public final TextView tvToken;
    /**
     * The int passed to the superclass is the number of observable local fields the subclass
     * watches; the Impl passes 1, for the banner flag. The views arrive already cast from the
     * array that mapBindings filled.
     */
    protected ActivityTestAppBinding(DataBindingComponent component, View view, int i, AppCompatCheckBox cbIsPlugin, EditText etJsbridgeUrl, EditText etPatchPath, EditText etPluginRoute, EditText etSchemeUrl, EditText etTargetId, EditText etTargetTime, EditText etToken, TitleToolbar toolbarMain, TextView tvApplyTinker, TextView tvCheckTinker, TextView tvCleanTinker, TextView tvDemo, TextView tvDownloadTinker, TextView tvInfo, TextView tvJsBridge, TextView tvJump, TextView tvLive, TextView tvLoadPlugin, TextView tvLoadTinker, TextView tvPluginActivity, TextView tvPluginActivityByRoute, TextView tvPluginTeacherManager, TextView tvPunchTarget, TextView tvTest, TextView tvToken) {
        super(component, view, i);
        this.cbIsPlugin = cbIsPlugin;
        this.etJsbridgeUrl = etJsbridgeUrl;
        this.etPatchPath = etPatchPath;
        this.etPluginRoute = etPluginRoute;
        this.etSchemeUrl = etSchemeUrl;
        this.etTargetId = etTargetId;
        this.etTargetTime = etTargetTime;
        this.etToken = etToken;
        this.toolbarMain = toolbarMain;
        this.tvApplyTinker = tvApplyTinker;
        this.tvCheckTinker = tvCheckTinker;
        this.tvCleanTinker = tvCleanTinker;
        this.tvDemo = tvDemo;
        this.tvDownloadTinker = tvDownloadTinker;
        this.tvInfo = tvInfo;
        this.tvJsBridge = tvJsBridge;
        this.tvJump = tvJump;
        this.tvLive = tvLive;
        this.tvLoadPlugin = tvLoadPlugin;
        this.tvLoadTinker = tvLoadTinker;
        this.tvPluginActivity = tvPluginActivity;
        this.tvPluginActivityByRoute = tvPluginActivityByRoute;
        this.tvPluginTeacherManager = tvPluginTeacherManager;
        this.tvPunchTarget = tvPunchTarget;
        this.tvTest = tvTest;
        this.tvToken = tvToken;
    }

    /**
     * Returns whatever setUser last stored, or null if it was never called.
     */
    @Nullable
    public DUserInfo getUser() {
        return this.mUser;
    }

    public abstract void setUser(@Nullable DUserInfo dUserInfo);

    /**
     * Returns the last flag passed to setHasBanner, or null if none was set.
     */
    @Nullable
    public ObservableBoolean getHasBanner() {
        return this.mHasBanner;
    }

    public abstract void setHasBanner(@Nullable ObservableBoolean observableBoolean);

    @NonNull
    public static ActivityTestAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (ActivityTestAppBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_test_app, viewGroup, z, dataBindingComponent);
    }

    @NonNull
    public static ActivityTestAppBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestAppBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // A null parent and false attach flag give a detached root, so the caller must add it to a
        // view tree.
        return (ActivityTestAppBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_test_app, null, false, dataBindingComponent);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    public static ActivityTestAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityTestAppBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Delegates to ViewDataBinding.bind with this layout id; the view must come from
        // activity_test_app, or the result will not be of this type.
        return (ActivityTestAppBinding) bind(dataBindingComponent, view, R.layout.activity_test_app);
    }
}
