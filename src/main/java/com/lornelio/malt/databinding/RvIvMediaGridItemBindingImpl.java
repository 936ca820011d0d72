/*
 * Binds a media grid cell from an album photo view model: the model's media supplies a picture
 * path, a duration string and a video flag, while its observable selected flag drives the check
 * view. The selected flag is registered as observable field 0, so its changes return through
 * onFieldChange, set bit 0x1 and cause a rebind that touches only the check view. A new view model
 * sets bit 0x4 and refreshes every bound view, and executeBindings registers the observable again
 * on each pass so observation follows the current model.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.ms.photos.vm.AlbumPhotoViewModel;

public class RvIvMediaGridItemBindingImpl extends RvIvMediaGridItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_check has no binding expression, so it is found by its id and put in slot 4, after
        // the tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.ll_check, 4);
    }
    @NonNull
    private final SquareRelativeLayout mboundView0;

    public RvIvMediaGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, picture, check text, duration text and the check container, in the
        // order the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvMediaGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is reserved, for the selected flag.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.check.setTag(null);
        this.ivPicture.setTag(null);
        this.mboundView0 = (SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone requests a full bind; every mask in executeBindings (0xf, 0xd,
                // 0xc) includes it.
                mDirtyFlags = 0x8L;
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
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((AlbumPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // Sets no dirty bit and requests no rebind, since no view in this binding reads the
        // presenter.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable AlbumPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: bit 0x4 passes both 0xd and 0xc, so the check, the picture, the duration
            // text and its visibility are all refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the selected flag, is observed; returning true asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(ObservableBoolean ViewModelIsSelected, int fieldId) {
        // An ObservableBoolean reports a set with field id 0, meaning the whole value changed;
        // other ids are ignored and trigger nothing.
        if (fieldId == 0) {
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
            // Taking the bits and zeroing them under one lock keeps a concurrent change for the
            // next pass instead of losing it.
            mDirtyFlags = 0;
        }
        AlbumPhotoViewModel viewModel = mViewModel;
        String viewModelMediaDuration = null;
        String viewModelMediaDurationJavaLangString = null;
        boolean viewModelMediaIsVideo = false;
        long viewModelMediaDurationJavaLangObjectNull = 0;
        String viewModelMediaPath = null;
        ObservableBoolean viewModelIsSelected = null;
        boolean viewModelIsSelectedGet = false;
        MaltMediaMO viewModelMedia = null;

        // 0xf covers every bit, so a pass with nothing dirty skips all reads.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is selected, view model or full bind. Example: toggling only the selected flag
            // gives 0x1, which passes 0xd but fails 0xc, so the picture is not reloaded.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelIsSelected = viewModel.selected;
                    }
                    // Called even when the flag is null, so a null model drops the earlier
                    // registration instead of leaving the old flag observed.
                    updateRegistration(0, viewModelIsSelected);

                    if (viewModelIsSelected != null) {
                        // read viewModel.isSelected.get()
                        viewModelIsSelectedGet = viewModelIsSelected.get();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.media
                        viewModelMedia = viewModel.media;
                    }

                    if (viewModelMedia != null) {
                        // read viewModel.media.path
                        viewModelMediaPath = viewModelMedia.path;
                        // read viewModel.media.video
                        viewModelMediaIsVideo = viewModelMedia.isVideo();
                        // read viewModel.media.duration
                        viewModelMediaDurationJavaLangObjectNull = viewModelMedia.getDuration();
                    }

                    // The long duration becomes decimal text; with no media it stays 0 and the
                    // text is "0", and the video flag stays false.
                    viewModelMediaDurationJavaLangString = (viewModelMediaDurationJavaLangObjectNull)+"";
                    viewModelMediaDuration = viewModelMediaDurationJavaLangString;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            VisibilityBindingAdapter.setIsSelected(this.check, viewModelIsSelectedGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The path is null when the model or its media is missing and is passed on unchanged.
            com.lornelio.malt.databinding.ImageBindingAdapter.setLocalMediaGlide(this.ivPicture, viewModelMediaPath);
            TextViewBindingAdapter.setText(this.tvDuration, viewModelMediaDuration);
            VisibilityBindingAdapter.setVisible(this.tvDuration, viewModelMediaIsVideo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
