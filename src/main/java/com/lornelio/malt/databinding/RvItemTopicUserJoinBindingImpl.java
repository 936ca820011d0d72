/*
 * Concrete binding for rv_item_topic_user_join that maps the root and six id-tagged views into a
 * 7-slot array, passes them to the parent class, and then marks itself dirty so a rebind is
 * scheduled. The root comes from slot 0 and is exposed as llItemTopicJoin, so no separate private
 * root field is kept. The layout binds no variables, so the dirty flags only drive
 * hasPendingBindings and are cleared by executeBindings.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.R;

public class RvItemTopicUserJoinBindingImpl extends RvItemTopicUserJoinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space_item_topic_user_join, 1);
        sViewsWithIds.put(R.id.iv_topic_join_pic, 2);
        sViewsWithIds.put(R.id.tv_topic_jonin_title, 3);
        sViewsWithIds.put(R.id.tv_topic_join_lose, 4);
        sViewsWithIds.put(R.id.tv_topic_join_trends, 5);
        sViewsWithIds.put(R.id.btn_tiem_topic_join_punch, 6);
    }

    public RvItemTopicUserJoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvItemTopicUserJoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Space) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the inflation marker tag on the root, which is llItemTopicJoin. setRootTag then
        // records this binding on it for later lookups.
        this.llItemTopicJoin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and while it is set hasPendingBindings returns true.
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
        // Nothing is observed, which matches the local field count of 0 passed to the parent.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap under the lock hands each raised flag to exactly one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
