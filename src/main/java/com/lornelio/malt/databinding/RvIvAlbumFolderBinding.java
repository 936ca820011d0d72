/*
 * Declares the binding type for the rv_iv_album_folder layout, a row that shows one media folder.
 * It exposes the cover image, the image count, the selection mark and the folder name, and it
 * holds the presenter and view-model variables whose setters a subclass implements. Its static
 * inflate and bind factories pass the layout id and a binding component to DataBindingUtil, using
 * the default component whenever none is given.
 */
package com.lornelio.malt.databinding;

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

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.ms.photos.vm.AlbumFolderViewModel;

public abstract class RvIvAlbumFolderBinding extends ViewDataBinding {
    /**
     * Shows the folder's first image.
     */
    @NonNull
    public final ImageView firstImage;

    /**
     * Shows the folder's image count as text.
     */
    @NonNull
    public final TextView imageNum;

    /**
     * Shown or hidden according to whether the folder is checked.
     */
    @NonNull
    public final ImageView ivSelectStatus;

    @NonNull
    public final TextView tvFolderName;

    /**
     * Bound as variable id 1; the subclass's click handler reads this field when a click arrives.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;

    /**
     * Bound as variable id 2; its folder supplies every value shown in the row.
     */
    @Bindable
    protected AlbumFolderViewModel mViewModel;

    /**
     * The subclass resolves the four views and passes them in; the local field count goes straight
     * to ViewDataBinding.
     */
    protected RvIvAlbumFolderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView firstImage, TextView imageNum, ImageView ivSelectStatus, TextView tvFolderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.imageNum = imageNum;
        this.ivSelectStatus = ivSelectStatus;
        this.tvFolderName = tvFolderName;
    }

    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable AlbumFolderViewModel viewModel);

    @Nullable
    public AlbumFolderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component. With attachToRoot true, the new view is also added to root.
     */
    @NonNull
    public static RvIvAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvIvAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (RvIvAlbumFolderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_album_folder, root, attachToRoot, component);
    }

    @NonNull
    public static RvIvAlbumFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view.
     */
    @NonNull
    public static RvIvAlbumFolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        return (RvIvAlbumFolderBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.rv_iv_album_folder, null, false, component);
    }

    /**
     * Wraps a view already inflated from rv_iv_album_folder, using the default component, and
     * casts the result to this type.
     */
    public static RvIvAlbumFolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvIvAlbumFolderBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RvIvAlbumFolderBinding)bind(component, view, R.layout.rv_iv_album_folder);
    }
}
