/*
 * Binds a feed image item. The square root layout holds a picture and a duration label filled from
 * the view model's media, and clicks and long clicks on the root go to presenters together with
 * the view model. Each setter stores its value, ORs in its own dirty bit, announces the property
 * change and requests a rebind. executeBindings then takes the flags and redoes only the work
 * whose bits are set. The two listener objects are built once in the constructor and attached to
 * the root on a full rebind, with this binding given to them as their callback.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.callback.PositionLongClickListener;

/**
 * Implements both callback interfaces so this binding can be handed to the position listeners as
 * their target.
 */
public class RvIvFeedImageBindingImpl extends RvIvFeedImageBinding implements PositionClickListener.ClickCallback2, PositionLongClickListener.LongClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views are found through their slots, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.luck.picture.lib.widget.SquareRelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback2;
    /**
     * Click listener built in the constructor and reused on every full rebind; its long-click
     * counterpart is built next to it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RvIvFeedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout in slot 0, the picture in slot 1 and the duration text in
        // slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvFeedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags of the mapped views after mapping has used them to find the views.
        this.ivPicture.setTag(null);
        this.mboundView0 = (com.luck.picture.lib.widget.SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionLongClickListener(this, 2);
        // This binding is passed in as the callback target; the numbers 2 and 1 are given to the
        // listeners with it.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three variable bits 0x1, 0x2 and 0x4; assigning it drops
                // those bits, and 0x8 alone still matches both branches in executeBindings.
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
        // Ids 1, 4 and 2 map to the click presenter, the long-click presenter and the view model;
        // any other id returns false.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (4 == variableId) {
            setOnLongClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.ImageViewModel) variable);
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
            // No branch in executeBindings tests 0x1, because the click presenter is read from the
            // field when a click happens.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setOnLongClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter OnLongClickPresenter) {
        this.mOnLongClickPresenter = OnLongClickPresenter;
        synchronized(this) {
            // Like 0x1, this bit does not trigger any view update; the long-click presenter is
            // read when the long press happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.ImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of the 0xc mask, so a new view model refreshes the picture and the
            // duration views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onLongClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.ImageViewModel viewModel = mViewModel;
        // viewModel.media != null
        boolean viewModelVideoJavaLangObjectNull = false;
        // viewModel.media
        com.lornelio.malt.api.model.MaltMediaMO viewModelVideo = null;
        // viewModel.media.duration
        long viewModelVideoDuration = 0;
        // viewModel.media.isVideo
        boolean viewModelVideoIsVideo = false;

        // 0xc is 0x4 for the view model plus 0x8 for a full rebind. For example, after only
        // setViewModel the flags are 0x4, 0x4 & 0xc = 4, so the media values are recomputed while
        // the 0x8 listener branch is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            // viewModel
            viewModelVideoJavaLangObjectNull = (viewModel != null);
            // A null view model leaves the media null, the duration 0 and isVideo false.
            if (viewModelVideoJavaLangObjectNull) {


                // viewModel.media
                viewModelVideo = viewModel.media;

                // Reuses the same boolean to check that the media is not null; a null media keeps
                // the defaults above.
                viewModelVideoJavaLangObjectNull = (viewModelVideo) != (null);
                if (viewModelVideoJavaLangObjectNull) {


                    viewModelVideoDuration = viewModelVideo.getDuration();
                    viewModelVideoIsVideo = viewModelVideo.isVideo();
                }
            }
        }

        // The adapters run even when the values are still their null, 0 or false defaults, so a
        // row that is reused gets overwritten rather than keeping old values.
        if ((dirtyFlags & 0xcL) != 0) {

            ImageBindingAdapter.setImageFrescoThumbnail(this.ivPicture, viewModelVideo);
            MyBindingAdapter.setVideoDuration(this.tvDuration, viewModelVideoDuration);
            VisibilityBindingAdapter.setVisible(this.tvDuration, viewModelVideoIsVideo);
        }
        // Only a full rebind sets 0x8, so the listeners are attached after construction and again
        // after a later invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceLevel, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onLongClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.ImageViewModel viewModel = mViewModel;
        // onLongClickPresenter != null
        boolean onLongClickPresenterJavaLangObjectNull = false;



        // The fields are read when the long press happens, so the latest presenter and view model
        // are used; the view model passed on may be null.
        onLongClickPresenterJavaLangObjectNull = (onLongClickPresenter) != (null);
        if (onLongClickPresenterJavaLangObjectNull) {




            // Returns the presenter's result; when no presenter is set, the method returns false.
            return onLongClickPresenter.onLongClick(callbackArg_0, viewModel);
        }
        return false;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceLevel, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.ImageViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // A click with no presenter set does nothing; otherwise the clicked view and the current
        // view model, which may be null, are passed on.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
