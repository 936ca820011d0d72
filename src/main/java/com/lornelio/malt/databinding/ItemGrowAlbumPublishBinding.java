/*
 * Declares the binding for item_grow_album_publish. It exposes the layout's check ImageView and
 * RoundedImageView avatar, and holds two bindable variables: a click presenter and a
 * PublishGrowAlbumViewModel. The setters are abstract so the concrete binding can set dirty bits
 * and schedule rebinds, while the getters return the stored fields directly. The static inflate
 * and bind overloads resolve the layout by resource id through DataBindingUtil and use the default
 * component when none is passed.
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.publish.vm.PublishGrowAlbumViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemGrowAlbumPublishBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    /**
     * The concrete binding passes the album's preAvatar string to
     * ImageBindingAdapter.setImageFitUrl for this view.
     */
    @NonNull
    public final RoundedImageView ivHeadLogo;
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected PublishGrowAlbumViewModel mViewModel;

    protected ItemGrowAlbumPublishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView ivCheck
            , RoundedImageView ivHeadLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivHeadLogo = ivHeadLogo;
    }

    /**
     * The concrete binding stores the value, sets its dirty bit and requests a rebind. The
     * presenter is read again at every click.
     */
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter onClickPresenter);

    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }

    public abstract void setViewModel(@Nullable PublishGrowAlbumViewModel viewModel);

    @Nullable
    public PublishGrowAlbumViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemGrowAlbumPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGrowAlbumPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attach, so the caller must add the returned root to a container.
        return (ItemGrowAlbumPublishBinding) DataBindingUtil.inflate(inflater, R.layout.item_grow_album_publish, null, false, component);
    }

    @NonNull
    public static ItemGrowAlbumPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGrowAlbumPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemGrowAlbumPublishBinding) DataBindingUtil.inflate(inflater, R.layout.item_grow_album_publish, root, attachToRoot, component);
    }

    public static ItemGrowAlbumPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGrowAlbumPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Valid only for a view inflated from item_grow_album_publish; for any other layout the
        // cast fails.
        return (ItemGrowAlbumPublishBinding)bind(component, view, R.layout.item_grow_album_publish);
    }
}
