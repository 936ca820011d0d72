/*
 * Builds the act_listen_search_listen binding, in which two included layouts have their own child
 * bindings. sIncludes tells mapBindings which slots hold those child bindings, and sViewsWithIds
 * places the remaining views. The constructor then registers both children with
 * setContainedBinding. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's own flag and then forward to the header and in-search
 * children, so all three refresh together.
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
 * Binds act_listen_search_listen.
 */
public class ActListenSearchListenBindingImpl extends ActListenSearchListenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in total: the root, two include bindings and three views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 is the view the includes sit in. include_search_header goes to slot 1 and
        // include_search_in to slot 3, which leaves 2, 4 and 5 for the plain views below.
        sIncludes.setIncludes(0,
            new String[] {"include_search_header", "include_search_in"},
            new int[] {1, 3},
            new int[] {com.ixderia.search.R.layout.include_search_header, com.ixderia.search.R.layout.include_search_in});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_before, 2);
        sViewsWithIds.put(R.id.fl_contains, 4);
        sViewsWithIds.put(R.id.view_play_listen, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActListenSearchListenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActListenSearchListenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixderia.search.databinding.IncludeSearchHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ixderia.search.databinding.IncludeSearchInBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.lornelio.malt.listen.views.ListenPlayView) bindings[5]
            );
        // Registers each child with this binding so the child is handled as part of it instead of
        // standing alone.
        setContainedBinding(this.header);
        setContainedBinding(this.includeSearching);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The children are marked dirty too, so a full invalidate also refreshes both included
        // layouts.
        header.invalidateAll();
        includeSearching.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending if its own flags or either child's are set; checking stops
        // at the first hit.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (includeSearching.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives the children the same lifecycle this binding observes with.
        header.setLifecycleOwner(lifecycleOwner);
        includeSearching.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // The children run after this binding's flags are cleared; this layout binds nothing
        // itself, so only the children do work.
        executeBindingsOn(header);
        executeBindingsOn(includeSearching);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    //end
}
