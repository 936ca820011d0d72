/*
 * Binds act_school_index_new by collecting its root and seven id-bearing views into one array and
 * passing slots 1 to 7 to the superclass fields in id-table order. The seven include a
 * DragTextView, a TitleToolbar and a LockableViewPager. The layout has no variables or observable
 * fields, so the rebind cycle only sets and clears one dirty bit.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Binds act_school_index_new.
 */
public class ActSchoolIndexNewBindingImpl extends ActSchoolIndexNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 must match the casts in the private constructor; for example slot 7 is cast
        // to LockableViewPager, so vp_feed must stay a view of that type.
        sViewsWithIds.put(R.id.drag_tv_layout_grade, 1);
        sViewsWithIds.put(R.id.fl_top_image, 2);
        sViewsWithIds.put(R.id.iv_toolbar_image, 3);
        sViewsWithIds.put(R.id.ll_change_bg, 4);
        sViewsWithIds.put(R.id.toolbar_main, 5);
        sViewsWithIds.put(R.id.view_mask, 6);
        sViewsWithIds.put(R.id.vp_feed, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActSchoolIndexNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the 7 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActSchoolIndexNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.widgets.DragTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[5]
            , (android.view.View) bindings[6]
            , (com.lornelio.malt.feeds.LockableViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it replaces the all-ones start value and keeps
                // hasPendingBindings true until executeBindings runs.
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
        boolean variableSet = true;
        // Always false, since the layout declares no variables.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps hasPendingBindings consistent when other
        // threads set the flag.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    //end
}
