/*
 * Binds the image feed item: a root like-animation view and a container holding seven included
 * sub-bindings for the header, content image, content, share, publisher, praises and comment. The
 * view model and click presenter set here are forwarded to every included binding in
 * executeBindings, and then each child's own bindings run in the same pass. Invalidation, pending
 * checks and the lifecycle owner also fan out to all seven children. Clicks on the like view go to
 * the presenter together with the current view model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvFeedZoneOfImageBindingImpl extends RvIvFeedZoneOfImageBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots: 0 is the root like view, 1 is the container, and the seven
        // included layouts sit inside slot 1's view, filling slots 2 to 8 in the listed order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_zone_header", "rv_iv_feed_info_of_content_image", "rv_iv_feed_info_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_zone_header, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_image, com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher, com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding mboundView11;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding mboundView12;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView13;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView14;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView15;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView16;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding mboundView17;
    // variables
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    public RvIvFeedZoneOfImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvIvFeedZoneOfImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and the base class keeps it as likeAnimationView.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            );
        this.likeAnimationView.setTag(null);

        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        // Each included binding is registered with setContainedBinding so it is tied to this one
        // as its parent. The casts assume slots 2 to 8 hold the included layouts in sIncludes
        // order.
        this.mboundView11 = (com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding) bindings[2];
        setContainedBinding(this.mboundView11);

        this.mboundView12 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[3];
        setContainedBinding(this.mboundView12);

        this.mboundView13 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[4];
        setContainedBinding(this.mboundView13);

        this.mboundView14 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[5];
        setContainedBinding(this.mboundView14);

        this.mboundView15 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[6];
        setContainedBinding(this.mboundView15);

        this.mboundView16 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[7];
        setContainedBinding(this.mboundView16);

        this.mboundView17 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[8];
        setContainedBinding(this.mboundView17);

        setRootTag(root);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets this binding's 0x4 bit and invalidates every child before scheduling the rebind, so
        // a full refresh reaches all seven included layouts.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        // Returns true if this binding or any of the seven children has unbound changes; the first
        // hit ends the search.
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
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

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

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Bit 0x1 matters here because executeBindings tests 0x5, so a new presenter is pushed to
        // every child. The like view's own listener needs no change, since it reads the presenter
        // at click time.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // Example: with dirty 0x2, 0x2 & 0x6 = 2, so the like view and all children get the model;
        // 0x2 & 0x5 = 0, so the presenter is not pushed again; and 0x2 & 0x4 = 0, so the listener
        // is left alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is passed on to each of the seven children, so they share this item's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the setters' lock, so changes made during this
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // Only feedInfo is read at this level; the children read everything else from the
                // view model themselves.
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The like animation view gets feedInfo, which is null when the view model is null.
            MyBindingAdapter.setLikeAnimationPraise(this.likeAnimationView, viewModelFeedInfo);
            // A child's setViewModel only marks that child dirty and requests a rebind; its views
            // change when executeBindingsOn runs below.
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.likeAnimationView.setOnClickListener(this.clickCallback);
        }
        // The 0x5 mask covers a presenter change or a full invalidate, so children receive the
        // presenter at first bind and after every setOnClickPresenter.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setOnClickPresenter(onClickPresenter);
            this.mboundView12.setOnClickPresenter(onClickPresenter);
            this.mboundView13.setOnClickPresenter(onClickPresenter);
            this.mboundView14.setOnClickPresenter(onClickPresenter);
            this.mboundView15.setOnClickPresenter(onClickPresenter);
            this.mboundView16.setOnClickPresenter(onClickPresenter);
            this.mboundView17.setOnClickPresenter(onClickPresenter);
        }
        // Runs each child's pending bindings now, after the values above were pushed, so the whole
        // item updates in this one pass.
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
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;


        // The presenter and view model are read at click time; with no presenter the click on the
        // like view is ignored, and sourceId goes unused.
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
