/*
 * Shows the user's nickname and the energy value in two text views of act_red_packet. setUser and
 * setEnergy store the value, raise their own dirty bit, notify listeners and request a rebind.
 * executeBindings then checks the bits and rewrites only the text view whose input changed, while
 * the invalidate-all bit refreshes both.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

/**
 * Binds act_red_packet.
 */
public class ActRedPacketBindingImpl extends ActRedPacketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only go_to_farm and toolbar_nav_back are listed; the two text views in slots 3 and 4
        // have no entry here and are found by their tags, giving 5 slots with the root at 0.
        sViewsWithIds.put(R.id.go_to_farm, 1);
        sViewsWithIds.put(R.id.toolbar_nav_back, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it meets both masks in executeBindings (0x4 & 0x5
                // and 0x4 & 0x6 are non-zero), so both text views are refreshed.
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
        // Id 9 goes to setUser and 21 to setEnergy, the same ids those setters pass to
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (9 == variableId) {
            setUser((Object) variable);
        }
        else if (21 == variableId) {
            setEnergy((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable Object user) {
        this.mUser = user;
        synchronized(this) {
            // Bit 0x1 touches only the nickname view: 0x1 & 0x5 is non-zero but 0x1 & 0x6 is zero,
            // so the energy text is left as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setEnergy(@Nullable Object energy) {
        this.mEnergy = energy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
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
        // The values are read after the flags are cleared; a setter running meanwhile also raises
        // its bit again, so at worst the same value is applied in a second pass.
        java.lang.Object user = mUser;
        java.lang.Object energy = mEnergy;
        java.lang.String userNickname = null;
        java.lang.String energyText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (user != null) {
                // A non-null user must be a DUserInfo or the cast throws; a null user leaves
                // userNickname null, and that null is passed to setText.
                userNickname = ((com.lornelio.malt.biz.common.DUserInfo) user).getNickname();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userNickname);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (energy != null) {
                // Any non-null energy is shown through String.valueOf, for example an Integer 120
                // becomes "120"; a null energy passes null to setText.
                energyText = java.lang.String.valueOf(energy);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, energyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): energy
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
