/*
 * Concrete binding for include_clock_in_header: a static table maps twenty-five view ids to slots
 * 1 to 25, and mapBindings fills a 26-entry array from the inflated tree. The private constructor
 * then casts each slot to the matching parent field type. After that the class keeps only the
 * dirty-flag bookkeeping ViewDataBinding needs. With no variables, executeBindings just clears the
 * flag and writes nothing to any view.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class IncludeClockInHeaderBindingImpl extends IncludeClockInHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The parent constructor takes views sorted by name, so the casts below read this array
        // out of order: cardPunch is slot 23, cardSubject 18 and ivBg 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        // This id comes from an R class other than the app's own; its slot 3 is cast to
        // DinAlternateBoldTextView for tvTitle.
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_sub_title, 4);
        sViewsWithIds.put(R.id.ll_join, 5);
        sViewsWithIds.put(R.id.tv_punch_type, 6);
        sViewsWithIds.put(R.id.tv_continue_time, 7);
        sViewsWithIds.put(R.id.tv_browse, 8);
        sViewsWithIds.put(R.id.ll_single, 9);
        sViewsWithIds.put(R.id.iv_single_avatar, 10);
        sViewsWithIds.put(R.id.tv_single_name, 11);
        sViewsWithIds.put(R.id.ll_more, 12);
        sViewsWithIds.put(R.id.ll_more_avatar, 13);
        sViewsWithIds.put(R.id.tv_follow, 14);
        sViewsWithIds.put(R.id.rl_jump, 15);
        sViewsWithIds.put(R.id.tv_act_name, 16);
        sViewsWithIds.put(R.id.tv_act_sub_name, 17);
        sViewsWithIds.put(R.id.card_subject, 18);
        sViewsWithIds.put(R.id.iv_check_in, 19);
        sViewsWithIds.put(R.id.tv_check_in_title, 20);
        sViewsWithIds.put(R.id.tv_num, 21);
        sViewsWithIds.put(R.id.tv_look_detail, 22);
        sViewsWithIds.put(R.id.card_punch, 23);
        sViewsWithIds.put(R.id.iv_right_check, 24);
        sViewsWithIds.put(R.id.fl_clock_in_avatar, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeClockInHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be at least 26 so that slot 25, fl_clock_in_avatar, fits next to root
        // slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private IncludeClockInHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast runs as the array is read, so a slot whose view has a different class fails
        // with ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (com.loopeer.shadow.ShadowView) bindings[23]
            , (com.loopeer.shadow.ShadowView) bindings[18]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (com.solnorio.android.views.LoadingButtonNew) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.solnorio.android.views.DinAlternateBoldTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout is slot 0; its tag is cleared before setRootTag attaches this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set and asks for a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use, so a
        // 64-bit value is never seen half written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock marks the pending pass as consumed; with no
            // expressions there is nothing more to apply.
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
