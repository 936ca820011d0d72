/*
 * Binds the dialog_template_fixed_list layout by placing its root FrameLayout in slot 0 and the
 * fixed-list view in slot 1, then passing slot 1 to the parent. There are no variables or
 * observables, so the dirty bits only mark that a rebind was requested, and executeBindings clears
 * them without writing any view.
 */
package com.ixderia.module_test.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.template.view.TemplateListFixedView;
import com.ixderia.module_test.R;

public class DialogTemplateFixedListBindingImpl extends DialogTemplateFixedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the single view id to slot 1; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // The fixed-list view's id maps to slot 1, which the private constructor passes to the
        // parent as objects[1].
        sViewsWithIds.put(R.id.templateListFixedView, 1);
    }

    public DialogTemplateFixedListBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 2 slots: the root and the one view with an id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private DialogTemplateFixedListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // 0 observable local fields, matching an onFieldChange that always returns false.
        super(dataBindingComponent, view, 0
                , (TemplateListFixedView) objects[1]);
        this.mboundView0 = (FrameLayout) objects[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; requestRebind then schedules executeBindings, which resets
            // it.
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
