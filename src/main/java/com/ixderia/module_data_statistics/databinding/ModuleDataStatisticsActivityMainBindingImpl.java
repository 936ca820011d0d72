/*
 * Concrete binding for the main activity layout. A static table gives each view with an id a slot
 * in a 12-element array, which mapBindings fills while it walks the view tree, and slot 0 holds
 * the root FrameLayout. The constructor hands those slots to the base class fields, tags the root
 * and marks everything dirty. The layout declares no variables, so the dirty-flag cycle only sets
 * and clears one bit and writes nothing to the views.
 */
package com.ixderia.module_data_statistics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.module_data_statistics.R;

public class ModuleDataStatisticsActivityMainBindingImpl extends ModuleDataStatisticsActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots 1 to 11 in the array from mapBindings. Slot 0 is kept
     * for the root view, which has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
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

    public ModuleDataStatisticsActivityMainBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The count 12 is the eleven views with ids plus the root at slot 0.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private ModuleDataStatisticsActivityMainBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each index must match the slot in sViewsWithIds. For example, tv_dialog is stored at
        // slot 4, so objArr[4] is passed as the first Button, which the base class stores in
        // tvDialog.
        super(dataBindingComponent, view, 0, (EditText) objArr[2], (LinearLayout) objArr[11], (TextView) objArr[1], (Button) objArr[4], (Button) objArr[8], (Button) objArr[10], (Button) objArr[9], (Button) objArr[5], (Button) objArr[6], (Button) objArr[7], (Button) objArr[3]);
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root view's tag, so a later bind on the same view finds it
        // and does not map the tree again.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and nonzero means a rebind is pending.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags under the same lock invalidateAll uses. No view is
            // updated because there are no variables to apply.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so change notifications never mark this binding
        // dirty.
        return false;
    }
}
