/*
 * Binds the views of a layout that has no binding expressions: a static id table places five views
 * into slots, the constructor has the view tree scanned into a six-slot array, passes slots 1 to 5
 * to the superclass and keeps slot 0 as the root. Rebinding is only bookkeeping on one dirty-flag
 * word, set by invalidateAll and cleared by executeBindings under the object's lock.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.feeds.LockableViewPager;
import com.lornelio.malt.widgets.DragTextView;
import com.solnorio.android.tabbar.TitleToolbar;

public class ActGradeIndex4bV2BindingImpl extends ActGradeIndex4bV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must match a cast in the private constructor; slot 0 is reserved for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_feed, 1);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 2);
        sViewsWithIds.put(R.id.toolbar_main, 3);
        sViewsWithIds.put(R.id.ll_change_bg, 4);
        sViewsWithIds.put(R.id.drag_tv_layout_grade, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActGradeIndex4bV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 is the root plus the five ids; sIncludes is null, so no included layout is
        // expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActGradeIndex4bV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DragTextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (TitleToolbar) bindings[3]
            , (LockableViewPager) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock hasPendingBindings uses, so that method
        // reports false until invalidateAll runs again; there are no expressions to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
