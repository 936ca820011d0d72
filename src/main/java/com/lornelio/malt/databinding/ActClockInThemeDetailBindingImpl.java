/*
 * Builds the concrete binding for the clock-in theme detail layout. A static table maps view ids
 * to slots, the public constructor walks the view tree once into a 15-entry array, and the private
 * constructor casts each entry into the parent's typed fields. Slot 1 holds the nested join
 * binding, so invalidation, pending-binding checks, the lifecycle owner and execution are all
 * forwarded to it. A dirty-flag field, guarded by synchronizing on this object, records pending
 * work; executeBindings clears it and then runs the nested binding's pending work.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ActClockInThemeDetailBindingImpl extends ActClockInThemeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 15 matches the slot count passed to mapBindings; the include at slot 1 sits under
        // the view at index 0 and inflates include_ll_join.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_join"},
            new int[] {1},
            new int[] {com.lornelio.malt.R.layout.include_ll_join});
        // Each id maps to its slot in the bindings array, and each slot must line up with the cast
        // in the private constructor; for example, R.id.vp maps to 7 and becomes the ViewPager
        // read from bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_all, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.csl, 4);
        sViewsWithIds.put(R.id.rl_top, 5);
        sViewsWithIds.put(R.id.album_tabs, 6);
        sViewsWithIds.put(R.id.vp, 7);
        sViewsWithIds.put(R.id.v_preload, 8);
        sViewsWithIds.put(R.id.fl_top, 9);
        sViewsWithIds.put(R.id.toolbar_main, 10);
        sViewsWithIds.put(R.id.tv_bar, 11);
        sViewsWithIds.put(R.id.iv_share, 12);
        sViewsWithIds.put(R.id.fl_contains, 13);
        // This id comes from the com.lornelio.record R class, not this module's.
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActClockInThemeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the fields exist, so it is evaluated as an argument and
        // its array is handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActClockInThemeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by the included binding as local field 0; each
        // cast must match the real view type at its slot, or it fails at runtime.
        super(bindingComponent, root, 1
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (com.lornelio.malt.ui.topic.view.ClockInHeaderView) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.lornelio.malt.databinding.IncludeLlJoinBinding) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass does a full bind, including the nested binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, which the mapping at the end of the class ties to no variable; any
                // non-zero value makes hasPendingBindings report true until executeBindings resets
                // it.
                mDirtyFlags = 0x2L;
        }
        includeJoin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so this object's monitor is not held while the nested binding
        // takes its own.
        if (includeJoin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeJoin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeJoin((com.lornelio.malt.databinding.IncludeLlJoinBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is treated as a change to the whole included binding: it sets flag 0 and returns
     * true so the base class asks for a rebind, while other ids return false.
     */
    private boolean onChangeIncludeJoin(com.lornelio.malt.databinding.IncludeLlJoinBinding IncludeJoin, int fieldId) {
        switch (fieldId) {
            // all fields of the included binding
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock, so changes that arrive while binding set
        // fresh flags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work now, inside this pass, instead of leaving it to
        // schedule its own.
        executeBindingsOn(includeJoin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeJoin
        flag 1 (0x2L): null
    flag mapping end*/
}
