/*
 * Binds an EnclosureLinkViewModel to one EnclosureLinkView root by passing the view model's link
 * and selected flag to BindingAdapters.bindEnclosureLink. setViewModel and invalidateAll record
 * pending work as bits in mDirtyFlags under the object's lock, then ask the base class to schedule
 * a rebind. executeBindings later reads and clears those bits in one locked step and applies only
 * the work they mark. Bit 0x1 marks a new view model and bit 0x2 forces a full pass; both lead to
 * the same single adapter call.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.ui.vm.EnclosureLinkViewModel;
import com.ixderia.publish.BR;
import com.ixderia.publish_api.model.EnclosureLinkModel;

public class ItemEnclosureLinkBindingImpl extends ItemEnclosureLinkBinding  {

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
    private final com.lornelio.malt.publish.view.EnclosureLinkView linkView;

    public ItemEnclosureLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for 1 bound view; with no included layouts and no id map, slot 0 holds
        // the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemEnclosureLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.linkView = (com.lornelio.malt.publish.view.EnclosureLinkView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.linkView.setTag(null);
        setRootTag(root);
        // Sets the full-pass bit so the first executeBindings pushes values to the view even if no
        // view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits; 0x2 alone passes the 0x3
                // mask in executeBindings, so everything is rebound.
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
        // Only the viewModel id is accepted; any other id returns false, so the caller knows the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((EnclosureLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EnclosureLinkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full-pass bit alongside the view-model bit.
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
            // Reading and clearing under one lock means a setter racing this pass either lands in
            // it or leaves its bit for the next pass, so no update is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnclosureLinkModel viewModelLink = null;
        boolean viewModelSelected = false;
        EnclosureLinkViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults, a null link and false, are still sent to
                // the adapter.
                if (viewModel != null) {
                    // read viewModel.link
                    viewModelLink = viewModel.link;
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                }
        }
        // After construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the adapter runs; after only
        // setViewModel it is 0x1, and 0x1 & 0x3 = 1, so it runs too.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lornelio.malt.utils.BindingAdapters.bindEnclosureLink(this.linkView, viewModelLink, viewModelSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
