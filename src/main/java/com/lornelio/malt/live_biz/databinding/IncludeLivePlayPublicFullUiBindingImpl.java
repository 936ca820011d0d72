/*
 * Concrete binding for the full-screen live play layout, whose only expression writes the model's
 * title into two text views. setModel, also reached through setVariable, stores the model, sets
 * dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings
 * reads and clears the flags under the lock. When either bit is set, it reads the title from the
 * current model and pushes it to tvTitle and tvFinishTitle. Views are located once in the
 * constructor through mapBindings.
 */
package com.lornelio.malt.live_biz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.BindingVariables;

public class IncludeLivePlayPublicFullUiBindingImpl extends IncludeLivePlayPublicFullUiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null sIncludes means that no included layout is bound as a child binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 3 to 31 are found by id. Indexes 0 to 2 (the root rlFull, tvTitle and
        // tvFinishTitle) have no entry here because mapBindings finds them through their binding
        // tags.
        sViewsWithIds.put(R.id.stickersLayout, 3);
        sViewsWithIds.put(R.id.rl_top, 4);
        sViewsWithIds.put(R.id.ll_anchor, 5);
        sViewsWithIds.put(R.id.ll_audience, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.ll_title, 8);
        sViewsWithIds.put(R.id.ll_more_live, 9);
        sViewsWithIds.put(R.id.rl_living, 10);
        sViewsWithIds.put(R.id.rl_no_start, 11);
        sViewsWithIds.put(R.id.iv_start_cover, 12);
        sViewsWithIds.put(R.id.tv_late, 13);
        sViewsWithIds.put(R.id.ll_count_down, 14);
        sViewsWithIds.put(R.id.tv_countdown, 15);
        sViewsWithIds.put(R.id.v_product, 16);
        sViewsWithIds.put(R.id.rl_bottom, 17);
        sViewsWithIds.put(R.id.tv_comment, 18);
        sViewsWithIds.put(R.id.flow_like_live_view, 19);
        sViewsWithIds.put(R.id.fl_praise, 20);
        sViewsWithIds.put(R.id.iv_praise, 21);
        sViewsWithIds.put(R.id.fl_share, 22);
        sViewsWithIds.put(R.id.fl_buy, 23);
        sViewsWithIds.put(R.id.iv_comment, 24);
        sViewsWithIds.put(R.id.v_buy_message, 25);
        sViewsWithIds.put(R.id.live_show_msg, 26);
        sViewsWithIds.put(R.id.rl_live_finish, 27);
        sViewsWithIds.put(R.id.iv_finish_cover, 28);
        sViewsWithIds.put(R.id.tv_has_finish, 29);
        sViewsWithIds.put(R.id.tv_wait_tip, 30);
        sViewsWithIds.put(R.id.tv_wait, 31);
    }

    /**
     * Bit 0x1 means the model changed and 0x2 means a full invalidate. Starting at -1 keeps all
     * bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public IncludeLivePlayPublicFullUiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-two slots, one for each mapped view from index 0 to 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private IncludeLivePlayPublicFullUiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (com.solnorio.android.views.FlowLikeView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[12]
            , (com.lornelio.malt.live_biz.view.LiveShowMsgListController) bindings[26]
            , (com.lornelio.malt.live_biz.view.IncludeLiveAnchor) bindings[5]
            , (com.lornelio.malt.live_biz.view.IncludeLiveAudience) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.lornelio.malt.live_biz.view.LiveStickerLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (com.lornelio.malt.live_biz.view.LiveCountDownView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (com.lornelio.malt.live_biz.view.LiveBuyMessageView) bindings[25]
            , (com.lornelio.malt.live_biz.view.LiveProductView) bindings[16]
            );
        // These three views were found by their binding tags; clearing the tags leaves them free
        // for other use.
        this.rlFull.setTag(null);
        this.tvFinishTitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; 0x2 alone still
                // passes the 0x3 test and rebinds the title.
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
        // Only the model variable id is accepted; any other id leaves state untouched and returns
        // false.
        if (BindingVariables.model == variableId) {
            setModel((LiveRoomMO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LiveRoomMO Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR keeps a pending invalidate bit: after the constructor the flags are 0x2, and
            // setModel makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model property changed, before the rebind runs.
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero observable fields, so no field change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock means that a setModel arriving during the pass sets
        // 0x1 again and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.lornelio.malt.api.model.LiveRoomMO model = mModel;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 = 1, so the title is read; a
        // pass with flags 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves modelTitle null, which clears both text views.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFinishTitle, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
    }
}
