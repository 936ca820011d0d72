/*
 * Concrete binding for item_my_coupon that collects the coupon row's twelve id-tagged views (its
 * button, layouts, spacer and text views) and passes them to the base type; it takes no variables.
 * The public constructor builds a thirteen-slot array through mapBindings. The private one casts
 * each slot, clears the root tag, registers itself on the root and invalidates. A single flag
 * word, touched only under the instance lock, carries the invalidate-all bit from invalidateAll to
 * executeBindings, which clears it.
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
 * Binds item_my_coupon.
 */
public class ItemMyCouponBindingImpl extends ItemMyCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered 1 through 12 in alphabetical order of their names; slot 0 is kept for
        // the root LinearLayout.
        sViewsWithIds.put(R.id.btn_coupon_go_to_use, 1);
        sViewsWithIds.put(R.id.ll_coupon_content, 2);
        sViewsWithIds.put(R.id.ll_coupon_price_bg, 3);
        sViewsWithIds.put(R.id.rl_coupon_item, 4);
        sViewsWithIds.put(R.id.rl_coupon_price, 5);
        sViewsWithIds.put(R.id.space_item_my_coupon_bottom, 6);
        sViewsWithIds.put(R.id.tv_coupon_content, 7);
        sViewsWithIds.put(R.id.tv_coupon_date, 8);
        sViewsWithIds.put(R.id.tv_coupon_desc, 9);
        sViewsWithIds.put(R.id.tv_coupon_name, 10);
        sViewsWithIds.put(R.id.tv_coupon_price, 11);
        sViewsWithIds.put(R.id.tv_coupon_tag_status, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMyCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7 to 12 are all TextView, so swapping two of their ids in the map would still
        // compile and cast without error but hand the base type the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Space) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: the all-ones start value becomes 0x1 during construction.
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
        // The coupon row exposes no variables, so every id is refused with false.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this the word is 0, and hasPendingBindings returns false until invalidateAll
            // sets 0x1 again.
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
