/*
 * Holds the view references for the parent-child interactive header layout and binds no variables
 * or expressions. The static id table tells mapBindings which of 17 slots each view fills. The
 * private constructor then casts those slots into the superclass fields and keeps slot 0 as the
 * root. The dirty-flag methods follow the usual rebind cycle, but executeBindings only reads and
 * clears the flag because nothing is bound.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ParentChildInteractiveHeadviewBindingImpl extends ParentChildInteractiveHeadviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: the ids take slots 1 to 16, and
        // slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head_bg, 1);
        sViewsWithIds.put(R.id.iv_interactive_bg, 2);
        // This id comes from com.luck.picture.lib.R rather than this module's R.
        sViewsWithIds.put(com.luck.picture.lib.R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_tec_avatar, 4);
        sViewsWithIds.put(R.id.tv_tec_name, 5);
        sViewsWithIds.put(R.id.tv_tec_flag, 6);
        sViewsWithIds.put(R.id.tv_tec_time, 7);
        sViewsWithIds.put(R.id.top_view, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.ll_iv, 10);
        sViewsWithIds.put(R.id.rl_statistics, 11);
        sViewsWithIds.put(R.id.common_avatar, 12);
        sViewsWithIds.put(R.id.rl_empty, 13);
        sViewsWithIds.put(R.id.top_view_gray, 14);
        sViewsWithIds.put(R.id.tv_top_kids_works, 15);
        sViewsWithIds.put(R.id.iv_empty, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ParentChildInteractiveHeadviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 17 is the root plus the 16 mapped ids, so it covers the highest slot
        // in sViewsWithIds, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ParentChildInteractiveHeadviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the superclass constructor's parameters, not in slot
        // order, so slot 12 comes first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.dooby.CommonStatisticsAvatarView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 holds the root RelativeLayout. Its tag is cleared before setRootTag stores this
        // binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run before the constructor body, so the all-ones start value
                // of mDirtyFlags is replaced here by 0x1, the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; only executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are handled, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a flag set after this point starts a new
        // pass. With no expressions, the copied value is not read again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
