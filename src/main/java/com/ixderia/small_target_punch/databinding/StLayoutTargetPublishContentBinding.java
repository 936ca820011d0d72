/*
 * Declares the binding contract for the target publish content layout. It holds one final field
 * per view with an id, including the nested footer binding, and a SmallTargetMO model slot whose
 * setter each subclass implements. The static inflate and bind methods all route through
 * DataBindingUtil with the st_layout_target_publish_content layout, which supplies the concrete
 * implementation. The overloads without a DataBindingComponent use the default component.
 */
package com.ixderia.small_target_punch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.SmallTargetMO;
import com.lornelio.malt.publish.view.PublishDescView;
import com.lornelio.malt.publish.view.PublishLocationView;
import com.lornelio.malt.publish.view.PublishMediaView;
import com.lornelio.malt.publish.view.PublishMusicView;
import com.lornelio.malt.publish.view.PublishTitleView;
import com.lornelio.malt.publish.view.PublishVisibleView;
import com.ixderia.small_target_punch.R;

public abstract class StLayoutTargetPublishContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTips;
    /**
     * This is the binding of the included footer layout, not a plain view; the constructor links
     * it to this binding as a contained binding.
     */
    @NonNull
    public final StLayoutTargetPublishFooterBinding layoutTargetPublishFooter;
    @NonNull
    public final PublishDescView publishDescView;
    @NonNull
    public final PublishLocationView publishLocationView;
    @NonNull
    public final PublishMediaView publishMediaView;
    @NonNull
    public final PublishMusicView publishMusicView;
    @NonNull
    public final PublishTitleView publishTitleView;
    @NonNull
    public final PublishVisibleView publishVisibleView;
    @NonNull
    public final TextView tvTargetTitle;
    @NonNull
    public final TextView tvTitle;
    /**
     * Stays null until a subclass setModel stores a value; getModel returns whatever was stored
     * last.
     */
    @Bindable
    protected SmallTargetMO mModel;

    /**
     * The subclass passes in views it has already resolved from its bindings array.
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected StLayoutTargetPublishContentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivTips, StLayoutTargetPublishFooterBinding layoutTargetPublishFooter, PublishDescView publishDescView, PublishLocationView publishLocationView, PublishMediaView publishMediaView, PublishMusicView publishMusicView, PublishTitleView publishTitleView, PublishVisibleView publishVisibleView, TextView tvTargetTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTips = ivTips;
        this.layoutTargetPublishFooter = layoutTargetPublishFooter;
        // Registers the footer as a contained binding so change notifications it reports reach
        // this binding's onFieldChange. It must run after the field assignment because it uses
        // that field.
        setContainedBinding(this.layoutTargetPublishFooter);
        this.publishDescView = publishDescView;
        this.publishLocationView = publishLocationView;
        this.publishMediaView = publishMediaView;
        this.publishMusicView = publishMusicView;
        this.publishTitleView = publishTitleView;
        this.publishVisibleView = publishVisibleView;
        this.tvTargetTitle = tvTargetTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setModel(@Nullable SmallTargetMO Model);
    @Nullable
    public SmallTargetMO getModel() {
        return mModel;
    }


    @NonNull
    public static StLayoutTargetPublishContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StLayoutTargetPublishContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<StLayoutTargetPublishContentBinding>inflate(inflater, R.layout.st_layout_target_publish_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static StLayoutTargetPublishContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StLayoutTargetPublishContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false are passed, so the result is detached and its root layout
        // parameters are not resolved against any parent.
        return DataBindingUtil.<StLayoutTargetPublishContentBinding>inflate(inflater, R.layout.st_layout_target_publish_content, null, false, bindingComponent);
    }

    /**
     * The view must be the root of an inflated st_layout_target_publish_content layout.
     */
    public static StLayoutTargetPublishContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StLayoutTargetPublishContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the library result to this binding type.
        return (StLayoutTargetPublishContentBinding)bind(bindingComponent, view, R.layout.st_layout_target_publish_content);
    }
}
