/*
 * Fills the voice item views from a VoiceViewModel's tracks and forwards clicks on four of its
 * views to one OnClickPresenter. Changes are recorded as bits in the mDirtyFlags long: 0x1 for the
 * presenter, 0x2 for the view model and 0x4 for a full refresh. Each setter sets its bit and
 * requests a rebind, and executeBindings later consumes the bits to decide which views to touch.
 * Click listeners are attached only on a full refresh. Each listener carries a source id that
 * _internalCallbackOnClick switches on, reading the presenter and view model at click time.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.callback.IndexedClickListener;
import com.lornelio.malt.listen.ui.vm.VoiceViewModel;

public class RvIvListenVoiceBindingImpl extends RvIvListenVoiceBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These views have ids but no binding expression. The numbers are their slots in the
        // bindings array, after slots 0 to 9, which hold the ten tagged bound views.
        sViewsWithIds.put(R.id.iv_listen_num, 10);
        sViewsWithIds.put(R.id.iv_blues, 11);
        sViewsWithIds.put(R.id.tv_hasPlay, 12);
        sViewsWithIds.put(R.id.v1, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public RvIvListenVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 passed to mapBindings is the bindings array size: ten bound views plus the four
        // id-only views. It must change if the layout gains views of either kind.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RvIvListenVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot mapBindings assigned. For example, slot 11 is iv_blues
        // per sViewsWithIds and slot 0 is the root ConstraintLayout. A wrong index yields a
        // ClassCastException, or the wrong view where the types agree.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tags these views carried in the layout, now that they have been
        // located.
        this.clTrackRoot.setTag(null);
        this.ivCover.setTag(null);
        this.ivItListenVoiceDownload.setTag(null);
        this.ivItListenVoiceProgress.setTag(null);
        this.llItListenVoiceDownload.setTag(null);
        this.tvDuration.setTag(null);
        this.tvPlayCount.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTime.setTag(null);
        this.tvVoiceName.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback15 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 3);
        mCallback16 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 4);
        mCallback13 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        mCallback14 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 2);
        // Runs last, so the first executeBindings attaches the listeners and binds the views even
        // if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone covers every case: both checks in
                // executeBindings test it, and 0x6 includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including one set while an executeBindings pass
            // was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((VoiceViewModel) variable);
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
            // Bit 0x1 alone rebinds no view. With flags 0x1, both 0x1 & 0x6 and 0x1 & 0x4 are 0,
            // and the new presenter still takes effect at the next click because the click handler
            // reads the field.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable accepts for the presenter.
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable VoiceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes executeBindings reread viewModel.tracks and rebind the six value
            // views, leaving the click listeners untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes a local field count of
        // 0, so no field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter running during this pass then
        // sets a fresh bit and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the view model or its tracks are null. The adapters then
        // receive null strings and zero duration and time, and the cover call still gets the
        // placeholder drawable.
        int viewModelTracksDuration = 0;
        com.lornelio.malt.api.model.listen.ListenTracksModel viewModelTracks = null;
        long viewModelTracksGmtUpdate = 0;
        java.lang.String viewModelTracksCoverUrlSmall = null;
        java.lang.String viewModelTracksPlayCountString = null;
        // The variables are copied once, so every view in this pass is bound from the same model.
        com.lornelio.malt.listen.ui.vm.VoiceViewModel viewModel = mViewModel;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelTracksTrackTitle = null;

        // 0x6 means the view model changed or a full refresh is pending.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves tracks null, so the next block is skipped and the
                // defaults stand.
                if (viewModel != null) {
                    // read viewModel.tracks
                    viewModelTracks = viewModel.getTracks();
                }


                if (viewModelTracks != null) {
                    // read viewModel.tracks.playCountString
                    viewModelTracksPlayCountString = viewModelTracks.getPlayCountString();
                    // read viewModel.tracks.gmtUpdate
                    viewModelTracksGmtUpdate = viewModelTracks.getGmtUpdate();
                    // read viewModel.tracks.coverUrlSmall
                    viewModelTracksCoverUrlSmall = viewModelTracks.getCoverUrlSmall();
                    // read viewModel.tracks.trackTitle
                    viewModelTracksTrackTitle = viewModelTracks.getTrackTitle();
                    // read viewModel.tracks.duration
                    viewModelTracksDuration = viewModelTracks.getDuration();
                }
        }
        // Runs only on a full refresh, such as the constructor's invalidateAll. The listener
        // objects are final, so other passes need not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clTrackRoot.setOnClickListener(mCallback13);
            this.ivItListenVoiceDownload.setOnClickListener(mCallback16);
            this.ivItListenVoiceProgress.setOnClickListener(mCallback15);
            this.llItListenVoiceDownload.setOnClickListener(mCallback14);
        }
        // Example: after setViewModel the flags are 0x2, so 0x2 & 0x6 is nonzero and these calls
        // run, while 0x2 & 0x4 is 0 and the listener block above was skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.listen.databinding.ListenBindingAdapters.loadCircleImage(this.ivCover, viewModelTracksCoverUrlSmall, getDrawableFromResource(this.ivCover, R.drawable.img_circle_placeholder_default));
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setVoiceDuration(this.tvDuration, viewModelTracksDuration);
            // The play count and the track title both go through setTitle. setVoiceIntro receives
            // the whole tracks model, possibly null, rather than a single property.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setTitle(this.tvPlayCount, viewModelTracksPlayCountString);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setVoiceIntro(this.tvSubtitle, viewModelTracks);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setGmtUpdate(this.tvTime, viewModelTracksGmtUpdate);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setTitle(this.tvVoiceName, viewModelTracksTrackTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each IndexedClickListener in the constructor. An id outside
        // 1 to 4 matches no case, and the click does nothing.
        switch(sourceId) {
            // Row root click. The presenter and view model are read now, so the latest values set
            // apply. With no presenter the click is dropped. The clicked view is passed, so one
            // presenter can tell the four sources apart.
            case 1: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.listen.ui.vm.VoiceViewModel viewModel = mViewModel;


                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {



                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Download container click, handled the same way as case 1.
            case 2: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull1 = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter1 = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.listen.ui.vm.VoiceViewModel viewModel1 = mViewModel;


                onClickPresenterJavaLangObjectNull1 = (onClickPresenter1) != (null);
                if (onClickPresenterJavaLangObjectNull1) {



                    onClickPresenter1.onClick(callbackArg_0, viewModel1);
                }
                break;
            }
            // Progress icon click, handled the same way as case 1.
            case 3: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull2 = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter2 = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.listen.ui.vm.VoiceViewModel viewModel2 = mViewModel;


                onClickPresenterJavaLangObjectNull2 = (onClickPresenter2) != (null);
                if (onClickPresenterJavaLangObjectNull2) {



                    onClickPresenter2.onClick(callbackArg_0, viewModel2);
                }
                break;
            }
            // Download icon click, handled the same way as case 1. The view model passed is null
            // if none was ever set.
            case 4: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull3 = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter3 = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.listen.ui.vm.VoiceViewModel viewModel3 = mViewModel;


                onClickPresenterJavaLangObjectNull3 = (onClickPresenter3) != (null);
                if (onClickPresenterJavaLangObjectNull3) {



                    onClickPresenter3.onClick(callbackArg_0, viewModel3);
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
