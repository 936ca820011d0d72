/*
 * Concrete binding for the teacher-comment edit layout that only locates views. Six id-bearing
 * views land in slots 1 to 6 and the root in slot 0, and the six are handed to the base fields.
 * There are no variables or observed fields. The single dirty bit 0x1 set by invalidateAll is
 * cleared by executeBindings without any view being touched.
 */
package com.ixderia.growth_book.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.growth_book.R;

/**
 * Binds act_growth_mine_teacher_comment_edit.
 */
public class ActGrowthMineTeacherCommentEditBindingImpl extends ActGrowthMineTeacherCommentEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices the private constructor reads. Slot 0 is reserved for
        // the root, so the map starts at 1.
        sViewsWithIds.put(R.id.ll_loading, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.tv_transfer, 4);
        sViewsWithIds.put(R.id.voiceView, 5);
        sViewsWithIds.put(R.id.tv_template, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActGrowthMineTeacherCommentEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActGrowthMineTeacherCommentEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Each cast relies on the view under that id having the named type, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.solnorio.android.views.ScrollViewEditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.ixderia.growth_book.view.GBVoiceView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only the root's tag is cleared; the id-mapped views keep theirs.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Also set by the constructor, so hasPendingBindings stays true until the first
                // pass.
                mDirtyFlags = 0x1L;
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
        // There are no variables, so every id returns false.
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the entire pass here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    //end
}
