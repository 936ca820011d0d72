/*
 * Binds the rv_iv_feed_live_of_image layout: a root LinearLayout, two TextViews, and a
 * YALikeAnimationView that goes to the parent constructor. On each pass where the view model
 * changed or everything was invalidated, executeBindings walks viewModel.feedInfo.live. From there
 * it reads the title, and through getDooluu() it reaches a name, stopping at the first null. It
 * then writes both strings into the text views. A click on the root goes through a
 * PositionClickListener to _internalCallbackOnClick, which hands the view and the current view
 * model to the presenter. Here the view model sits on bit 0x1 and the presenter on 0x2.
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
 * Binds rv_iv_feed_live_of_image: shows the feed's live title and its host's name; hands a click on the root to the presenter with the view model.
 */
public class RvIvFeedLiveOfImageBindingImpl extends RvIvFeedLiveOfImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the view with id like_animation_view to slot 1 of the bindings array, which the
        // constructor casts to YALikeAnimationView.
        sViewsWithIds.put(R.id.like_animation_view, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RvIvFeedLiveOfImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: 0 is the root, 1 the like animation view, 2 the title text and 3 the
        // name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedLiveOfImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once each view is stored, its tag is cleared, here and for the two text views below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links the root to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x4 falls in both masks executeBindings tests, so it refreshes
                // the texts and the listener without the older bits.
                mDirtyFlags = 0x4L;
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
        // Id 2 goes to setViewModel and id 1 to setOnClickPresenter, the same ids each setter
        // notifies. Other ids return false.
        if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // In this class bit 0x1 is the view model, so the text mask 0x5 covers it along with
            // invalidate-all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            // Bit 0x2 feeds no view; the presenter is read at click time, so a change reaches the
            // next click without a redraw.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.api.model.LiveRoomMO viewModelFeedInfoLive = null;
        com.lornelio.malt.api.model.LiveUserMO viewModelFeedInfoLiveDooluu = null;
        java.lang.String viewModelFeedInfoLiveTitle = null;
        java.lang.String viewModelFeedInfoLiveDooluuName = null;

        // Mask 0x5 is the view model (0x1) or invalidate-all (0x4). A presenter-only change (flags
        // 0x2) gives 0x2 & 0x5 = 0, so both texts stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    viewModelFeedInfo = viewModel.feedInfo;
                }
                // Each step runs only if the previous object exists. For example, with
                // feedInfo.live null, the title and name both stay null and both text views
                // receive null.
                if (viewModelFeedInfo != null) {
                    viewModelFeedInfoLive = viewModelFeedInfo.live;
                }
                if (viewModelFeedInfoLive != null) {
                    viewModelFeedInfoLiveTitle = viewModelFeedInfoLive.getTitle();
                    viewModelFeedInfoLiveDooluu = viewModelFeedInfoLive.getDooluu();
                }
                if (viewModelFeedInfoLiveDooluu != null) {
                    viewModelFeedInfoLiveDooluuName = viewModelFeedInfoLiveDooluu.getName();
                }
        }
        // This uses the same mask as the block above, so text is written only on passes that just
        // computed it.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFeedInfoLiveTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFeedInfoLiveDooluuName);
        }
        // The listener is attached on a full invalidation only, not on every view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read when the click happens, so a presenter set after the last bind is
        // still used.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        if (onClickPresenter != null) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    //end
}
