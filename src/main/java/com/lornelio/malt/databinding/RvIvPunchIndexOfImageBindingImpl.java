/*
 * Binds one image feed item: a root like-animation view, a gift-guide view, three linear
 * containers and nine nested bindings for included layouts. Two variables, a click presenter and a
 * FeedInfoViewModel, are stored by setters that set dirty bits 0x1 and 0x2 and request a rebind.
 * executeBindings later reads and clears those bits, pushes the view model and presenter into
 * every nested binding, and shows either container 2 or container 3 depending on the view model's
 * selected flag. Clicks on the like view go through mCallback1 to _internalCallbackOnClick, which
 * hands the view and the current view model to the presenter. mDirtyFlags is shared by the setters
 * and executeBindings under the instance lock.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvIvPunchIndexOfImageBindingImpl extends RvIvPunchIndexOfImageBinding implements com.lornelio.malt.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 14 slots of the bindings array. Each setIncludes call names the container
        // (slot 3, 1 or 2) that holds included layouts and the slots their bindings land in: 5,
        // then 6 to 12, then 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"rv_iv_feed_index_header"},
            new int[] {5},
            new int[] { com.lornelio.malt.R.layout.rv_iv_feed_index_header});
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_info_of_content_image", "rv_iv_feed_info_of_content", "rv_iv_punch_info_of_comment", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_info_of_content_image,
                com.lornelio.malt.R.layout.rv_iv_feed_info_of_content, com.lornelio.malt.R.layout.rv_iv_punch_info_of_comment,
                com.lornelio.malt.R.layout.rv_iv_feed_info_of_share, com.lornelio.malt.R.layout.rv_iv_feed_info_of_publisher,
                com.lornelio.malt.R.layout.rv_iv_feed_info_of_praises, com.lornelio.malt.R.layout.rv_iv_feed_info_of_comment});
        sIncludes.setIncludes(2, 
            new String[] {"rv_iv_feed_zone_header"},
            new int[] {4},
            new int[] { com.lornelio.malt.R.layout.rv_iv_feed_zone_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_gift_guide has an id but no binding expression; slot 13 is what the constructor casts
        // to FeedGiftGuideView.
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_gift_guide, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The seven includes of container 1, from slots 6 to 12. Each one receives the same view model
     * and presenter in executeBindings.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding mboundView11;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding mboundView12;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding mboundView13;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding mboundView14;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding mboundView15;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding mboundView16;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView31;
    /**
     * Click listener with source id 1, built once in the constructor and attached to
     * likeAnimationView only when bit 0x4 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RvIvPunchIndexOfImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 14-slot array using sIncludes and
        // sViewsWithIds; the private constructor then takes each view out of that array by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RvIvPunchIndexOfImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[13]
            );
        // Slot 0 is the root like view. Its tag is cleared after mapping, and the same is done for
        // containers 1 to 3 below.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[6];
        // Registers the nested binding as a child of this one, so a rebind it requests is handled
        // through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.lornelio.malt.databinding.RvIvPunchInfoOfCommentBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.lornelio.malt.databinding.RvIvFeedInfoOfShareBinding) bindings[9];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPublisherBinding) bindings[10];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.lornelio.malt.databinding.RvIvFeedInfoOfPraisesBinding) bindings[11];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (com.lornelio.malt.databinding.RvIvFeedInfoOfCommentBinding) bindings[12];
        setContainedBinding(this.mboundView17);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelio.malt.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings attaches mCallback1 and also passes the 0x6
        // and 0x5 checks, pushing the still-null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, yet all three masks used later (0x6, 0x4,
                // 0x5) include 0x4, so every branch still runs.
                mDirtyFlags = 0x4L;
        }
        // Nested bindings keep their own dirty state, so they must be invalidated separately.
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked under the lock first, then each nested binding in turn. The
            // method returns true at the first pending one it finds.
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
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match notifyPropertyChanged(1) and notifyPropertyChanged(2) in the setters.
        // An unknown id returns false, and a value of the wrong type fails at the cast.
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
        // The field is written before the bit is set. executeBindings reads the bit, then the
        // field, so it sees the new presenter.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first; requestRebind then schedules the pass that copies the
        // presenter into the nested bindings.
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
        // Passed to every nested binding, so observed data inside the included layouts uses the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Bits are read and cleared together under the lock. A setter that runs during this pass
        // sets a fresh bit and gets another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // !viewModelSelected
        boolean viewModelSelectedNot = false;
        // viewModelSelected
        boolean viewModelSelected = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModelFeedInfo
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;

        // 0x6 means the view model changed (0x2) or everything was invalidated (0x4). With a null
        // view model, feedInfo stays null and selected stays false, so viewModelSelectedNot is
        // true.
        if ((dirtyFlags & 0x6L) != 0) {
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelFeedInfo = viewModel.feedInfo;
                viewModelSelected = viewModel.selected;
            }
            viewModelSelectedNot = !viewModelSelected;
        }
        // mCallback1 never changes, so it is attached only on invalidation. The callback reads the
        // presenter when the click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
            // Containers 2 and 3 get opposite values. For example, selected true shows mboundView2
            // with the zone header and hides mboundView3 with the index header.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelSelected);
            this.mboundView21.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelSelectedNot);
            this.mboundView31.setViewModel(viewModel);
        }
        // 0x5 means the presenter changed (0x1) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setOnClickPresenter(onClickPresenter);
            this.mboundView12.setOnClickPresenter(onClickPresenter);
            this.mboundView13.setOnClickPresenter(onClickPresenter);
            this.mboundView14.setOnClickPresenter(onClickPresenter);
            this.mboundView15.setOnClickPresenter(onClickPresenter);
            this.mboundView16.setOnClickPresenter(onClickPresenter);
            this.mboundView17.setOnClickPresenter(onClickPresenter);
            this.mboundView21.setOnClickPresenter(onClickPresenter);
            this.mboundView31.setOnClickPresenter(onClickPresenter);
        }
        // Runs each nested binding's pending work now, after its variables were set above, so the
        // whole item updates in one pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView31);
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
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // The presenter and view model are read when the click happens. A null presenter means the
        // click is dropped. sourceId is not checked because mCallback1 is the only callback.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

    /**
     * The super call passes 0 observable local fields, so no field change ever triggers a rebind
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
