/*
 * Fills the finish-screen holder from an inflated activity_live_publish_finish tree and tracks
 * model changes with a two-bit dirty mask. The public constructor maps the tree into five slots
 * using the id table, and the private one casts them into the parent's fields. It then calls
 * invalidateAll, which marks everything dirty and schedules a rebind. setModel stores the model,
 * sets its bit, notifies observers and schedules a rebind; executeBindings only clears the mask,
 * so no view reflects the model here.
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
 * Binds activity_live_publish_finish.
 */
public class ActivityLivePublishFinishBindingImpl extends ActivityLivePublishFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the id'd views and slot 0 is the root, so mapBindings is asked for 5
        // slots.
        sViewsWithIds.put(R.id.include_empty_view, 1);
        sViewsWithIds.put(R.id.iv_surface, 2);
        sViewsWithIds.put(R.id.tv_lecturer, 3);
        sViewsWithIds.put(R.id.iv_background, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLivePublishFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLivePublishFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.lornelio.malt.live_biz.view.IncludeLiveAnchor) bindings[3]
            , (android.widget.ImageView) bindings[4]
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
                // Sets bit 0x2 rather than the model bit, so a full invalidation stays
                // distinguishable from a model change.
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
        // Only id 5 is accepted and routed to setModel; any other id returns false with no side
        // effect. The cast accepts any object, including null.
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
            // The OR keeps an invalidate-all bit that is still pending, so setting the model on a
            // fresh binding leaves the mask at 0x3 until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes here, so model observers see each assignment
        // even when the value is unchanged.
        notifyPropertyChanged(5);
        // Schedules executeBindings instead of running it now, so several sets before the next
        // frame collapse into one pass.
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
