/*
 * Concrete binding for act_add_grow_album; it declares no variables, so it only locates its views
 * and keeps the dirty-flag bookkeeping the base class expects. The static table maps each view id
 * to its slot in the array that mapBindings fills while walking the inflated tree, and the private
 * constructor casts those slots into the parent's fields. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's monitor.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.biz.R;

public class ActAddGrowAlbumBindingImpl extends ActAddGrowAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 9 are filled from these ids, which is why mapBindings
        // is asked for 10 slots; the ids come from the R classes of several packages.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_nav_back, 1);
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_save, 3);
        sViewsWithIds.put(com.lornelio.malt.R.id.preview_pager, 4);
        sViewsWithIds.put(com.lornelio.malt.R.id.grade_students, 5);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_tips, 6);
        sViewsWithIds.put(com.ixderia.growth_book.R.id.tv_choose_all, 7);
        sViewsWithIds.put(com.lornelio.record.R.id.recycler_view, 8);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 9);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActAddGrowAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActAddGrowAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.luck.picture.lib.widget.PreviewViewPager) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root FrameLayout is always slot 0 of the mapped array.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x1 and schedules a first pass of
        // executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id and stores nothing, since this binding has no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero local fields, so there is never a field whose change
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the flags: afterwards hasPendingBindings reports false until invalidateAll
        // sets a bit again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
