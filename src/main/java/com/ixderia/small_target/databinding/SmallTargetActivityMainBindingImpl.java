package com.ixderia.small_target.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding for small_target_activity_main, with no variables and no observed fields. The
 * public constructor has mapBindings walk the root once and fill a thirteen-slot array, with
 * sViewsWithIds deciding the slot of each view that has an id. The private constructor casts those
 * slots and passes them to the parent. mDirtyFlags marks a pending rebind: invalidateAll sets it
 * and executeBindings clears it, with no view updates in between.
 */
public class SmallTargetActivityMainBindingImpl extends SmallTargetActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and the twelve ids fill slots 1 to 12; the casts below must use
        // these same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_app_info, 1);
        sViewsWithIds.put(com.ixderia.small_target.R.id.et_token, 2);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_token, 3);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_dialog, 4);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_offline_user, 5);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_online_user, 6);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_share, 7);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_event, 8);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_h5, 9);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_flutter, 10);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_test, 11);
        sViewsWithIds.put(com.ixderia.small_target.R.id.ll_loading, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SmallTargetActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order follows the parent constructor: etToken is slot 2, llLoading 12, tvAppInfo 1,
     * tvDialog 4, tvEvent 8, tvFlutter 10, tvH5 9, tvOfflineUser 5, tvOnlineUser 6, tvShare 7,
     * tvTest 11 and tvToken 3.
     */
    private SmallTargetActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root is a FrameLayout; its tag is cleared after mapBindings reads it, and setRootTag
        // then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flags under the lock pairs with the synchronized read-and-clear in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that executeBindings uses to clear them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable is ever registered and this
        // returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock; after this, hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
