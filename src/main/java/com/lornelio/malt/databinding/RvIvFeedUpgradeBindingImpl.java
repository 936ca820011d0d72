/*
 * Shows the creation time of a FeedInfoViewModel's feed item and forwards clicks on the like
 * animation view and the upgrade text to the OnClickPresenter. Each state change sets a bit in
 * mDirtyFlags and requests a rebind: 0x1 for the presenter, 0x2 for the view model and 0x4 for a
 * full invalidation. executeBindings clears the bits under the lock and applies only the matching
 * updates. Listeners are installed only for 0x4, and the date is refreshed for 0x2 or 0x4. Click
 * handling reads the presenter and view model at the moment of the click.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvFeedUpgradeBindingImpl extends RvIvFeedUpgradeBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so every view is found by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags, all bits set until the first invalidateAll()
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView tvUpgradeDate;
    @NonNull
    private final android.widget.LinearLayout llUpgradeRoot;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener likeAnimationClickCallback;
    @Nullable
    private final android.view.View.OnClickListener tvAppUpgradeClickCallback;

    public RvIvFeedUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 view slots, and the constructor below reads each of the indices 0 to 3 once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvFeedUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the like animation view and index 3 is the upgrade text; 0 local fields means
        // nothing is observed.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to find the views.
        this.likeAnimationView.setTag(null);
        this.llUpgradeRoot = (android.widget.LinearLayout) bindings[1];
        this.llUpgradeRoot.setTag(null);
        this.tvUpgradeDate = (android.widget.TextView) bindings[2];
        this.tvUpgradeDate.setTag(null);
        this.tvAppUpgrade.setTag(null);
        setRootTag(root);
        // listeners
        likeAnimationClickCallback = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        tvAppUpgradeClickCallback = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because the date block tests the 0x6 mask and the listener
                // block tests 0x4.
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
        // These are the same ids that notifyPropertyChanged receives below; any other id returns
        // false and changes nothing.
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
            // The bit is only recorded: no branch in executeBindings acts on 0x1 alone, because
            // clicks read the presenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.util.Date viewModelFeedInfoCreateTime = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // For example, setViewModel with a model whose feedInfo is null gives flags 0x2, so the
        // date block still runs and setPublishTime receives null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.createTime
                    viewModelFeedInfoCreateTime = viewModelFeedInfo.createTime;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.likeAnimationView.setOnClickListener(likeAnimationClickCallback);
            this.tvAppUpgrade.setOnClickListener(tvAppUpgradeClickCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // createTime is read as a field, not through a getter, and is passed on unchanged,
            // including when it is null.
            MyBindingAdapter.setPublishTime(this.tvUpgradeDate, viewModelFeedInfoCreateTime);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;



        // Both ids call the presenter with the clicked view and the current view model; without a
        // presenter the click does nothing.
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

}
