/*
 * Concrete binding for the punch list activity layout. It locates the layout's views once, at
 * construction, and hands them to the parent class. It declares no variables or observed fields,
 * so each rebind only clears the dirty flag.
 */
package com.ixderia.parent_child_punch_c.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.parent_child_punch_c.R;
import com.ixderia.parent_child_punch_c.view.PunchListView;

public class ActivityParentChildPunchListCBindingImpl extends ActivityParentChildPunchListCBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the six ids take slots 1 to 6 and the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_empty, 1);
        sViewsWithIds.put(R.id.toolbar_main, 2);
        sViewsWithIds.put(R.id.nsv_content, 3);
        sViewsWithIds.put(R.id.punchListDoing, 4);
        sViewsWithIds.put(R.id.punchListDone, 5);
        sViewsWithIds.put(R.id.ll_loading, 6);
    }

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 1. Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityParentChildPunchListCBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityParentChildPunchListCBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the parent's view type in the parent's constructor order; for
        // example, slot 6 (ll_loading) becomes llLoading. The zero field count means no
        // observables are tracked.
        super(bindingComponent, root, 0, (View) bindings[1], (LinearLayout) bindings[6], (NestedScrollView) bindings[3], (PunchListView) bindings[4], (PunchListView) bindings[5], (TitleToolbar) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;

        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Nothing in this layout is bound, so a rebind just resets the flag, after which
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0L;

        }
    }
}
