/*
 * Holds typed references to the twelve views of the parent_child_punch_c_activity_main layout: a
 * token text field, a loading row, an info text view and nine buttons. It declares no bindable
 * variables, so callers use it only to reach these views. Every inflate and bind overload ends in
 * DataBindingUtil with this one layout id. The overloads without a component first fetch
 * DataBindingUtil's default component and then delegate.
 */
package com.ixderia.parent_child_punch_c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixderia.parent_child_punch_c.R;

public abstract class ParentChildPunchCActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final EditText etToken;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final TextView tvAppInfo;
    /**
     * Like every tv field below, this is a Button; tvAppInfo is the only plain TextView.
     */
    @NonNull
    public final Button tvDialog;
    @NonNull
    public final Button tvEvent;
    @NonNull
    public final Button tvFlutter;
    @NonNull
    public final Button tvH5;
    @NonNull
    public final Button tvOfflineUser;
    @NonNull
    public final Button tvOnlineUser;
    @NonNull
    public final Button tvPunchList;
    @NonNull
    public final Button tvShare;
    @NonNull
    public final Button tvToken;

    /**
     * Stores the views as given, so the subclass must pass them in this parameter order, each one
     * non-null.
     */
    protected ParentChildPunchCActivityMainBinding(DataBindingComponent localBindingComponent, View rootView, int localFieldCount, EditText etToken, LinearLayout llLoading, TextView tvAppInfo, Button tvDialog, Button tvEvent, Button tvFlutter, Button tvH5, Button tvOfflineUser, Button tvOnlineUser, Button tvPunchList, Button tvShare, Button tvToken) {
        super(localBindingComponent, rootView, localFieldCount);
        this.etToken = etToken;
        this.llLoading = llLoading;
        this.tvAppInfo = tvAppInfo;
        this.tvDialog = tvDialog;
        this.tvEvent = tvEvent;
        this.tvFlutter = tvFlutter;
        this.tvH5 = tvH5;
        this.tvOfflineUser = tvOfflineUser;
        this.tvOnlineUser = tvOnlineUser;
        this.tvPunchList = tvPunchList;
        this.tvShare = tvShare;
        this.tvToken = tvToken;
    }

    @NonNull
    public static ParentChildPunchCActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's app-wide default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParentChildPunchCActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With a root and attachToRoot false, root only supplies layout params and the inflated
        // view is not added to it.
        return (ParentChildPunchCActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.parent_child_punch_c_activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ParentChildPunchCActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ParentChildPunchCActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and attachToRoot false, so the inflated root view is detached, as an
        // activity's content view can be before it is set.
        return (ParentChildPunchCActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.parent_child_punch_c_activity_main, null, false, component);
    }

    public static ParentChildPunchCActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ParentChildPunchCActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Uses ViewDataBinding's static bind to wrap an already inflated view of this layout
        // instead of inflating a new one.
        return (ParentChildPunchCActivityMainBinding) bind(component, view, R.layout.parent_child_punch_c_activity_main);
    }
}
