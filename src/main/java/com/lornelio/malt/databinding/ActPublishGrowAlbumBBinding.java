/*
 * Declares typed view handles for the grow-album picker layout, plus factory methods that produce
 * a concrete binding for it. The protected constructor only stores the thirteen views it is given,
 * so callers reach them without id lookups. The inflate overloads build the layout through
 * DataBindingUtil, while bind wraps a view tree that is already inflated. Overloads without a
 * component argument fall back to the default DataBindingComponent.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.luck.picture.lib.widget.PreviewViewPager;

/**
 * A subclass must supply all thirteen views to the constructor; each field is final and marked
 * non-null.
 */
public abstract class ActPublishGrowAlbumBBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final ImageView ivNavBack;

    @NonNull
    public final LinearLayout llBabies;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final RelativeLayout llPatchAdd;

    /**
     * Typed as the library's PreviewViewPager, so callers can use its paging API without a cast.
     */
    @NonNull
    public final PreviewViewPager previewPager;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvChooseAll;

    @NonNull
    public final TextView tvPatchAdd;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * The local field count goes to ViewDataBinding, which sizes its observer table from it; the
     * view arguments are stored exactly as given.
     */
    protected ActPublishGrowAlbumBBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView ivArrowRight, ImageView ivNavBack,
            LinearLayout llBabies, LinearLayout llLoading, RelativeLayout llPatchAdd,
            PreviewViewPager previewPager, RecyclerView recyclerView, RelativeLayout rlTitle,
            TextView tvChooseAll, TextView tvPatchAdd, TextView tvSave, TextView tvTips,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowRight = ivArrowRight;
        this.ivNavBack = ivNavBack;
        this.llBabies = llBabies;
        this.llLoading = llLoading;
        this.llPatchAdd = llPatchAdd;
        this.previewPager = previewPager;
        this.recyclerView = recyclerView;
        this.rlTitle = rlTitle;
        this.tvChooseAll = tvChooseAll;
        this.tvPatchAdd = tvPatchAdd;
        this.tvSave = tvSave;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActPublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with a null root the result
        // is left unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent _bindingComponent) {
        // DataBindingUtil picks the concrete binding registered for act_publish_grow_album_b, and
        // the cast relies on that binding being this type.
        return (ActPublishGrowAlbumBBinding) DataBindingUtil.<ActPublishGrowAlbumBBinding>inflate(inflater, R.layout.act_publish_grow_album_b, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    public static ActPublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActPublishGrowAlbumBBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent _bindingComponent) {
        // Inflates with no parent, so the root element's layout_ attributes are not resolved
        // against a container.
        return (ActPublishGrowAlbumBBinding) DataBindingUtil.<ActPublishGrowAlbumBBinding>inflate(inflater, R.layout.act_publish_grow_album_b, null, false, _bindingComponent);
    }

    public static ActPublishGrowAlbumBBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActPublishGrowAlbumBBinding bind(@NonNull View view,
            @Nullable DataBindingComponent _bindingComponent) {
        // The view must be the root of this layout; a view whose tag belongs to another layout is
        // rejected by the binding mapper.
        return (ActPublishGrowAlbumBBinding)bind(_bindingComponent, view, R.layout.act_publish_grow_album_b);
    }
}
