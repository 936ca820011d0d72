/*
 * Binds one photo grid item to a PhotoViewModelV2 and an OnClickPresenter. The setters and the
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, reads the view model's media, selected and checked values, and
 * updates only the views whose bits were set. The two ObservableBoolean fields are watched through
 * updateRegistration, so their changes come back through onFieldChange. Clicks on the root and on
 * the check area go through PositionClickListener to _internalCallbackOnClick, which passes the
 * clicked view and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvPhotoImageV2BindingImpl extends RvIvPhotoImageV2Binding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    /**
     * Both tables are null, so there are no included layouts and mapBindings finds every bound
     * view by its binding tag rather than by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 viewModel.selected, 0x2 viewModel.checked, 0x4 onClickPresenter, 0x8 viewModel, 0x10 click listeners
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.luck.picture.lib.widget.SquareRelativeLayout rootLayout;
    @NonNull
    private final android.view.View selectedBg;
    @NonNull
    private final android.widget.ImageView selectedIcon;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mRootClickListener;
    /**
     * Both listeners are created once in the constructor and attached in executeBindings when bit
     * 0x10 is set; their ids, 1 and 2, pick the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCheckClickListener;

    /**
     * mapBindings walks the root and returns an array of 7 slots, one per tagged view, which the
     * private constructor unpacks by index.
     */
    public RvIvPhotoImageV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvPhotoImageV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observable slots 0 and 1, which updateRegistration uses for
        // selected and checked. The four views passed up fill the base class's public view fields
        // from slots 1, 5, 3 and 6.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // The binding tags were only needed to locate the views, so each is cleared once mapping
        // is done.
        this.ivPicture.setTag(null);
        this.ivUpload.setTag(null);
        this.llCheck.setTag(null);
        this.rootLayout = (com.luck.picture.lib.widget.SquareRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedBg = (android.view.View) bindings[2];
        this.selectedBg.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[4];
        this.selectedIcon.setTag(null);
        this.tvDuration.setTag(null);
        // Stores this binding on the root view so later lookups of the binding from that view can
        // find it.
        setRootTag(root);
        // listeners
        mRootClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCheckClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        // This must be the last step, because the rebind it triggers reads every view and listener
        // field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.PhotoViewModelV2) variable);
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
            // Bit 0x4 is in none of the masks in executeBindings, so a new presenter changes no
            // view. The click handler reads mOnClickPresenter when a click fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.PhotoViewModelV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 together with 0x10 forms the 0x18, 0x19 and 0x1a masks, so a new view model
            // rereads its media, selected and checked values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsUploaded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(androidx.databinding.ObservableBoolean ViewModelIsSelected, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, the id for the whole value, and any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUploaded(androidx.databinding.ObservableBoolean ViewModelIsUploaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock. Bits set while the views are
            // being updated therefore stay in mDirtyFlags and cause another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or its media is null: a
        // null path, false flags and a duration of 0.
        androidx.databinding.ObservableBoolean viewModelIsSelected = null;
        androidx.databinding.ObservableBoolean viewModelIsUploaded = null;
        java.lang.String viewModelMediaPath = null;
        com.lornelio.malt.ui.vm.PhotoViewModelV2 viewModel = mViewModel;
        long viewModelMediaDuration = 0L;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelMediaIsVideo = false;
        boolean viewModelIsSelectedGet = false;
        boolean viewModelIsUploadedGet = false;
        com.lornelio.malt.api.model.MaltMediaMO viewModelMedia = null;

        // 0x1b is the union of the three read masks below, so a dirty value of only 0x4 reads
        // nothing.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Media depends only on the view model itself (0x8) or on a full refresh (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.media
                        viewModelMedia = viewModel.media;
                    }


                    if (viewModelMedia != null) {
                        // read viewModel.media.path
                        viewModelMediaPath = viewModelMedia.path;
                        // read viewModel.media.isVideo()
                        viewModelMediaIsVideo = viewModelMedia.isVideo();
                        // read viewModel.media.getDuration()
                        viewModelMediaDuration = viewModelMedia.getDuration();
                    }
            }
            // A change to viewModel.selected alone gives dirtyFlags 0x1. Then 0x1 & 0x19 is
            // nonzero here while 0x1 & 0x18 above is zero, so media is not reread.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelIsSelected = viewModel.selected;
                    }
                    // Registering even a null value moves the observer from the previous
                    // ObservableBoolean to the current one, so a replaced view model stops
                    // reporting into this binding.
                    updateRegistration(0, viewModelIsSelected);


                    if (viewModelIsSelected != null) {
                        // read viewModel.selected.get()
                        viewModelIsSelectedGet = viewModelIsSelected.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelIsUploaded = viewModel.checked;
                    }
                    // Slot 1 watches viewModel.checked, and its changes set bit 0x2 through
                    // onChangeViewModelIsUploaded.
                    updateRegistration(1, viewModelIsUploaded);


                    if (viewModelIsUploaded != null) {
                        // read viewModel.checked.get()
                        viewModelIsUploadedGet = viewModelIsUploaded.get();
                    }
            }
        }
        // The view writes come after all reads and reuse the same masks, so each view is touched
        // only when its inputs were reread.
        if ((dirtyFlags & 0x18L) != 0) {

            ImageBindingAdapter.setImageGlideThumbnail(this.ivPicture, viewModelMediaPath);
            VisibilityBindingAdapter.setVisible(this.tvDuration, viewModelMediaIsVideo);
            MyBindingAdapter.setVideoDuration(this.tvDuration, viewModelMediaDuration);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            VisibilityBindingAdapter.setInvisibleWhenFalse(this.ivUpload, viewModelIsUploadedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full refresh (0x10), which the constructor triggers
            // through invalidateAll.
            this.llCheck.setOnClickListener(mCheckClickListener);
            this.rootLayout.setOnClickListener(mRootClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            VisibilityBindingAdapter.setSelected(this.selectedBg, viewModelIsSelectedGet);
            VisibilityBindingAdapter.setSelected(this.selectedIcon, viewModelIsSelectedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each PositionClickListener: 1 for the root layout and 2
        // for the check area. Both branches pass the clicked view and the current view model,
        // which may be null, to the presenter.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.ui.vm.PhotoViewModelV2 viewModel = mViewModel;
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    // When no presenter is set, the click is dropped.
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.ui.vm.PhotoViewModelV2 viewModel = mViewModel;
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
