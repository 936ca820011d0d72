/*
 * Concrete binding for layout_base_list_with_empty with no includes, variables or observed fields.
 * mapBindings fills five slots: the root FrameLayout at 0, then refresh layout 1, recycler 2,
 * empty container 3 and loading row 4. The private constructor casts them into the parent's
 * fields. Dirty state is a single flag bit in mDirtyFlags, guarded by the instance lock:
 * invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it without
 * changing any view.
 */
package com.solnorio.android.user.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.user.library.R;

public class LayoutBaseListWithEmptyBindingImpl extends LayoutBaseListWithEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 4 follow the root at 0, which is why 5 is passed to mapBindings.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.fl_empty_container, 3);
        sViewsWithIds.put(R.id.ll_loading, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout flRoot;

    public LayoutBaseListWithEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutBaseListWithEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order (empty, loading, recycler, refresh), so
        // the slots read are 3, 4, 2, 1; renumbering sViewsWithIds means changing these casts with
        // it.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.lornelio.base.MaxHeightRecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.flRoot = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after the lookup; setRootTag then stores this binding on the root
        // for later bind or getBinding calls.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; assigning it marks the whole binding dirty.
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
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means an invalidateAll that arrives after this
            // point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
