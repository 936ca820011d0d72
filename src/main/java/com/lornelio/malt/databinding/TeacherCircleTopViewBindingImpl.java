/*
 * Implements the teacher_circle_top_view binding by finding its views by resource id and storing
 * the four variables. The static table maps each child id to an index in the array that
 * mapBindings fills, with index 0 being the root LinearLayout. The constructor hands those views
 * to the parent in its parameter order. The setters only assign fields, and executeBindings just
 * takes and clears mDirtyFlags, so no view is changed from the variables here. hasPendingBindings
 * reports the 0x10 bit set by invalidateAll until a pass clears it.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class TeacherCircleTopViewBindingImpl extends TeacherCircleTopViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 5 follow the declared child ids; the array size of 6 passed to mapBindings
        // leaves index 0 for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_list_layout, 1);
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.ts_search, 3);
        sViewsWithIds.put(R.id.rv_tag, 4);
        sViewsWithIds.put(R.id.view_topic_list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TeacherCircleTopViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TeacherCircleTopViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order differs from the parameter order: the RecyclerView is at index 4 and the
        // TextView at index 3, matching the id table.
        super(bindingComponent, root, 1
            , (com.lornelio.malt.widgets.FeedToLiveListView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.lornelio.malt.widgets.FeedTopicListView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10, so hasPendingBindings is
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Ids 1, 19, 12 and 11 select the presenter, click listener, upload status and feed bar in
        // that order. Any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (19 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setUploadStatus((androidx.databinding.ObservableBoolean) variable);
        }
        else if (11 == variableId) {
            setFeedBar((com.lornelio.malt.cache.FeedBarData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Stores the value only: no dirty bit is set, no change is notified and no rebind is
        // requested.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setUploadStatus(@Nullable androidx.databinding.ObservableBoolean UploadStatus) {
        this.mUploadStatus = UploadStatus;
    }
    @Override
    public void setFeedBar(@Nullable com.lornelio.malt.cache.FeedBarData FeedBar) {
        this.mFeedBar = FeedBar;
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUploadStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 and asks for a rebind when the observable in slot 0 reports a whole-value
     * change (field id 0); other field ids return false.
     */
    private boolean onChangeUploadStatus(androidx.databinding.ObservableBoolean UploadStatus, int fieldId) {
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
        // Clearing under the lock makes hasPendingBindings false after the pass; the captured
        // flags are not used further.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uploadStatus
        flag 4 (0x10L): null
    flag mapping end*/
}
