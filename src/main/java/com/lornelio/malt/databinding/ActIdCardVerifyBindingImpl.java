/*
 * Concrete binding for the id-card layout. A static table gives each id'd view a slot in the array
 * that mapBindings fills. The constructor hands slots 1 to 4 to the base class and keeps slot 0,
 * the root LinearLayout. No view takes a bound value here, so the dirty-flag cycle never touches a
 * view: invalidateAll sets a bit and executeBindings clears it. All reads and writes of
 * mDirtyFlags are synchronized on the binding itself.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActIdCardVerifyBindingImpl extends ActIdCardVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // These slot numbers must match the casts in the private constructor; for example,
        // et_id_card goes to slot 3, which becomes etIdCard.
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.et_real_name, 2);
        sViewsWithIds.put(R.id.et_id_card, 3);
        sViewsWithIds.put(R.id.tv_submit, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActIdCardVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root at 0 plus the four id'd views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActIdCardVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used on the root, before setRootTag records this binding
        // on that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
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
            // Stores nothing and returns true for every variable id.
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
            // Reading and clearing in one locked step means a bit set during this pass schedules
            // another pass. Nothing follows because no view takes a bound value.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
