/*
 * Concrete binding for the preview-picture layout. A static table gives each view with an id a
 * fixed slot, 1 to 10, in the bindings array, with slot 0 kept for the root RelativeLayout. The
 * public constructor has mapBindings walk the view tree into that array, and the private one casts
 * each slot and hands the typed views to the superclass. The layout declares no variables and
 * observes no fields, so the dirty-flag logic only tracks one "rebind everything" bit, and
 * executeBindings does nothing beyond clearing it.
 */
package com.lornelio.record.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.record.R;
import com.lornelio.record.view.ImageSelectPreView;
import com.luck.picture.lib.widget.PreviewViewPager;

public class ActivityCommonPreviewPictureBindingImpl extends ActivityCommonPreviewPictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the casts in the private constructor, e.g.
        // R.id.preview_pager maps to slot 1, so bindings[1] is cast to PreviewViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_pager, 1);
        sViewsWithIds.put(R.id.rl_header, 2);
        sViewsWithIds.put(R.id.iv_nav_back, 3);
        sViewsWithIds.put(R.id.tv_toolbar_center_title, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.ll_preview_container, 6);
        sViewsWithIds.put(R.id.imageSelectPreView, 7);
        sViewsWithIds.put(R.id.v_split, 8);
        sViewsWithIds.put(R.id.ll_select, 9);
        sViewsWithIds.put(R.id.iv_select, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityCommonPreviewPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCommonPreviewPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is bound; arguments follow the
        // superclass parameter order, not slot order, so bindings[3] (ivNavBack) comes second.
        super(bindingComponent, root, 0
            , (ImageSelectPreView) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (PreviewViewPager) bindings[1]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in the flag mapping below.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding expressions exist, so the pass only takes and clears the flags under the
        // lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
