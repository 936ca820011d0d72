/*
 * Maps the voice item layout's views into its abstract parent's fields. The id table gives the
 * child views slots 1 to 3 and the root takes slot 0. mapBindings fills a 4-entry array, which the
 * private constructor casts and passes up. With no variables or observed fields, invalidation sets
 * one flag that executeBindings clears without updating any view.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixderia.publish.R;

public class RvIvFeedVoiceBindingImpl extends RvIvFeedVoiceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slots must match the constructor's casts: duration 1, Lottie animation 2, pause
        // icon 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_duration, 1);
        sViewsWithIds.put(R.id.lav_play, 2);
        sViewsWithIds.put(R.id.iv_pause, 3);
    }

    public RvIvFeedVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.lornelio.malt.publish.view.SquareRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the root's mapping tag is cleared here, since it is the one view in slot 0 found
        // through the layout tag.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag, so any nonzero value means work is pending.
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
        // There are no variables; every id is accepted and the value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock makes hasPendingBindings return false until the
            // next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
