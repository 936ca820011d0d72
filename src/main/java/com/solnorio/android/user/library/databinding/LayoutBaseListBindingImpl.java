/*
 * Binds layout_base_list and also owns a nested binding for the included include_ll_loading
 * layout. sIncludes tells mapBindings that the include sits under the root (index 0) and goes into
 * slot 1, while sViewsWithIds puts the refresh layout, the recycler and the empty container in
 * slots 2 to 4. The constructor casts all five slots. Each lifecycle call reaches the nested
 * binding as well: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * handle this binding's own state and then call mboundView0.
 */
package com.solnorio.android.user.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.user.library.R;

public class LayoutBaseListBindingImpl extends LayoutBaseListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 is the total slot count, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Parallel arrays for the include under root index 0: its tag name, the slot it fills (1)
        // and the layout it inflates; the three arrays must stay the same length.
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_loading"},
            new int[] {1},
            new int[] {R.layout.include_ll_loading});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 follow the root (0) and the include (1), which gives 5 slots in all.
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.service_recycler_view, 3);
        sViewsWithIds.put(R.id.fl_empty_container, 4);
    }
    // views
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView0;
    @NonNull
    private final android.widget.FrameLayout flRoot;

    public LayoutBaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[1];
        // Registers the nested binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.mboundView0);
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the included views too, so a full refresh covers the whole tree.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the nested one still has dirty flags.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner, so any lifecycle-aware data it uses follows the
        // same lifecycle.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work in the same pass, after this binding's own flags
        // are cleared.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
