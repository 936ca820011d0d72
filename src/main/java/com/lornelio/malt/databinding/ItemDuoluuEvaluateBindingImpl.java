/*
 * Finds the ten id-carrying views of item_duoluu_evaluate and hands them to the abstract binding
 * in the order its constructor expects. The static table gives each resource id a slot in the
 * array that mapBindings fills, and slot 0 is the root LinearLayout. The layout has no variables
 * or observed fields. Dirty-flag handling therefore comes down to a single bit that invalidateAll
 * sets and executeBindings clears, and no view is updated either way.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class ItemDuoluuEvaluateBindingImpl extends ItemDuoluuEvaluateBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 are keyed by view id. Slot 0 is left for the root, which makes 11 slots in
        // all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_item_evaluate_user_info, 1);
        sViewsWithIds.put(R.id.comment_avatar_view, 2);
        sViewsWithIds.put(R.id.tv_evaluate_user_name, 3);
        sViewsWithIds.put(R.id.tv_evaluate_user_baby, 4);
        sViewsWithIds.put(R.id.tv_evaluate_user_date, 5);
        sViewsWithIds.put(R.id.tv_evaluate_follow, 6);
        sViewsWithIds.put(R.id.ratingbar_item_evaluate, 7);
        sViewsWithIds.put(R.id.tv_evaluate_tag, 8);
        sViewsWithIds.put(R.id.tv_evaluate_content, 9);
        sViewsWithIds.put(R.id.gv_evaluate_, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDuoluuEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must equal the highest slot number plus one, or mapBindings cannot place the tenth
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDuoluuEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by constructor position, not by slot number. For example, the avatar
        // comes from slot 2 and the name text from slot 3, so a changed id table must be matched
        // here. The 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[2]
            , (android.widget.GridView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RatingBar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so the view no longer carries the marker mapBindings used to
        // recognise it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that
        // value with the single invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under this object's lock so that calls from other threads
        // and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind has been requested but not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // The flags are copied and cleared in one locked step, so a request that arrives
        // afterwards sets a fresh bit and is not lost.
        synchronized(this) {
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
