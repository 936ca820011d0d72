/*
 * Declares the binding for item_group_publisher. It exposes five of the layout's views (a content
 * container, a title row and three text views) plus one bindable OrganizationGroupDTO model, whose
 * setter a subclass implements. Every static inflate and bind overload resolves the layout by its
 * resource id, falls back to the default component when none is given, and casts the result to
 * this type.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.OrganizationGroupDTO;

public abstract class ItemGroupPublisherBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleDesc;
    @NonNull
    public final TextView tvVisible;
    /**
     * The concrete binding reads this model's title and desc and hands the whole object to the
     * title row's adapter. A null model leaves both texts null.
     */
    @Bindable
    protected OrganizationGroupDTO mModel;

    protected ItemGroupPublisherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llContent
            , RelativeLayout rlTitle
            , TextView tvTitle
            , TextView tvTitleDesc
            , TextView tvVisible) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
        this.tvTitleDesc = tvTitleDesc;
        this.tvVisible = tvVisible;
    }

    /**
     * Implemented by the subclass so that storing the model also sets its dirty bit and schedules
     * a rebind.
     */
    public abstract void setModel(@Nullable OrganizationGroupDTO model);

    @Nullable
    public OrganizationGroupDTO getModel() {
        return mModel;
    }

    @NonNull
    public static ItemGroupPublisherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupPublisherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent and the caller must add it.
        return (ItemGroupPublisherBinding) DataBindingUtil.inflate(inflater, R.layout.item_group_publisher, null, false, component);
    }

    @NonNull
    public static ItemGroupPublisherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupPublisherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemGroupPublisherBinding) DataBindingUtil.inflate(inflater, R.layout.item_group_publisher, root, attachToRoot, component);
    }

    public static ItemGroupPublisherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGroupPublisherBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast succeeds only for a view inflated from item_group_publisher, since the binding
        // runtime chooses the binding class by layout id.
        return (ItemGroupPublisherBinding)bind(component, view, R.layout.item_group_publisher);
    }
}
