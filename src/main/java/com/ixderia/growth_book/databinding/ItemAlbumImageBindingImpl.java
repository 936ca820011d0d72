/*
 * Binds one album grid cell to an AlbumImageViewModel. It shows the media image, a low-resolution
 * tip, a date label and a check mark, and it forwards clicks on the cell or its check area to an
 * OnClickPresenter. Setters and the observable selected flag only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and refreshes just the views
 * tied to them. Clicks read the presenter and view model when the click happens, not when the cell
 * was bound.
 */
package com.ixderia.growth_book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixderia.growth_book.IntConstants;
import com.ixderia.growth_book.listener.PositionClickListener;

public class ItemAlbumImageBindingImpl extends ItemAlbumImageBinding implements PositionClickListener.ClickCallback {

    /**
     * Both are null: there are no included layouts and no views found by id, so every view is
     * located by its index in the array mapBindings returns.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.luck.picture.lib.widget.SquareRelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView ivImage;
    @NonNull
    private final android.view.View viewSelected;
    @NonNull
    private final android.widget.TextView tvLabel;
    // listeners
    // click on the root layout, callback id 1
    @Nullable
    private final android.view.View.OnClickListener mListenerOnClickAndroidViewViewOnClickListener0;
    // click on the check area, callback id 2
    @Nullable
    private final android.view.View.OnClickListener mListenerOnClickAndroidViewViewOnClickListener;

    public ItemAlbumImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, one per view the layout exposes; the private constructor
        // casts each index to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAlbumImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the selected flag at index 0; the check frame, check image
        // and tip image come from indices 3, 4 and 5.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.flCheck.setTag(null);
        this.ivCheck.setTag(null);
        this.ivTips.setTag(null);
        this.rootLayout = (com.luck.picture.lib.widget.SquareRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivImage = (android.widget.ImageView) bindings[1];
        this.ivImage.setTag(null);
        this.viewSelected = (android.view.View) bindings[2];
        this.viewSelected.setTag(null);
        this.tvLabel = (android.widget.TextView) bindings[6];
        this.tvLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.mListenerOnClickAndroidViewViewOnClickListener0 = new PositionClickListener(this, 1);
        this.mListenerOnClickAndroidViewViewOnClickListener = new PositionClickListener(this, 2);
        // Field initializers run before this body, so this replaces the all-ones starting value of
        // mDirtyFlags with 0x8, and the first executeBindings attaches listeners and reads every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x8 alone makes every section of
                // executeBindings run, because the masks 0xd and 0xc both contain bit 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a setter, from
            // onChangeViewModelSelected or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two variable ids this layout declares; any other id changes
        // nothing and returns false.
        if (IntConstants.second == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (IntConstants.third == variableId) {
            setViewModel((com.ixderia.growth_book.vm.AlbumImageViewModel) variable);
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
            // Bit 0x2 is in none of the masks in executeBindings, so a new presenter changes no
            // view; it takes effect on the next click because the click handler reads
            // mOnClickPresenter then.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.second);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ixderia.growth_book.vm.AlbumImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xc, so a new view model refreshes the check state and
            // the media views; for example 0x4 & 0xd is 0x4, which is non-zero, while 0x4 & 0x8 is
            // 0, so listeners are not reattached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.third);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, the selected flag; any other slot
                // returns false and causes no rebind.
                return onChangeViewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // Only the property id IntConstants.first sets bit 0x1; returning true lets the base class
        // schedule a rebind, and other ids are ignored.
        if (fieldId == IntConstants.first) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets new bits for a later pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMediaDate = null;
        com.lornelio.malt.api.model.MaltMediaMO viewModelMedia = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelMediaIsVideo = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        boolean viewModelMediaIsLowResolution = false;
        com.ixderia.growth_book.vm.AlbumImageViewModel ViewModel = mViewModel;
        boolean viewModelSelectedGet = false;

        // Mask 0xd is bits 0x1, 0x4 and 0x8: the selected value is read again when it changed,
        // when the view model was replaced, or on full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.selected
                    viewModelSelected = ViewModel.selected;
                }
                // This runs even when viewModelSelected is null, so switching to a null view model
                // drops the registration on the old selected flag.
                updateRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read ViewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
            // Media is read only for bits 0x4 and 0x8, because a change in selection does not
            // touch the media.
            if((dirtyFlags & 0xcL) != 0) {


                    if (ViewModel != null) {
                        // read ViewModel.media
                        viewModelMedia = ViewModel.media;
                    }


                    // With a null view model or null media the defaults stay: a null date, false
                    // for both flags, and a null media passed on to the image adapter.
                    if (viewModelMedia != null) {
                        // read ViewModel.media.isVideo()
                        viewModelMediaIsVideo = viewModelMedia.isVideo();
                        // read ViewModel.media.getDate()
                        viewModelMediaDate = viewModelMedia.getFormattedDate();
                        // read ViewModel.media.isLowResolution()
                        viewModelMediaIsLowResolution = viewModelMedia.isLowResolution();
                    }
            }
        }
        // The listener objects are built once in the constructor, so they are attached only on
        // full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.flCheck.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener);
            this.rootLayout.setOnClickListener(mListenerOnClickAndroidViewViewOnClickListener0);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The check image and the selection overlay are both driven by the same selected
            // value.
            com.ixderia.growth_book.databinding.ItemBindingAdapters.setWhenImageChecked(this.ivCheck, viewModelSelectedGet);
            com.ixderia.growth_book.databinding.ItemBindingAdapters.setViewSelected(this.viewSelected, viewModelSelectedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.ivTips, viewModelMediaIsLowResolution);
            com.ixderia.growth_book.databinding.ItemBindingAdapters.setLoadImageOrSurface(this.ivImage, viewModelMedia);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, viewModelMediaDate);
            // The label's text is the formatted date, while its visibility follows the video flag,
            // not the date.
            com.ixderia.growth_book.databinding.ViewBindingAdapters.setVisible(this.tvLabel, viewModelMediaIsVideo);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases pass the clicked view and the current mViewModel to the presenter. With no
        // presenter the click is dropped, and an unknown source id does nothing.
        switch(sourceId) {
            case 1: {
                // 当前触发view
                android.view.View sourceView = callbackArg_0;
                // action delegate
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickPresenter = mOnClickPresenter;
                boolean hasClickPresenter = clickPresenter != null;

                // 视图模型
                com.ixderia.growth_book.vm.AlbumImageViewModel sourceViewModelView = mViewModel;
                if (hasClickPresenter) {
                    // action invoke
                    clickPresenter.onClick(sourceView, sourceViewModelView);
                }
                break;
            }
            case 2: {
                // 当前触发view
                android.view.View sourceViewClickItem = callbackArg_0;
                // action delegate
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickPresenter = mOnClickPresenter;
                boolean hasClickPresenter = clickPresenter != null;

                // 视图模型
                com.ixderia.growth_book.vm.AlbumImageViewModel sourceViewModelViewClickItem = mViewModel;
                if (hasClickPresenter) {
                    // action invoke
                    clickPresenter.onClick(sourceViewClickItem, sourceViewModelViewClickItem);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
