/*
 * Concrete binding for activity_notice_publish. It finds the layout's views once, fills the typed
 * fields of ActivityNoticePublishBinding and keeps a dirty-flag word for rebinding. The static
 * sViewsWithIds table gives each view id a slot in the bindings array, mapBindings fills those
 * slots from the root view, and the constructor hands the slots to the superclass. With no
 * variables or observed fields, a rebind only clears the flags and changes no view.
 */
package com.ixderia.notice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.publish.view.PublishHeaderView;
import com.ixderia.notice.R;
import com.ixderia.notice.publish.view.NoticePublishConfirmView;
import com.ixderia.notice.publish.view.NoticePublishDateView;
import com.ixderia.notice.publish.view.NoticePublishDescView;
import com.ixderia.notice.publish.view.NoticePublishEnclosureListView;
import com.ixderia.notice.publish.view.NoticePublishLabelListView;
import com.ixderia.notice.publish.view.NoticePublishMediaListView;
import com.ixderia.notice.publish.view.NoticePublishTimingView;
import com.ixderia.notice.publish.view.NoticePublishTitleView;
import com.ixderia.notice.publish.view.NoticePublishVisibleView;

public class ActivityNoticePublishBindingImpl extends ActivityNoticePublishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slot 0 is the root and the ids map to slots 1 to 16, which is why mapBindings is asked
        // for 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.nsv_content, 2);
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.descView, 4);
        sViewsWithIds.put(R.id.mediaListView, 5);
        sViewsWithIds.put(R.id.enclosureListView, 6);
        sViewsWithIds.put(R.id.labelListView, 7);
        sViewsWithIds.put(R.id.v_space, 8);
        sViewsWithIds.put(R.id.visibleView, 9);
        sViewsWithIds.put(R.id.v_line_1, 10);
        sViewsWithIds.put(R.id.confirmView, 11);
        sViewsWithIds.put(R.id.v_line_2, 12);
        sViewsWithIds.put(R.id.timingView, 13);
        sViewsWithIds.put(R.id.v_line_3, 14);
        sViewsWithIds.put(R.id.dateView, 15);
        sViewsWithIds.put(R.id.ll_loading, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityNoticePublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityNoticePublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must match sViewsWithIds, e.g. confirmView is slot 11 and dateView is
        // slot 15; a mismatch would cast the wrong view. The 0 local fields means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (NoticePublishConfirmView) bindings[11]
            , (NoticePublishDateView) bindings[15]
            , (NoticePublishDescView) bindings[4]
            , (NoticePublishEnclosureListView) bindings[6]
            , (PublishHeaderView) bindings[1]
            , (NoticePublishLabelListView) bindings[7]
            , (LinearLayout) bindings[16]
            , (NoticePublishMediaListView) bindings[5]
            , (NestedScrollView) bindings[2]
            , (NoticePublishTimingView) bindings[13]
            , (NoticePublishTitleView) bindings[3]
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[14]
            , (View) bindings[8]
            , (NoticePublishVisibleView) bindings[9]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root, so bind can
        // later find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the one flag bit marks everything for rebinding before requestRebind
                // schedules it.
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
        // No variables exist, yet true is returned for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock so that a concurrent invalidateAll is not
        // lost. Nothing else follows, because no view depends on data.
        long dirtyFlags = 0;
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
