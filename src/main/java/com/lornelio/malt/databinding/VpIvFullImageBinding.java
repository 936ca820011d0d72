/*
 * Declares the binding for one page of the full-image pager: a play icon, a zoomable PhotoView,
 * and bindable slots for a click presenter, a long-click presenter and the page's view model.
 * Subclasses supply the setters and pass the two views in through the protected constructor. The
 * static inflate and bind methods go through DataBindingUtil with the vp_iv_full_image layout and
 * cast the result to this type.
 */
package com.lornelio.malt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.ms.photos.ui.FullImagePageViewModel;

/**
 * 大图浏览ViewPager每一页
 */

public abstract class VpIvFullImageBinding extends ViewDataBinding {

    /**
     * The subclass reads this at click time, so whichever presenter is current when the play icon
     * is tapped is the one used.
     */
    @Bindable
    protected OnClickPresenter mOnClickPresenter;
    @Bindable
    protected OnLongClickPresenter mOnLongClickPresenter;
    @Bindable
    protected FullImagePageViewModel mViewModel;

    /**
     * Both views are kept as final public fields, so callers reach them through the binding
     * instead of looking them up.
     */
    protected VpIvFullImageBinding(@Nullable androidx.databinding.DataBindingComponent _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , @NonNull android.widget.ImageView ivPlay, @NonNull PhotoView previewImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.previewImage = previewImage;
    }
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final PhotoView previewImage;

    public abstract void setViewModel(@Nullable FullImagePageViewModel ViewModel);

    @Nullable
    public FullImagePageViewModel getViewModel() {
        return mViewModel;
    }



    @Nullable
    public OnClickPresenter getOnClickPresenter() {
        return mOnClickPresenter;
    }
    public abstract void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter);

    @Nullable
    public OnLongClickPresenter getOnLongClickPresenter() { return mOnLongClickPresenter; }
    public abstract void setOnLongClickPresenter(@Nullable OnLongClickPresenter onLongClickPresenter);

    @NonNull
    public static VpIvFullImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VpIvFullImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<VpIvFullImageBinding>inflate(inflater, R.layout.vp_iv_full_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VpIvFullImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VpIvFullImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<VpIvFullImageBinding>inflate(inflater, R.layout.vp_iv_full_image, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from vp_iv_full_image instead of inflating a new one, using
     * the default component.
     */
    public static VpIvFullImageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static VpIvFullImageBinding bind(@NonNull android.view.View view, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        return (VpIvFullImageBinding)bind(bindingComponent, view, R.layout.vp_iv_full_image);
    }
    
}
