/*
 * Binds a feed item's image block. The setters store a view model or click presenter, set a dirty
 * bit and request a rebind; executeBindings later turns those bits into view updates. A model
 * change pushes the feed info's first main-item track onto the banner and the feed info itself
 * onto the voice controller view. A full invalidation also installs the container's click
 * listener, a PositionClickListener built with this binding as its callback.
 * _internalCallbackOnClick forwards each click to the presenter read at click time.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvFeedInfoOfContentImageBindingImpl extends RvIvFeedInfoOfContentImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public RvIvFeedInfoOfContentImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-slot array by binding tag; with no ids or
        // includes, the casts below show the root in slot 0, the banner in slot 1 and the voice
        // controller in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvIvFeedInfoOfContentImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ms.banner.Banner) bindings[1]
            , (com.lornelio.malt.widgets.FeedSmallVoiceControllerView) bindings[2]
            );
        // Clearing the tags removes the binding markers mapBindings relied on, so these views can
        // carry their own tags later.
        this.imageContainer.setTag(null);
        this.rvImageList.setTag(null);
        this.voiceView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only bit 0x4 is set. That bit lies inside
                // the 0x6 mask, so the next pass still refreshes every view: 0x4 & 0x6 = 0x4.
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
        // Ids 1 and 2 are the binding variable ids; any other id returns false, and an object of
        // the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // Bit 0x1 is in neither mask of executeBindings, so a new presenter changes no view;
            // it takes effect only because clicks read mOnClickPresenter when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter called during binding sets
        // fresh bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoMainItemTrackDefault = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;

        // For example, after setViewModel the flags are 0x2: 0x2 & 0x6 is nonzero, so the model
        // values are re-read, while 0x2 & 0x4 is zero, so the listener is not reinstalled.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                // When viewModel or its feedInfo is null, both locals stay null and null is handed
                // to the two adapter calls.
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.mainItemTrackDefault
                    viewModelFeedInfoMainItemTrackDefault = viewModelFeedInfo.getFirstMainItemTrack();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageContainer.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setViewTrackTag(this.rvImageList, viewModelFeedInfoMainItemTrackDefault);
            MyBindingAdapter.setFeedSmallVoiceController(this.voiceView, viewModelFeedInfo);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // The view model is passed exactly as read, possibly null; only a missing presenter drops
        // the click, and sourceId is not consulted.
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
