/*
 * Builds the binding for include_small_target_detail_medal by scanning an inflated view tree once,
 * matching eleven view ids to array slots and passing those views to the superclass constructor.
 * The class declares no binding variables, so setVariable accepts none, onFieldChange reports no
 * change, and executeBindings only clears the dirty flags. One bit of mDirtyFlags records that a
 * full rebind is due; invalidateAll sets it and hasPendingBindings reads it, both while holding
 * this object's lock.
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
 * Binds include_small_target_detail_medal.
 */
public class IncludeSmallTargetDetailMedalBindingImpl extends IncludeSmallTargetDetailMedalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No nested layout with its own binding, so there is no include table.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // indices run from 1 to 11 and must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_target_medal_ic, 1);
        sViewsWithIds.put(R.id.ll_small_target_detail_medal, 2);
        sViewsWithIds.put(R.id.ll_small_target_detail_medal_and_encourage, 3);
        sViewsWithIds.put(R.id.ll_target_encourage, 4);
        sViewsWithIds.put(R.id.ratingbar_target_medal, 5);
        sViewsWithIds.put(R.id.tv_target_encourage_content, 6);
        sViewsWithIds.put(R.id.tv_target_medal_desc, 7);
        sViewsWithIds.put(R.id.tv_target_medal_title, 8);
        sViewsWithIds.put(R.id.view_small_target_detail_medal_hline, 9);
        sViewsWithIds.put(R.id.view_small_target_detail_medal_hline4, 10);
        sViewsWithIds.put(R.id.view_target_detail_mae_empty, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeSmallTargetDetailMedalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12: the root in slot 0 plus the eleven ids mapped above. mapBindings
        // walks root once and puts each view whose id is in sViewsWithIds into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Casts slot k to the type of the superclass parameter in the same position; for example slot
     * 5 must hold a RatingBar. A view of another class there makes construction fail with
     * ClassCastException.
     */
    private IncludeSmallTargetDetailMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Keeps the root separately and clears its plain tag once the views are mapped; setRootTag
        // then stores this binding on root so it can be found again from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the invalidate-all flag; requestRebind then schedules a pass
                // that ends in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is recognized, so every call returns false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards to ViewDataBinding; this class holds no observable variables of its own to
        // re-register.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change schedules a rebind; this matches the
        // zero local fields given to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means an invalidateAll that runs first
            // is consumed here, while one that runs later stays pending. No view is updated in
            // this method.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    //end
}
