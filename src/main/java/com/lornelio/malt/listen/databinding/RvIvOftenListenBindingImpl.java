/*
 * Concrete binding for the often-listen row that resolves its three views and keeps dirty-flag
 * bookkeeping. No view value comes from the view model: executeBindings only clears the flags.
 * setViewModel stores the model without setting a flag or requesting a rebind, so a pass runs only
 * after invalidateAll.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.ui.vm.OftenListenViewModel;

public class RvIvOftenListenBindingImpl extends RvIvOftenListenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids but no binding expression, mapped to bindings slots 1 and 2. Slot 0 is
        // the tagged root.
        sViewsWithIds.put(R.id.hs_often, 1);
        sViewsWithIds.put(R.id.ll_often, 2);
    }

    public RvIvOftenListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvOftenListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.HorizontalScrollListenerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llOftenRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The pass it triggers only clears it again.
                mDirtyFlags = 0x2L;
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
        // Only CODE_TWO is accepted. Any other id, including the presenter id that the voice item
        // binding accepts, returns false.
        if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((OftenListenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OftenListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags makes hasPendingBindings report false after a pass. No view is
            // touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
