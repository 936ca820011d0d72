/*
 * Concrete binding for the product search layout. mapBindings fills slots 0 to 7: the two includes
 * hosted by the LinearLayout in slot 1 go to slots 3 and 4, and slots 5 to 7 are found by id. The
 * two nested bindings are observed as local fields 0 and 1, so a whole-object change in either
 * sets its own dirty bit (0x1 or 0x2), while 0x4 marks a full invalidation. A rebind clears all
 * bits under the lock and then runs both nested bindings.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.BR;

public class ActPublishProductSearchBindingImpl extends ActPublishProductSearchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // 8 slots: root in 0, clRoot in 1, llSave in 2, the includes in 3 and 4, and the id views
        // in 5 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Both includes sit inside slot 1 and are bound into slots 3 and 4 in array order.
        sIncludes.setIncludes(1, 
            new String[] {"include_search_header", "include_search_in"},
            new int[] {3, 4},
            new int[] {com.lornelio.malt.R.layout.include_search_header,
                com.lornelio.malt.R.layout.include_search_in});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.rv_before, 5);
        sViewsWithIds.put(com.lornelio.malt.R.id.fl_contains, 6);
        sViewsWithIds.put(com.lornelio.malt.biz.R.id.tv_save, 7);
    }
    private long mDirtyFlags = -1;

    public ActPublishProductSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActPublishProductSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the two nested bindings: 0 for header and 1 for includeSearching,
        // matching the ids that onFieldChange switches on.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.ixderia.search.databinding.IncludeSearchHeaderBinding) bindings[3]
            , (com.ixderia.search.databinding.IncludeSearchInBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the marker tags that mapBindings used to find these two views.
        this.clRoot.setTag(null);
        this.llSave.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two field bits, so a full invalidation stays distinct
                // from a change in either nested binding.
                mDirtyFlags = 0x4L;
        }
        // Nested bindings are invalidated outside the lock so this binding's monitor is not held
        // while they take their own.
        header.invalidateAll();
        includeSearching.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then header, then includeSearching; the result is false
        // only when all three are clean.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (includeSearching.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        includeSearching.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is header and field 1 is includeSearching; any other id falls through and
            // returns false without setting a bit.
            case 0 :
                return onChangeHeader((com.ixderia.search.databinding.IncludeSearchHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSearching((com.ixderia.search.databinding.IncludeSearchInBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.ixderia.search.databinding.IncludeSearchHeaderBinding Header, int fieldId) {
        // Only a whole-object change (BR._all) marks the header dirty; any other property id
        // returns false. For example, an _all change sets 0x1, giving 0x5 if a full invalidation
        // (0x4) is already pending.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSearching(com.ixderia.search.databinding.IncludeSearchInBinding IncludeSearching, int fieldId) {
        // Same rule for the search-in binding, using bit 0x2; with 0x1 and 0x4 also pending, the
        // flags become 0x7.
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
        executeBindingsOn(includeSearching);
    }
}
