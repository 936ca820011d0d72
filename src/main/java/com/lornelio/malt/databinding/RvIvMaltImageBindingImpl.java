/*
 * Binds one square image cell: a view model supplies a media object whose URL is handed to the
 * image adapter, and a click on the root layout goes to an optional presenter together with the
 * current view model. Each setter stores its value, marks a dirty bit and requests a rebind, and
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits cover. The root click listener is installed only during the full bind the constructor
 * requests, while the presenter is read at click time, so replacing the presenter needs no view
 * update.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.MaltMediaViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.widget.SquareRelativeLayout;

public class RvIvMaltImageBindingImpl extends RvIvMaltImageBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final SquareRelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback213;

    public RvIvMaltImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of two slots from the root: slot 0 is the root layout and
        // slot 1 the picture view, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvIvMaltImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            );
        // Clearing the tags after lookup leaves the views without the binding tags used to find
        // them.
        this.ivPicture.setTag(null);
        this.mboundView0 = (SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback213 = new PositionClickListener(this, 1);
        // Runs last so that the first pass of executeBindings finds both views and the listener
        // already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 on its own stands for a full bind, because both
                // masks in executeBindings include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 1 and 2 select the presenter and the view model; any other id returns false
        // so the caller learns this layout has no such variable.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((MaltMediaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so this rebind changes no view; the new
            // presenter is simply read on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MaltMediaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with only 0x2 set, 0x2 & 0x6 is nonzero so the image URL is rebound, while
            // 0x2 & 0x4 is zero so the click listener is not set again.
            mDirtyFlags |= 0x2L;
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
            // Copying and clearing in one locked step means a setter running at the same time
            // marks its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        MaltMediaViewModel viewModel = mViewModel;
        // Stays null when the view model or its media is null, and that null is what the image
        // adapter then receives.
        String viewModelMediaUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.media
                    MaltMediaMO viewModelMedia = viewModel.media;

                    if (viewModelMedia != null) {
                        // read viewModel.media.url
                        viewModelMediaUrl = viewModelMedia.getUrl();
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageBindingAdapter.setImageFitUrl(this.ivPicture, viewModelMediaUrl);
        }
        // Only the full-bind bit installs the listener, because the listener object is fixed at
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback213);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        MaltMediaViewModel viewModel = mViewModel;
        boolean onClickPresenterJavaLangObjectNull = false;

        // With a null presenter the click does nothing; the view model passed along may itself be
        // null, and sourceId is not checked because only one clickable view exists.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
