/*
 * Binds the header layout, whose only bound view is the root LinearLayout. The public constructor
 * collects views with mapBindings, clears the root's layout tag, registers the binding on the root
 * and calls invalidateAll. mDirtyFlags, guarded by synchronized(this), records pending work until
 * executeBindings clears it. setModel only stores its value, and executeBindings updates no view.
 */
package com.ixderia.small_target_punch.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.small_target_punch.R;

/**
 * Binds st_layout_target_publish_header.
 */
public class StLayoutTargetPublishHeaderBindingImpl extends StLayoutTargetPublishHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Empty, because no child view with an id needs a field.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StLayoutTargetPublishHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views mapBindings collects into the array. Index 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private StLayoutTargetPublishHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange never has a field to report.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag has already identified the root, so it is cleared.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups for that view return it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0 of the mapping below.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model id is accepted. The cast throws ClassCastException for a value that is
        // not a SmallTargetMO.
        if (com.lornelio.malt.BR.model == variableId) {
            setModel((com.lornelio.malt.api.model.SmallTargetMO) variable);
        } else {
            // A false result tells the caller this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lornelio.malt.api.model.SmallTargetMO model) {
        // No flag is set and no rebind is requested, since no view reads the model.
        this.mModel = model;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock so that a concurrent invalidateAll is not lost. The
            // value read is not used further.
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
