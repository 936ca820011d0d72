/*
 * Resolves the baby family info views into the base class fields and tracks the baby and hasData
 * variables through a dirty-flag word. setVariable routes two variable ids to the setters, which
 * only store the values. onFieldChange sets flag 0 when the watched ObservableBoolean in slot 0
 * reports field id 0. executeBindings takes and clears the flags under the lock and writes no view
 * from either variable.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActBabyFamilyInfoBindingImpl extends ActBabyFamilyInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every bound view except the root is found by id, in slots 1 to 16. The constructor's
        // casts read these same slots.
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_user_verify, 3);
        sViewsWithIds.put(R.id.tv_phone, 4);
        sViewsWithIds.put(R.id.iv_head_logo, 5);
        sViewsWithIds.put(R.id.ll_friend, 6);
        sViewsWithIds.put(R.id.ll_friends_relationship, 7);
        sViewsWithIds.put(R.id.tv_baby_relationship, 8);
        sViewsWithIds.put(R.id.ll_friends_permissions, 9);
        sViewsWithIds.put(R.id.tv_baby_permissions, 10);
        sViewsWithIds.put(R.id.baby_container, 11);
        sViewsWithIds.put(R.id.tv_baby_title, 12);
        sViewsWithIds.put(R.id.baby_recycler_view, 13);
        sViewsWithIds.put(R.id.bottom_container, 14);
        sViewsWithIds.put(R.id.tv_friends_send, 15);
        sViewsWithIds.put(R.id.tv_friends_cancel, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActBabyFamilyInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root in slot 0 plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActBabyFamilyInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observable slot, localFieldId 0, which
        // onFieldChange treats as hasData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only flag 2 set. hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (29 == variableId) {
            setBaby((com.lornelio.malt.api.model.UserOtherInfoMO) variable);
        }
        else if (23 == variableId) {
            setHasData((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable com.lornelio.malt.api.model.UserOtherInfoMO Baby) {
        // Stores the value without touching mDirtyFlags and without requesting a rebind.
        this.mBaby = Baby;
    }
    @Override
    public void setHasData(@Nullable androidx.databinding.ObservableBoolean HasData) {
        this.mHasData = HasData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHasData((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasData(androidx.databinding.ObservableBoolean HasData, int fieldId) {
        // Field id 0 sets flag 0 and returns true, which tells the base class a rebind is needed.
        // Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked block means a flag set during this call
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasData
        flag 2 (0x4L): null
    flag mapping end*/
}
