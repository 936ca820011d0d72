/*
 * Fills one row from an UpdateViewModel. executeBindings reads viewModel.getTracks() and passes
 * its large cover URL, update time, duration and title, plus the whole tracks object, to
 * ListenBindingAdapters for the cover image and four text views. One click listener on the root
 * layout forwards each click with the current view model to the OnClickPresenter. The setters and
 * invalidateAll record bits in mDirtyFlags and request a rebind; executeBindings takes and clears
 * them under the instance lock. The listener is created before the constructor's closing
 * invalidateAll, the pass that attaches it.
 */
package com.lornelio.malt.listen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.listen.ListenCodes;
import com.lornelio.malt.listen.R;

/**
 * Passes itself as ClickCallback to the one IndexedClickListener it creates.
 */
public class RvIvListenUpdateBindingImpl extends RvIvListenUpdateBinding implements com.lornelio.malt.listen.callback.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ivBlues is found by id, in slot 6; slots 1 to 5 hold the bound views and slot 0 the
        // root.
        sViewsWithIds.put(R.id.iv_blues, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Private because no base-class field exposes it; it shows the update time through
     * setPublishTime.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RvIvListenUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvListenUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears tags on views that take values or listeners; ivBlues keeps its tag.
        this.ivCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDuration.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvVoiceName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelio.malt.listen.callback.IndexedClickListener(this, 1);
        // Runs after the listener exists and replaces the all-ones initial flags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices because it passes both the 0x6 mask and the 0x4 listener
                // check in executeBindings.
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
        // CODE_ONE selects the presenter and CODE_TWO the view model; any other id returns false
        // and changes nothing.
        if (ListenCodes.CODE_ONE == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (ListenCodes.CODE_TWO == variableId) {
            setViewModel((com.lornelio.malt.listen.ui.vm.UpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 mask, so changing only the presenter updates no view;
            // the click callback reads the new presenter directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ListenCodes.CODE_ONE);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.listen.ui.vm.UpdateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask, so the next pass rereads all tracks fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ListenCodes.CODE_TWO);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock keeps bits set by a concurrent setter for a later
            // pass.
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        long viewModelTracksGmtUpdate = 0;
        java.lang.String viewModelTracksTrackTitle = null;
        int viewModelTracksDuration = 0;
        // Stays null when viewModel is null, and the other locals keep null or 0, so the adapters
        // receive empty values.
        com.lornelio.malt.api.model.listen.ListenTracksModel viewModelTracks = null;
        com.lornelio.malt.listen.ui.vm.UpdateViewModel viewModel = mViewModel;
        java.lang.String viewModelTracksCoverUrlLarge = null;

        // Example: invalidateAll gives 0x4, and 0x4 & 0x6 is 0x4, so the views are filled;
        // setOnClickPresenter alone gives 0x1, and 0x1 & 0x6 is 0, so they are not.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tracks
                    viewModelTracks = viewModel.getTracks();
                }


                if (viewModelTracks != null) {
                    // read viewModel.tracks.coverUrlLarge
                    viewModelTracksCoverUrlLarge = viewModelTracks.getCoverUrlLarge();
                    // read viewModel.tracks.gmtUpdate
                    viewModelTracksGmtUpdate = viewModelTracks.getGmtUpdate();
                    // read viewModel.tracks.trackTitle
                    viewModelTracksTrackTitle = viewModelTracks.getTrackTitle();
                    // read viewModel.tracks.duration
                    viewModelTracksDuration = viewModelTracks.getDuration();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The explicit null is passed as the placeholder drawable argument.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.loadCircleImage(this.ivCover, viewModelTracksCoverUrlLarge, (android.graphics.drawable.Drawable) null);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setPublishTime(this.mboundView5, viewModelTracksGmtUpdate);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setVoiceDuration(this.tvDuration, viewModelTracksDuration);
            // Unlike the other adapters, setVoiceIntro receives the tracks object itself, which
            // may be null.
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setVoiceIntro(this.tvSubtitle, viewModelTracks);
            com.lornelio.malt.listen.databinding.ListenBindingAdapters.setTitle(this.tvVoiceName, viewModelTracksTrackTitle);
        }
        // Reached only on passes carrying the 0x4 bit from invalidateAll; setter-only passes never
        // reattach the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is no switch on sourceId, so every source reaches the same code, and only the root
        // listener exists. Fields are read at click time; a null presenter drops the click, while
        // a null view model is passed on as is.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.listen.ui.vm.UpdateViewModel viewModel = mViewModel;
        // OnClickPresenter != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (OnClickPresenter) != (null);
        if (viewModelJavaLangObjectNull) {


            OnClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
