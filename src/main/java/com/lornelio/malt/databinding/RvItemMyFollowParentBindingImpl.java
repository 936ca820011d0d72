/*
 * Concrete binding for rv_item_my_follow_parent that finds the layout's views once and keeps only
 * a dirty-flag word for scheduling rebinds. The public constructor calls mapBindings to collect
 * the root and fourteen id-tagged views into a 15-slot array. The private constructor passes those
 * slots to the parent class in its argument order, then invalidateAll marks the binding dirty and
 * requests a rebind. hasPendingBindings and executeBindings share mDirtyFlags under the instance
 * lock, and because this layout binds no variables, executeBindings only clears the flags.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class RvItemMyFollowParentBindingImpl extends RvItemMyFollowParentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array. For example, R.id.comment_avatar_view
        // maps to 3, so bindings[3] is cast to CommonAvatarView and passed as commentAvatarView.
        // Slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.ll_item_follow_parent, 1);
        sViewsWithIds.put(R.id.rl_follow_baby, 2);
        sViewsWithIds.put(R.id.comment_avatar_view, 3);
        sViewsWithIds.put(R.id.civ_my_follow_user_icon_tag, 4);
        sViewsWithIds.put(R.id.rl_follow_baby_item, 5);
        sViewsWithIds.put(R.id.tv_follow_user_private, 6);
        sViewsWithIds.put(R.id.ll_follow_content, 7);
        sViewsWithIds.put(R.id.tv_follow_user_name, 8);
        sViewsWithIds.put(R.id.ll_my_follow_type, 9);
        sViewsWithIds.put(R.id.iv_my_follow_type, 10);
        sViewsWithIds.put(R.id.tv_my_follow_type, 11);
        sViewsWithIds.put(R.id.iv_medal, 12);
        sViewsWithIds.put(R.id.tv_follow_user_state, 13);
        sViewsWithIds.put(R.id.rv_follow_baby_item, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RvItemMyFollowParentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers slot 0 for the root plus the fourteen mapped ids. Adding an id to the
        // table without raising this count would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RvItemMyFollowParentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[3]
            , (com.solnorio.android.views.avater.MedalView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // The root is held separately because the parent class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root during inflation.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, which is how a later bind or
        // DataBindingUtil.getBinding call on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag used here. Any non-zero value makes hasPendingBindings
                // report true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so nothing is stored, yet every call reports
        // the variable as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a flag raised by another thread either
            // lands before this swap and is consumed here, or lands after it and leaves work for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
