/*
 * Gives typed access to the thirteen views with ids in plugin_other_activity_main: one EditText,
 * ten Buttons and two TextViews, with no bindable variables. Callers get an instance from the
 * static inflate overloads, or from bind on an existing root. Overloads without a component
 * substitute DataBindingUtil's default. The generated subclass locates the views and passes them
 * to the protected constructor, which stores each one in a public final field.
 */
package com.ixderia.plugin_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PluginOtherActivityMainBinding extends ViewDataBinding {

    // views
    @NonNull
    public final EditText etHostPath;
    @NonNull
    public final Button tvDialog;
    @NonNull
    public final Button tvEvent;
    @NonNull
    public final Button tvHostH5;
    @NonNull
    public final Button tvHostHome;
    @NonNull
    public final Button tvHostRoute;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final Button tvLoginExpire;
    @NonNull
    public final Button tvMineTeacherList;
    @NonNull
    public final Button tvOnlineUser;
    @NonNull
    public final Button tvPluginActivityA;
    @NonNull
    public final Button tvTeacherManager;
    @NonNull
    public final TextView tvUserInfo;

    /**
     * Parameters are in alphabetical order of field name, so the subclass must pick each from its
     * own slot; etHostPath, for example, comes from slot 9.
     */
    protected PluginOtherActivityMainBinding(DataBindingComponent component, View root, int localFieldCount
        , EditText etHostPath
        , Button tvDialog
        , Button tvEvent
        , Button tvHostH5
        , Button tvHostHome
        , Button tvHostRoute
        , TextView tvInfo
        , Button tvLoginExpire
        , Button tvMineTeacherList
        , Button tvOnlineUser
        , Button tvPluginActivityA
        , Button tvTeacherManager
        , TextView tvUserInfo
    ) {
        // The shown subclass passes 0 because nothing is observed.
        super(component, root, localFieldCount);
        this.etHostPath = etHostPath;
        this.tvDialog = tvDialog;
        this.tvEvent = tvEvent;
        this.tvHostH5 = tvHostH5;
        this.tvHostHome = tvHostHome;
        this.tvHostRoute = tvHostRoute;
        this.tvInfo = tvInfo;
        this.tvLoginExpire = tvLoginExpire;
        this.tvMineTeacherList = tvMineTeacherList;
        this.tvOnlineUser = tvOnlineUser;
        this.tvPluginActivityA = tvPluginActivityA;
        this.tvTeacherManager = tvTeacherManager;
        this.tvUserInfo = tvUserInfo;
    }




    /**
     * With attachToRoot true the inflated view is added to root; the returned binding covers the
     * new layout either way.
     */
    @NonNull
    public static PluginOtherActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate overload ends here or in the four-argument parentless variant, both passing
     * the layout id to DataBindingUtil.
     */
    @NonNull
    public static PluginOtherActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<PluginOtherActivityMainBinding>inflate(inflater, com.ixderia.plugin_other.R.layout.plugin_other_activity_main, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static PluginOtherActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PluginOtherActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<PluginOtherActivityMainBinding>inflate(inflater, com.ixderia.plugin_other.R.layout.plugin_other_activity_main, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated plugin_other_activity_main layout.
     */
    @NonNull
    public static PluginOtherActivityMainBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The base bind call resolves the binding by layout id, and the result is cast to this type.
     */
    @NonNull
    public static PluginOtherActivityMainBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (PluginOtherActivityMainBinding)bind(bindingComponent, view, com.ixderia.plugin_other.R.layout.plugin_other_activity_main);
    }

}
