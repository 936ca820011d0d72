/*
 * Binds an EnclosureVoiceViewModel to one EnclosureVoiceView root by passing the view model's
 * voice and selected flag to BindingAdapters.bindEnclosureVoice. setViewModel ORs bit 0x1 into
 * mDirtyFlags and invalidateAll sets bit 0x2, each under the object's lock, and then a rebind is
 * requested. executeBindings reads and clears the bits in one locked step; either bit leads to the
 * single adapter call.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.ui.vm.EnclosureVoiceViewModel;
import com.ixderia.publish.BR;
import com.ixderia.publish_api.model.EnclosureVoiceModel;

public class ItemEnclosureVoiceBindingImpl extends ItemEnclosureVoiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.lornelio.malt.publish.view.EnclosureVoiceView voiceView;

    public ItemEnclosureVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 bound view is mapped, and slot 0 is the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEnclosureVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no observable fields are watched, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.voiceView = (com.lornelio.malt.publish.view.EnclosureVoiceView) bindings[0];
        this.voiceView.setTag(null);
        setRootTag(root);
        // The full pass this schedules sends the defaults to the view even when no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits; 0x2 passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((EnclosureVoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EnclosureVoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full-pass bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock stops a racing setter's bit from being lost; it
            // is either handled now or left for the next pass.
            mDirtyFlags = 0;
        }
        EnclosureVoiceModel viewModelVoice = null;
        boolean viewModelSelected = false;
        com.lornelio.malt.ui.vm.EnclosureVoiceViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model sends a null voice and false for selected.
                if (viewModel != null) {
                    // read viewModel.voice
                    viewModelVoice = viewModel.voice;
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                }
        }
        // After construction the value is 0x2, and 0x2 & 0x3 = 2; after only setViewModel it is
        // 0x1, and 0x1 & 0x3 = 1; either way the adapter runs.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lornelio.malt.utils.BindingAdapters.bindEnclosureVoice(this.voiceView, viewModelVoice, viewModelSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
