/*
 * Binds the act_search layout: it maps the inflated views into five slots, watches the two
 * included bindings as local fields and keeps a bit set of what needs rebinding. A child change or
 * invalidateAll sets bits and requests a rebind; executeBindings then clears the bits under the
 * lock and runs the children's bindings. The layout declares no variables, so binding work only
 * passes down to the included layouts.
 */
package com.ixderia.search.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.search.ChangeIds;
import com.ixderia.search.R;

public class ActSearchBindingImpl extends ActSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; its two include tags land in slots 1 and 2 as header and
        // includeSearching, while the id lookups below fill slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_search_header", "include_search_in"},
            new int[] {1, 2},
            new int[] {R.layout.include_search_header,
                R.layout.include_search_in});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_before, 3);
        sViewsWithIds.put(R.id.fl_contains, 4);
    }

    public ActSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 watches header and field 1 watches
        // includeSearching, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (com.ixderia.search.databinding.IncludeSearchHeaderBinding) bindings[1]
            , (com.ixderia.search.databinding.IncludeSearchInBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending child bits are replaced by the invalidate bit
                // 0x4, and the children are invalidated separately right after.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        includeSearching.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or either child still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (includeSearching.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared for this layout; the method reports true for every id without
        // storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        includeSearching.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.ixderia.search.databinding.IncludeSearchHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSearching((com.ixderia.search.databinding.IncludeSearchInBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.ixderia.search.databinding.IncludeSearchHeaderBinding Header, int fieldId) {
        // Only a change to all properties of the header marks bit 0x1; any other field id returns
        // false and leaves the flags untouched.
        if (fieldId == ChangeIds.CHANGE_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSearching(com.ixderia.search.databinding.IncludeSearchInBinding IncludeSearching, int fieldId) {
        if (fieldId == ChangeIds.CHANGE_ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock, so a change arriving after this point sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(includeSearching);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): includeSearching
        flag 2 (0x4L): null
    flag mapping end*/
}
