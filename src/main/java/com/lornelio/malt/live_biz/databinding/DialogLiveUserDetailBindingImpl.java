/*
 * Fills DialogLiveUserDetailBinding from an inflated dialog_live_user_detail tree and tracks its
 * two variables with dirty bits. mapBindings walks the tree once into a 9-slot array, with the
 * root at slot 0 and the eight mapped ids at 1 to 8; the private constructor casts them in order.
 * setModel and setIsMySelf store a value, set bit 0x1 or 0x2, notify listeners and request a
 * rebind, and setVariable routes ids to them. executeBindings takes and clears the flags under the
 * same lock, so changes made during a pass schedule a new one.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Binds dialog_live_user_detail.
 */
public class DialogLiveUserDetailBindingImpl extends DialogLiveUserDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot order here must match the casts in the private constructor, where three slots are
     * TextViews.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_report, 1);
        sViewsWithIds.put(R.id.tv_home, 2);
        sViewsWithIds.put(R.id.btn_follow, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.rl_level, 5);
        sViewsWithIds.put(R.id.iv_level_left_icon, 6);
        sViewsWithIds.put(R.id.tv_level_text, 7);
        sViewsWithIds.put(R.id.ll_level_content, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogLiveUserDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogLiveUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.solnorio.android.views.LoadingButton) bindings[3]
            , (com.solnorio.android.views.AvatarView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; assigning it replaces any pending 0x1 or 0x2 bits
                // rather than adding to them.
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
        // Id 5 goes to setModel and 6 to setIsMySelf, matching the ids those setters notify; any
        // other id returns false and changes nothing.
        if (5 == variableId) {
            setModel((Object) variable);
        }
        else if (6 == variableId) {
            // A value that is not a Boolean throws ClassCastException here; null passes the cast
            // and is stored.
            setIsMySelf((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable Object model) {
        this.mModel = model;
        synchronized(this) {
            // OR keeps bits already pending: setting model and then isMySelf before the next pass
            // leaves 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that id 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setIsMySelf(@Nullable Boolean isMySelf) {
        this.mIsMySelf = isMySelf;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same pattern as setModel, with bit 0x2 and id 6.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step. A setter that runs after this takes the lock
        // again, sets its bit and requests another rebind, so its change is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): isMySelf
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
