/*
 * Implements the course-box binding. It locates the layout's views, records which inputs changed
 * in the bit mask mDirtyFlags, and on each rebind passes the view model's feedBox to
 * MyBindingAdapter.setFeedBoxName for the title. setViewModel and invalidateAll set bits under the
 * instance lock and then request a rebind. executeBindings later takes and clears those bits, and
 * it updates tvTitle only when the view-model bit or the invalidate-all bit was set. The click
 * presenter is stored but never read here.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvFeedBoxCourseBindingImpl extends RvIvFeedBoxCourseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array filled by mapBindings: slot 2 holds the scroll view
        // and slot 3 the inner LinearLayout. Slot 0 (the root) and slot 1 (the title) are found
        // without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hs_course, 2);
        sViewsWithIds.put(R.id.ll_course_root, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RvIvFeedBoxCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the casts in the private constructor: root, title, scroll view and
        // inner LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedBoxCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.HorizontalScrollListenerView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The lookup tags on the root and the title are cleared once both views are captured.
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starting with the invalidate-all bit means the first executeBindings fills the title
        // even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough, because executeBindings tests the
                // mask against 0x6.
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
        // Returns false for any id other than 1 or 2. A value of the wrong type fails its cast
        // with ClassCastException.
        boolean variableSet = true;
        // variable ids: 1 = onClickPresenter, 2 = viewModel
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // Only stores the presenter. No dirty bit is set and no rebind is requested.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model. Property listeners are notified before the rebind is
            // scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. A change made while bindings run sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lornelio.malt.api.model.FeedBoxMO viewModelFeedBox = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // Example: after setViewModel the mask is 0x2, and 0x2 & 0x6 = 0x2, so feedBox is read. A
        // null view model leaves feedBox null, and setFeedBoxName receives null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedBox
                    viewModelFeedBox = viewModel.feedBox;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.MyBindingAdapter.setFeedBoxName(this.tvTitle, viewModelFeedBox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
