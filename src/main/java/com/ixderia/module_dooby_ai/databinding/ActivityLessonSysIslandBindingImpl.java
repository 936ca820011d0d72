/*
 * Binds the island lesson screen: a root ConstraintLayout holding four included sub-layouts
 * (header, baby switch, level switch, locate) plus five views found by id. The constructor maps
 * the inflated hierarchy into a ten-slot array, hands the typed pieces to the base class, and then
 * marks everything dirty. Invalidation, pending-binding checks, the lifecycle owner and binding
 * execution are all forwarded to the four included bindings. One long of dirty bits tracks this
 * binding itself (0x10) and a change signal from each included binding (0x1 to 0x8).
 */
package com.ixderia.module_dooby_ai.databinding;

import com.ixderia.module_dooby_ai.ModuleDoobyAiCodes;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.module_dooby_ai.R;

public class ActivityLessonSysIslandBindingImpl extends ActivityLessonSysIslandBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Dirty bits guarded by this object's lock: 0x1 baby switch, 0x2 header, 0x4 level switch, 0x8
     * locate, 0x10 the whole binding; it starts as all ones and the constructor's invalidateAll
     * resets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    static {
        // Ten slots: index 0 is the root, 1 to 4 are the included bindings and 5 to 9 are the
        // views found by id; the constructor's mapBindings call must use the same size.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Registers the four includes as children of slot 0, pairing each layout name with its
        // slot and layout resource by position, e.g. layout_island_locate goes to slot 4, which is
        // later cast to LayoutIslandLocateBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_island_header", "layout_island_switch_baby", "layout_island_switch_level", "layout_island_locate"},
            new int[] {1, 2, 3, 4},
            new int[] {R.layout.layout_island_header, R.layout.layout_island_switch_baby, R.layout.layout_island_switch_level, R.layout.layout_island_locate});
        // Id-to-slot map for slots 5 to 9; these indexes must agree with the casts in the private
        // constructor, or the base class gets the wrong view or the cast fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scene_view, 5);
        sViewsWithIds.put(R.id.tv_exchange, 6);
        sViewsWithIds.put(R.id.lottieAnimationView, 7);
        sViewsWithIds.put(R.id.ll_baby_popup, 8);
        sViewsWithIds.put(R.id.tv_baby_popup, 9);
    }

    public ActivityLessonSysIslandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root hierarchy once, filling the ten-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLessonSysIslandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the four onFieldChange cases;
        // arguments follow the base constructor's order, not slot order, so the header comes from
        // slot 1 and locate from slot 4 before the switches from slots 2 and 3.
        super(bindingComponent, root, 4
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandHeaderBinding) bindings[1]
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandLocateBinding) bindings[4]
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchBabyBinding) bindings[2]
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchLevelBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.valratec.android.main.view.DoobyAiMainLessonSceneView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag that mapBindings read, then setRootTag ties the root view back to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after the fields above are assigned, since invalidateAll reaches into all four
        // included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the self bit is set; the included bindings are invalidated directly below rather
        // than through bits 0x1 to 0x8.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        layoutIslandHeader.invalidateAll();
        layoutSwitchBaby.invalidateAll();
        layoutSwitchLevel.invalidateAll();
        layoutLocate.invalidateAll();
        // Schedules one executeBindings pass after all four children have been marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first; then each included binding is asked in turn,
        // and the first one with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutIslandHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutSwitchBaby.hasPendingBindings()) {
            return true;
        }
        if (layoutSwitchLevel.hasPendingBindings()) {
            return true;
        }
        if (layoutLocate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so any lifecycle-aware observation inside
        // them follows the host's lifecycle.
        layoutIslandHeader.setLifecycleOwner(lifecycleOwner);
        layoutSwitchBaby.setLifecycleOwner(lifecycleOwner);
        layoutSwitchLevel.setLifecycleOwner(lifecycleOwner);
        layoutLocate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the included binding that changed: 0 baby switch, 1 header, 2 level
        // switch, 3 locate; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutSwitchBaby((com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchBabyBinding) object, fieldId);
            case 1 :
                return onChangeLayoutIslandHeader((com.ixderia.module_dooby_ai.databinding.LayoutIslandHeaderBinding) object, fieldId);
            case 2 :
                return onChangeLayoutSwitchLevel((com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchLevelBinding) object, fieldId);
            case 3 :
                return onChangeLayoutLocate((com.ixderia.module_dooby_ai.databinding.LayoutIslandLocateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutSwitchBaby(com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchBabyBinding object, int fieldId) {
        // Only a change reported with fieldId equal to TYPE_NONE sets bit 0x1 and returns true so
        // a rebind is requested; any other field id returns false.
        if (fieldId == com.ixderia.module_dooby_ai.ModuleDoobyAiCodes.TYPE_NONE) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutIslandHeader(com.ixderia.module_dooby_ai.databinding.LayoutIslandHeaderBinding object, int fieldId) {
        // Same rule as the baby switch handler, setting bit 0x2.
        if (fieldId == com.ixderia.module_dooby_ai.ModuleDoobyAiCodes.TYPE_NONE) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSwitchLevel(com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchLevelBinding object, int fieldId) {
        // Same rule, setting bit 0x4.
        if (fieldId == com.ixderia.module_dooby_ai.ModuleDoobyAiCodes.TYPE_NONE) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLocate(com.ixderia.module_dooby_ai.databinding.LayoutIslandLocateBinding object, int fieldId) {
        // Same rule, setting bit 0x8.
        if (fieldId == com.ixderia.module_dooby_ai.ModuleDoobyAiCodes.TYPE_NONE) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a flag set after this point
        // schedules a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each pass flushes pending work in each included binding, in header, baby, level, locate
        // order.
        executeBindingsOn(layoutIslandHeader);
        executeBindingsOn(layoutSwitchBaby);
        executeBindingsOn(layoutSwitchLevel);
        executeBindingsOn(layoutLocate);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
}
