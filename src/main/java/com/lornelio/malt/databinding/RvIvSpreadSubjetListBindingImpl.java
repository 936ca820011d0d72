/*
 * Concrete binding for the spread subject list layout: it locates the layout's views once and
 * hands them to the abstract parent. Its executeBindings writes nothing to the views, so a rebind
 * only clears the single dirty bit set by invalidateAll.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvSpreadSubjetListBindingImpl extends RvIvSpreadSubjetListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is left for the root
        // card, found through its layout tag, giving the five slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_cover_bg, 1);
        sViewsWithIds.put(R.id.multiply_cover_middle, 2);
        sViewsWithIds.put(R.id.tv_spread_title, 3);
        sViewsWithIds.put(R.id.tv_spread_desc, 4);
    }
    private long mDirtyFlags = -1L;

    public RvIvSpreadSubjetListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvSpreadSubjetListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are crossed over because the parent takes the description before the
        // title, while the map puts the title at 3 and the description at 4.
        super(bindingComponent, root, 0
            , (com.loopeer.shadow.ShadowView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.solnorio.android.views.MultipleTypeDisplayView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's layout tag once it has been mapped, then setRootTag stores this
        // binding on the root for later bind calls.
        this.cardItemSpreadSubject.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets an invalidateAll that races with this pass
            // set a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
