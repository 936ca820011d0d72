/*
 * Builds the activity_live_play_back_list binding from a five-slot array: the root LinearLayout at
 * index 0 and four views found by id at 1 to 4, which are handed to the base fields. The layout
 * has no includes, variables or observed fields. Its dirty state is therefore a single flag that
 * invalidateAll sets, hasPendingBindings reports and executeBindings clears without touching any
 * view.
 */
package com.lornelio.malt.live_biz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLivePlayBackListBindingImpl extends ActivityLivePlayBackListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null here and uses only the id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // labelViewType gets slot 2 and labelViewCreate slot 3, which is why the super call lists
        // bindings[3] before bindings[2].
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.toolbar_main, 1);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.labelViewType, 2);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.labelViewCreate, 3);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.livePlayBackListView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLivePlayBackListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 passed to mapBindings is the root slot plus the four id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLivePlayBackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which matches an onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.live_biz.playback.LivePlayBackLabelView) bindings[3]
            , (com.lornelio.malt.live_biz.playback.LivePlayBackLabelView) bindings[2]
            , (com.lornelio.malt.live_biz.playback.LivePlayBackListView) bindings[4]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Clearing the flags under the lock is the whole pass; with no bound expressions, no view
        // is updated.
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
