/*
 * Declares the typed binding for the scan-result layout. It exposes the toolbar view and holds the
 * scan-result string that a subclass renders. Its static factories either inflate
 * R.layout.act_scan_result or attach to a view that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component and delegates to the matching
 * overload, which casts the library's result to this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.solnorio.android.tabbar.TitleToolbar;

public abstract class ActScanResultBinding extends ViewDataBinding {

    /**
     * Observable property written by the subclass setter; getScanResult returns whatever was last
     * set, null included.
     */
    @Bindable
    protected String mScanResult;

    @NonNull
    public final TitleToolbar toolbarMain;

    protected ActScanResultBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, TitleToolbar toolbarMain) {
        super(_bindingComponent, _root, _localFieldCount);
        // Assigned once from the view array the subclass maps, so it is fixed for the life of the
        // binding.
        this.toolbarMain = toolbarMain;
    }

    public abstract void setScanResult(@Nullable String scanResult);

    @Nullable
    public String getScanResult() {
        return mScanResult;
    }

    @NonNull
    public static ActScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActScanResultBinding) DataBindingUtil.inflate(inflater, R.layout.act_scan_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToRoot false leaves the new root view outside any hierarchy, so
        // the caller must add it.
        return (ActScanResultBinding) DataBindingUtil.inflate(inflater, R.layout.act_scan_result, null, false, component);
    }

    public static ActScanResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActScanResultBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The library's result is cast to this type, so the view should be the root of an
        // act_scan_result layout.
        return (ActScanResultBinding) bind(component, view, R.layout.act_scan_result);
    }
}
