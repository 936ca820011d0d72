/*
 * Concrete binding for one full-image page. Each tracked setter stores a value, sets a dirty bit
 * and requests a rebind. executeBindings then reads the bits once, shows the play icon only for
 * video media, loads the media path into the PhotoView and attaches the play-icon click listener.
 * _internalCallbackOnClick forwards a click, with the current view model, to the click presenter
 * when one is set.
 */
package com.lornelio.malt.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.ms.photos.ui.FullImagePageViewModel;

public class VpIvFullImageBindingImpl extends VpIvFullImageBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created once in the constructor with this binding as its callback and source id 1, and
     * attached to ivPlay only during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;

    public VpIvFullImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VpIvFullImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (PhotoView) bindings[1]
            );
        this.ivPlay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewImage.setTag(null);
        setRootTag(root);
        mCallback74 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-rebind bit. executeBindings uses it to attach the click
                // listener, and it also falls inside mask 0xc, so the image and play icon are
                // refreshed too.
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
        // Ids 1, 2 and 4 map to the three variables. Any other id, such as 3, leaves every field
        // unchanged and returns false.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((FullImagePageViewModel) variable);
        }
        else if (4 == variableId){
            setOnLongClickPresenter((OnLongClickPresenter) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setOnLongClickPresenter(@Nullable OnLongClickPresenter onLongClickPresenter) {
        // Only stores the presenter: no dirty bit, notification or rebind follows, and
        // executeBindings never reads this field.
        this.mOnLongClickPresenter = onLongClickPresenter;
    }

    @Override
    public void setViewModel(@Nullable FullImagePageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.ms.photos.ui.FullImagePageViewModel viewModel = mViewModel;
        java.lang.String viewModelMediaPath = null;
        boolean viewModelMediaIsVideo = false;
        MaltMediaMO viewModelMedia = null;

        // Mask 0xc means view model (0x4) or full rebind (0x8). After setViewModel alone the flags
        // are 0x4, so this branch runs but the listener below is not reattached. After
        // setOnClickPresenter alone the flags are 0x1 and nothing here runs, because the presenter
        // is read only when clicked.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelMedia = viewModel.media;
                }


                // A null view model or null media leaves isVideo false and path null, so the play
                // icon gets false and the image adapter receives a null path.
                if (viewModelMedia != null) {
                    viewModelMediaIsVideo = viewModelMedia.isVideo();
                    viewModelMediaPath = viewModelMedia.path;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivPlay.setOnClickListener(mCallback74);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivPlay, viewModelMediaIsVideo);
            
                com.lornelio.malt.databinding.ImageBindingAdapter.setImageGlideWithLoading(this.previewImage, viewModelMediaPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	@Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.ms.photos.ui.FullImagePageViewModel viewModel = mViewModel;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;


        // sourceId is not consulted. With no presenter the click is dropped, while a null view
        // model is still passed through.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
