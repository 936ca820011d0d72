/*
 * Holds the bindable EnclosureFileModel for the layout_enclosure_file layout, exposes its delete
 * frame, icon, row, name and size views as public fields, and provides the static ways to get a
 * binding. The protected constructor receives those views already found by the concrete binding
 * and stores them. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.layout_enclosure_file, and bind wraps a view that already exists. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). setModel is abstract so the concrete
 * binding can mark dirty state and schedule a rebind.
 */
package com.ixderia.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;
import com.ixderia.publish_api.model.EnclosureFileModel;

public abstract class LayoutEnclosureFileBinding extends ViewDataBinding  {

    // variables
    @Bindable
    protected EnclosureFileModel mModel;
    /**
     * Given to callers as is; no binding expression in the concrete class writes to it.
     */
    @NonNull
    public final FrameLayout flDelete;
    @NonNull
    public final ImageView ivFile;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvFileName;
    @NonNull
    public final TextView tvFileSize;

    /**
     * Views arrive in this order: delete frame, icon, row, name, size; the concrete class takes
     * them from its mapped slots 5, 2, 1, 3 and 4.
     */
    protected LayoutEnclosureFileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout flDelete, ImageView ivFile, RelativeLayout rlRoot, TextView tvFileName, TextView tvFileSize) {
        super(bindingComponent, root, localFieldCount
        );
        this.flDelete = flDelete;
        this.ivFile = ivFile;
        this.rlRoot = rlRoot;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setModel(@Nullable EnclosureFileModel model);
    @Nullable
    public EnclosureFileModel getModel() {
        return mModel;
    }

    @NonNull
    public static LayoutEnclosureFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so adapters set through DataBindingUtil.setDefaultComponent
        // apply.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutEnclosureFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params.
        return androidx.databinding.DataBindingUtil.<LayoutEnclosureFileBinding>inflate(inflater, R.layout.layout_enclosure_file, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutEnclosureFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutEnclosureFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent, so the returned root view is detached.
        return androidx.databinding.DataBindingUtil.<LayoutEnclosureFileBinding>inflate(inflater, R.layout.layout_enclosure_file, null, false, bindingComponent);
    }
    public static LayoutEnclosureFileBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutEnclosureFileBinding bind(@NonNull View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only when the view is the root of a layout_enclosure_file layout.
        return (LayoutEnclosureFileBinding)bind(bindingComponent, view, R.layout.layout_enclosure_file);
    }
}
