/*
 * Binding for a selectable media thumbnail. It loads the media image, shows a marker when the
 * media is a video, draws a selection state, and sends root clicks to the presenter together with
 * the view model. Setters and the observable callback OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the flags under a lock, reads only the view-model
 * values the set bits call for, and applies them through ImageBindingAdapter. Bits: 0x1 selected
 * changed, 0x2 presenter, 0x4 view model, 0x8 the initial full pass.
 */
package com.lornelio.record.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.record.ClickAction;
import com.lornelio.record.generated.callback.ClickListener;
import com.lornelio.record.view.ImageSelectPreViewModel;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public class ItemSelectPreviewImageBindingImpl extends ItemSelectPreviewImageBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // None of the four bound views is looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final SquareRelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final ImageView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemSelectPreviewImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root SquareRelativeLayout and its three bound children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectPreviewImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which is later registered to viewModel.selected.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 falls inside both the 0xd and 0xc masks, so a full
                // pass refreshes every view and attaches the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // VALUE_ONE selects the presenter and VALUE_TWO the view model; any other id returns false
        // so the caller knows this layout does not use it.
        if (ClickAction.VALUE_ONE == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ClickAction.VALUE_TWO == variableId) {
            setViewModel((ImageSelectPreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // 0x2 is in none of executeBindings' masks, so a new presenter updates no view; the
            // click handler reads mOnClickPresenter when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ClickAction.VALUE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ImageSelectPreViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xc, so a new view model reloads the image, the video marker
            // and the selection state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ClickAction.VALUE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the ObservableBoolean registered in executeBindings.
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        // Only this field id counts as a change of the boolean; returning true lets the base class
        // schedule a rebind.
        if (fieldId == ClickAction.VALUE_ZERO) {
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
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        ImageSelectPreViewModel viewModel = mViewModel;
        ObservableBoolean viewModelSelected = null;
        boolean viewModelSelected1 = false;
        MaltMediaMO viewModelMedia = null;
        boolean viewModelMediaIsVideo = false;

        // 0xd covers selected, viewModel and the initial bit; toggling selected alone sets 0x1, so
        // only this branch and the setViewSelected call run, and the image is not reloaded.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                }
                // Registers again on each pass so observation follows the current view model's
                // boolean; with null it stops observing the previous one.
                updateRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelected1 = viewModelSelected.get();
                }
            // 0xc (viewModel or initial) re-reads media only when the view model itself may have
            // changed.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.media
                    viewModelMedia = viewModel.media;
                }

                if (viewModelMedia != null) {
                    // read viewModel.media.video
                    viewModelMediaIsVideo = viewModelMedia.isVideo();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a pass started by invalidateAll, the only place 0x8 is set.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.lornelio.record.view.binding.ImageBindingAdapter.loadMediaImage(this.mboundView1, viewModelMedia);
            com.lornelio.record.view.binding.ImageBindingAdapter.setViewVisible(this.mboundView3, viewModelMediaIsVideo);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lornelio.record.view.binding.ImageBindingAdapter.setViewSelected(this.mboundView2, viewModelSelected1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Fields are read at click time; nothing is dispatched while the presenter is null, and
        // the view model passed on may be null.
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        ImageSelectPreViewModel viewModel = mViewModel;
        if ((onClickPresenter != null)) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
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
