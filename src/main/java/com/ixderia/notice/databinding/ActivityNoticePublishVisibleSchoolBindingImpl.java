/*
 * Binding for activity_notice_publish_visible_school. It maps the root plus nine id'd views: two
 * RelativeLayouts, two visible-list views, a TitleToolbar, three TextViews and a ViewAnimator. It
 * hands the nine to the parent constructor as fields and keeps the root here. Its one variable, an
 * ObservableBoolean under id 3, is stored by setIsAllTabChecked. That setter ORs bit 0x1, notifies
 * observers and requests a rebind. executeBindings only takes and clears the flags, and the local
 * field count is 0, so the boolean's own changes are not observed.
 */
package com.ixderia.notice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixderia.notice.R;

/**
 * Binds activity_notice_publish_visible_school.
 */
public class ActivityNoticePublishVisibleSchoolBindingImpl extends ActivityNoticePublishVisibleSchoolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The second value is the slot in the bindings array. Slots 1 to 9 match the order passed
        // to super below, and slot 0 is left for the root.
        sViewsWithIds.put(R.id.rl_all, 1);
        sViewsWithIds.put(R.id.rl_teacher, 2);
        sViewsWithIds.put(R.id.school_visible_all_list_view, 3);
        sViewsWithIds.put(R.id.school_visible_teacher_list_view, 4);
        sViewsWithIds.put(R.id.toolbar_main, 5);
        sViewsWithIds.put(R.id.tv_all, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
        sViewsWithIds.put(R.id.tv_teacher, 8);
        sViewsWithIds.put(R.id.va_content, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNoticePublishVisibleSchoolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNoticePublishVisibleSchoolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is watched, so flipping the ObservableBoolean's
        // value never marks this binding dirty by itself.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ixderia.notice.publish.view.NoticePublishSchoolVisibleAllListView) bindings[3]
            , (com.ixderia.notice.publish.view.NoticePublishSchoolVisibleTeacherListView) bindings[4]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ViewAnimator) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so bind() on that view can find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, so it replaces the initial all-ones value and any pending 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True after construction or setIsAllTabChecked, until a pass clears the flags.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted, and other ids return false. A value that is not an
        // ObservableBoolean throws ClassCastException at the cast.
        if (3 == variableId) {
            setIsAllTabChecked((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsAllTabChecked(@Nullable androidx.databinding.ObservableBoolean isAllTabChecked) {
        // Stores the object in the parent's field. A null value is allowed.
        this.mIsAllTabChecked = isAllTabChecked;
        synchronized(this) {
            // Bit 0x1 is the isAllTabChecked flag. The OR keeps any pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under property id 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field was registered under the zero local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags here is what lets hasPendingBindings return false after each
            // pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isAllTabChecked
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    //end
}
