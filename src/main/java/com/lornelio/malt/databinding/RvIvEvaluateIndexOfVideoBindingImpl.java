/*
 * Binds one video evaluation list item: a like-animation view, a video controller, a gift guide, a
 * cover container and eight included sub-layouts inside a LinearLayout. Two variables, a click
 * presenter and a FeedInfoViewModel, are stored by their setters. Each setter marks a bit in
 * mDirtyFlags and requests a rebind, and executeBindings later reads and clears those bits. It
 * then pushes the values into every included binding and the like view, and finally runs the
 * included bindings. Clicks on the like view pass through mCallback17 into
 * _internalCallbackOnClick, which forwards the view and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback2 so the PositionClickListener built in the constructor can call back
 * into _internalCallbackOnClick.
 */
public class RvIvEvaluateIndexOfVideoBindingImpl extends RvIvEvaluateIndexOfVideoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has thirteen slots: index 0 is the root like view, 1 the
        // LinearLayout, 2 to 9 the included layouts, and 10 to 12 the views with ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // These includes sit inside the view at slot 1, and the three arrays line up by position,
        // so rv_iv_feed_index_header fills slot 2 and rv_iv_feed_info_of_status fills slot 9.
        // Adding an include needs an entry in all three arrays and a larger slot count.
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_index_header", "rv_iv_evaluate_info_of_content", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment", "rv_iv_feed_info_of_status"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_header, com.lornelio.malt.R.layout.rv_iv_evaluate_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment, com.lornelio.malt.R.layout.rv_iv_feed_info_of_status});
        // Views that have ids but no binding expressions, mapped from resource id to their slot in
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.video_cover, 10);
        sViewsWithIds.put(com.lornelio.malt.R.id.feed_video_view, 11);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_gift_guide, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * mboundView10 to mboundView17 hold the bindings found at slots 2 to 9, not at slots 10 to 17.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView10;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvEvaluateInfoOfContentBinding mboundView11;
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
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding mboundView17;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public RvIvEvaluateIndexOfVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-element array using sIncludes
        // and sViewsWithIds; the private constructor then takes the views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RvIvEvaluateIndexOfVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reacting.
        // Slots 11, 0, 12 and 10 go to the base class fields in its parameter order.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.medias.FeedVideoControllerView) bindings[11]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Views that carry binding expressions have their layout tags cleared once mapping has
        // used them.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[2];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.lornelio.malt.databinding.RvIvEvaluateInfoOfContentBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[6];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[7];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[8];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding) bindings[9];
        setContainedBinding(this.mboundView17);
        setRootTag(root);
        // listeners
        mCallback17 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but every branch in executeBindings tests a mask containing 0x4
                // (0x6, 0x4, 0x5), so one pass rewrites everything.
                mDirtyFlags = 0x4L;
        }
        // Children keep their own dirty flags, so each must be invalidated separately.
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child in order, so pending work in any child
            // makes the whole item report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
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
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the click presenter and 2 the view model; any other id returns false so
        // the caller knows it was not accepted.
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
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear it.
            // With only 0x1 set, executeBindings takes the 0x5 branch alone and leaves the view
            // model and like animation untouched.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 1 as setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 matches only the 0x6 mask, so a new view model refreshes the like animation
            // and every child view model but not the children's presenters.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, since the local field count is 0, so there is nothing
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock; a setter running during the pass sets fresh
        // bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the pass consistent if a setter swaps a field midway.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.FeedInfo info = null;

        // info is read under mask 0x6, the same mask as the block that uses it, so the null
        // default reaches the adapter only when the view model itself is null.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read viewModel.feedInfo
                    info = ((viewModel) != null) ? viewModel.feedInfo : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // MyBindingAdapter.setLikeAnimationPraise receives the feed info, which is null when
            // there is no view model.
            com.lornelio.malt.databinding.MyBindingAdapter.setLikeAnimationPraise(this.likeAnimationView, info);
            this.mboundView10.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full pass (flag 0x4), because mCallback17 never
            // changes.
            this.likeAnimationView.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView10.setOnClickPresenter(onClickPresenter);
            this.mboundView11.setOnClickPresenter(onClickPresenter);
            this.mboundView12.setOnClickPresenter(onClickPresenter);
            this.mboundView13.setOnClickPresenter(onClickPresenter);
            this.mboundView14.setOnClickPresenter(onClickPresenter);
            this.mboundView15.setOnClickPresenter(onClickPresenter);
            this.mboundView16.setOnClickPresenter(onClickPresenter);
            this.mboundView17.setOnClickPresenter(onClickPresenter);
        }
        // Children run last so they see the values pushed above in this same pass; each one
        // applies its own dirty check.
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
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



        // With no presenter the click is dropped; viewModel may still be null and is passed on as
        // it is.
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
