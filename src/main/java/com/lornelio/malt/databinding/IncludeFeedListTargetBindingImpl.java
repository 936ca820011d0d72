/*
 * Keeps the list target views in step with a FeedInfoViewModel and sends clicks on the container
 * to an OnClickPresenter. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings reads the view model's hasFeedText() and its feedInfo field, then sets the
 * container's visibility, the status image and the goal text from them. The click listener is
 * attached on a full refresh and reads the presenter and view model only when clicked. Dirty bits
 * are read and written under the object's lock.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeFeedListTargetBindingImpl extends IncludeFeedListTargetBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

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
    private final android.view.View.OnClickListener mCallback2;
    // values for runtime updates
    private long mDirtyFlags = -1L;

    public IncludeFeedListTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are collected in layout order; both lookup tables are null here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeFeedListTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the container, 1 the text and 2 the status image; no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The container keeps the tag "default_small_target" after binding, while the other two
        // views have their tags cleared.
        this.feedTargetContainer.setTag("default_small_target");
        this.ivFeedTargetStatus.setTag(null);
        this.tvFeedTarget.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Schedules the first pass, which hides nothing yet known and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It is in both masks: 0x4 & 0x4 attaches the
                // listener and 0x4 & 0x6 rebinds the views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; nothing else is tracked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter and 2 the view model; other ids return false and change nothing,
        // and a value of the wrong type fails its cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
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
            // Bit 0x1 is in neither mask, so a new presenter updates no view; it is read when a
            // click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside 0x6, so the next pass rereads hasFeedText() and feedInfo from the
            // new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so reassigning viewModel.feedInfo after binding shows only after
        // setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step keeps a bit set by a setter during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelTargetViewModelHasFeedText = false;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.lang.String feedInfoGoalProgressText = null;
        com.lornelio.malt.api.model.FeedInfo feedInfo = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // hasFeedText() is read even when feedInfo is null, so visibility and the text
                    // can disagree: with hasFeedText() true and feedInfo null, the container gets
                    // true while the text gets null.
                    viewModelTargetViewModelHasFeedText = viewModel.hasFeedText();
                    // read viewModel.feedInfo
                    feedInfo = viewModel.feedInfo;
                }
                // A null view model leaves feedInfo null, so the text also stays null.
                if(feedInfo != null) {
                    feedInfoGoalProgressText = feedInfo.getGoalProgressText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The same listener instance is kept, so it only needs attaching on a full refresh.
            this.feedTargetContainer.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility follows hasFeedText(), not whether the text is empty. A null view model
            // hides the container.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedTargetContainer, viewModelTargetViewModelHasFeedText);
            // The status image gets the FeedInfo from the view model, which may be null.
            MyBindingAdapter.setFeedTargetStatus(this.ivFeedTargetStatus, feedInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedTarget, feedInfoGoalProgressText);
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



        // sourceId is not used, since only the container has this listener; without a presenter
        // the click is dropped.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {


            // The view model may be null and is passed as it was at click time.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
