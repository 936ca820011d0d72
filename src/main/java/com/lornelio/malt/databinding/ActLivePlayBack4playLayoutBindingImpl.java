/*
 * Concrete binding for the live playback layout. It walks the inflated view tree once and fills a
 * 30-slot array with the root, the included loading layout's binding and 28 views looked up by id,
 * then hands those views to the abstract parent's constructor. The included
 * IncludeLlLoadingBinding is registered as a contained binding, so invalidation, pending checks,
 * the lifecycle owner and execution are forwarded to it. mDirtyFlags, guarded by
 * synchronized(this), records whether a rebind is due. With no variables or observed fields, the
 * only bind-time work is running the included binding.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActLivePlayBack4playLayoutBindingImpl extends ActLivePlayBack4playLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 30 binding slots. setIncludes(0, ...) records that the view at slot 0, the
        // root, contains include_ll_loading, and that its binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"include_ll_loading"},
            new int[] {1},
            new int[] {com.lornelio.malt.R.layout.include_ll_loading});
        // Maps each view id to its slot in the bindings array, from 2 to 29. Slots 0 and 1 are
        // taken by the root and the include, so a new id needs the next free slot and a larger
        // count in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_playback_4play_cover, 2);
        sViewsWithIds.put(com.lornelio.malt.R.id.video_view_playback_4play, 3);
        sViewsWithIds.put(com.lornelio.malt.R.id.stickersLayout, 4);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_live_playback_private, 5);
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_4play_top_title, 6);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_palyback_back, 7);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_playback_report, 8);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_playback_live_name, 9);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_4play_user_icon, 10);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_4play_user_name, 11);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_live_playback_public, 12);
        sViewsWithIds.put(com.lornelio.malt.R.id.include_view_user_info_follow, 13);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_live_name_public, 14);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_live_playback_detail, 15);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_live_playback_close, 16);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_4play_video_progress, 17);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_4play_video_play, 18);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_4play_play_time, 19);
        sViewsWithIds.put(com.lornelio.malt.R.id.myProgressBar_4play, 20);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_4play_total_time, 21);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_live_msg_switch, 22);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_live_msg_switch, 23);
        sViewsWithIds.put(com.lornelio.malt.R.id.flow_like_4play, 24);
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_playback_praise, 25);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_live_playback_praise, 26);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_playback_praise_count, 27);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_live_playback_shop, 28);
        sViewsWithIds.put(com.lornelio.malt.R.id.rv_4play_msg, 29);
    }
    @Nullable
    private final com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding mboundView01;

    public ActLivePlayBack4playLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this() and returns an Object[30]. The count must cover every
        // slot used above, or an index such as 29 would be out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActLivePlayBack4playLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, then the views in the parent's parameter order. Each index
        // must match the slot its id was given above; for example, bindings[3] is
        // video_view_playback_4play.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.FlowLikeView) bindings[24]
            , (com.lornelio.malt.live_biz.view.IncludeLiveAnchor) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.SeekBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[25]
            , (com.lornelio.malt.live_biz.view.LiveShowMsgListController) bindings[29]
            , (com.lornelio.malt.live_biz.view.LiveStickerLayout) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (com.pili.pldroid.player.widget.PLVideoTextureView) bindings[3]
            );
        this.mboundView01 = (com.solnorio.android.user.library.databinding.IncludeLlLoadingBinding) bindings[1];
        // Makes the included binding a child, so the base class forwards work to it.
        setContainedBinding(this.mboundView01);
        // Clears the root's layout tag, which was only needed for mapping. setRootTag then stores
        // this binding on the root, so a later bind on that view finds it.
        this.rl4lplayLayout.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flags to 1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so its bindings rerun along with this one.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks the included binding; pending
            // work in either makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout sees the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under one lock, so an invalidation arriving after this point
        // sets them again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included layout's pending bindings as part of this pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
