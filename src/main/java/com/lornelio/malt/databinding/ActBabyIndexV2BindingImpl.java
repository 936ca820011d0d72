/*
 * Implements the act_baby_index_v2 binding: it locates the layout's views, hands them to the base
 * constructor, and tracks pending work in a bit mask guarded by the instance lock. Setting a
 * variable only stores it; a change reported by the hasGrades observable sets bit 0x1, and
 * invalidateAll sets 0x4 and requests a rebind. executeBindings then takes and clears the mask,
 * which keeps hasPendingBindings false until the next change.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.feeds.LockableViewPager;
import com.lornelio.malt.tabs.views.BabyInfoHeaderView;
import com.google.android.material.appbar.AppBarLayout;

public class ActBabyIndexV2BindingImpl extends ActBabyIndexV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 are left for the two
        // FrameLayouts without ids, found through their tags instead, and two ids are read from
        // other modules' R classes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_home, 2);
        sViewsWithIds.put(R.id.baby_info_view, 3);
        sViewsWithIds.put(R.id.tv_feed_cnt, 4);
        sViewsWithIds.put(R.id.tv_album_cnt, 5);
        sViewsWithIds.put(R.id.ll_time_filter, 6);
        sViewsWithIds.put(R.id.tv_feed_filter, 7);
        sViewsWithIds.put(R.id.vp_feed, 8);
        sViewsWithIds.put(R.id.rl_toolbar_main, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 11);
        sViewsWithIds.put(R.id.ll_change_bg, 12);
        sViewsWithIds.put(R.id.iv_share, 13);
        sViewsWithIds.put(R.id.iv_publish_camera, 14);
        sViewsWithIds.put(com.lornelio.record.R.id.ll_loading, 15);
    }
    @NonNull
    private final FrameLayout boundFrame0;
    @NonNull
    private final FrameLayout boundFrame1;

    public ActBabyIndexV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 16 slots, indices 0 to 15, from the root's tags and the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActBabyIndexV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, with hasGrades watched as local field 0 to match
        // onFieldChange; each index takes the view from the slot its id was given in
        // sViewsWithIds.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (BabyInfoHeaderView) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (LockableViewPager) bindings[8]
            );
        this.boundFrame0 = (FrameLayout) bindings[0];
        // Clears the tag used to find this frame; setRootTag then stores this binding on the root
        // so bind can find it later.
        this.boundFrame0.setTag(null);
        this.boundFrame1 = (FrameLayout) bindings[1];
        this.boundFrame1.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any earlier bits with 0x4.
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
        // 29 is the id of the "baby" variable, 15 that of "hasGrades"
        if (29 == variableId) {
            setBaby((BabyMO) variable);
        }
        else if (15 == variableId) {
            setHasGrades((ObservableBoolean) variable);
        }
        else {
            // Unknown ids return false so a caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBaby(@Nullable BabyMO Baby) {
        this.mBaby = Baby;
    }
    @Override
    public void setHasGrades(@Nullable ObservableBoolean HasGrades) {
        this.mHasGrades = HasGrades;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHasGrades((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasGrades(ObservableBoolean HasGrades, int fieldId) {
        // Only fieldId 0, the id ObservableBoolean reports when its value is set, marks the mask;
        // other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear share one lock, so a change flagged after this point sets its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x4 after
     * field initializers have run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
