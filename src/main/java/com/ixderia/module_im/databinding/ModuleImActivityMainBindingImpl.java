/*
 * Concrete binding for module_im_activity_main that finds the root FrameLayout and twelve views
 * with ids in one pass and hands them to the superclass. The layout declares no variables or
 * expressions, so the dirty-flag cycle of invalidateAll, requestRebind and executeBindings only
 * sets and clears a flag without touching any view.
 */
package com.ixderia.module_im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.module_im.R;

public class ModuleImActivityMainBindingImpl extends ModuleImActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for
        // the root, which is why the array has 13 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_info, 1);
        sViewsWithIds.put(R.id.et_token, 2);
        sViewsWithIds.put(R.id.tv_token, 3);
        sViewsWithIds.put(R.id.tv_dialog, 4);
        sViewsWithIds.put(R.id.tv_offline_user, 5);
        sViewsWithIds.put(R.id.tv_online_user, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        sViewsWithIds.put(R.id.tv_event, 8);
        sViewsWithIds.put(R.id.tv_h5, 9);
        sViewsWithIds.put(R.id.tv_flutter, 10);
        sViewsWithIds.put(R.id.tv_test, 11);
        sViewsWithIds.put(R.id.ll_loading, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ModuleImActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ModuleImActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields; slots are read as in the table above, for example slot 2
        // becomes etToken and slot 12 becomes llLoading.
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
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so a later bind of the same view can return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding defines; requestRebind schedules executeBindings,
            // which clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so any id is reported as set and nothing is stored.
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
        // Reads and resets the flags under the same lock as invalidateAll; after that there is
        // nothing to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
