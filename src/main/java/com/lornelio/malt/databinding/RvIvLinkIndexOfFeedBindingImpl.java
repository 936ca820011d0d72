/*
 * Binds one feed list item: a like animation view at the root, two alternative header containers
 * and five included sub-layouts, all fed from one FeedInfoViewModel and one OnClickPresenter. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings then
 * consumes the bits, pushes the values into the included child bindings and runs their bindings in
 * the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner each reach all seven
 * child bindings, so the item and its children stay in step, and taps on the like view come back
 * through _internalCallbackOnClick.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvLinkIndexOfFeedBindingImpl extends RvIvLinkIndexOfFeedBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots: 0 is the root like view, 1 to 3 are the container layouts, 4 to 10
        // hold the included child bindings and 11 is the gift guide view found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The layout in slot 2 includes the zone header, stored in slot 4; the one in slot 3
        // includes the index header, stored in slot 5.
        sIncludes.setIncludes(2, 
            new String[] {"rv_iv_feed_zone_header"},
            new int[] {4},
            new int[] {R.layout.rv_iv_feed_zone_header});
        sIncludes.setIncludes(3, 
            new String[] {"rv_iv_feed_index_header"},
            new int[] {5},
            new int[] {R.layout.rv_iv_feed_index_header});
        // Slot 1 includes five layouts, stored in order in slots 6 through 10; the constructor
        // reads the child bindings back from exactly these indices.
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_link_of_content", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {R.layout.rv_iv_feed_link_of_content, R.layout.rv_iv_feed_info_of_share, R.layout.rv_iv_feed_info_of_publisher, R.layout.rv_iv_feed_info_of_praises, R.layout.rv_iv_feed_info_of_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        // The gift guide view has no binding expression, so it is located only by its id and
        // placed in slot 11.
        sViewsWithIds.put(R.id.ll_gift_guide, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView31;
    /**
     * Built once in the constructor and attached to the like view only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedLinkOfContentBinding mboundView6;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView7;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView8;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView9;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding mboundView10;

    public RvIvLinkIndexOfFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 12-entry array using sIncludes and
        // sViewsWithIds; the private constructor then casts each entry by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RvIvLinkIndexOfFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[11]
            );
        // The tags only served mapBindings in locating these views, so they are cleared once the
        // references are held.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[10];
        // setContainedBinding makes this binding the container of the child, so a rebind the child
        // requests is routed through this parent.
        setContainedBinding(this.mboundView10);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        this.mboundView6 = (com.lornelio.malt.databinding.RvIvFeedLinkOfContentBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        // Setting the root tag lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        // The 1 identifies the like view's click; this class creates no other listener, so
        // _internalCallbackOnClick does not look at sourceId.
        mCallback18 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // The all-ones value from the field initializer is replaced here by the single full-rebind
        // bit, so the first executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything: it is matched by the 0x6, 0x5 and 0x4 masks in
                // executeBindings. Plain assignment also drops any pending presenter or view model
                // bit, which 0x4 already covers.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so their own views are rebuilt even if their variables are
        // not reassigned.
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock. The children are then asked in turn, and
            // the first one with pending work returns true at once.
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
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the variable ids for onClickPresenter and viewModel; any other id
        // returns false so the caller knows nothing was applied. A value of the wrong type for a
        // known id fails the cast with ClassCastException.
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
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding. requestRebind then schedules
        // executeBindings rather than running it now, so several setter calls in a row collapse
        // into one pass.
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
        // Each included child gets the same owner as this item.
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is never an observed field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter that runs during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelSelected = false;
        boolean viewModelNotSelected = false;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // Mask 0x6 matches a view model change or a full invalidation. A null view model leaves
        // feedInfo null and selected false, so viewModelNotSelected is true.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelFeedInfo = viewModel.feedInfo;
                    viewModelSelected = viewModel.selected;
                }
                viewModelNotSelected = !viewModelSelected;
        }
        // Only a full invalidation (0x4) attaches the listener; setter calls never reattach it,
        // because the listener reads the current fields when it fires.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            // Assigning a variable to a child only marks that child dirty; its views update in the
            // executeBindingsOn calls below.
            this.mboundView10.setViewModel(viewModel);
            // zone header is shown for selected items, index header otherwise
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelSelected);
            this.mboundView21.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelNotSelected);
            this.mboundView31.setViewModel(viewModel);
            this.mboundView6.setViewModel(viewModel);
            this.mboundView7.setViewModel(viewModel);
            this.mboundView8.setViewModel(viewModel);
            this.mboundView9.setViewModel(viewModel);
        }
        // Mask 0x5 matches a presenter change or a full invalidation. Example: after
        // setOnClickPresenter alone the flags are 0x1, so only this block runs and the 0x6 block
        // is skipped. The zone header child is not given the presenter.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView10.setOnClickPresenter(onClickPresenter);
            this.mboundView31.setOnClickPresenter(onClickPresenter);
            this.mboundView6.setOnClickPresenter(onClickPresenter);
            this.mboundView7.setOnClickPresenter(onClickPresenter);
            this.mboundView8.setOnClickPresenter(onClickPresenter);
            this.mboundView9.setOnClickPresenter(onClickPresenter);
        }
        // Running the children after their variables were set above makes their views reflect the
        // new values in this same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // Fields are read at click time, so the presenter and view model current at the tap are
        // used even if no binding pass has run since they were set.
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // With no presenter set, the tap is dropped without any call.
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
