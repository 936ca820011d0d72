/*
 * Fills the cloud-photo header from its view model: three cover images, the grade album title, a
 * list of magic albums, a play icon whose state follows the right image's cover, and the
 * visibility of the grade-album block. Three row containers each get a click listener with its own
 * id, and each click forwards the tapped view and the current view model to the presenter. Setters
 * mark dirty bits and request a rebind, and executeBindings reads the view model once per pass and
 * then pushes every value together.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvCloudPhotoHeaderBindingImpl extends RvIvCloudPhotoHeaderBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags: 0x1 onClickPresenter, 0x2 viewModel, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;

    public RvIvCloudPhotoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps ten views; index 0 is the root row llTiele, and index 8, the album title text, has
        // no public field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RvIvCloudPhotoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.itemRecyclerView.setTag(null);
        this.ivAllImage.setTag(null);
        this.ivAllVideo.setTag(null);
        this.ivBabyGradeAlbum.setTag(null);
        this.ivVideoPlay.setTag(null);
        this.llAllImage.setTag(null);
        this.llAllVideo.setTag(null);
        this.llBabyGradeAlbum.setTag(null);
        this.llTiele.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        // Ids 1, 2 and 3 match the cases in _internalCallbackOnClick: mCallback106 above carries 3
        // for the grade-album block, this one 1 for llAllImage and the next one 2 for llAllVideo.
        mCallback104 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback105 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        // Sets the dirty bits to 0x4 so the first pass binds every view and attaches the three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x4 is enough, since that bit alone passes both the 0x6 and the
                // 0x4 tests.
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
        // Ids 1 and 2 are accepted and cast to the presenter and CloudPhotoHeaderViewModel types;
        // any other id returns false.
        boolean variableSet = true;
        // 1: onClickPresenter, 2: viewModel
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.CloudPhotoHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Bit 0x1 drives no view update here; the presenter is read only when a click arrives.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.CloudPhotoHeaderViewModel ViewModel) {
        // Bit 0x2 makes the next pass reread every value the header shows.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so bits a setter sets during this pass start a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelIsHasGradeAlbum = false;
        java.util.List<com.lornelio.malt.api.model.album.MagicGradeAlbumDTOS> viewModelMagicAlbums = null;
        java.lang.String viewModelLeftImageResolveUrl = null;
        com.lornelio.malt.ui.vm.CloudPhotoHeaderViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.ImageMO viewModelRightImage = null;
        com.lornelio.malt.api.model.ImageMO viewModelLeftImage = null;
        com.lornelio.malt.api.model.album.BabyGradeAlbumMO viewModelGradeAlbum = null;
        boolean viewModelRightImageCoverEmpty = false;
        java.lang.String viewModelRightImageCover = null;
        java.lang.String viewModelGradeAlbumUrl = null;
        java.lang.String viewModelGradeAlbumTitle = null;

        // Runs on a new view model or a full rebind. A null view model leaves the list, URLs and
        // title null and hasGradeAlbum false.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.gradeAlbum
                    viewModelGradeAlbum = viewModel.gradeAlbum;
                    // read viewModel.leftImage
                    viewModelLeftImage = viewModel.leftImage;
                    // read viewModel.magicAlbums
                    viewModelMagicAlbums = viewModel.magicAlbums;
                    // read viewModel.rightImage
                    viewModelRightImage = viewModel.rightImage;

                    // A method call rather than a field read, so it is evaluated anew on every
                    // pass that hits the 0x6 mask.
                    viewModelIsHasGradeAlbum = viewModel.hasGradeAlbum();
                }
                // The left cover comes from resolveUrl() on the image, while the right cover below
                // is its raw cover field.
                if (viewModelLeftImage != null) {
                    // read viewModel.leftImage.resolveUrl()
                    viewModelLeftImageResolveUrl = viewModelLeftImage.resolveUrl();
                }
                if (viewModelGradeAlbum != null) {
                    // read viewModel.gradeAlbum.getUrl()
                    viewModelGradeAlbumUrl = viewModelGradeAlbum.getUrl();
                    // read viewModel.gradeAlbum.getTitle()
                    viewModelGradeAlbumTitle = viewModelGradeAlbum.getTitle();
                }
                if (viewModelRightImage != null) {
                    // read viewModel.rightImage.cover
                    viewModelRightImageCover = viewModelRightImage.cover;
                }
                // read viewModel.rightImage.cover.empty
                viewModelRightImageCoverEmpty = android.text.TextUtils.isEmpty(viewModelRightImageCover);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The album list, three cover URLs, play-icon state, album-block visibility and title
            // are pushed together; with a null view model they get null or false.
            MyBindingAdapter.setSelectPhotoList(this.itemRecyclerView, viewModelMagicAlbums);
            ImageBindingAdapter.setCloudImageHeader(this.ivAllImage, viewModelLeftImageResolveUrl);
            ImageBindingAdapter.setCloudImageHeader(this.ivAllVideo, viewModelRightImageCover);
            ImageBindingAdapter.setCloudImageHeader(this.ivBabyGradeAlbum, viewModelGradeAlbumUrl);
            VisibilityBindingAdapter.setGone(this.ivVideoPlay, viewModelRightImageCoverEmpty);
            VisibilityBindingAdapter.setVisible(this.llBabyGradeAlbum, viewModelIsHasGradeAlbum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelGradeAlbumTitle);
        }
        // The listeners are fixed objects, so they are attached only on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llAllImage.setOnClickListener(mCallback104);
            this.llAllVideo.setOnClickListener(mCallback105);
            this.llBabyGradeAlbum.setOnClickListener(mCallback106);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.CloudPhotoHeaderViewModel viewModel = mViewModel;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;


        // All three cases do the same thing, so the presenter tells the containers apart by the
        // view passed in, not by sourceId; any other id does nothing.
        switch(sourceId) {
            case 3: {

                // Case 3 comes from the grade-album block; a null presenter drops the click.
                androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 1: {

                // Case 1 comes from llAllImage; the view model passed on may be null.
                androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {

                // Case 2 comes from llAllVideo.
                androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxOnClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
