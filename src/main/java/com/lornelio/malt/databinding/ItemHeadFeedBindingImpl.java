/*
 * Concrete binding for item_head_feed that passes thirteen id-tagged views of the feed header
 * (banner, containers, list and tab widgets, placeholder views) to the base type. It accepts three
 * variables: a click listener, a FeedBarData and an ObservableBoolean upload status. Each setter
 * stores its value, ORs its own bit into the shared flag word under the instance lock, notifies
 * listeners of its property id and requests a rebind. setVariable dispatches to those setters by
 * numeric id; executeBindings takes and clears the accumulated bits, and hasPendingBindings
 * reports whether any are set.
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
 * Binds item_head_feed.
 */
public class ItemHeadFeedBindingImpl extends ItemHeadFeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Thirteen ids take slots 1 to 13 after the root in slot 0, which is why mapBindings below
        // is sized 14.
        sViewsWithIds.put(R.id.feed_top_banner, 1);
        sViewsWithIds.put(R.id.fl_header_root, 2);
        sViewsWithIds.put(R.id.header_view_top, 3);
        sViewsWithIds.put(R.id.interaction_area, 4);
        sViewsWithIds.put(R.id.live_list_layout, 5);
        sViewsWithIds.put(R.id.ll_head_root, 6);
        sViewsWithIds.put(R.id.ll_placeholders, 7);
        sViewsWithIds.put(R.id.mv_attention_bg, 8);
        sViewsWithIds.put(R.id.view_publish_substitute, 9);
        sViewsWithIds.put(R.id.view_second_tab, 10);
        sViewsWithIds.put(R.id.view_topic_list, 11);
        sViewsWithIds.put(R.id.view_topic_top, 12);
        sViewsWithIds.put(R.id.view_work_list, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHeadFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemHeadFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given in sViewsWithIds. The types must match the
        // views in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (com.lornelio.malt.widgets.InteractionArea) bindings[4]
            , (com.lornelio.malt.widgets.FeedToLiveListView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.solnorio.android.views.MultipleTypeDisplayView) bindings[8]
            , (android.view.View) bindings[9]
            , (com.lornelio.malt.widgets.FeedSecondTabView) bindings[10]
            , (com.lornelio.malt.widgets.FeedTopicListView) bindings[11]
            , (android.view.View) bindings[12]
            , (com.lornelio.malt.widgets.HomeWorkListView) bindings[13]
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
                // 0x8 is the fourth bit, above the three variable bits 0x1, 0x2 and 0x4, so
                // invalidation is recorded separately from any single variable.
                mDirtyFlags = 0x8L;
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
        // A value of the wrong type for its id throws ClassCastException here instead of being
        // refused; unknown ids return false.
        if (19 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setFeedBar((com.lornelio.malt.cache.FeedBarData) variable);
        }
        else if (12 == variableId) {
            setUploadStatus((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Worked flags: after construction the word is 0x8; this call makes it 0x9, a
            // following setUploadStatus makes it 0xD, and executeBindings takes 0xD and leaves 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setFeedBar(@Nullable com.lornelio.malt.cache.FeedBarData feedBar) {
        this.mFeedBar = feedBar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies after the flag is set, so a callback that checks hasPendingBindings sees true.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setUploadStatus(@Nullable androidx.databinding.ObservableBoolean uploadStatus) {
        this.mUploadStatus = uploadStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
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
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): feedBar
        flag 2 (0x4L): uploadStatus
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    //end
}
