/*
 * Binds the friend row layout. Its only bound work is to show or hide the view at slot 1, based on
 * LibAppUtil.isMalt4C(). The setters store the view model and LibAppUtil without setting any dirty
 * bit, so executeBindings does its work only on a full invalidation, which the constructor
 * triggers once.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.FriendListenViewModel;

public class RvIvFriendListenBindingImpl extends RvIvFriendListenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // ll_friend has an id but no binding expression, so this table locates it as slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_friend, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public RvIvFriendListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is the view whose visibility is bound, and 2 is llFriend.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvFriendListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the only flag that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * CODE_SEVEN selects LibAppUtil and CODE_TWO selects the view model. Any other id returns
     * false, and a wrong object type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ListenCodes.CODE_SEVEN == variableId) {
            setLibAppUtil((com.solnorio.android.utils.LibAppUtil) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((FriendListenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLibAppUtil(@Nullable com.solnorio.android.utils.LibAppUtil LibAppUtil) {
        this.mLibAppUtil = LibAppUtil;
    }
    @Override
    public void setViewModel(@Nullable FriendListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No observable fields are registered (the count is 0 in the constructor), so there is never a
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a bit set during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxLibAppUtilIsMalt4C = false;

        // isMalt4C is called statically, so its result is taken at the time of the pass. If it
        // returns true, setVisible gets false for the slot-1 view; if it returns false, setVisible
        // gets true.
        if ((dirtyFlags & 0x4L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxLibAppUtilIsMalt4C = com.solnorio.android.utils.LibAppUtil.isMalt4C();
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setVisible(this.mboundView1, !androidxDatabindingViewDataBindingSafeUnboxLibAppUtilIsMalt4C);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
