/*
 * Binds an AlbumFolderViewModel and an OnClickPresenter to a folder row. The constructor resolves
 * five tagged views and one click listener, then starts the first pass. The setters raise dirty
 * bits and request a rebind. executeBindings reads the folder's first image path, image count,
 * name and checked state, and pushes them into the four views. A click on the row hands the view
 * and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvAlbumFolderBindingImpl extends RvIvAlbumFolderBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so every view, the root included, is located by its tag. The
        // constructor maps slot 1 to firstImage, 2 to tvFolderName, 3 to imageNum and 4 to
        // ivSelectStatus.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // 0x1: onClickPresenter, 0x2: viewModel, 0x4: listeners not yet attached
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback152;

    /**
     * Five slots: the root LinearLayout in slot 0 and the four row views in slots 1 to 4.
     */
    public RvIvAlbumFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvAlbumFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.firstImage.setTag(null);
        this.imageNum.setTag(null);
        this.ivSelectStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFolderName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback152 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // The listener created just above has source id 1. The pass started here attaches it to
        // the root and binds the still-null view model.
        invalidateAll();
    }

    /**
     * Bit 0x4 alone lies inside the 0x6 mask, so a full invalidation redraws all four views and
     * reattaches the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps ids 1 and 2 to the typed setters and returns false for any other id; a value of the
     * wrong type throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.ms.photos.vm.AlbumFolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches no mask in executeBindings, so changing the presenter redraws nothing.
     * Clicks read the field directly.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass reread every folder value.
     */
    @Override
    public void setViewModel(@Nullable com.ms.photos.vm.AlbumFolderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always false, since no local fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step, so bits raised during the pass are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        int viewModelFolderImageNum = 0;
        boolean viewModelFolderIsChecked = false;
        java.lang.String viewModelFolderName = null;
        java.lang.String viewModelFolderGetFirstImagePath = null;
        java.lang.String viewModelFolderImageNumText = null;
        com.ms.photos.vm.AlbumFolderViewModel viewModel = mViewModel;
        com.luck.picture.lib.loader.LocalMediaFolder viewModelFolder = null;

        // A null view model or a null folder leaves the path and name null, the count 0 and the
        // check flag false.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.folder
                viewModelFolder = viewModel.folder;
            }
            if (viewModelFolder != null) {
                    // read viewModel.folder.isChecked()
                    viewModelFolderIsChecked = viewModelFolder.isChecked();
                    // read viewModel.folder.getFirstImagePath()
                    viewModelFolderGetFirstImagePath = viewModelFolder.getFirstImagePath();
                    // read viewModel.folder.getImageNum()
                    viewModelFolderImageNum = viewModelFolder.getImageNum();
                    // read viewModel.folder.getName()
                    viewModelFolderName = viewModelFolder.getName();
            }
            // Built even when folder is null, giving 0 followed by the fixed suffix. A folder with
            // 12 images gives 12 followed by the same suffix, since the concatenation turns the
            // int into its decimal text.
            viewModelFolderImageNumText = (viewModelFolderImageNum) + ("\u5f20");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The path may be null when there is no folder; the image adapter receives it as is.
            com.lornelio.malt.databinding.ImageBindingAdapter.setLocalMediaGlide(this.firstImage, viewModelFolderGetFirstImagePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imageNum, viewModelFolderImageNumText);
            // The selection mark follows isChecked, which is false when there is no folder.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivSelectStatus, viewModelFolderIsChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFolderName, viewModelFolderName);
        }
        // Attached only on a pass that carries 0x4.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback152);
        }
    }

    /**
     * sourceId is not checked because only one listener exists. The presenter and model are read
     * at click time, and without a presenter the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickRef = mOnClickPresenter;
                com.ms.photos.vm.AlbumFolderViewModel viewModel = mViewModel;
                if (clickRef != null) {
                    clickRef.onClick(callbackArg_0, viewModel);
                }
    }
}
