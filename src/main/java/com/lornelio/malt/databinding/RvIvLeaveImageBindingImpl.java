/*
 * Binds the leave-image list item to its view model and presenters. It pushes the view model's
 * media into the views: the picture, the video duration and the visibility of the delete icon and
 * duration label. Clicks on the root and the delete icon, and long clicks on the root, go back to
 * the presenters along with the current view model. Each setter sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes a snapshot of those bits, clears them and
 * refreshes only the views whose inputs changed. The listeners are created once in the constructor
 * and attached on the pass that invalidateAll starts with bit 0x8.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.callback.PositionLongClickListener;
import com.lornelio.malt.ui.vm.LeaveImageViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public class RvIvLeaveImageBindingImpl extends RvIvLeaveImageBinding implements PositionClickListener.ClickCallback2, PositionLongClickListener.LongClickCallback  {

    /**
     * Both are null because the layout has no included layouts and no views reached only by id;
     * mapBindings finds every view through its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final SquareRelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback136;
    @Nullable
    private final View.OnClickListener mCallback134;
    @Nullable
    private final View.OnLongClickListener mCallback135;

    public RvIvLeaveImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the tagged views into 4 slots: 0 is the root, 1 the picture, 2 the
        // duration label and 3 the delete icon, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvIvLeaveImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            );
        // The tags were needed only so mapBindings could locate these views, so clearing them
        // frees the tag slot for other uses.
        this.ivDelete.setTag(null);
        this.ivPicture.setTag(null);
        this.mboundView0 = (SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDuration.setTag(null);
        // Stores this binding on the root so that a later bind(view) on the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback136 = new PositionClickListener(this, 3);
        mCallback134 = new PositionClickListener(this, 1);
        mCallback135 = new PositionLongClickListener(this, 2);
        // Forces the first pass to bind every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing; 0x8 alone satisfies both the 0x8 check and the 0xc
                // mask (0x8 & 0xc = 0x8), so everything refreshes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or invalidateAll has marked work that executeBindings has not
            // yet used up.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 1 = onClickPresenter, 4 = onLongClickPresenter, 2 = viewModel
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (4 == variableId) {
            setOnLongClickPresenter((OnLongClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((LeaveImageViewModel) variable);
        }
        else {
            // An unknown id is reported as not handled, and no field changes.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 is outside both masks checked in executeBindings, so a new presenter alone
            // redraws no view; the click listeners read the field when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setOnLongClickPresenter(@Nullable OnLongClickPresenter OnLongClickPresenter) {
        this.mOnLongClickPresenter = OnLongClickPresenter;
        synchronized(this) {
            // Bit 0x2 is likewise outside both masks; the long-click listener reads
            // mOnLongClickPresenter at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LeaveImageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside mask 0xc, so a new view model redraws the picture, the duration and
            // both visibilities.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter that runs during binding leaves a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        LeaveImageViewModel viewModel = mViewModel;
        MaltMediaMO viewModelImage = null;
        long viewModelImageDuration = 0;
        boolean viewModelImageVideo = false;
        boolean viewModelImageDefaultImageBoolean = false;
        boolean viewModelImageDefaultImageBooleanFalse = false;

        // Example: after only setViewModel, dirtyFlags is 0x4; 0x4 & 0xc = 0x4, so the values are
        // recomputed, while 0x4 & 0x8 = 0 leaves the listeners alone.
        if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.image;
                }


                // If the view model or its image is null, duration stays 0 and both booleans stay
                // false, so setVisible gets true for the delete icon and false for the duration
                // label.
                if (viewModelImage != null) {
                    // read viewModel.image.duration
                    viewModelImageDuration = viewModelImage.getDuration();
                    // read viewModel.image.video
                    viewModelImageVideo = viewModelImage.isVideo();
                    // read viewModel.image.defaultImage
                    viewModelImageDefaultImageBoolean = viewModelImage.isDefaultImage();
                }

                // the delete button is shown unless this is the default image
                viewModelImageDefaultImageBooleanFalse = !viewModelImageDefaultImageBoolean;
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivDelete.setOnClickListener(mCallback136);
            this.mboundView0.setOnClickListener(mCallback134);
            this.mboundView0.setOnLongClickListener(mCallback135);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            VisibilityBindingAdapter.setVisible(this.ivDelete, viewModelImageDefaultImageBooleanFalse);
            // Passes the image object itself, possibly null, to the thumbnail adapter.
            ImageBindingAdapter.setImageFrescoThumbnail(this.ivPicture, viewModelImage);
            MyBindingAdapter.setVideoDuration(this.tvDuration, viewModelImageDuration);
            VisibilityBindingAdapter.setVisible(this.tvDuration, viewModelImageVideo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            // Cases 1 and 3 do the same thing; the presenter can tell the root from the delete
            // icon only by the View it receives.
            case 1: {
                // localize variables for thread safety
                // onClickPresenter
                OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                LeaveImageViewModel viewModel = mViewModel;
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                // A null presenter turns the click into a no-op, and the view model passed on may
                // itself be null.
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onClickPresenter
                OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                LeaveImageViewModel viewModel = mViewModel;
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
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // Starts as false, so with no presenter the long click is not consumed. sourceId is
        // ignored because only the root has a long-click listener.
        boolean resultReturn_0 = false;
        // localize variables for thread safety
        // onLongClickPresenter
        OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        // viewModel
        LeaveImageViewModel viewModel = mViewModel;
        // onLongClickPresenter != null
        boolean onLongClickPresenterJavaLangObjectNull = false;



        onLongClickPresenterJavaLangObjectNull = (onLongClickPresenter) != (null);
        if (onLongClickPresenterJavaLangObjectNull) {




            resultReturn_0 = onLongClickPresenter.onLongClick(callbackArg_0, viewModel);
        }
        return resultReturn_0;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists that could ask for a rebind
        // here.
        return false;
    }
// dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): onLongClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
