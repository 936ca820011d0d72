/*
 * Declares typed handles for the product search layout, plus inflate and bind factories. Besides
 * plain views it holds two nested bindings, header and includeSearching. The constructor stores
 * every view and registers each nested binding as contained, so rebinds that either one requests
 * flow through this binding. The inflate overloads differ only in parent, attach flag and
 * component, and use the default component when none is given.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.ixderia.search.databinding.IncludeSearchHeaderBinding;
import com.ixderia.search.databinding.IncludeSearchInBinding;

public abstract class ActPublishProductSearchBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clRoot;

    @NonNull
    public final FrameLayout flContains;

    /**
     * A nested binding, not a view; its root and inner views are reached through it.
     */
    @NonNull
    public final IncludeSearchHeaderBinding header;

    @NonNull
    public final IncludeSearchInBinding includeSearching;

    @NonNull
    public final LinearLayout llSave;

    @NonNull
    public final RecyclerView rvBefore;

    @NonNull
    public final TextView tvSave;

    /**
     * The local field count is passed on to ViewDataBinding unchanged; the subclass decides how
     * many observed fields exist.
     */
    protected ActPublishProductSearchBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, LinearLayout clRoot, FrameLayout flContains,
            IncludeSearchHeaderBinding header, IncludeSearchInBinding includeSearching,
            LinearLayout llSave, RecyclerView rvBefore, TextView tvSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.flContains = flContains;
        this.header = header;
        // Registered right after assignment, so from construction on the nested binding routes its
        // rebind requests to this one.
        setContainedBinding(this.header);
        this.includeSearching = includeSearching;
        setContainedBinding(this.includeSearching);
        this.llSave = llSave;
        this.rvBefore = rvBefore;
        this.tvSave = tvSave;
    }

    @NonNull
    public static ActPublishProductSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPublishProductSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent _bindingComponent) {
        // DataBindingUtil picks the binding registered for act_publish_product_search, and the
        // cast relies on it being this type.
        return (ActPublishProductSearchBinding) DataBindingUtil.<ActPublishProductSearchBinding>inflate(inflater, R.layout.act_publish_product_search, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActPublishProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPublishProductSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent _bindingComponent) {
        // Inflates with no parent, so the root element's layout_ attributes are not applied
        // against a container.
        return (ActPublishProductSearchBinding) DataBindingUtil.<ActPublishProductSearchBinding>inflate(inflater, R.layout.act_publish_product_search, null, false, _bindingComponent);
    }

    public static ActPublishProductSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActPublishProductSearchBinding bind(@NonNull View view,
            @Nullable DataBindingComponent _bindingComponent) {
        // The view must be the root of this layout, or the binding mapper rejects its tag.
        return (ActPublishProductSearchBinding)bind(_bindingComponent, view, R.layout.act_publish_product_search);
    }
}
