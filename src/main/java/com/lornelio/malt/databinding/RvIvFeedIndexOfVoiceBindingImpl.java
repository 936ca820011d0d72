/*
 * Implements the voice feed item binding. The constructor maps the inflated tree into 13 slots,
 * keeps three LinearLayouts and eight included child bindings, and routes clicks on the like
 * animation view through a PositionClickListener back to _internalCallbackOnClick. Setting the
 * view model or presenter ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * snapshots and clears those bits, pushes the values into the includes, switches which header
 * container is visible, and then flushes each child. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all fan out to the same eight includes.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback2 so that the PositionClickListener built with source id 1 can call back
 * into _internalCallbackOnClick.
 */
public class RvIvFeedIndexOfVoiceBindingImpl extends RvIvFeedIndexOfVoiceBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each include to its slots: container slot 3 holds the index header in slot 5, slot
        // 1 holds the six info layouts in slots 6 to 11, and slot 2 holds the zone header in slot
        // 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(3, 
            new String[] {"rv_iv_feed_index_header"},
            new int[] {5},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_header});
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_info_of_content", "rv_iv_punch_info_of_comment", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_punch_info_of_comment, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment});
        sIncludes.setIncludes(2, 
            new String[] {"rv_iv_feed_zone_header"},
            new int[] {4},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_zone_header});
        // Only ll_gift_guide is located by id; it lands in slot 12, which the constructor casts to
        // FeedGiftGuideView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_gift_guide, 12);
    }
    /**
     * This container holds the six info includes; its visibility is never changed by this binding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView11;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding mboundView12;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView13;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView14;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView15;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding mboundView16;
    /**
     * This container holds the zone header and gets viewModel.visible as its visibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding mboundView21;
    /**
     * This container holds the index header and gets the negation of viewModel.visible, so it is
     * the counterpart of mboundView2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView31;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback78;

    public RvIvFeedIndexOfVoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots match indices 0 to 12, the highest index in use being the gift guide at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvIvFeedIndexOfVoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable field is watched, which is why onFieldChange
        // handles nothing.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[12]
            );
        // Clears the layout tags that were needed only to locate these views while mapping.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[6];
        // Registers each include as contained in this binding, so a rebind that the child requests
        // is routed through this parent.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[9];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[10];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[11];
        setContainedBinding(this.mboundView16);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback78 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Runs after the listener is created because the first pass, driven by bit 0x4, installs
        // that listener on likeAnimationView.
        invalidateAll();
    }

    /**
     * Setting only 0x4 still causes a full pass, because executeBindings tests the masks 0x6 and
     * 0x5 and both include 0x4. Every include is invalidated before the single rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true on any local dirty bit or as soon as any include reports pending work; it
     * returns false only when all nine sources are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 goes to the presenter setter and id 2 to the view model setter. Any other id
        // returns false so the caller knows the variable is not bound here, and a value of the
        // wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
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

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Bit 0x1 matches mask 0x5 but not 0x6, so the next pass pushes only the presenter into
        // the includes and skips the view model work.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // Bit 0x2 matches mask 0x6 but not 0x5, so the next pass reruns only the view model and
        // visibility bindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every include so that the children observe with the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no id can match, so every change is reported as
        // unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        boolean viewModelVisible = false;
        boolean viewModelNotVisible = false;

        // Example: with a null view model, feedInfo stays null and visible stays false, so
        // viewModelNotVisible is true and mboundView3 gets visible while mboundView2 does not.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                    // read viewModel.visible
                    viewModelVisible = viewModel.visible;
                }

            // read !viewModel.visible
            viewModelNotVisible = !viewModelVisible;
        }
        // Only the 0x4 bit set by invalidateAll installs the click listener, because the listener
        // object never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mCallback78);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Tags the like view with the feed info, which is null when no view model is set.
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            // mboundView2 receives visible and mboundView3 receives its negation, so the two
            // headers always get opposite values.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelVisible);
            this.mboundView21.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelNotVisible);
            this.mboundView31.setViewModel(viewModel);
        }
        // Mask 0x5 covers the presenter bit and the full-pass bit, so the presenter reaches all
        // eight includes, including the two headers.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setOnClickPresenter(onClickPresenter);
            this.mboundView12.setOnClickPresenter(onClickPresenter);
            this.mboundView13.setOnClickPresenter(onClickPresenter);
            this.mboundView14.setOnClickPresenter(onClickPresenter);
            this.mboundView15.setOnClickPresenter(onClickPresenter);
            this.mboundView16.setOnClickPresenter(onClickPresenter);
            this.mboundView21.setOnClickPresenter(onClickPresenter);
            this.mboundView31.setOnClickPresenter(onClickPresenter);
        }
        // Flushes each child right after its variables are set, so the whole item is current when
        // this pass returns.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time, so the newest presenter and view model are used even if
        // no rebind has run yet. sourceId is not consulted because only one listener feeds this
        // method.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // A null presenter makes the click do nothing; the view model is passed even when it is
        // null.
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
