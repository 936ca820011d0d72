/*
 * Binds the activity_test_app layout by mapping each tagged view into a slot of an Object array
 * and passing the slots to the abstract parent. Data-binding work is tracked by a long of dirty
 * bits, guarded by synchronized (this). invalidateAll and banner-flag changes set bits,
 * hasPendingBindings tests them, and executeBindings clears them. setVariable routes the hasBanner
 * and user variable ids to their setters.
 */
package com.ixderia.module_test.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.biz.common.DUserInfo;
import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.module_test.BindingVariables;
import com.ixderia.module_test.R;

public class ActivityTestAppBindingImpl extends ActivityTestAppBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array mapBindings returns; slot 0 is kept for
     * the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so a binding is pending before the first invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Example: R.id.tv_info maps to slot 2, so objects[2] becomes the tvInfo argument in the
        // private constructor.
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.tv_info, 2);
        sViewsWithIds.put(R.id.tv_load_plugin, 3);
        sViewsWithIds.put(R.id.tv_plugin_activity, 4);
        sViewsWithIds.put(R.id.cb_is_plugin, 5);
        sViewsWithIds.put(R.id.et_plugin_route, 6);
        sViewsWithIds.put(R.id.tv_plugin_activity_by_route, 7);
        sViewsWithIds.put(R.id.tv_plugin_teacher_manager, 8);
        sViewsWithIds.put(R.id.et_target_id, 9);
        sViewsWithIds.put(R.id.et_target_time, 10);
        sViewsWithIds.put(R.id.tv_punch_target, 11);
        sViewsWithIds.put(R.id.tv_test, 12);
        sViewsWithIds.put(R.id.tv_demo, 13);
        sViewsWithIds.put(R.id.et_token, 14);
        sViewsWithIds.put(R.id.tv_token, 15);
        sViewsWithIds.put(R.id.et_scheme_url, 16);
        sViewsWithIds.put(R.id.tv_jump, 17);
        sViewsWithIds.put(R.id.et_jsbridge_url, 18);
        sViewsWithIds.put(R.id.tv_js_bridge, 19);
        sViewsWithIds.put(R.id.tv_live, 20);
        sViewsWithIds.put(R.id.tv_check_tinker, 21);
        sViewsWithIds.put(R.id.tv_download_tinker, 22);
        sViewsWithIds.put(R.id.tv_apply_tinker, 23);
        sViewsWithIds.put(R.id.et_patch_path, 24);
        sViewsWithIds.put(R.id.tv_load_tinker, 25);
        sViewsWithIds.put(R.id.tv_clean_tinker, 26);
    }

    public ActivityTestAppBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 27 slots cover the root in slot 0 and the 26 ids registered in the static block, slots 1
        // to 26.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    private ActivityTestAppBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The 1 is the count of observable local fields; the banner flag uses index 0, which
        // onFieldChange checks for. Each cast index must match the slot registered for that id, in
        // the parent constructor's parameter order.
        super(dataBindingComponent, view, 1
                , (AppCompatCheckBox) objects[5]
                , (EditText) objects[18]
                , (EditText) objects[24]
                , (EditText) objects[6]
                , (EditText) objects[16]
                , (EditText) objects[9]
                , (EditText) objects[10]
                , (EditText) objects[14]
                , (TitleToolbar) objects[1]
                , (TextView) objects[23]
                , (TextView) objects[21]
                , (TextView) objects[26]
                , (TextView) objects[13]
                , (TextView) objects[22]
                , (TextView) objects[2]
                , (TextView) objects[19]
                , (TextView) objects[17]
                , (TextView) objects[20]
                , (TextView) objects[3]
                , (TextView) objects[25]
                , (TextView) objects[4]
                , (TextView) objects[7]
                , (TextView) objects[8]
                , (TextView) objects[11]
                , (TextView) objects[12]
                , (TextView) objects[15]);
        // Slot 0 is the root, which mapBindings fills without needing an id entry.
        this.mboundView0 = (LinearLayout) objects[0];
        // Clears the root's tag, which mapBindings had read while walking the tree.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with bit 4 alone rather than ORing, then requestRebind
            // schedules executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether 1 from a banner change or 4 from invalidateAll, counts as
            // pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true only for the hasBanner and user ids; any other id returns false so the
        // caller knows this binding has no such variable.
        if (BindingVariables.hasBanner == i) {
            setHasBanner((ObservableBoolean) obj);
        } else if (BindingVariables.user != i) {
            return false;
        } else {
            setUser((DUserInfo) obj);
        }
        return true;
    }

    @Override
    public void setHasBanner(@Nullable ObservableBoolean observableBoolean) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mHasBanner = observableBoolean;
    }

    @Override
    public void setUser(@Nullable DUserInfo dUserInfo) {
        // Only stores the reference, with no dirty bit or rebind.
        this.mUser = dUserInfo;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field index 0 is the banner flag; any other index is not watched and reports no
        // change.
        if (i != 0) {
            return false;
        }
        return onChangeHasBanner((ObservableBoolean) obj, i2);
    }

    private boolean onChangeHasBanner(ObservableBoolean observableBoolean, int i) {
        // Only a change reported for BindingVariables._all sets bit 1; a change to any other
        // property id returns false.
        if (i == BindingVariables._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the bits under the lock, so a change that arrives later sets fresh bits
        // for the next pass; no view is written here.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
