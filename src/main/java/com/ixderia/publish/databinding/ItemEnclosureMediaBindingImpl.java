/*
 * Binds an EnclosureMediaViewModel to the item_enclosure_media views. It loads the media cover
 * into a RoundedImageView, shows the play icon only for video media, and sends cover clicks to an
 * OnClickPresenter. Each setter ORs a bit into mDirtyFlags (0x1 presenter, 0x2 view model) and
 * invalidateAll sets 0x4. executeBindings reads and clears these bits and updates only the views
 * they mark. Clicks reach _internalCallbackOnClick through a ClickListener made once in the
 * constructor, and that method reads the presenter and view model fresh at click time.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.ui.vm.EnclosureMediaViewModel;
import com.ixderia.publish.BR;
import com.ixderia.publish.listener.ClickListener;

public class ItemEnclosureMediaBindingImpl extends ItemEnclosureMediaBinding implements ClickListener.ClickCallback {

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
    private final android.widget.FrameLayout frameView;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView coverView;
    @NonNull
    private final android.widget.ImageView playIconView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    public ItemEnclosureMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 bound views fill slots 0 to 2: frame root, cover, play icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEnclosureMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameView = (android.widget.FrameLayout) bindings[0];
        this.frameView.setTag(null);
        this.coverView = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.coverView.setTag(null);
        this.playIconView = (android.widget.ImageView) bindings[2];
        this.playIconView.setTag(null);
        // Tags are cleared after mapBindings has used them to find the views.
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        // Runs after the listener exists, so the full pass it triggers can attach the callback to
        // the cover.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that re-attaches the click listener; it also satisfies the
                // 0x6 mask, so media and icon are rebound too.
                mDirtyFlags = 0x4L;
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
        // Two ids are accepted; any other returns false.
        if (BR.onClickPresenter == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((EnclosureMediaViewModel) variable);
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
            // Neither executeBindings mask includes 0x1, so a presenter change alone updates no
            // view; the new presenter takes effect because the click callback reads
            // mOnClickPresenter each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EnclosureMediaViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so the cover and the play icon are refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.MaltMediaMO viewModelMedia = null;
        boolean viewModelMediaIsVideo = false;
        com.lornelio.malt.ui.vm.EnclosureMediaViewModel viewModel = mViewModel;

        // 0x6 covers a new view model or a full pass; for example, setViewModel after the first
        // pass leaves 0x2, and 0x2 & 0x6 = 2 rebinds media while 0x2 & 0x4 = 0 leaves the listener
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model or null media leaves media null and the video flag false, so
                // the play icon is bound as not visible.
                if (viewModel != null) {
                    // read viewModel.media
                    viewModelMedia = viewModel.media;
                }


                // read viewModel.media.video
                viewModelMediaIsVideo = viewModelMedia != null ? viewModelMedia.isVideo() : false;
        }
        // The callback is one final object, so it only needs attaching on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.coverView.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.utils.BindingAdapters.bindEnclosureMediaCover(this.coverView, viewModelMedia);
            // The play icon's visibility follows only the video flag worked out above.
            com.lornelio.malt.utils.BindingAdapters.setViewVisible(this.playIconView, viewModelMediaIsVideo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * sourceId is the 1 given to ClickListener in the constructor; the presenter and view model
     * are read here, not cached, so the values current at click time are used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.EnclosureMediaViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // When the presenter is null the click is ignored; a null view model is still passed
        // through as is.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            // Sends the clicked cover view and the current view model to the presenter.
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
