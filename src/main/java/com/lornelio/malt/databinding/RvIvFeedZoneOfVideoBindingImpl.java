/*
 * Binds one video feed row: a root like-animation view holding a LinearLayout with six included
 * sub-layouts, a video cover and a video controller view. Setting the view model or the click
 * presenter records a bit in mDirtyFlags and requests a rebind. executeBindings then clears those
 * bits, pushes the feed info to the like-animation view and hands the view model and presenter to
 * all six included bindings, then runs their own pending work. A click on the like-animation view
 * comes back through _internalCallbackOnClick, which passes the view and the current view model to
 * the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvFeedZoneOfVideoBindingImpl extends com.lornelio.malt.databinding.RvIvFeedZoneOfVideoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all: the root and its LinearLayout take 0 and 1, the six included
        // layouts inside the view in slot 1 take 2 to 7, and the two views found by id take 8 and
        // 9; mapBindings is given the same count of 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_zone_header", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_zone_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment});
        // Views with no binding expression are matched by resource id, and the slot numbers here
        // must agree with the indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.video_cover, 8);
        sViewsWithIds.put(com.lornelio.malt.R.id.feed_video_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding mboundView11;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView12;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView13;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView14;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView15;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding mboundView16;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback226;

    public RvIvFeedZoneOfVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RvIvFeedZoneOfVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is tracked, which matches
        // onFieldChange always returning false; slots 9, 0 and 8 fill the base class fields for
        // the controller, like-animation and cover views.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.medias.FeedVideoControllerView) bindings[9]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the tag that marked this view for mapBindings; the root's tag is set again by
        // setRootTag below.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding) bindings[2];
        // Registers each included binding as a child of this one; the six fields are read later
        // without null checks, so every slot from 2 to 7 must hold a binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        setRootTag(root);
        // listeners
        mCallback226 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Runs last, after every field is assigned, because it calls into the included bindings
        // and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which every mask in executeBindings contains, so the next pass rebinds
     * everything; each included binding is invalidated too so it redraws its own views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has dirty bits or any of the six included bindings still has
     * work, stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
    /**
     * Variable id 1 is the click presenter and id 2 the view model; any other id returns false so
     * the caller knows the variable is not used by this layout, and a value of the wrong type for
     * id 1 or 2 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Stores the presenter, marks bit 0x1 under the lock, notifies property 1 and schedules a
     * rebind; clicks read the field directly, so a new presenter applies to later clicks even
     * before that rebind runs.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Same steps as the presenter setter, with bit 0x2 and property 2.
     */
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passes the same owner on to each of the six included bindings, so they all share this
     * binding's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called while this pass runs
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // Mask 0x6 means a new view model (0x2) or a full rebind (0x4); for example, after only
        // setViewModel the flags are 0x2, so this block runs while 0x2 & 0x4 and 0x2 & 0x5 are
        // both zero and the listener and presenter blocks are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null view model, viewModelFeedInfo stays null, and both null values are still
            // pushed down.
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mCallback226);
        }
        // Mask 0x5 means a new presenter (0x1) or a full rebind (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setOnClickPresenter(onClickPresenter);
            this.mboundView12.setOnClickPresenter(onClickPresenter);
            this.mboundView13.setOnClickPresenter(onClickPresenter);
            this.mboundView14.setOnClickPresenter(onClickPresenter);
            this.mboundView15.setOnClickPresenter(onClickPresenter);
            this.mboundView16.setOnClickPresenter(onClickPresenter);
        }
        // These calls run on every pass whatever the flags, so pending changes inside an included
        // binding are applied in this same pass.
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
        // localize variables for thread safety
        // OnClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // Holds whether a presenter is set, and without one the click is dropped; sourceId is not
        // read because this listener is the only one, and a null view model is passed through as
        // it is.
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (onClickPresenter) != (null);
        if (viewModelJavaLangObjectNull) {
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
