/*
 * Binds the rv_iv_public_topic layout by mapping its root and seven id-tagged views into an
 * eight-slot array. The views in slots 1 to 7 are passed, after casting, to the superclass
 * constructor, which stores them in public fields. The layout has no variables or observed fields.
 * The only state is the dirty flag: invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings clears it without updating any view.
 */
package com.calvomex.common_vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvomex.common_vm.R;

/**
 * Binds rv_iv_public_topic.
 */
public class RvIvPublicTopicBindingImpl extends RvIvPublicTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is given a fixed slot. For example, tv_feed_count goes to slot 6, is cast to
        // TextView and becomes the tvFeedCount field, while slot 0 stays reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_recom_join_somebody, 3);
        sViewsWithIds.put(R.id.ll_topic_states, 4);
        sViewsWithIds.put(R.id.tv_topic_states, 5);
        sViewsWithIds.put(R.id.tv_feed_count, 6);
        sViewsWithIds.put(R.id.tv_browse, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RvIvPublicTopicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RvIvPublicTopicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 7 are passed in the order of the superclass constructor's parameters; the
        // casts fail if a view's class differs from the type listed here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.solnorio.android.views.DinAlternateBoldTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit and asks for a rebind.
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
        // Every id is refused with false, since the layout declares no variables.
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and resetting the flags under the lock is the whole pass; the exposed views
            // are left for callers to fill.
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
