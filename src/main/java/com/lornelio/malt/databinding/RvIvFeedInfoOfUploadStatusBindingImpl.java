/*
 * Keeps the upload-status row in step with its FeedInfoViewModel. Setters record which variable
 * changed in a bit set and ask for a rebind. executeBindings later reads the feed status, writes
 * the status text, and picks the flag passed to setGone for the delete and retry views. Bit 0x1
 * marks the presenter, 0x2 the view model and 0x4 a full refresh. Clicks on the two views go
 * through PositionClickListener objects into _internalCallbackOnClick, which reads the presenter
 * and view model current at click time.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvFeedInfoOfUploadStatusBindingImpl extends RvIvFeedInfoOfUploadStatusBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback114;
    @Nullable
    private final View.OnClickListener mCallback115;

    public RvIvFeedInfoOfUploadStatusBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // There are four view slots: 0 is the LinearLayout root, 1 the status text, 2 delete and 3
        // retry, as the casts below map them.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedInfoOfUploadStatusBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvFeedDelete.setTag(null);
        this.tvFeedRetry.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback114 = new PositionClickListener(this, 1);
        mCallback115 = new PositionClickListener(this, 2);
        // Schedules the first bind, so listeners and status text are set even before any variable
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x4 alone already makes executeBindings
                // refresh every view and attach listeners. It also replaces the all-ones start
                // value of mDirtyFlags, since field initializers run before the constructor body
                // calls this.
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
        boolean variableSet = true;
        // Id 1 is the presenter and id 2 the view model. Any other id returns false, and an object
        // of the wrong type makes the cast throw ClassCastException.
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
    public void setOnClickPresenter(@Nullable OnClickPresenter mOnClickPresenter) {
        this.mOnClickPresenter = mOnClickPresenter;
        synchronized(this) {
            // Bit 0x1 on its own changes no view in executeBindings, because the presenter is read
            // when a click happens, not at bind time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter that runs during the rebind
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        FeedInfo viewModelFeedInfo = null;
        FeedInfoViewModel viewModel = mViewModel;
        int viewModelFeedInfoStatus = 0;
        boolean viewModelFeedInfoStatus1 = false;
        boolean viewModelFeedInfoStatus0 = false;

        // Bit 0x6 means the view model changed or a full refresh is pending. A null view model or
        // null feed info leaves status at 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }

                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.status
                    viewModelFeedInfoStatus = viewModelFeedInfo.status;
                }

                // read viewModel.feedInfo.status == 1
                viewModelFeedInfoStatus1 = (viewModelFeedInfoStatus) == (1);
            // Bits 0x10 and 0x8 exist only in this local copy. 0x8 (status not 1) is the only case
            // where status == 0 still needs checking.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelFeedInfoStatus1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

                // read viewModel.feedInfo.status == 0
                viewModelFeedInfoStatus0 = (viewModelFeedInfoStatus) == (0);
        }
        // The result is true when status is 1 or 0 and false otherwise. Status 1 gives true at
        // once. Status 2 takes the 0x8 path and gives false. A missing feed info counts as status
        // 0 and gives true.
        boolean viewModelFeedInfoStatus11 = ((dirtyFlags & 0x6L) != 0) ? ((viewModelFeedInfoStatus1) ? true : viewModelFeedInfoStatus0) : false;

        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setFeedStatusText(this.mboundView1, viewModelFeedInfo);
            VisibilityBindingAdapter.setGone(this.tvFeedDelete, viewModelFeedInfoStatus11);
            VisibilityBindingAdapter.setGone(this.tvFeedRetry, viewModelFeedInfoStatus11);
        }
        // Listeners are attached only on a full refresh, since the callback objects stay the same
        // for the life of this binding.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvFeedDelete.setOnClickListener(mCallback114);
            this.tvFeedRetry.setOnClickListener(mCallback115);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        FeedInfoViewModel viewModel = mViewModel;

        // Both cases pass the clicked view and the current view model, so the presenter tells
        // delete from retry by the view. With no presenter set, the click does nothing.
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
