/*
 * Concrete binding for act_grade_index: a static table places four id-bearing views in slots 2 to
 * 5, the constructor scans the tree into a six-slot array, passes those four to the superclass and
 * keeps slots 0 and 1, the root RelativeLayout and a FrameLayout that has no id entry, as private
 * fields. There are no binding expressions, so the dirty flag only records that a rebind was
 * requested and executeBindings just clears it.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.feeds.LockableViewPager;
import com.lornelio.malt.widgets.DragTextView;
import com.solnorio.android.tabbar.TitleToolbar;

public class ActGradeIndexBindingImpl extends ActGradeIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent from this table because the FrameLayout is found by its binding tag,
        // not by id.
        sViewsWithIds.put(R.id.vp_feed, 2);
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.drag_tv_layout_grade, 4);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout contentFrame;

    public ActGradeIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActGradeIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not slot order: slot 4 comes first
        // as the DragTextView.
        super(bindingComponent, root, 0
            , (DragTextView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TitleToolbar) bindings[3]
            , (LockableViewPager) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        // Both tags are cleared once the scan has placed the views, so the views' tags are free
        // again.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones starting value to a single bit; requestRebind then
                // schedules executeBindings.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
