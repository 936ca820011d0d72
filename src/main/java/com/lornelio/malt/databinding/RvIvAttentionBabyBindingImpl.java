/*
 * Binds a list of babies from an AttentionBabyIViewModel onto a card that holds a RecyclerView.
 * The list goes to VisibilityBindingAdapter.setVisibleIfNotEmpty for the card and to
 * MyBindingAdapter.setBabyList for the RecyclerView. Setting the view model or calling
 * invalidateAll marks bits in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the instance lock and, when either bit is set, reads viewModel.babies
 * and pushes it to both views. No observable fields are tracked, so a change inside the view model
 * only shows after setViewModel or invalidateAll is called again.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvAttentionBabyBindingImpl extends RvIvAttentionBabyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RvIvAttentionBabyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 slots, which the private constructor reads as the card at
        // index 0 and the RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvIvAttentionBabyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the count of locally observed fields, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.cardViewOuter.setTag(null);
        this.rvBabyList.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with 0x2, so the first
        // executeBindings still passes the 0x3 test and binds even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the same id that setViewModel reports through notifyPropertyChanged; any other
        // id is left unset and reported as false so the caller can tell.
        if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.AttentionBabyIViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.AttentionBabyIViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is ORed in rather than assigned, so a pending 0x2 from invalidateAll
            // survives until executeBindings consumes both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together under the lock means a setter running
            // alongside either lands in this pass or leaves a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.lornelio.malt.api.model.BabyMO> viewModelBabies = null;
        com.lornelio.malt.ui.vm.AttentionBabyIViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the list stays null, and null is what both adapters then
                // receive.
                if (viewModel != null) {
                    // read viewModel.babies
                    viewModelBabies = viewModel.babies;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisibleIfNotEmpty(this.cardViewOuter, viewModelBabies);
            com.lornelio.malt.databinding.MyBindingAdapter.setBabyList(this.rvBabyList, viewModelBabies);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
