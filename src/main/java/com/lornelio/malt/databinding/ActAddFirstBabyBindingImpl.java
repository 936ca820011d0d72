/*
 * Binds the add-first-baby screen's layout. The view tree is scanned once into a sixteen-slot
 * array, and its entries are cast into the view arguments of the parent constructor. A single
 * BabyMO variable can be stored through setVariable or setBaby. Dirty state is one long guarded by
 * this object's monitor: invalidateAll sets it and requests a rebind, hasPendingBindings reads it,
 * and executeBindings clears it without writing to any view.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActAddFirstBabyBindingImpl extends ActAddFirstBabyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 3 to 15 of the bindings array. Slots 0 to 2 have no entry here,
        // and mapBindings fills them from the binding tags those views carry in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.ll_flag, 4);
        sViewsWithIds.put(R.id.rv_apply_baby, 5);
        sViewsWithIds.put(R.id.ll_select, 6);
        sViewsWithIds.put(R.id.tv_boy, 7);
        sViewsWithIds.put(R.id.tv_girl, 8);
        sViewsWithIds.put(R.id.tv_attention_not_baby, 9);
        sViewsWithIds.put(R.id.ll_more_baby, 10);
        sViewsWithIds.put(R.id.tv_want, 11);
        // The rv id is taken from another package's R class. If it does not match the id the
        // layout gives that RecyclerView, slot 12 stays null and so does the field built from it.
        sViewsWithIds.put(com.lornelio.ttslecast.R.id.rv, 12);
        sViewsWithIds.put(R.id.tv_attention_baby, 13);
        sViewsWithIds.put(R.id.ll_more, 14);
        sViewsWithIds.put(R.id.iv_expand, 15);
    }

    public ActAddFirstBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: one slot per bound view, indexes 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActAddFirstBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields because nothing here is observed. The casts put the
        // slots in the order the parent constructor expects, so slot 15 becomes the first
        // argument, an ImageView, and slot 0 becomes the RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags of the three tagged views once mapBindings has read them, so
        // those views no longer carry the binding markers.
        this.llApplyBaby.setTag(null);
        this.llLins.setTag(null);
        this.rlMain.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit the mapping below labels null, meaning a full rebind. The
                // assignment replaces any bits already set rather than adding to them.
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
        // Only variable id 29 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not set.
        if (29 == variableId) {
            setBaby((com.lornelio.malt.api.model.BabyMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable com.lornelio.malt.api.model.BabyMO Baby) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mBaby = Baby;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so bits set while binding runs are kept
            // for the next pass. None of the read bits is used to write a view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Baby
        flag 1 (0x2L): null
    flag mapping end*/
}
