/*
 * Concrete binding for the phonics island screen. The public constructor walks the view tree into
 * ten slots: 0 is the root ConstraintLayout, 1 to 4 are the four included layouts and 5 to 9 are
 * views found by id. The private constructor hands these to the parent's fields. Invalidation,
 * pending checks, the lifecycle owner and each bind pass are forwarded to the four nested
 * bindings, and a change notice from any of them sets one dirty bit. No variables are bound.
 */
package com.ixderia.module_dooby_ai.databinding;

import com.ixderia.module_dooby_ai.ModuleDoobyAiCodes;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLessonPhonicsIslandBindingImpl extends ActivityLessonPhonicsIslandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 10 matches the slot count given to mapBindings; setIncludes puts these four
        // layouts directly under slot 0, in slots 1 to 4 in the listed order, so the header lands
        // in 1 and locate in 4, and the id-found views take 5 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_island_header", "layout_island_switch_baby", "layout_island_switch_level", "layout_island_locate"},
            new int[] {1, 2, 3, 4},
            new int[] {com.ixderia.module_dooby_ai.R.layout.layout_island_header,
                com.ixderia.module_dooby_ai.R.layout.layout_island_switch_baby,
                com.ixderia.module_dooby_ai.R.layout.layout_island_switch_level,
                com.ixderia.module_dooby_ai.R.layout.layout_island_locate});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.phonics_view, 5);
        sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.tv_exchange, 6);
        sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.lottieAnimationView, 7);
        sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.ll_baby_popup, 8);
        sViewsWithIds.put(com.ixderia.module_dooby_ai.R.id.tv_baby_popup, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLessonPhonicsIslandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLessonPhonicsIslandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one per nested binding, matching cases 0
        // to 3 in onFieldChange; arguments follow the parent constructor's order, which is why
        // slot 4 (locate) is passed second, before slots 2 and 3.
        super(bindingComponent, root, 4
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandHeaderBinding) bindings[1]
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandLocateBinding) bindings[4]
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchBabyBinding) bindings[2]
            , (com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchLevelBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (com.valratec.android.main.view.DoobyAiMainLessonPhonicsView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the parent constructor has stored the nested bindings, so invalidateAll can
        // forward to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is the flag for the layout as a whole; bits 0 to 3 stay clear
                // because each nested binding is invalidated on its own right after.
                mDirtyFlags = 0x10L;
        }
        layoutIslandHeader.invalidateAll();
        layoutSwitchBaby.invalidateAll();
        layoutSwitchLevel.invalidateAll();
        layoutLocate.invalidateAll();
        // The nested invalidateAll calls also route their rebind requests here, and the base class
        // folds repeated requests into one pending pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A nested binding can hold pending work while this binding's own flags are zero, so each
        // one is asked in turn, and the first that reports pending ends the check.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding gets the same owner, so any lifecycle-aware observation inside them
        // follows this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutIslandHeader.setLifecycleOwner(lifecycleOwner);
        layoutSwitchBaby.setLifecycleOwner(lifecycleOwner);
        layoutSwitchLevel.setLifecycleOwner(lifecycleOwner);
        layoutLocate.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a nested binding was observed under: 0 switch baby, 1 header, 2
        // switch level, 3 locate; any other id returns false and flags nothing.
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
    private boolean onChangeLayoutSwitchBaby(com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchBabyBinding LayoutSwitchBaby, int fieldId) {
        // Only a notice whose fieldId equals TYPE_NONE marks bit 0: for example, flags of 0 become
        // 0x1, and returning true lets the base class request a rebind; any other fieldId returns
        // false and leaves the flags alone.
        if (fieldId == com.ixderia.module_dooby_ai.ModuleDoobyAiCodes.TYPE_NONE) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutIslandHeader(com.ixderia.module_dooby_ai.databinding.LayoutIslandHeaderBinding LayoutIslandHeader, int fieldId) {
        if (fieldId == com.ixderia.module_dooby_ai.ModuleDoobyAiCodes.TYPE_NONE) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutSwitchLevel(com.ixderia.module_dooby_ai.databinding.LayoutIslandSwitchLevelBinding LayoutSwitchLevel, int fieldId) {
        if (fieldId == com.ixderia.module_dooby_ai.ModuleDoobyAiCodes.TYPE_NONE) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutLocate(com.ixderia.module_dooby_ai.databinding.LayoutIslandLocateBinding LayoutLocate, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change flagged while the pass runs
        // sets a fresh bit and stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work inside this pass, in the order header, switch
        // baby, switch level, locate.
        executeBindingsOn(layoutIslandHeader);
        executeBindingsOn(layoutSwitchBaby);
        executeBindingsOn(layoutSwitchLevel);
        executeBindingsOn(layoutLocate);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutSwitchBaby
        flag 1 (0x2L): layoutIslandHeader
        flag 2 (0x4L): layoutSwitchLevel
        flag 3 (0x8L): layoutLocate
        flag 4 (0x10L): null
    flag mapping end*/
}
