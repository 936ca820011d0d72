/*
 * Binds the main activity layout with fixed views only. A static table gives each of the 13 ids a
 * slot from 1 to 13, with slot 0 for the root FrameLayout, and the constructor casts each slot
 * into the matching superclass field. There are no variables or observables, so the dirty mask
 * holds only the invalidate bit. executeBindings just clears that bit.
 */
package com.ixderia.plugin_other.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.plugin_other.R;

public class PluginOtherActivityMainBindingImpl extends PluginOtherActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 for tv_info to 13 for tv_teacher_manager; mapBindings is asked for 14
        // so that root slot 0 also fits.
        sViewsWithIds.put(R.id.tv_info, 1);
        sViewsWithIds.put(R.id.tv_user_info, 2);
        sViewsWithIds.put(R.id.tv_dialog, 3);
        sViewsWithIds.put(R.id.tv_online_user, 4);
        sViewsWithIds.put(R.id.tv_event, 5);
        sViewsWithIds.put(R.id.tv_plugin_activity_a, 6);
        sViewsWithIds.put(R.id.tv_host_home, 7);
        sViewsWithIds.put(R.id.tv_host_h5, 8);
        sViewsWithIds.put(R.id.et_host_path, 9);
        sViewsWithIds.put(R.id.tv_host_route, 10);
        sViewsWithIds.put(R.id.tv_login_expire, 11);
        sViewsWithIds.put(R.id.tv_mine_teacher_list, 12);
        sViewsWithIds.put(R.id.tv_teacher_manager, 13);
    }
    /**
     * -1 until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PluginOtherActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PluginOtherActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order: slot 9 (et_host_path) goes first
        // and slot 1 (tv_info) goes seventh.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[2]
            );
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    /**
     * Stores nothing and returns true for any id and value.
     */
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
        // The bit is cleared under the lock, and no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
