/*
 * Binds a feed item layout to a FeedInfoViewModel and an OnClickPresenter, and passes both on to
 * eight included sub-layout bindings. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, then pushes
 * only the changed values to the included bindings before running their pending work. Clicks on
 * the like animation view reach _internalCallbackOnClick, which hands the clicked view and the
 * current view model to the presenter. The included bindings also share this binding's lifecycle
 * owner, invalidation and pending state.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvFeedIndexOfImageBindingImpl extends RvIvFeedIndexOfImageBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    /**
     * Lists the eight included layouts, all placed inside the view at slot 1 (the LinearLayout),
     * with their bindings landing in slots 2 to 9 of the mapped array in the same order as the
     * names.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the total slot count: 0 for the root view, 1 for the LinearLayout, 2 to 9 for the
        // includes and 10 for the gift guide view found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_index_header", "rv_iv_feed_info_of_content_image", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment", "rv_iv_feed_info_of_status"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_image, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment, com.lornelio.malt.R.layout.rv_iv_feed_info_of_status});
        // Views located by resource id instead of by a binding tag; ll_gift_guide goes to slot 10,
        // which the constructor passes to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_gift_guide, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Each included binding drives one sub-layout; every invalidation, variable push, lifecycle
     * change and rebind on this class is repeated on all eight.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding headerBinding;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding contentImageBinding;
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
     * Created once in the constructor and attached to the like animation view only when bit 0x4 is
     * set, so a rebind for a new view model or presenter keeps the same listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mLikeAnimationClickListener;

    /**
     * Scans the inflated hierarchy once into an 11-slot array and hands it to the private
     * constructor, which casts each slot to its view or binding type.
     */
    public RvIvFeedIndexOfImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indices must agree with sIncludes and sViewsWithIds; if the layout changes and they do
     * not, a cast picks up the wrong object and throws ClassCastException.
     */
    private RvIvFeedIndexOfImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[10]
            );
        // Clears the tag that mapBindings used to find this view; the gift guide view is found by
        // id, so its tag is left as is.
        this.likeAnimationView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.headerBinding = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[2];
        // Registering each include as contained ties it into this binding's tree, so it is handled
        // together with this binding.
        setContainedBinding(this.headerBinding);
        this.contentImageBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[3];
        setContainedBinding(this.contentImageBinding);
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
        // Links this binding to the root view, so DataBindingUtil.getBinding on that view can
        // return it.
        setRootTag(root);
        // listeners
        mLikeAnimationClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Runs last because it dereferences all eight included bindings; it replaces the field's
        // all-ones start value with the single bit 0x4 and requests the first bind.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which the masks 0x4, 0x5 and 0x6 in executeBindings all match, so the
     * next pass attaches the listener and pushes both variables; the includes are invalidated too,
     * so their own views refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        contentImageBinding.invalidateAll();
        contentBinding.invalidateAll();
        shareBinding.invalidateAll();
        publisherBinding.invalidateAll();
        praisesBinding.invalidateAll();
        commentBinding.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding has any dirty bit or any include reports pending work,
     * checked in declaration order; false only when all nine are clean.
     */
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
        if (contentImageBinding.hasPendingBindings()) {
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
     * Bit 0x1 marks the presenter as changed, notifyPropertyChanged(1) informs observers of that
     * property, and requestRebind schedules executeBindings.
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
        contentImageBinding.setLifecycleOwner(lifecycleOwner);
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
            // Clearing the flags inside the lock before any view work means a setter called during
            // this pass sets a bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        // 0x6 matches a view model change or a full invalidation. Example: after setViewModel
        // alone the flags are 0x2, so 0x2 & 0x6 is nonzero and feedInfo is read, while 0x2 & 0x4
        // and 0x2 & 0x5 are zero, so the listener and presenters are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.feedInfo
            if (viewModel != null) {
                // Stays null when the view model is null, and that null is then passed to
                // setChildViewIdTag.
                viewModelFeedInfo = viewModel.feedInfo;
            }

        }
        // Only a full invalidation reattaches the click listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mLikeAnimationClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            headerBinding.setViewModel(viewModel);
            contentImageBinding.setViewModel(viewModel);
            contentBinding.setViewModel(viewModel);
            shareBinding.setViewModel(viewModel);
            publisherBinding.setViewModel(viewModel);
            praisesBinding.setViewModel(viewModel);
            commentBinding.setViewModel(viewModel);
            statusBinding.setViewModel(viewModel);
        }
        // 0x5 matches a presenter change or a full invalidation; a null presenter is passed on as
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            headerBinding.setOnClickPresenter(onClickPresenter);
            contentImageBinding.setOnClickPresenter(onClickPresenter);
            contentBinding.setOnClickPresenter(onClickPresenter);
            shareBinding.setOnClickPresenter(onClickPresenter);
            publisherBinding.setOnClickPresenter(onClickPresenter);
            praisesBinding.setOnClickPresenter(onClickPresenter);
            commentBinding.setOnClickPresenter(onClickPresenter);
            statusBinding.setOnClickPresenter(onClickPresenter);
        }
        // Runs each include's pending bindings within this same pass, so the whole item is updated
        // together.
        executeBindingsOn(headerBinding);
        executeBindingsOn(contentImageBinding);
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

        // sourceId is never checked; with no presenter set the click is dropped, and the view
        // model is passed on unchanged even when it is null.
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
