/*
 * Declares the typed handle for one cloud-photo list item: a picture view and a duration text,
 * plus a click presenter and a CloudPhotoViewModel that an implementation binds into them. The
 * static inflate and bind methods all resolve R.layout.rv_iv_cloud_photo_image through
 * DataBindingUtil, using the default binding component when none is passed. The setters are
 * abstract so an implementation can record the change and schedule a rebind, while the getters
 * return the stored fields.
 */
package com.lornelio.malt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.CloudPhotoViewModel;

public abstract class RvIvCloudPhotoImageBinding extends ViewDataBinding {
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivPicture;
    @NonNull
    public final TextView tvDuration;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected CloudPhotoViewModel mViewModel;
    protected RvIvCloudPhotoImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        com.facebook.drawee.view.SimpleDraweeView ivPicture,
        TextView tvDuration
    ) {
        // localFieldCount is handed to ViewDataBinding, which sizes its observable-field tracking
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.ivPicture = ivPicture;
        this.tvDuration = tvDuration;
    }
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);

    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable CloudPhotoViewModel ViewModel);

    @Nullable
    public CloudPhotoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated root is added to root, or root only supplies
     * layout parameters.
     */
    @NonNull
    public static RvIvCloudPhotoImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvCloudPhotoImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvCloudPhotoImageBinding>inflate(inflater, R.layout.rv_iv_cloud_photo_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvCloudPhotoImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvCloudPhotoImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root is inflated detached and without parent layout
        // parameters.
        return androidx.databinding.DataBindingUtil.<RvIvCloudPhotoImageBinding>inflate(inflater, R.layout.rv_iv_cloud_photo_image, null, false, bindingComponent);
    }
    public static RvIvCloudPhotoImageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvCloudPhotoImageBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Fetches the binding for an existing view of this layout and casts it to this type.
        return (RvIvCloudPhotoImageBinding)bind(bindingComponent, view, R.layout.rv_iv_cloud_photo_image);
    }
}
