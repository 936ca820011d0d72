/*
 * Keeps the permissions guide views in step with three ObservableBoolean values. Each value owns a
 * dirty bit (0x1 storage, 0x2 GPS, 0x4 notify), and bit 0x8 means rebind everything. Setters and
 * observer callbacks raise bits, then executeBindings takes a snapshot and updates only the groups
 * whose own bit or the full bit is set. Each group is a container, a text view and a switch, and
 * all three receive the same boolean. The local field index passed to updateRegistration, 0 to 2,
 * is the id onFieldChange later receives to pick the handler.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.lornelio.malt.R;

public class ActPermissionsGuideBindingImpl extends ActPermissionsGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only untagged views need id lookups: slots 1 to 9 are filled from the binding tags in
        // the layout, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 10);
        sViewsWithIds.put(R.id.tv_skip, 11);
        sViewsWithIds.put(R.id.scan_face_container, 12);
        sViewsWithIds.put(R.id.cb_scan_face, 13);
        sViewsWithIds.put(R.id.cb_scan_face_desc, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActPermissionsGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover the root at 0 through the highest id slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActPermissionsGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observable variable; their indices are the ones later passed
        // to updateRegistration.
        super(bindingComponent, root, 3
                , (android.widget.CheckBox) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.Switch) bindings[6]
                , (android.widget.Switch) bindings[9]
                , (android.widget.Switch) bindings[3]
                , (com.solnorio.android.tabbar.TitleToolbar) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        // Each tagged view has its layout tag cleared once it has been captured into a field.
        this.gpsContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.notifyContainer.setTag(null);
        this.storageContainer.setTag(null);
        this.switchGps.setTag(null);
        this.switchNotify.setTag(null);
        this.switchStorage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of every mask in executeBindings (0x9, 0xa, 0xc), so a full
            // invalidate refreshes all three groups.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false; a value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        // binding variable ids: 28 storagePermission, 31 gpsPermission, 18 notifyPermission
        if (28 == variableId) {
            setStoragePermission((androidx.databinding.ObservableBoolean) variable);
        } else if (31 == variableId) {
            setGpsPermission((androidx.databinding.ObservableBoolean) variable);
        } else if (18 == variableId) {
            setNotifyPermission((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStoragePermission(@Nullable androidx.databinding.ObservableBoolean StoragePermission) {
        // Moves the observer for local field 0 onto the new observable, so its later changes reach
        // onFieldChange with index 0.
        updateRegistration(0, StoragePermission);
        this.mStoragePermission = StoragePermission;
        synchronized (this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property 28 changed.
        notifyPropertyChanged(28);
        // Schedules executeBindings instead of running it, so several setter calls in a row share
        // one pass.
        super.requestRebind();
    }

    @Override
    public void setGpsPermission(@Nullable androidx.databinding.ObservableBoolean GpsPermission) {
        // Same steps as setStoragePermission, with index 1, bit 0x2 and property 31.
        updateRegistration(1, GpsPermission);
        this.mGpsPermission = GpsPermission;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setNotifyPermission(@Nullable androidx.databinding.ObservableBoolean NotifyPermission) {
        // Same steps as setStoragePermission, with index 2, bit 0x4 and property 18.
        updateRegistration(2, NotifyPermission);
        this.mNotifyPermission = NotifyPermission;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown index falls through and returns false, which leaves the views as they are.
        switch (localFieldId) {
            case 0:
                return onChangeStoragePermission((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeGpsPermission((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeNotifyPermission((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStoragePermission(androidx.databinding.ObservableBoolean StoragePermission, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to request a rebind so the new value reaches the
            // views.
            return true;
        }
        return false;
    }

    private boolean onChangeGpsPermission(androidx.databinding.ObservableBoolean GpsPermission, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotifyPermission(androidx.databinding.ObservableBoolean NotifyPermission, int fieldId) {
        // field id 0: the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean StoragePermission = mStoragePermission;
        // Defaults stay false when a variable is null, so its switch is unchecked and its views
        // receive false.
        boolean StoragePermissionget = false;
        androidx.databinding.ObservableBoolean GpsPermission = mGpsPermission;
        androidx.databinding.ObservableBoolean NotifyPermission = mNotifyPermission;
        boolean GpsPermissionget = false;
        boolean NotifyPermissionget = false;

        // Example: after only setGpsPermission the flags are 0x2; 0x2 & 0x9 and 0x2 & 0xc are 0,
        // while 0x2 & 0xa is 0x2, so only the GPS value is read and only the GPS group is updated.
        if ((dirtyFlags & 0x9L) != 0) {

            // A null observable is skipped, leaving the false default in place.
            if (StoragePermission != null) {
                // read StoragePermission.get()
                StoragePermissionget = StoragePermission.get();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            if (GpsPermission != null) {
                // read GpsPermission.get()
                GpsPermissionget = GpsPermission.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (NotifyPermission != null) {
                // read NotifyPermission.get()
                NotifyPermissionget = NotifyPermission.get();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The same boolean goes to the label, the container and the switch, so the three views
            // stay consistent.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.mboundView2, StoragePermissionget);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.storageContainer, StoragePermissionget);
            // The library adapter changes the checked state only when it differs from the current
            // one.
            CompoundButtonBindingAdapter.setChecked(this.switchStorage, StoragePermissionget);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.gpsContainer, GpsPermissionget);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.mboundView5, GpsPermissionget);
            CompoundButtonBindingAdapter.setChecked(this.switchGps, GpsPermissionget);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.mboundView8, NotifyPermissionget);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.notifyContainer, NotifyPermissionget);
            CompoundButtonBindingAdapter.setChecked(this.switchNotify, NotifyPermissionget);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storagePermission
        flag 1 (0x2L): gpsPermission
        flag 2 (0x4L): notifyPermission
        flag 3 (0x8L): null
    flag mapping end*/
}
