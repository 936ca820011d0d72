/*
 * Typed view binding for the statistics module's main activity layout. It holds one final
 * reference to each view in that layout that has an id, and offers static factories that either
 * inflate the layout or bind a view that is already inflated. Each factory that takes no
 * DataBindingComponent passes the library default. Every path then goes through DataBindingUtil or
 * the inherited bind with the same layout resource, so the object returned is the concrete binding
 * that the data binding runtime creates for that layout.
 */
package com.ixderia.module_data_statistics.databinding;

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

import com.ixderia.module_data_statistics.R;

public abstract class ModuleDataStatisticsActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final EditText etToken;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final TextView tvAppInfo;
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
    public final Button tvShare;
    @NonNull
    public final Button tvToken;

    /**
     * The views arrive already found by the runtime and are only stored here, and the int goes
     * unchanged to ViewDataBinding. The eight Button parameters are assigned by position: button
     * to tvDialog, button2 to tvEvent, and so on through button8 to tvToken. A subclass must pass
     * them in exactly this order, or the fields will point at the wrong buttons.
     */
    protected ModuleDataStatisticsActivityMainBinding(DataBindingComponent dataBindingComponent, View view, int i, EditText editText, LinearLayout linearLayout, TextView textView, Button button, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8) {
        super(dataBindingComponent, view, i);
        this.etToken = editText;
        this.llLoading = linearLayout;
        this.tvAppInfo = textView;
        this.tvDialog = button;
        this.tvEvent = button2;
        this.tvFlutter = button3;
        this.tvH5 = button4;
        this.tvOfflineUser = button5;
        this.tvOnlineUser = button6;
        this.tvShare = button7;
        this.tvToken = button8;
    }

    @NonNull
    public static ModuleDataStatisticsActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleDataStatisticsActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        // The cast holds because the runtime maps this layout resource to this binding's concrete
        // subclass.
        return (ModuleDataStatisticsActivityMainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.module_data_statistics_activity_main, viewGroup, z, dataBindingComponent);
    }

    @NonNull
    public static ModuleDataStatisticsActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModuleDataStatisticsActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // A null parent with attach set to false leaves the root's layout params unresolved until
        // a caller adds the view somewhere.
        return (ModuleDataStatisticsActivityMainBinding) DataBindingUtil.inflate(layoutInflater, R.layout.module_data_statistics_activity_main, null, false, dataBindingComponent);
    }

    public static ModuleDataStatisticsActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ModuleDataStatisticsActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The view must be the root of a view tree inflated from
        // module_data_statistics_activity_main. Otherwise the cast or the runtime lookup does not
        // produce this type.
        return (ModuleDataStatisticsActivityMainBinding) bind(dataBindingComponent, view, R.layout.module_data_statistics_activity_main);
    }
}
