/*
 * Binds one square cell of a cloud photo list to a view model: a clickable root, a picture, a row
 * that is visible only for videos, and a duration label. Each setter sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views that the bits cover. The click path reads the presenter and the view model at the
 * moment of the click, so a change of presenter needs no rebind.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback2; its _internalCallbackOnClick below forwards a click on the root view
 * to the presenter.
 */
public class RvIvCloudPhotoImageBindingImpl extends RvIvCloudPhotoImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.luck.picture.lib.widget.SquareRelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback225;

    public RvIvCloudPhotoImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 bound views into an array. This layout declares no included
        // layouts and no views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvCloudPhotoImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields because no expression here watches an observable.
        // bindings[1] becomes ivPicture and bindings[3] becomes tvDuration.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the marker that mapBindings used to find that view.
        this.ivPicture.setTag(null);
        this.mboundView0 = (com.luck.picture.lib.widget.SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        // listeners
        mCallback225 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Seeds the dirty flags so that the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value becomes just bit 0x4.
                // That bit lies inside both the view-model mask 0x6 and the listener mask 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or by invalidateAll means executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 select onClickPresenter and viewModel. Any other id returns false to tell
        // the caller that this layout has no such variable.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.CloudPhotoViewModel) variable);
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
            // Bit 0x1 is in neither mask that executeBindings tests, so a new presenter changes no
            // view. Clicks read mOnClickPresenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.CloudPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x6. For example, after only setViewModel, dirtyFlags is 0x2:
            // the picture, video row and duration are refreshed, and the listener step (0x4) is
            // skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered, so there is nothing to handle and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside one lock means that a setter running during the
            // pass sets fresh bits, and those bits schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safe
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.CloudPhotoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.hasVideo()
        boolean viewModelHasVideo = false;
        // viewModel.getCoverUrl()
        java.lang.String viewModelCoverUrl = null;
        // viewModel.photo
        com.lornelio.malt.api.model.album.FeedPhotoMO viewModelPhoto = null;
        // viewModel.photo.getDuration()
        long viewModelPhotoDuration = 0L;

        // With a null view model the defaults stay in place: a null cover URL, a hidden video row
        // and a duration of 0L.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                        // read viewModel.getCoverUrl()
                        viewModelCoverUrl = viewModel.getCoverUrl();
                        // read viewModel.photo
                        viewModelPhoto = viewModel.photo;
                        // read viewModel.hasVideo()
                        viewModelHasVideo = viewModel.hasVideo();
                }


                    // read viewModel.photo.getDuration()
                    viewModelPhotoDuration = (viewModelPhoto != null) ? (viewModelPhoto.getVideoDuration()) : (0L);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // All three adapters run whenever either the view-model bit or the invalidateAll bit
            // is set, even if only one of the values changed.
            com.lornelio.malt.databinding.ImageBindingAdapter.setCloudImage(this.ivPicture, viewModelCoverUrl);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelHasVideo);
            com.lornelio.malt.databinding.MyBindingAdapter.setVideoDuration(this.tvDuration, viewModelPhotoDuration);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the invalidateAll bit, so the single listener is attached once per full
            // invalidation and not on every view-model change.
            this.mboundView0.setOnClickListener(mCallback225);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.CloudPhotoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // A null presenter makes the click do nothing. Otherwise onClick receives the clicked view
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
    flag mapping end*/
}
