/*
 * Binds one play-history row to a PlayHistoryViewModel and an OnClickPresenter, following the same
 * dirty-flag scheme as its base class's setters. Setters mark bits and request a rebind.
 * executeBindings clears the bits under the lock, reads the history record, then loads the cover,
 * album title and total duration into the row. Click listeners with source ids 1 to 3 are attached
 * once, on the initial pass. _internalCallbackOnClick forwards every click to the presenter with
 * the current view model.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.PlayHistoryViewModel;

public class RvIvListenHistoryBindingImpl extends RvIvListenHistoryBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 9 hold views that need a handle but no bound expression. For example,
        // tv_hasPlay goes to slot 9, which the constructor passes as tvHasPlay.
        sViewsWithIds.put(R.id.iv_tag, 6);
        sViewsWithIds.put(R.id.tv_last_hear, 7);
        sViewsWithIds.put(R.id.iv_duration, 8);
        sViewsWithIds.put(R.id.tv_hasPlay, 9);
    }
    // bit 0x1: onClickPresenter, bit 0x2: viewModel, bit 0x4: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public RvIvListenHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots (indices 0 to 9), matching the highest index the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RvIvListenHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the base constructor's parameters, not slot numbers. Slot 5 is
        // ivDelete, and slot 8 is ivDuration.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find only the views read by this class, then
        // stores the binding on the root.
        this.clRoot.setTag(null);
        this.ivCover.setTag(null);
        this.ivDelete.setTag(null);
        this.tvAlbumName.setTag(null);
        this.tvDuration.setTag(null);
        this.tvSimilar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        mCallback4 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 3);
        mCallback3 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes every mask check in executeBindings, so one pass after this
                // call writes both the listeners and the history fields.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false and leaves the flags untouched.
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((PlayHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // The field is written before the bit is set under the lock, so the next pass reads the
        // new presenter.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PlayHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        synchronized(this) {
            // Clearing inside the lock lets a setter call made during this pass queue another pass
            // rather than be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        int viewModelHistoryAllAuration = 0;
        PlayHistoryViewModel viewModel = mViewModel;
        String viewModelHistoryCover = null;
        com.lornelio.lib.app.db.ListenHistroryInfo viewModelHistory = null;
        java.lang.String viewModelHistoryAlbumTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The history record is read only when the view model changed or on the initial pass.
            // A presenter-only change (bit 0x1) leaves the views as they are.
            if((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.history
                        viewModelHistory = viewModel.getHistory();
                    }


                    // This check sits outside the view model check, which works because
                    // viewModelHistory starts as null. With no history, the cover receives null,
                    // the title receives null and the duration receives 0.
                    if (viewModelHistory != null) {
                        // read viewModel.history.cover
                        viewModelHistoryCover = viewModelHistory.getCover();
                        // read viewModel.history.allAuration
                        viewModelHistoryAllAuration = viewModelHistory.getAllAuration();
                        // read viewModel.history.albumTitle
                        viewModelHistoryAlbumTitle = viewModelHistory.getAlbumTitle();
                    }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are attached only on the initial pass. The same objects remain on the
            // views afterwards.
            this.clRoot.setOnClickListener(mCallback2);
            this.ivDelete.setOnClickListener(mCallback4);
            this.tvSimilar.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The cover is loaded with the default round placeholder drawable and the fixed value
            // 4 passed to ListenBindingAdapters.loadAlbumCover. The album title goes through the
            // standard TextView adapter, and the duration comes from getAllAuration.
            ListenBindingAdapters.loadAlbumCover(this.ivCover, viewModelHistoryCover, getDrawableFromResource(ivCover, R.drawable.img_round_placeholder_default), (int) 4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbumName, viewModelHistoryAlbumTitle);
                ListenBindingAdapters.setVoiceDuration(this.tvDuration, viewModelHistoryAllAuration);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        PlayHistoryViewModel viewModel = mViewModel;
        // onClickPresenter.onClick(callbackArg_0, viewModel)
        boolean onClickPresenteronClickCallbackArg_0ViewModel = false;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull1 = false;
        // onClickPresenter.onClick(callbackArg_0, viewModel)
        boolean onClickPresenteronClickCallbackArg_0ViewModel1 = false;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull2 = false;
        // onClickPresenter.onClick(callbackArg_0, viewModel)
        boolean onClickPresenteronClickCallbackArg_0ViewModel2 = false;



        // Every case calls the presenter with the clicked view and the view model read at click
        // time, which may be null. A null presenter or an unmatched sourceId ends the call without
        // effect.
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                onClickPresenteronClickCallbackArg_0ViewModel = onClickPresenterJavaLangObjectNull;
                if (onClickPresenteronClickCallbackArg_0ViewModel) {
                    // onClickPresenter.onClick(callbackArg_0, viewModel)
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull1 = (onClickPresenter) != (null);
                onClickPresenteronClickCallbackArg_0ViewModel1 = onClickPresenterJavaLangObjectNull1;
                if (onClickPresenteronClickCallbackArg_0ViewModel1) {
                    // onClickPresenter.onClick(callbackArg_0, viewModel)
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull2 = (onClickPresenter) != (null);
                onClickPresenteronClickCallbackArg_0ViewModel2 = onClickPresenterJavaLangObjectNull2;
                if (onClickPresenteronClickCallbackArg_0ViewModel2) {
                    // onClickPresenter.onClick(callbackArg_0, viewModel)
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
