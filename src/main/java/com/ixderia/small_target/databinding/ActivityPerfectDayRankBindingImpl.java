/*
 * Concrete binding for activity_perfect_day_rank, with no variables and no observed fields. Its
 * constructor has mapBindings walk the root view once and fill a seven-slot array, using
 * sViewsWithIds to put each view with an id at a fixed index. It then hands those views to the
 * parent constructor. mDirtyFlags tracks whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it, with no view updates in between.
 */
package com.ixderia.small_target.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPerfectDayRankBindingImpl extends ActivityPerfectDayRankBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view and the ids fill slots 1 to 6; the casts in the
        // private constructor must use these same slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderia.small_target.R.id.toolbar_main, 1);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_week, 2);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_all, 3);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_friend, 4);
        sViewsWithIds.put(com.ixderia.small_target.R.id.tv_net, 5);
        sViewsWithIds.put(com.ixderia.small_target.R.id.fl_content, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityPerfectDayRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's order, not slot order: flContent is slot 6,
     * toolbarMain 1, tvAll 3, tvFriend 4, tvNet 5 and tvWeek 2.
     */
    private ActivityPerfectDayRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on the root view so a later bind can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access is synchronized on this, so setting the flags here and clearing them in
        // executeBindings cannot interleave.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the local field count passed to super is 0,
        // so there is never a change to react to.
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
        // Reads and clears the flags under the lock, which makes hasPendingBindings false
        // afterwards; with no variables there are no views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
