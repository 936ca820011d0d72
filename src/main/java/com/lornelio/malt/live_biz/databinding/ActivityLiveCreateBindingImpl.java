/*
 * Builds the activity_live_create binding by mapping the inflated view tree into a 14-slot array
 * and handing each slot to the typed fields of the base class. It then keeps three included
 * bindings, a loading layout and the two content layouts, in step with itself. Dirty state lives
 * in one long guarded by this object's lock: invalidateAll and the change callbacks set bits,
 * hasPendingBindings reads them, and executeBindings clears them. The layout binds no expressions
 * of its own, so a rebind only passes the work on to the includes.
 */
package com.lornelio.malt.live_biz.databinding;

import com.lornelio.malt.live_biz.BindingVariables;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLiveCreateBindingImpl extends ActivityLiveCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot count 14 covers the root at index 0, the three includes at 1 to 3 and the ten
        // id-bearing views at 4 to 13; it must equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // All three includes sit directly under the root (index 0), and each tag name is paired by
        // position with a slot and a layout id, so include_live_create_content_h lands in
        // bindings[2].
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_loading", "include_live_create_content_h", "include_live_create_content_v"},
            new int[] {1, 2, 3},
            new int[] {com.solnorio.android.user.library.R.layout.include_ll_loading, com.lornelio.malt.live_biz.R.layout.include_live_create_content_h, com.lornelio.malt.live_biz.R.layout.include_live_create_content_v});
        // Maps each view id to its slot; for example R.id.btn_start goes to slot 11, and the
        // constructor casts bindings[11] to the TextView passed as btnStart.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.preview, 4);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.view, 5);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.tv_resolution, 6);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.iv_close, 7);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.iv_camera, 8);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.iv_mirror, 9);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.iv_orientation, 10);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.btn_start, 11);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.textView4, 12);
        sViewsWithIds.put(com.lornelio.malt.live_biz.R.id.tv_rules, 13);
    }
    // views
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView0;
    /**
     * The root ConstraintLayout from slot 0; mboundView0 holds the included loading binding from
     * slot 1, not a view.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;

    public ActivityLiveCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityLiveCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, matching the two cases in onFieldChange: 0 for
        // layoutContentV and 1 for layoutContentH.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentHBinding) bindings[2]
            , (com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentVBinding) bindings[3]
            , (com.lornelio.malt.live_ui.publish.LivePublishPreView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[1];
        // The loading include is known only to this class, so it is registered as contained here
        // rather than in the base constructor.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Stores this binding on the root view so that binding it again later finds the same
        // object.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2, which stands for the whole layout, is set here; bits 0 and 1 are
                // left to the change callbacks.
                mDirtyFlags = 0x4L;
        }
        // Each include is invalidated too, because this layout's own pass does nothing but run the
        // includes.
        mboundView0.invalidateAll();
        layoutContentH.invalidateAll();
        layoutContentV.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first dirty source: own flags first, then mboundView0,
        // layoutContentH and layoutContentV in that order.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (layoutContentH.hasPendingBindings()) {
            return true;
        }
        if (layoutContentV.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so no id is accepted and nothing is stored.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded to each include so that observers inside them follow the same
        // lifecycle as this binding.
        mboundView0.setLifecycleOwner(lifecycleOwner);
        layoutContentH.setLifecycleOwner(lifecycleOwner);
        layoutContentV.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id; any id other than 0 or 1 returns false, which asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutContentV((com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentVBinding) object, fieldId);
            case 1 :
                return onChangeLayoutContentH((com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentHBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutContentV(com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentVBinding LayoutContentV, int fieldId) {
        // Only a change reported as BindingVariables.ALL sets bit 0x1 and returns true, letting
        // the base class schedule a rebind; other field ids return false.
        if (fieldId == com.lornelio.malt.live_biz.BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutContentH(com.lornelio.malt.live_biz.databinding.IncludeLiveCreateContentHBinding LayoutContentH, int fieldId) {
        // Same rule as onChangeLayoutContentV, but it sets bit 0x2.
        if (fieldId == com.lornelio.malt.live_biz.BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during the pass sets
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs pending work in each include directly, since this layout has no expressions of its
        // own to evaluate first.
        executeBindingsOn(mboundView0);
        executeBindingsOn(layoutContentH);
        executeBindingsOn(layoutContentV);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutContentV
        flag 1 (0x2L): layoutContentH
        flag 2 (0x4L): null
    flag mapping end*/
}
