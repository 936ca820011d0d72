/*
 * Binds the module_test_activity_main layout to its eleven views by id. The static table assigns
 * each id a slot, mapBindings fills an array from the inflated tree, and the constructor casts
 * each slot into the superclass fields. The layout has no variables or observed fields, so the
 * dirty flag only records that an initial pass is pending, and executeBindings just clears it.
 */
package com.ixderia.module_test.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_test.R;

public class ModuleTestActivityMainBindingImpl extends ModuleTestActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers come from this table; slot 0 goes to the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.ll_loading, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ModuleTestActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ModuleTestActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the table: for example, etToken is slot 2 and llLoading slot
        // 11. Changing a number there without changing it here hands a view to the wrong field or
        // fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag used while mapping; setRootTag then records this binding on the
        // root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit exists here, so 0x1 is the whole invalidate state.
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
        switch (localFieldId) {
        }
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
