/*
 * Binds one directory row to a DirectoryViewModel and an OnClickPresenter. Each setter stores its
 * variable, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the view model's tracks fields and passes them through
 * ListenBindingAdapters into the row's views. Three IndexedClickListener objects are attached only
 * on the initial pass. They route clicks on the root, the download row and the download icon into
 * _internalCallbackOnClick, which hands each click to the presenter together with the current view
 * model.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.DirectoryViewModel;

/**
 * Implements ClickCallback so that the listeners it creates can call back into this object with
 * the source id they were built with.
 */
public class RvIvListenDirectoryBindingImpl extends RvIvListenDirectoryBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Holds the ids of views that need a handle but have no bound expressions, each with its
        // slot in the bindings array. For example, R.id.iv_blues goes to slot 10, which the
        // constructor casts to ImageView as the third view handle.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.audioWaveView, 9);
        sViewsWithIds.put(R.id.iv_blues, 10);
        sViewsWithIds.put(R.id.tv_hasPlay, 11);
        sViewsWithIds.put(R.id.v1, 12);
    }
    // bit 0x1: onClickPresenter, bit 0x2: viewModel, bit 0x4: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    /**
     * mapBindings walks the inflated tree and fills an array of 13 slots (indices 0 to 12), one
     * per view that the private constructor reads.
     */
    public RvIvListenDirectoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must match the view parameter order of the base constructor. Slot 0 is the
     * root ConstraintLayout, and slot 9 is the first view handle. The 0 passed first is the local
     * field count, so no observable fields are registered.
     */
    private RvIvListenDirectoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.solnorio.android.views.DinAlternateBoldTextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            );
        // Clears the tags that mapBindings used to locate the bound views, so the views no longer
        // carry them once their handles are stored.
        this.cslRoot.setTag(null);
        this.ivItListenDownload.setTag(null);
        this.ivListenNum.setTag(null);
        this.llItListenDownload.setTag(null);
        this.tvDuration.setTag(null);
        this.tvListenNum.setTag(null);
        this.tvSort.setTag(null);
        this.tvTime.setTag(null);
        this.tvVoiceName.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback37 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        mCallback38 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 3);
        mCallback36 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        // Replaces the all-ones initial flags with a pending full pass, so the first
        // executeBindings both attaches the listeners and writes every view model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 alone is enough, because it passes both the 0x4
                // check and the 0x6 check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit remains set; only executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps the ListenCodes ids to the two setters. An unknown id changes nothing and returns
        // false. A value of the wrong type makes the cast throw ClassCastException.
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((DirectoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // The field is written before the dirty bit is set, so a pass that sees the bit also reads
        // the new value.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DirectoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are watched with a local field count
        // of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the same lock the setters use. A
        // setter called during this pass sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        DirectoryViewModel viewModel = mViewModel;
        java.lang.String viewModelTracksPlayCountString = null;
        long viewModelTracksGmtUpdate = 0;
        int viewModelTracksOrderNum = 0;
        java.lang.String viewModelTracksSpeaker = null;
        boolean hasPlayCountString = false;
        int viewModelTracksDuration = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // Tracks are read only for a view model change or the initial pass. A presenter-only
            // change (bit 0x1) writes nothing here, because clicks fetch mOnClickPresenter when
            // they happen.
            if((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tracks
                        com.lornelio.malt.api.model.listen.ListenTracksModel viewModelTracks = viewModel.getTracks();


                        // If the view model or its tracks are null, the locals keep null, 0 and
                        // false, and those defaults are still passed to the adapters below. For
                        // example, tvSort then receives order number 0.
                        if (viewModelTracks != null) {
                            // read viewModel.tracks.playCountString
                            viewModelTracksPlayCountString = viewModelTracks.getPlayCountString();
                            // read viewModel.tracks.gmtUpdate
                            viewModelTracksGmtUpdate = viewModelTracks.getGmtUpdate();
                            // read viewModel.tracks.orderNum
                            viewModelTracksOrderNum = viewModelTracks.getOrderNum();
                            // read viewModel.tracks.trackTitle
                            viewModelTracksSpeaker = viewModelTracks.getTrackTitle();
                            // read viewModel.tracks.hasPlayCountString()
                            hasPlayCountString = viewModelTracks.hasPlayCountString();
                            // read viewModel.tracks.duration
                            viewModelTracksDuration = viewModelTracks.getDuration();
                        }
                    }
            }
        }
        // Runs only on the pass after invalidateAll, so the same three listener objects are set
        // once and reused. cslRoot gets source 1, llItListenDownload gets source 2 and
        // ivItListenDownload gets source 3.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cslRoot.setOnClickListener(mCallback36);
            this.ivItListenDownload.setOnClickListener(mCallback38);
            this.llItListenDownload.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // hasPlayCountString feeds both ivListenNum and tvListenNum, so the icon and the count
            // text always get the same visibility value. tvVoiceName receives the track title held
            // in viewModelTracksSpeaker.
            ListenBindingAdapters.setVisible(this.ivListenNum, hasPlayCountString);
                ListenBindingAdapters.setVoiceDuration(this.tvDuration, viewModelTracksDuration);
                ListenBindingAdapters.setVisible(this.tvListenNum, hasPlayCountString);
                ListenBindingAdapters.setTitle(this.tvListenNum, viewModelTracksPlayCountString);
                ListenBindingAdapters.setVoiceSetNumber(this.tvSort, viewModelTracksOrderNum);
                ListenBindingAdapters.setGmtUpdateShort(this.tvTime, viewModelTracksGmtUpdate);
                ListenBindingAdapters.setTitle(this.tvVoiceName, viewModelTracksSpeaker);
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
        DirectoryViewModel viewModel = mViewModel;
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



        // Each of the three cases does the same thing: it calls the presenter with the clicked
        // view and the view model read at click time, which may be null. A null presenter drops
        // the click, and any other sourceId is ignored.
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
