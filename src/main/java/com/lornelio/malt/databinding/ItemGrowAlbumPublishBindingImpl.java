/*
 * Concrete binding for the grow album item. It binds the album's preAvatar to the avatar and its
 * name and school to two texts, passes an empty-school test to setGone and the view model's
 * checked flag to setSelected, and sends root clicks to the click presenter along with the view
 * model. It watches one observable, viewModel.checked, so toggling that ObservableBoolean rebinds
 * the check image without a new setViewModel call. Setters and the observable callback set bits in
 * mDirtyFlags, and executeBindings consumes them under the lock and updates only the views whose
 * inputs changed.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGrowAlbumPublishBindingImpl extends ItemGrowAlbumPublishBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback229;

    public ItemGrowAlbumPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the avatar, 2 the name text, 3 the school text and 4 the
        // check image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemGrowAlbumPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared for the watched checked observable, which executeBindings
        // registers under local id 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[4]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        );
        this.ivCheck.setTag(null);
        this.ivHeadLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source id 1 comes back through _internalCallbackOnClick, which does not read it.
        mCallback229 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full refresh bit. It lies in both the 0xd and 0xc masks, so the first
            // pass binds every view and sets the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        } else if (2 == variableId) {
            setViewModel((com.lornelio.malt.publish.vm.PublishGrowAlbumViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // 0x2 lies in neither view mask, so a new presenter redraws nothing; clicks read the
            // field when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.publish.vm.PublishGrowAlbumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new view model rereads both the checked flag and the
            // album fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the checked observable; any other id is unknown here and
                // reports no change.
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            // Bit 0x1 falls only in the 0xd mask, so the rebind touches the check image and not
            // the album views. Returning true tells the runtime the change matters.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlbumSchool = null;
        com.lornelio.malt.publish.vm.PublishGrowAlbumViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelChecked = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        boolean android1TextUtilsIsEmptyViewModelAlbumSchool = false;
        java.lang.String viewModelAlbumName = null;
        boolean viewModelChecked1 = false;
        com.lornelio.malt.api.model.GrowAlbumMO viewModelAlbum = null;
        java.lang.String viewModelAlbumPreAvatar = null;

        // 0xd combines checked (0x1), view model (0x4) and full refresh (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                // Moves the listener for local field 0 to the current checked observable and drops
                // the old one. With a null view model nothing is watched, and the flag reads as
                // false.
                updateRegistration(0, viewModelChecked);
                // read androidx.databinding.ObservableBoolean.get(viewModel.checked)
                viewModelChecked1 = viewModelChecked != null ? viewModelChecked.get() : false;

            // 0xc leaves out the checked bit, so a toggle skips these reads. For example,
            // dirtyFlags 0x1 gives 0x1 & 0xd = 0x1, so checked is reread, but 0x1 & 0xc = 0, so
            // the album fields keep their last values.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel.album
                    viewModelAlbum = viewModel.album;
                }

                // With a null album every string stays null, so isEmpty returns true for the
                // school.
                if (viewModelAlbum != null) {
                    // read viewModel.album.school
                    viewModelAlbumSchool = viewModelAlbum.school;
                    // read viewModel.album.preAvatar
                    viewModelAlbumPreAvatar = viewModelAlbum.preAvatar;
                    // read viewModel.album.name
                    viewModelAlbumName = viewModelAlbum.name;
                }

                // read TextUtils.isEmpty(viewModel.album.school)
                android1TextUtilsIsEmptyViewModelAlbumSchool = android.text.TextUtils.isEmpty(viewModelAlbumSchool);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelChecked1);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.setImageFitUrl(this.ivHeadLogo, viewModelAlbumPreAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAlbumName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAlbumSchool);
            // setGone receives true for a null or empty school, while name and avatar still bind
            // from whatever the album holds.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView3, android1TextUtilsIsEmptyViewModelAlbumSchool);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is installed only on a full refresh, as mCallback229 is fixed at
            // construction.
            this.mboundView0.setOnClickListener(mCallback229);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Presenter and view model are read at click time, so the latest values are passed; a null
        // presenter makes the click do nothing.
        final com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        final com.lornelio.malt.publish.vm.PublishGrowAlbumViewModel viewModel = mViewModel;

        boolean OnClickPresenterJavaLangObjectNull = false;

        OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
        if (OnClickPresenterJavaLangObjectNull) {
            OnClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x8; each executeBindings
     * resets it to zero.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
