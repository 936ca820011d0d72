/*
 * A concrete binding for the punch main screen that locates its twelve id-bearing views and the
 * root in one pass, then hands them to the abstract parent. It declares no variables and no
 * observable fields, so the dirty-flag cycle has nothing to apply. That cycle is set in
 * invalidateAll, reported by hasPendingBindings and cleared in executeBindings, and it only
 * records whether a rebind is pending.
 */
package com.ixderia.parent_child_punch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ParentChildPunchActivityMainBindingImpl extends ParentChildPunchActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_app_info, 1);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.et_token, 2);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_token, 3);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_dialog, 4);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_offline_user, 5);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_online_user, 6);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_share, 7);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_event, 8);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_h5, 9);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_flutter, 10);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.tv_test, 11);
        sViewsWithIds.put(com.ixderia.parent_child_punch.R.id.ll_loading, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ParentChildPunchActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ParentChildPunchActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are watched. Each cast index must match the slot
        // set in sViewsWithIds: et_token was put at 2, so bindings[2] becomes etToken.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root FrameLayout's tag. setRootTag then stores this binding on the root view
        // so that later lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use. Setting it under the lock makes hasPendingBindings
                // report true until executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags together under the lock so a rebind requested meanwhile is
        // not lost. Nothing follows because no expressions are bound.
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
