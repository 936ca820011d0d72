/*
 * Builds the binding for a layout whose root RelativeLayout holds an included empty-state layout
 * and a toolbar. It keeps the included binding in step with this one. The public constructor maps
 * the inflated tree into a three-slot array, the private one hands slots 1 and 2 to the base
 * class, and construction ends by queuing a first rebind. Changes from the included binding arrive
 * in onFieldChange and set a dirty bit. executeBindings later clears the bits and passes the work
 * on to the included binding.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.BR;
import com.lornelio.malt.listen.R;

public class ActAlbumUpdateBindingImpl extends ActAlbumUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 the included binding, 2 the toolbar. This size must equal
        // the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include found inside the view at index 0 is stored in slot 1 as a binding object,
        // not as a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"include_listen_empty_view"},
            new int[] {1},
            new int[] {R.layout.include_listen_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by id and placed in slot 2, which the private constructor casts to
        // the toolbar type.
        sViewsWithIds.put(R.id.toolbar_main, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActAlbumUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActAlbumUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the included binding is field 0, matching
        // the case in onFieldChange.
        super(bindingComponent, root, 1
            , (com.lornelio.malt.listen.databinding.IncludeListenEmptyViewBinding) bindings[1]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags changes from all bits set to 0x2 before
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; bit 0x1 is set only by changes from the included
                // binding.
                mDirtyFlags = 0x2L;
        }
        inEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so this binding stays stale until both
        // are flushed.
        if (inEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        inEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only observed field; any other id reports no change.
                return onChangeInEmpty((com.lornelio.malt.listen.databinding.IncludeListenEmptyViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInEmpty(com.lornelio.malt.listen.databinding.IncludeListenEmptyViewBinding InEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true after setting bit 0x1 asks the base class to schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next one. Only then is the included binding executed.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(inEmpty);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
