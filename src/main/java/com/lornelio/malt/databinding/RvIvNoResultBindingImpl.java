/*
 * Shows a no-search-result message by copying the view model's message string into a text view
 * inside a linear layout. Setting the view model sets dirty bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears the flags under the lock, then writes the text if either
 * bit is set. No observable fields are registered, so a later change to message shows only after
 * the view model is set again or all bindings are invalidated.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RvIvNoResultBindingImpl extends RvIvNoResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings finds both views by their binding
        // tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView messageView;

    public RvIvNoResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: index 0 is the root layout and index 1 is the message view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvIvNoResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange is never needed.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once each view has been captured from the mapped array.
        this.rootLayout.setTag(null);
        this.messageView = (android.widget.TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the text is set even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier 0x1 bit, which loses nothing
                // because executeBindings treats 0x1 and 0x2 alike through mask 0x3.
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
        // Variable id 2 is the view model; any other id leaves the binding untouched and reports
        // false.
        if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.NoSearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.NoSearchResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the property with id 2 changed, then schedules a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so a setter that runs during
            // binding leaves fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        com.lornelio.malt.ui.vm.NoSearchResultViewModel viewModel = mViewModel;

        // Mask 0x3 combines the view-model bit 0x1 and the invalidate-all bit 0x2; with a null
        // view model the message stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
