/*
 * Keeps the detail target views in step with a FeedInfo and passes clicks on the small target
 * container to an OnClickPresenter. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose inputs changed. The status image, the container's visibility and the text all come from
 * the FeedInfo. The click listener is attached once, on a full refresh, and reads the presenter
 * and view model only when a click arrives. mDirtyFlags is only touched under the object's lock,
 * so a bit set during a pass is not lost.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeFeedDetailTargetBindingImpl extends IncludeFeedDetailTargetBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    // holder for onClick listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // values for runtime updates
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects the layout's three bound views into an array in layout order; both
     * lookup tables are null here.
     */
    public IncludeFeedDetailTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeFeedDetailTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container, 1 the text and 2 the status image; the local field count of 0
        // means no observable values are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The tags used to find the views are cleared once the views are found.
        this.ivFeedTargetStatus.setTag(null);
        this.llSmallTarget.setTag(null);
        this.tvSmallTarget.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Schedules the first pass, so the views show the initial null values and the listener
        // gets attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8, the full-refresh bit, is set, and both masks in executeBindings
                // include it. For example, after construction the pass sees 0x8: 0x8 & 0xa and 0x8
                // & 0x8 are both non-zero, so every view and the listener are bound.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; there are no observed fields or nested
            // bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1, 22 and 2 select the presenter, the FeedInfo and the view model. An unknown id
        // returns false and changes nothing. A value of the wrong type fails the cast with
        // ClassCastException, while null is accepted.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (22 == variableId) {
            setFeedInfo((com.lornelio.malt.api.model.FeedInfo) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 lies outside the 0xa mask, so a new presenter changes no view; the click
            // handler reads it at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFeedInfo(@Nullable com.lornelio.malt.api.model.FeedInfo FeedInfo) {
        this.mFeedInfo = FeedInfo;
        synchronized(this) {
            // Bit 0x2 lies inside 0xa, so the next pass rereads the goal text and rebinds the
            // image, the visibility and the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in no mask used by executeBindings; the view model only matters when a
            // click is delivered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change inside a FeedInfo that is already set does not show
        // until setFeedInfo or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during the
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean feedInfoGoalProgressTextNotEmpty = false;
        java.lang.String feedInfoGoalProgressText = null;
        com.lornelio.malt.api.model.FeedInfo feedInfo = mFeedInfo;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xaL) != 0) {
                if (feedInfo != null) {
                    // A null FeedInfo leaves the text null. For example, text that is null or ""
                    // gives false for visibility, while "3/5" gives true.
                    feedInfoGoalProgressText = feedInfo.getGoalProgressText();
                }
                // the small target is only shown when there is text for it
                feedInfoGoalProgressTextNotEmpty = !android.text.TextUtils.isEmpty(feedInfoGoalProgressText);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // The status image gets the FeedInfo itself, which may be null.
            MyBindingAdapter.setFeedTargetStatus(this.ivFeedTargetStatus, feedInfo);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llSmallTarget, feedInfoGoalProgressTextNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSmallTarget, feedInfoGoalProgressText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh because the same listener instance is kept; setter
            // calls never reattach it.
            this.llSmallTarget.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // sourceId is not used, since the container carries the only listener; with no presenter
        // set the click is dropped.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            // The view model is passed as it was at click time and may be null; the view is the
            // one clicked.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
