/*
 * Implements the demo-template screen binding by collecting the toolbar and the template TextViews
 * from the inflated tree into array slots and handing them to the parent. The class holds no
 * variables, so the dirty-bit long only records that a rebind was requested. executeBindings
 * clears it without touching any view.
 */
package com.ixderia.module_test.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnorio.android.tabbar.TitleToolbar;
import com.ixderia.module_test.R;

public class ActivityTestDemoBindingImpl extends ActivityTestDemoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots, with slot 0 kept for the root LinearLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Example: R.id.tv_template_compose maps to slot 12, and objects[12] becomes the
        // tvTemplateCompose argument.
        sViewsWithIds.put(R.id.toolbar_main, 1);
        sViewsWithIds.put(R.id.tv_template_v_list, 2);
        sViewsWithIds.put(R.id.tv_template_h_list, 3);
        sViewsWithIds.put(R.id.tv_template_fixed_list, 4);
        sViewsWithIds.put(R.id.tv_template_staggered_list, 5);
        sViewsWithIds.put(R.id.tv_template_custom_adapter, 6);
        sViewsWithIds.put(R.id.tv_template_expandable_list, 7);
        sViewsWithIds.put(R.id.tv_template_expandable_action_list, 8);
        sViewsWithIds.put(R.id.tv_template_detail, 9);
        sViewsWithIds.put(R.id.tv_template_tab_list, 10);
        sViewsWithIds.put(R.id.tv_template_dialog_list, 11);
        sViewsWithIds.put(R.id.tv_template_compose, 12);
    }

    public ActivityTestDemoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 13 slots hold the root plus the 12 registered ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ActivityTestDemoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // 0 observable local fields, so onFieldChange never receives a real index.
        super(dataBindingComponent, view, 0
                , (TitleToolbar) objects[1]
                , (TextView) objects[12]
                , (TextView) objects[6]
                , (TextView) objects[9]
                , (TextView) objects[11]
                , (TextView) objects[8]
                , (TextView) objects[7]
                , (TextView) objects[4]
                , (TextView) objects[3]
                , (TextView) objects[5]
                , (TextView) objects[10]
                , (TextView) objects[2]);
        this.mboundView0 = (LinearLayout) objects[0];
        // Clears the root's tag, which mapBindings had read during the walk.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit this class uses, then schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the bits under the lock; with no variables there is nothing to write to the
            // views.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id, although the class stores no variables.
        return true;
    }
}
