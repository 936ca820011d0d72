/*
 * Binds the rv_iv_intellect_listen row to an IntellectListenViewModel and routes taps on its two
 * album rows to an OnClickPresenter. The row shows two albums from the view model's block plus an
 * optional title row. The constructor maps fifteen views, clears their tags, builds two indexed
 * click listeners and sets the full-rebind bit. Setters raise bit 0x1 or 0x2 in mDirtyFlags and
 * request a rebind. executeBindings reads the block into locals when bit 0x2 or 0x4 is set and
 * attaches the listeners only on 0x4. _internalCallbackOnClick passes the clicked view and the
 * current view model to the presenter.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.callback.IndexedClickListener;

public class RvIvIntellectListenBindingImpl extends RvIvIntellectListenBinding implements IndexedClickListener.ClickCallback {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_intellect_root, at slot 14, is found by id. Slots 0 to 13 hold the root and the
     * views that executeBindings writes to or gives listeners.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_intellect_root, 14);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * These text views have no public field, four per album in slots 4 to 7 and 10 to 13, and are
     * filled from the block in executeBindings.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Built once with indexes 1 and 2 and reattached only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public RvIvIntellectListenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 15 slots. The private constructor casts each slot to a fixed view
        // type, so a layout whose views change type or position would throw ClassCastException
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RvIvIntellectListenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields means nothing observable is watched, so onFieldChange returns
        // false. A change inside the view model's block reaches the views only after setViewModel
        // or invalidateAll sets a dirty bit.
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[1]
        );
        // Clears the binding tags now that the views are located.
        this.ivImage1.setTag(null);
        this.ivImage2.setTag(null);
        this.llRoot1.setTag(null);
        this.llRoot2.setTag(null);
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // listeners
        mCallback30 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        // Index 1 goes to llRoot1 and index 2 to llRoot2, matching the two cases in
        // _internalCallbackOnClick.
        mCallback31 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        // Sets bit 0x4, so the first pass both reads the block and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough: 0x4 & 0x6 = 0x4 passes the block test and 0x4 & 0x4 passes
            // the listener test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare. A known id with a value of the
        // wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        } else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.IntellectListenViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 is outside both masks, so a new presenter triggers a pass that updates no
            // view. Clicks still pick it up because they read the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.IntellectListenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // With bit 0x2, 0x2 & 0x6 = 0x2, so the block is re-read, while 0x2 & 0x4 = 0, so the
            // listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a setter that runs during this pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBlockFirstAlbumTitle = null;
        java.lang.String viewModelBlockSecondAlbumAuthor = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.listen.bean.ListenHomeBlockBean viewModelBlock = null;
        com.lornelio.malt.listen.ui.vm.IntellectListenViewModel viewModel = mViewModel;
        java.lang.String viewModelBlockSecondAlbumTitle = null;
        java.lang.String viewModelBlockSecondAlbumCover = null;
        java.lang.String viewModelBlockFirstAlbumAuthor = null;
        java.lang.String viewModelBlockFirstAlbumUrl = null;
        java.lang.String viewModelBlockSecondAlbumUrl = null;
        java.lang.String viewModelBlockSecondAlbumTrackCount = null;
        java.lang.String viewModelBlockFirstAlbumTrackCount = null;
        boolean viewModelBlockIsShowTitle = false;
        java.lang.String viewModelBlockFirstAlbumCover = null;

        // Runs for bit 0x2 or 0x4. A null view model gives a null block, and a null block leaves
        // every string null and isShowTitle false; those defaults are still written to the views.
        if ((dirtyFlags & 0x6L) != 0) {

                // read viewModel.block
                viewModelBlock = viewModel != null ? viewModel.block : null;

                if (viewModelBlock != null) {
                    // read viewModel.block.firstAlbumTitle
                    viewModelBlockFirstAlbumTitle = viewModelBlock.getFirstAlbumTitle();
                    // read viewModel.block.secondAlbumCover
                    viewModelBlockSecondAlbumCover = viewModelBlock.getSecondAlbumCover();
                    // read viewModel.block.secondAlbumTitle
                    viewModelBlockSecondAlbumTitle = viewModelBlock.getSecondAlbumTitle();
                    // read viewModel.block.secondAlbumAuthor
                    viewModelBlockSecondAlbumAuthor = viewModelBlock.getSecondAlbumAuthor();
                    // read viewModel.block.secondAlbumTrackCount
                    viewModelBlockSecondAlbumTrackCount = viewModelBlock.getSecondAlbumTrackCount();
                    // read viewModel.block.firstAlbumAuthor
                    viewModelBlockFirstAlbumAuthor = viewModelBlock.getFirstAlbumAuthor();
                    // read viewModel.block.firstAlbumUrl
                    viewModelBlockFirstAlbumUrl = viewModelBlock.getFirstAlbumUrl();
                    // read viewModel.block.isShowTitle
                    viewModelBlockIsShowTitle = viewModelBlock.isShowTitle;
                    // read viewModel.block.secondAlbumUrl
                    viewModelBlockSecondAlbumUrl = viewModelBlock.getSecondAlbumUrl();
                    // read viewModel.block.firstAlbumTrackCount
                    viewModelBlockFirstAlbumTrackCount = viewModelBlock.getFirstAlbumTrackCount();
                    // read viewModel.block.firstAlbumCover
                    viewModelBlockFirstAlbumCover = viewModelBlock.getFirstAlbumCover();
                }
        }
        // Writes the block values to both images, the title row's visibility and the eight text
        // views. llTitle's visibility follows isShowTitle through
        // ListenBindingAdapters.setVisible.
        if ((dirtyFlags & 0x6L) != 0) {

            ListenBindingAdapters.loadListenImage(this.ivImage1, viewModelBlockFirstAlbumTitle);
            ListenBindingAdapters.loadListenImage(this.ivImage2, viewModelBlockSecondAlbumTitle);
            ListenBindingAdapters.setVisible(this.llTitle, viewModelBlockIsShowTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelBlockSecondAlbumCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelBlockSecondAlbumAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelBlockSecondAlbumUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelBlockSecondAlbumTrackCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelBlockFirstAlbumCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBlockFirstAlbumAuthor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelBlockFirstAlbumUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelBlockFirstAlbumTrackCount);
        }
        // Listeners are attached after the data writes and only on a full rebind. The listener
        // objects never change, so this runs once per invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llRoot1.setOnClickListener(mCallback30);
            this.llRoot2.setOnClickListener(mCallback31);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the presenter and view model into locals and hands the clicked view and
        // the view model to the presenter. Clicks that arrive before any presenter is set are
        // dropped.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                com.lornelio.malt.listen.ui.vm.IntellectListenViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
                com.lornelio.malt.listen.ui.vm.IntellectListenViewModel ViewModel = mViewModel;
                // OnClickPresenter != null
                boolean OnClickPresenterJavaLangObjectNull = (OnClickPresenter) != (null);
                if (OnClickPresenterJavaLangObjectNull) {
                    OnClickPresenter.onClick(callbackArg_0, ViewModel);
                }
                break;
            }
            // An index other than 1 or 2 is ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
