/*
 * Builds the public-UI publish holder from an inflated tree that contains four included layouts,
 * and keeps those nested bindings in step with the outer one. Static tables tell mapBindings which
 * slots are includes and which are id'd views. The constructor casts all eleven slots, registers
 * the nested bindings as contained, and invalidates. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each handle this object's own state and also forward to
 * the four nested bindings, so callers only need to drive the outer object. executeBindings clears
 * the mask and then runs the nested bindings.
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
 * Binds activity_live_publish_public_ui.
 */
public class ActivityLivePublishPublicUiBindingImpl extends ActivityLivePublishPublicUiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 for the root, and 1 to 10 for the includes and the id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The includes sit inside the view at slot 0 and take slots 1, 3, 6 and 7, the same
        // indices the constructor casts to nested binding types. The three arrays must stay
        // aligned by position.
        sIncludes.setIncludes(0,
            new String[] {"include_live_error_page", "include_start_live", "include_live_dolu_actions", "include_live_dolu_title"},
            new int[] {1, 3, 6, 7},
            new int[] {com.lornelio.malt.live_biz.R.layout.include_live_error_page, com.lornelio.malt.live_biz.R.layout.include_start_live, com.lornelio.malt.live_biz.R.layout.include_live_dolu_actions, com.lornelio.malt.live_biz.R.layout.include_live_dolu_title});
        sViewsWithIds = new SparseIntArray();
        // The other slots, 2, 4, 5, 8, 9 and 10, go to plain views and fill the gaps between the
        // include slots, so no index is used twice.
        sViewsWithIds.put(R.id.publish_view, 2);
        sViewsWithIds.put(R.id.stickers_layout, 4);
        sViewsWithIds.put(R.id.v_product, 5);
        sViewsWithIds.put(R.id.tv_countdown, 8);
        sViewsWithIds.put(R.id.v_buy_message, 9);
        sViewsWithIds.put(R.id.ll_message, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLivePublishPublicUiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 matches the size given to IncludedLayouts; the highest slot in use is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLivePublishPublicUiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.live_biz.databinding.IncludeLiveErrorPageBinding) bindings[1]
            , (com.lornelio.malt.live_ui.publish.LivePublishView) bindings[2]
            , (com.lornelio.malt.live_biz.databinding.IncludeStartLiveBinding) bindings[3]
            , (com.lornelio.malt.live_biz.view.LiveStickerLayout) bindings[4]
            , (com.lornelio.malt.live_biz.view.LiveProductView) bindings[5]
            , (com.lornelio.malt.live_biz.databinding.IncludeLiveDoluActionsBinding) bindings[6]
            , (com.lornelio.malt.live_biz.databinding.IncludeLiveDoluTitleBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.lornelio.malt.live_biz.view.LiveBuyMessageView) bindings[9]
            , (com.lornelio.malt.live_biz.view.LiveShowMsgListController) bindings[10]
            );
        // Registering the nested bindings makes this binding their container, so their rebinds run
        // from here instead of being scheduled on their own.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeStartLive);
        setContainedBinding(this.includeLiveActions);
        setContainedBinding(this.includeLiveTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Each nested binding is invalidated as well, so a full refresh reaches the included
        // layouts before the single rebind request below.
        includeEmpty.invalidateAll();
        includeStartLive.invalidateAll();
        includeLiveActions.invalidateAll();
        includeLiveTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout counts as pending for this holder; these checks run
        // only once the holder's own mask is clean.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        if (includeStartLive.hasPendingBindings()) {
            return true;
        }
        if (includeLiveActions.hasPendingBindings()) {
            return true;
        }
        if (includeLiveTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // Id 5 is the only one accepted; other ids return false.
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
            // Adds the model bit with OR so that an outstanding invalidate-all is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so that the included bindings follow the same lifecycle as this
        // one.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
        includeStartLive.setLifecycleOwner(lifecycleOwner);
        includeLiveActions.setLifecycleOwner(lifecycleOwner);
        includeLiveTitle.setLifecycleOwner(lifecycleOwner);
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
            // Clears the mask under the lock before running the includes; an invalidation that
            // arrives during the nested passes sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work inside this pass, in declaration order.
        executeBindingsOn(includeEmpty);
        executeBindingsOn(includeStartLive);
        executeBindingsOn(includeLiveActions);
        executeBindingsOn(includeLiveTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    //end
}
