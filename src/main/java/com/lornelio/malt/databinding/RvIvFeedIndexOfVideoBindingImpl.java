/*
 * Binds a video feed item layout to a FeedInfoViewModel and an OnClickPresenter, and passes both
 * on to seven included sub-layout bindings. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits under the lock,
 * derives the feed info and its first main-item track bean from the view model, tags the like view
 * and the video cover, and pushes the changed values to the includes. Clicks on the like animation
 * view reach _internalCallbackOnClick, which forwards the clicked view and the current view model
 * to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvFeedIndexOfVideoBindingImpl extends RvIvFeedIndexOfVideoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    /**
     * Lists the seven included layouts, all placed inside the view at slot 1, with their bindings
     * landing in slots 3 to 9 in the order of the names; slot 2 is left for the video cover.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 slots: 0 for the root view, 1 for the LinearLayout, 2 for the video cover, 3 to 9 for
        // the includes, 10 for the video view and 11 for the gift guide.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_index_header", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment", "rv_iv_feed_info_of_status"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment, com.lornelio.malt.R.layout.rv_iv_feed_info_of_status});
        // Two views are located by resource id: feed_video_view in slot 10 and ll_gift_guide in
        // slot 11, both handed straight to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.feed_video_view, 10);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_gift_guide, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Each included binding drives one sub-layout; every invalidation, variable push, lifecycle
     * change and rebind here is repeated on all seven.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding headerBinding;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding contentBinding;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding shareBinding;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding publisherBinding;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding praisesBinding;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding commentBinding;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding statusBinding;
    /**
     * Created once in the constructor and attached only when bit 0x4 is set, so later rebinds keep
     * the same listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mLikeAnimationClickListener;

    public RvIvFeedIndexOfVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the hierarchy once into the 12-slot array that the private constructor then casts
        // slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RvIvFeedIndexOfVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes its views in the order video view, like view, gift guide,
        // cover, which differs from the slot order 10, 0, 11, 2.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.medias.FeedVideoControllerView) bindings[10]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the tag that mapBindings used to find this view; views found by id keep their
        // tags.
        this.likeAnimationView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.headerBinding = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        this.contentBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[4];
        setContainedBinding(this.contentBinding);
        this.shareBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[5];
        setContainedBinding(this.shareBinding);
        this.publisherBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[6];
        setContainedBinding(this.publisherBinding);
        this.praisesBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[7];
        setContainedBinding(this.praisesBinding);
        this.commentBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[8];
        setContainedBinding(this.commentBinding);
        this.statusBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding) bindings[9];
        setContainedBinding(this.statusBinding);
        // The video cover was also found by tag, so its tag is cleared as well, before the root is
        // linked to this binding.
        this.videoCover.setTag(null);
        setRootTag(root);
        // listeners
        mLikeAnimationClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Runs last because it dereferences every include; it overwrites the all-ones start value
        // of mDirtyFlags with bit 0x4 and requests the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x4 matches all three masks used in executeBindings, so the next pass attaches the
     * listener, recomputes both tags and pushes both variables; the includes are invalidated as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        contentBinding.invalidateAll();
        shareBinding.invalidateAll();
        publisherBinding.invalidateAll();
        praisesBinding.invalidateAll();
        commentBinding.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (shareBinding.hasPendingBindings()) {
            return true;
        }
        if (publisherBinding.hasPendingBindings()) {
            return true;
        }
        if (praisesBinding.hasPendingBindings()) {
            return true;
        }
        if (commentBinding.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 1 = onClickPresenter, 2 = viewModel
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
     * Bit 0x1 marks the presenter dirty, property id 1 is announced, and a rebind is scheduled.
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
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        shareBinding.setLifecycleOwner(lifecycleOwner);
        publisherBinding.setLifecycleOwner(lifecycleOwner);
        praisesBinding.setLifecycleOwner(lifecycleOwner);
        commentBinding.setLifecycleOwner(lifecycleOwner);
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a setter called during this pass
            // schedule the next one without being lost.
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        // Remains null unless both the view model and its feedInfo are non-null; otherwise it
        // comes from getFirstMainItemTrack.
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelGetFeedInfoMainItemTrackTrackBusinessBean = null;
        // 0x6 matches a view model change or a full invalidation. Example: flags 0x2 give 0x2 &
        // 0x6 nonzero, so both derived values are recomputed, while 0x2 & 0x4 and 0x2 & 0x5 are
        // zero, so the listener and presenters are left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.feedInfo
            if (viewModel != null) {
                viewModelFeedInfo = viewModel.feedInfo;
            }

            // read viewModel.feedInfo.mainItemTrackDefault
            if (viewModelFeedInfo != null) {
                viewModelGetFeedInfoMainItemTrackTrackBusinessBean = viewModelFeedInfo.getFirstMainItemTrack();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            headerBinding.setViewModel(viewModel);
            contentBinding.setViewModel(viewModel);
            shareBinding.setViewModel(viewModel);
            publisherBinding.setViewModel(viewModel);
            praisesBinding.setViewModel(viewModel);
            commentBinding.setViewModel(viewModel);
            statusBinding.setViewModel(viewModel);
            // With a null view model or a null feedInfo the cover receives a null track bean.
            MyBindingAdapter.setViewTrackTag(this.videoCover, viewModelGetFeedInfoMainItemTrackTrackBusinessBean);
        }
        // Only a full invalidation reattaches the click listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mLikeAnimationClickListener);
        }
        // 0x5 matches a presenter change or a full invalidation; a null presenter is passed on as
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            headerBinding.setOnClickPresenter(onClickPresenter);
            contentBinding.setOnClickPresenter(onClickPresenter);
            shareBinding.setOnClickPresenter(onClickPresenter);
            publisherBinding.setOnClickPresenter(onClickPresenter);
            praisesBinding.setOnClickPresenter(onClickPresenter);
            commentBinding.setOnClickPresenter(onClickPresenter);
            statusBinding.setOnClickPresenter(onClickPresenter);
        }
        // Flushes each include's pending bindings within this pass, so the whole item updates
        // together.
        executeBindingsOn(headerBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(shareBinding);
        executeBindingsOn(publisherBinding);
        executeBindingsOn(praisesBinding);
        executeBindingsOn(commentBinding);
        executeBindingsOn(statusBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        // sourceId is not checked; with no presenter the click is dropped, and the view model is
        // forwarded even when it is null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
