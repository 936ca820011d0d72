/*
 * Binds the search main screen's layout to typed view fields. A static table gives each view id a
 * slot in a 13-entry array, mapBindings fills that array from the inflated tree, and the private
 * constructor hands those slots to the superclass in a fixed order. The layout declares no
 * variables, so a rebind only clears a dirty bit: invalidateAll sets that bit and requests a
 * rebind, and executeBindings consumes it.
 */
package com.ixderia.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.search.R;

public class SearchActivityMainBindingImpl extends SearchActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must agree with the indexes cast in the private constructor. Slot 0
        // holds the root FrameLayout, so view ids start at 1 and the array length passed to
        // mapBindings is 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_app_info, 1);
        sViewsWithIds.put(R.id.et_token, 2);
        sViewsWithIds.put(R.id.tv_token, 3);
        sViewsWithIds.put(R.id.tv_dialog, 4);
        sViewsWithIds.put(R.id.tv_offline_user, 5);
        sViewsWithIds.put(R.id.tv_online_user, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        sViewsWithIds.put(R.id.tv_event, 8);
        sViewsWithIds.put(R.id.tv_h5, 9);
        sViewsWithIds.put(R.id.tv_flutter, 10);
        sViewsWithIds.put(R.id.tv_test, 11);
        sViewsWithIds.put(R.id.ll_loading, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public SearchActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. For example, et_token sits in slot 2 and
        // is passed as the EditText, while slot 12 is the loading LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a concurrent invalidateAll either lands
            // before the read or leaves a fresh bit for the next pass. There is nothing to bind,
            // so the copied value goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
