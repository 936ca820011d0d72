/*
 * Builds the activity_live_play binding by mapping its tree into three slots, the RelativeLayout
 * root and the views with ids play_view and sc_close_mic, and hands the last two to the base
 * constructor. With no includes, variables or observed fields, one dirty flag is the only state:
 * invalidateAll sets it, hasPendingBindings checks it and executeBindings clears it.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLivePlayBindingImpl extends ActivityLivePlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings uses only the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 becomes playView and slot 2 becomes scCloseMic in the super call below.
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.play_view, 1);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.sc_close_mic, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLivePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two id-bearing views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLivePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which matches an onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.live_ui.play.LivePlayView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that binding it again finds the same object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; setting it and requesting a rebind is all an
                // invalidation does.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass; no view is updated.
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
