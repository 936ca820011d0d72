/*
 * Declares the typed handle for the cloud-photo header layout: public references to its nine
 * views, the two bindable variables an implementation fills in, and static entry points that
 * either inflate that layout or attach to an already inflated view. All inflate and bind paths go
 * through DataBindingUtil with R.layout.rv_iv_cloud_photo_header, falling back to the default
 * binding component when none is given. The setters are abstract so the implementation can mark
 * dirty state and request a rebind, while the getters just return the stored fields.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.CloudPhotoHeaderViewModel;

public abstract class RvIvCloudPhotoHeaderBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemRecyclerView;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAllImage;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivAllVideo;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView ivBabyGradeAlbum;
    @NonNull
    public final android.widget.ImageView ivVideoPlay;
    @NonNull
    public final android.widget.LinearLayout llAllImage;
    @NonNull
    public final android.widget.LinearLayout llAllVideo;
    @NonNull
    public final android.widget.LinearLayout llBabyGradeAlbum;
    @NonNull
    public final android.widget.LinearLayout llTiele;
    @Bindable
    protected com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter mOnClickPresenter;
    @Bindable
    protected CloudPhotoHeaderViewModel mViewModel;
    /**
     * The views arrive already mapped from the inflated layout and are stored once;
     * localFieldCount is passed through to ViewDataBinding for its observable-field tracking.
     */
    protected RvIvCloudPhotoHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        androidx.recyclerview.widget.RecyclerView itemRecyclerView,
        com.facebook.drawee.view.SimpleDraweeView ivAllImage,
        com.facebook.drawee.view.SimpleDraweeView ivAllVideo,
        com.facebook.drawee.view.SimpleDraweeView ivBabyGradeAlbum,
        android.widget.ImageView ivVideoPlay,
        android.widget.LinearLayout llAllImage,
        android.widget.LinearLayout llAllVideo,
        android.widget.LinearLayout llBabyGradeAlbum,
        android.widget.LinearLayout llTiele
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemRecyclerView = itemRecyclerView;
        this.ivAllImage = ivAllImage;
        this.ivAllVideo = ivAllVideo;
        this.ivBabyGradeAlbum = ivBabyGradeAlbum;
        this.ivVideoPlay = ivVideoPlay;
        this.llAllImage = llAllImage;
        this.llAllVideo = llAllVideo;
        this.llBabyGradeAlbum = llBabyGradeAlbum;
        this.llTiele = llTiele;
    }
    /**
     * Implementations store the value and schedule a rebind; writing the protected field directly
     * would set no dirty bit, so no view update follows.
     */
    public abstract void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter);

    @Nullable
    public com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setViewModel(@Nullable CloudPhotoHeaderViewModel ViewModel);

    @Nullable
    public CloudPhotoHeaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the returned root is not added to the parent, which then only
     * supplies layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static RvIvCloudPhotoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvCloudPhotoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvCloudPhotoHeaderBinding>inflate(inflater, R.layout.rv_iv_cloud_photo_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RvIvCloudPhotoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RvIvCloudPhotoHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<RvIvCloudPhotoHeaderBinding>inflate(inflater, R.layout.rv_iv_cloud_photo_header, null, false, bindingComponent);
    }
    public static RvIvCloudPhotoHeaderBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from rv_iv_cloud_photo_header, using the default binding
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RvIvCloudPhotoHeaderBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Looks up the binding for this view against the header layout id and casts it to this
        // type.
        return (RvIvCloudPhotoHeaderBinding)bind(bindingComponent, view, R.layout.rv_iv_cloud_photo_header);
    }
}
