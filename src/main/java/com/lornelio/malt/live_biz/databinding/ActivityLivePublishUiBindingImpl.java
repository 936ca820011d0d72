/*
 * Fills the publish UI holder by mapping fifteen id'd views plus the root from an inflated
 * activity_live_publish_ui tree, and tracks a model through a two-bit dirty mask. The public
 * constructor builds a 16-slot array with mapBindings. The private one casts slots 1 to 15 into
 * the parent's fields and slot 0 into the root layout, then calls invalidateAll so a first pass is
 * scheduled. setModel and invalidateAll set bits under the object's lock, executeBindings reads
 * and clears them without updating views, and hasPendingBindings reports whether any bit is still
 * set.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.live_biz.R;

/**
 * Binds activity_live_publish_ui.
 */
public class ActivityLivePublishUiBindingImpl extends ActivityLivePublishUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot indices follow the order of the parent constructor's parameters; changing one
        // here means changing the matching cast below.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.publish_view, 2);
        sViewsWithIds.put(R.id.tv_audience_count, 3);
        sViewsWithIds.put(R.id.ll_count, 4);
        sViewsWithIds.put(R.id.tv_live_state, 5);
        sViewsWithIds.put(R.id.iv_live_dot, 6);
        sViewsWithIds.put(R.id.tv_net_state, 7);
        sViewsWithIds.put(R.id.tv_countdown, 8);
        sViewsWithIds.put(R.id.tv_live_time, 9);
        sViewsWithIds.put(R.id.ll_message, 10);
        sViewsWithIds.put(R.id.iv_message, 11);
        sViewsWithIds.put(R.id.tv_resolution, 12);
        sViewsWithIds.put(R.id.iv_camera, 13);
        sViewsWithIds.put(R.id.iv_mirror, 14);
        sViewsWithIds.put(R.id.tv_praise_count, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLivePublishUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0, plus the ids at 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLivePublishUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.lornelio.malt.live_ui.publish.LivePublishView) bindings[2]
            , (com.lornelio.malt.live_biz.view.IncludePrivateLiveAudience) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.lornelio.malt.live_biz.view.LiveShowMsgListController) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once its reference is captured in mboundView0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation uses bit 0x2, and the starting value of all ones is replaced
                // rather than combined.
                mDirtyFlags = 0x2L;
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
        // Routes only id 5 to setModel; every other id falls through to false.
        if (5 == variableId) {
            setModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable Object model) {
        this.mModel = model;
        synchronized(this) {
            // Sets the model bit without disturbing a pending invalidate-all; after the
            // constructor and one setModel, the mask is 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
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
            // The snapshot and the reset happen in one locked block, so any bit that setModel sets
            // afterwards survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    //end
}
