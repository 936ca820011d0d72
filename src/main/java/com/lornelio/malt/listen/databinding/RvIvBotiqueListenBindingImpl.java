/*
 * Binds one boutique list row from the view model's block: a header icon and title, a title layout
 * whose visibility follows isShowTitle, and two clickable panels with an image and four text views
 * each, filled from the block's first-album and second-album getters. Setters store the click
 * presenter or view model, set a dirty bit under the object's lock and request a rebind.
 * executeBindings later takes and clears the bits and pushes only the groups those bits cover. The
 * two panels get index-tagged click listeners on a full invalidation, and each click comes back
 * through _internalCallbackOnClick to the presenter, together with the current view model.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.BoutiqueListenViewModel;

/**
 * Implements ClickCallback so that the IndexedClickListener objects built in the constructor can
 * call back into _internalCallbackOnClick with their source index.
 */
public class RvIvBotiqueListenBindingImpl extends RvIvBotiqueListenBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings has no include table to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This table holds views that have an id but no binding expression; ll_botique_root gets
        // slot 16, the last of the 17 slots that mapBindings allocates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_botique_root, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These are private bound views. Each number is the view's slot in the bindings array, and
     * executeBindings fills them with text or images.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * 17 is the size of the bindings array. Slot 16 is found through sViewsWithIds, and the other
     * slots are found through the layout's binding tags.
     */
    public RvIvBotiqueListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * It passes 0 local observable fields, which is why onFieldChange has nothing to handle. The
     * six views with public fields go to the base class, and the rest are cast from their slots.
     */
    private RvIvBotiqueListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Clearing each tag removes the binding tag that mapBindings used to find the view.
        this.ivImage1.setTag(null);
        this.ivImage2.setTag(null);
        this.llRoot1.setTag(null);
        this.llRoot2.setTag(null);
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to root so that it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        // Index 1 is attached to llRoot1 and index 2 to llRoot2 in executeBindings. Both cases
        // forward the same way, and the presenter receives the clicked view, not the index.
        mCallback3 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        // Sets the full-invalidation bit so that the first pass binds texts, images and click
        // listeners together.
        invalidateAll();
    }

    /**
     * Overwrites instead of ORing. 0x4 alone covers everything because executeBindings tests 0x6
     * for data and 0x4 for listeners, so any pending 0x1 or 0x2 bit adds nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the all-ones initial value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by id: CODE_ONE is the click presenter and CODE_TWO is the view model. An
     * object of the wrong type throws ClassCastException at the cast, and an unknown id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((BoutiqueListenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is set, but no block in executeBindings tests it on its own, so no view is redrawn.
     * Clicks still see the new presenter because _internalCallbackOnClick reads the field at click
     * time.
     */
    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies inside the 0x6 mask but outside 0x4. For example, 0x2 & 0x6 = 0x2, so every
     * block value is reread, while 0x2 & 0x4 = 0, so the click listeners are not reattached.
     */
    @Override
    public void setViewModel(@Nullable BoutiqueListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the count is 0 in the constructor), so there is never a
     * field change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this pass keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null or false, so a missing view model or block still binds: the
        // texts get null and setVisible gets false.
        java.lang.String viewModelBlockSecondAlbumCover = null;
        java.lang.String viewModelBlockFirstAlbumTitle = null;
        com.lornelio.malt.listen.bean.ListenHomeBlockBean viewModelBlock = null;
        java.lang.String viewModelBlockSecondAlbumAuthor = null;
        java.lang.String viewModelBlockSecondAlbumTrackCount = null;
        java.lang.String viewModelBlockFirstAlbumUrl = null;
        boolean viewModelBlockIsShowTitle = false;
        java.lang.String viewModelBlockFirstAlbumTrackCount = null;
        java.lang.String viewModelBlockIcon = null;
        OnClickPresenter onClickPresenterArg0 = mOnClickPresenter;
        java.lang.String viewModelBlockTitle = null;
        java.lang.String viewModelBlockFirstAlbumAuthor = null;
        java.lang.String viewModelBlockSecondAlbumUrl = null;
        com.lornelio.malt.listen.ui.vm.BoutiqueListenViewModel viewModelArg0 = mViewModel;
        java.lang.String viewModelBlockFirstAlbumCover = null;
        java.lang.String viewModelBlockSecondAlbumTitle = null;

        // 0x6 means the view model changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModelArg0 != null) {
                    // read viewModel.block
                    viewModelBlock = viewModelArg0.block;
                }


                // A null view model leaves viewModelBlock null, and a null block skips every read
                // below.
                if (viewModelBlock != null) {
                    // read viewModel.block.secondAlbumCover
                    viewModelBlockSecondAlbumCover = viewModelBlock.getSecondAlbumCover();
                    // read viewModel.block.firstAlbumTitle
                    viewModelBlockFirstAlbumTitle = viewModelBlock.getFirstAlbumTitle();
                    // read viewModel.block.secondAlbumAuthor
                    viewModelBlockSecondAlbumAuthor = viewModelBlock.getSecondAlbumAuthor();
                    // read viewModel.block.secondAlbumTrackCount
                    viewModelBlockSecondAlbumTrackCount = viewModelBlock.getSecondAlbumTrackCount();
                    // read viewModel.block.firstAlbumUrl
                    viewModelBlockFirstAlbumUrl = viewModelBlock.getFirstAlbumUrl();
                    // read viewModel.block.isShowTitle
                    viewModelBlockIsShowTitle = viewModelBlock.isShowTitle;
                    // read viewModel.block.firstAlbumTrackCount
                    viewModelBlockFirstAlbumTrackCount = viewModelBlock.getFirstAlbumTrackCount();
                    // read viewModel.block.firstAlbumCover
                    viewModelBlockFirstAlbumCover = viewModelBlock.getFirstAlbumCover();
                    // read viewModel.block.icon
                    viewModelBlockIcon = viewModelBlock.icon;
                    // read viewModel.block.secondAlbumUrl
                    viewModelBlockSecondAlbumUrl = viewModelBlock.getSecondAlbumUrl();
                    // read viewModel.block.title
                    viewModelBlockTitle = viewModelBlock.title;
                    // read viewModel.block.firstAlbumAuthor
                    viewModelBlockFirstAlbumAuthor = viewModelBlock.getFirstAlbumAuthor();
                    // read viewModel.block.secondAlbumTitle
                    viewModelBlockSecondAlbumTitle = viewModelBlock.getSecondAlbumTitle();
                }
        }
        // Uses the same mask as the read step, so values are pushed exactly when they were reread;
        // when only 0x1 is set, both steps are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.listen.databinding.ListenBindingAdapters.loadListenImage(this.ivImage1, viewModelBlockFirstAlbumTitle);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.loadListenImage(this.ivImage2, viewModelBlockSecondAlbumTitle);
            // isShowTitle drives llTitle through setVisible; with no block it is false.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setVisible(this.llTitle, viewModelBlockIsShowTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelBlockSecondAlbumCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelBlockSecondAlbumAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelBlockSecondAlbumUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelBlockSecondAlbumTrackCount);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.loadListenImage(this.mboundView2, viewModelBlockIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelBlockTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBlockFirstAlbumCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBlockFirstAlbumAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelBlockFirstAlbumUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelBlockFirstAlbumTrackCount);
        }
        // Listeners are attached only on a full invalidation. They need no update later because
        // the callbacks are final and read the presenter and view model when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llRoot1.setOnClickListener(mCallback2);
            this.llRoot2.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter
        OnClickPresenter onClickPresenterArg0 = mOnClickPresenter;
        // viewModel
        BoutiqueListenViewModel viewModelArg0 = mViewModel;


        // The presenter and view model are read once per click. A null presenter makes the click
        // do nothing, while a null view model is still passed on.
        switch(sourceId) {
            // Source index 1 is the listener on llRoot1.
            case 1: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = (onClickPresenterArg0) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    // onClickPresenter.onClick(v, viewModel)
                    onClickPresenterArg0.onClick(callbackArg_0, viewModelArg0);
                }
                break;
            }
            // Source index 2 is the listener on llRoot2.
            case 2: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = (onClickPresenterArg0) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    // onClickPresenter.onClick(v, viewModel)
                    onClickPresenterArg0.onClick(callbackArg_0, viewModelArg0);
                }
                break;
            }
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
