/*
 * Holds typed references to the seven views of the frg_grow_album_baby_choose layout: a preview
 * area with a zoomable image, a cover section, a play icon and a tips text. A concrete subclass
 * passes the views into the protected constructor, which only stores them. The static inflate
 * overloads inflate that layout through DataBindingUtil and cast the result, and bind wraps a view
 * already inflated from the same layout. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package com.lornelio.malt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.facebook.samples.zoomable.ZoomableDraweeViewSupport;

public abstract class FrgGrowAlbumBabyChooseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final LinearLayout llCover;
    @NonNull
    public final LinearLayout llPreview;
    @NonNull
    public final ZoomableDraweeViewSupport previewImage;
    @NonNull
    public final RelativeLayout rlPreviewContent;
    @NonNull
    public final TextView tvCover;
    @NonNull
    public final TextView tvTips;

    protected FrgGrowAlbumBabyChooseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivPlay, LinearLayout llCover, LinearLayout llPreview,
        ZoomableDraweeViewSupport previewImage, RelativeLayout rlPreviewContent, TextView tvCover,
        TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.llCover = llCover;
        this.llPreview = llPreview;
        this.previewImage = previewImage;
        this.rlPreviewContent = rlPreviewContent;
        this.tvCover = tvCover;
        this.tvTips = tvTips;
    }

    @NonNull
    public static FrgGrowAlbumBabyChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, which gives the same
        // result as passing it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgGrowAlbumBabyChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds only while this layout resolves to a subclass of this type.
        return (FrgGrowAlbumBabyChooseBinding) DataBindingUtil.inflate(inflater, R.layout.frg_grow_album_baby_choose, root, attachToRoot, component);
    }

    @NonNull
    public static FrgGrowAlbumBabyChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgGrowAlbumBabyChooseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (FrgGrowAlbumBabyChooseBinding) DataBindingUtil.inflate(inflater, R.layout.frg_grow_album_baby_choose, null, false, component);
    }

    public static FrgGrowAlbumBabyChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrgGrowAlbumBabyChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an existing view tree; the view must come from frg_grow_album_baby_choose for the
        // cast to hold.
        return (FrgGrowAlbumBabyChooseBinding)bind(component, view, R.layout.frg_grow_album_baby_choose);
    }
}
