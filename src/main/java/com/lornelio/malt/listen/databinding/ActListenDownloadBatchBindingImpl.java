/*
 * Connects layout act_listen_download_batch to its typed binding. mapBindings fills an array with
 * the root in slot 0 and each id'd view in the slot the static table gives it; the private
 * constructor casts those slots into the parent's fields; the dirty flag, guarded by this object's
 * lock, ties invalidateAll, hasPendingBindings and executeBindings together. The layout holds no
 * variables or expressions, so setVariable refuses every id and a rebind only clears the flag.
 */
package com.lornelio.malt.listen.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.R;

/**
 * Binds act_listen_download_batch.
 */
public class ActListenDownloadBatchBindingImpl extends ActListenDownloadBatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because the root LinearLayout takes slot 0; slots 1 to 11 must
        // match the casts in the private constructor one for one.
        sViewsWithIds.put(R.id.srl_batch_download, 1);
        sViewsWithIds.put(R.id.rv_batch_download, 2);
        sViewsWithIds.put(R.id.tv_bar, 3);
        sViewsWithIds.put(R.id.tv_collect_choic, 4);
        sViewsWithIds.put(R.id.ll_batch_down_choic_all, 5);
        sViewsWithIds.put(R.id.tv_batch_down_now, 6);
        sViewsWithIds.put(R.id.iv_choic_all, 7);
        sViewsWithIds.put(R.id.tv_choic_all, 8);
        sViewsWithIds.put(R.id.tv_collect, 9);
        sViewsWithIds.put(R.id.iv_collect_choic, 10);
        sViewsWithIds.put(R.id.tv_betch_down_info, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActListenDownloadBatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: one root plus the eleven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActListenDownloadBatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means no observable is registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker data binding placed on the root view; setRootTag then records
        // this binding on the root so it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked so setting the flag here cannot interleave with the read-and-clear in
        // executeBindings on another thread.
        synchronized(this) {
                // Bit 0 is the only flag; the field begins with every bit set, and this call from
                // the constructor narrows it to 0x1 before the first rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later, so several invalidations cost one pass.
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
        // No BR id matches a variable of this layout, so the result is false for every id.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags is the whole rebind; afterwards hasPendingBindings is false
        // until invalidateAll runs again.
        synchronized(this) {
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
