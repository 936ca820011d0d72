/*
 * Binds a media item row, made of a cover image, a play label, a delete area and the row root, to
 * a NoticePublishMediaViewModel and an OnClickPresenter. Each setter stores its value, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes those bits and updates only the
 * views whose inputs changed. The constructor builds two click listeners once, with ids 1 and 2.
 * They are attached on a full invalidation, and _internalCallbackOnClick passes clicks on either
 * one to the presenter along with the current view model.
 */
package com.ixderia.notice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.ixderia.notice.listener.PositionClickListener;
import com.ixderia.notice.NoticeIndexConstants;
import com.ixderia.notice.publish.vm.NoticePublishMediaViewModel;

public class ItemNoticePublishMediaBindingImpl extends ItemNoticePublishMediaBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Listener with id 1, attached to rlRoot in executeBindings; its clicks arrive as case 1 of
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    /**
     * Bits for inputs that still need a rebind, read and written only inside synchronized(this);
     * the bits are listed in the flag mapping at the end. The all-ones start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ItemNoticePublishMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 4 views of the layout into an array, which the private
        // constructor indexes as 0 root, 1 cover, 2 play label and 3 delete area.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNoticePublishMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.flDelete.setTag(null);
        this.ivCover.setTag(null);
        this.rlRoot.setTag(null);
        this.tvPlay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new PositionClickListener(this, 1);
        mCallback10 = new PositionClickListener(this, 2);
        // Runs last, after the listeners exist, so the first executeBindings sees flag 0x4 and
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 0x4 alone falls inside both masks in
                // executeBindings (0x4 and 0x6), so every view is rebound.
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
        if (NoticeIndexConstants.MODE_SECOND == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (NoticeIndexConstants.MODE_THIRD == variableId) {
            setViewModel((NoticePublishMediaViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout does not declare the given id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // 0x1 lies outside both masks, so a new presenter alone rebinds no view; the click
            // cases read mOnClickPresenter at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(NoticeIndexConstants.MODE_SECOND);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable NoticePublishMediaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 & 0x6 is nonzero, so a new view model rebinds the cover and play label but does
            // not reattach the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(NoticeIndexConstants.MODE_THIRD);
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
            // Reading and clearing in one locked step means a setter that runs during binding sets
            // new bits for another pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDataBindingViewModelMediaIsVideo = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ixderia.notice.publish.vm.NoticePublishMediaViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.MaltMediaMO androidDataBindingViewModelMedia = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.media
                    androidDataBindingViewModelMedia = viewModel.media;
                }


                // With a null view model or null media, media stays null and isVideo stays false,
                // and both values are still passed to the adapters below.
                if (androidDataBindingViewModelMedia != null) {
                    // read viewModel.media.isVideo()
                    androidDataBindingViewModelMediaIsVideo = androidDataBindingViewModelMedia.isVideo();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.flDelete.setOnClickListener(mCallback10);
            this.rlRoot.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.ixderia.notice.NoticeBindingAdapters.bindFrescoThumbnailForNotice(this.ivCover, androidDataBindingViewModelMedia);
            com.ixderia.notice.NoticeBindingAdapters.bindIsVisible(this.tvPlay, androidDataBindingViewModelMediaIsVideo);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Both cases act the same; the presenter tells a root click from a delete click by the
            // view it receives. A null presenter drops the click.
            case 1: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.ixderia.notice.publish.vm.NoticePublishMediaViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (onClickPresenter) != (null);
                if (viewModelJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.ixderia.notice.publish.vm.NoticePublishMediaViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (onClickPresenter) != (null);
                if (viewModelJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
