/*
 * Concrete binding for the grow-album picker layout. A static id table assigns thirteen views to
 * slots 1 to 13, and mapBindings fills a 14-slot array from the inflated tree. The constructor
 * hands those views to the superclass in its parameter order and keeps the root FrameLayout from
 * slot 0. The layout has no includes, variables or observed fields, so the dirty bit only records
 * that a rebind is due, and running it updates no view.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActPublishGrowAlbumBBindingImpl extends ActPublishGrowAlbumBBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    static {
        // The layout has no includes, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id must match a view in this layout; the number is the slot where mapBindings
        // stores that view.
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_title, 1);
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.iv_nav_back, 2);
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 3);
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.tv_save, 4);
        sViewsWithIds.put(com.lornelio.malt.R.id.preview_pager, 5);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_patch_add, 6);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_patch_add, 7);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_arrow_right, 8);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_babies, 9);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_tips, 10);
        sViewsWithIds.put(com.ixderia.growth_book.R.id.tv_choose_all, 11);
        sViewsWithIds.put(com.lornelio.record.R.id.recycler_view, 12);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 13);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActPublishGrowAlbumBBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots are the root in slot 0 plus the thirteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActPublishGrowAlbumBBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, not slot order; for example slot 8, the
        // iv_arrow_right view, becomes ivArrowRight, the first view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.luck.picture.lib.widget.PreviewViewPager) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout marker tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
