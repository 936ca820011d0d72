/*
 * Declares the binding contract for the publish footer layout. It holds fields for the
 * guide-button row, the publish, punch and skip-publish text views, and a SmallTargetMO model
 * slot. Subclasses implement setModel. The static inflate and bind overloads resolve through
 * DataBindingUtil against st_layout_target_publish_footer, and the overloads without a component
 * use the default DataBindingComponent.
 */
package com.ixderia.small_target_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.SmallTargetMO;
import com.ixderia.small_target_punch.R;

public abstract class StLayoutTargetPublishFooterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llGuideButtons;
    @NonNull
    public final TextView tvPublish;
    @NonNull
    public final TextView tvPunch;
    @NonNull
    public final TextView tvSkipPublish;
    /**
     * Stays null until setModel stores a value; getModel returns the value stored last.
     */
    @Bindable
    protected SmallTargetMO mModel;

    /**
     * The subclass passes in already resolved views. Nothing is registered as a contained binding
     * because this layout includes none.
     */
    protected StLayoutTargetPublishFooterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout llGuideButtons, TextView tvPublish, TextView tvPunch, TextView tvSkipPublish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGuideButtons = llGuideButtons;
        this.tvPublish = tvPublish;
        this.tvPunch = tvPunch;
        this.tvSkipPublish = tvSkipPublish;
    }

    /**
     * Implementations store the model, set a dirty bit and schedule a rebind. The content binding
     * calls this on each of its binding passes.
     */
    public abstract void setModel(@Nullable SmallTargetMO Model);
    @Nullable
    public SmallTargetMO getModel() {
        return mModel;
    }


    @NonNull
    public static StLayoutTargetPublishFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StLayoutTargetPublishFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<StLayoutTargetPublishFooterBinding>inflate(inflater, R.layout.st_layout_target_publish_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StLayoutTargetPublishFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StLayoutTargetPublishFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent and no attaching.
        return DataBindingUtil.<StLayoutTargetPublishFooterBinding>inflate(inflater, R.layout.st_layout_target_publish_footer, null, false, bindingComponent);
    }

    public static StLayoutTargetPublishFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StLayoutTargetPublishFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated st_layout_target_publish_footer layout.
        return (StLayoutTargetPublishFooterBinding)bind(bindingComponent, view, R.layout.st_layout_target_publish_footer);
    }
}
