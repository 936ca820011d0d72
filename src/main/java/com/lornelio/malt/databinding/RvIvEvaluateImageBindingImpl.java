/*
 * Binds an evaluation media tile to an EvaluateMediaViewModel: a thumbnail from the media object,
 * a count label whose visibility and text come from view-model fields, a play label shown only for
 * video, and a clickable square root. Each setter sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears those bits under the lock, turns the booleans into VISIBLE or
 * GONE and applies them. Clicks forward the presenter and view model as they are at click time.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvEvaluateImageBindingImpl extends RvIvEvaluateImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.luck.picture.lib.widget.SquareRelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback219;

    public RvIvEvaluateImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 bound views. None come from included layouts or from id-only
        // lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvEvaluateImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables are watched (count 0). bindings[1] is the picture, bindings[3] the count
        // label and bindings[2] the play label, so the array order differs from the field order.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivPicture.setTag(null);
        this.mboundView0 = (com.luck.picture.lib.widget.SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        this.tvPlay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback219 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which both mask 0x6 and mask 0x4 contain, so the first pass
                // fills every view and attaches the listener.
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
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.tabs.vm.EvaluateMediaViewModel) variable);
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
            // Bit 0x1 lies outside both masks, so changing the presenter updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.EvaluateMediaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x6, which refreshes the thumbnail, the count label and the
            // play label but not the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no registered observables, so nothing is handled, and false means no rebind is
        // requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags together keeps any bits set during the pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safe
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.tabs.vm.EvaluateMediaViewModel viewModel = mViewModel;
        // viewModel.showCount ? View.VISIBLE : View.GONE
        int viewModelShowCountViewVISIBLEViewGONE = 0;
        // viewModel.media.isVideo() ? View.VISIBLE : View.GONE
        int viewModelMediaIsVideoViewVISIBLEViewGONE = 0;
        // viewModel.countText
        java.lang.String viewModelCountText = null;
        // viewModel.showCount
        boolean viewModelShowCount = false;
        // viewModel.media.isVideo()
        boolean viewModelMediaIsVideo = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.media
        com.lornelio.malt.api.model.MaltMediaMO viewModelMedia = null;

        if ((dirtyFlags & 0x6L) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // The label text is read from viewModel.path and its visibility from
                // viewModel.selected. A null view model leaves the media null, the text null and
                // showCount false.
                if (viewModelJavaLangObjectNull) {



                        // read viewModel.media
                        viewModelMedia = viewModel.media;
                        // read viewModel.countText
                        viewModelCountText = viewModel.path;
                        // read viewModel.showCount
                        viewModelShowCount = viewModel.selected;
                }
                // The branch bits (0x10 for true, 0x8 for false) go only into the local copy;
                // mDirtyFlags is left untouched.
                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelShowCount) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // Null media keeps isVideo false, so the play label ends up GONE.
                if (viewModelMedia != null) {

                        // read viewModel.media.isVideo()
                        viewModelMediaIsVideo = viewModelMedia.isVideo();
                }

                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelMediaIsVideo) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.showCount ? View.VISIBLE : View.GONE
                    viewModelShowCountViewVISIBLEViewGONE = ((viewModelShowCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.media.isVideo() ? View.VISIBLE : View.GONE
                    viewModelMediaIsVideoViewVISIBLEViewGONE = ((viewModelMediaIsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // For example, with selected true and video media, tvCount is VISIBLE showing the path
            // text and tvPlay is VISIBLE. With selected false and a photo, both labels are GONE.
            // The thumbnail adapter receives the media even when it is null.
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageFrescoThumbnail4Evaluate(this.ivPicture, viewModelMedia);
            this.tvCount.setVisibility(viewModelShowCountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, viewModelCountText);
            this.tvPlay.setVisibility(viewModelMediaIsVideoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the invalidateAll bit, so the listener is attached once per full
            // invalidation.
            this.mboundView0.setOnClickListener(mCallback219);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.tabs.vm.EvaluateMediaViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // A null presenter makes a click do nothing. Otherwise onClick receives the clicked view
        // and the view model, which may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {










            onClickPresenter.onClick(callbackArg_1, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): viewModel.showCount ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.showCount ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.media.isVideo() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.media.isVideo() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
