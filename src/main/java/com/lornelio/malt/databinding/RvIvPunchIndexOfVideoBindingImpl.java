/*
 * Binds one video entry of a punch feed list: the root like-animation view, three LinearLayout
 * containers and nine included sub-layouts that all share one FeedInfoViewModel and one
 * OnClickPresenter. Setters store the new value, set a dirty bit and request a rebind.
 * executeBindings later reads and clears those bits and pushes values only into the views and
 * included bindings that depend on them. Invalidation, pending-binding checks and the lifecycle
 * owner are forwarded to every included binding, so the whole tree refreshes together. Taps on the
 * like-animation view reach the presenter through _internalCallbackOnClick.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

/**
 * Implementing PositionClickListener.ClickCallback2 lets the listener built in the constructor
 * call _internalCallbackOnClick, which reads this binding's current presenter and view model.
 */
public class RvIvPunchIndexOfVideoBindingImpl extends RvIvPunchIndexOfVideoBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots are used. Index 0 is the root, 1 to 3 are the tagged containers, 4 to 12
        // are the included layouts and 13 to 15 are the views found by id. mapBindings is given
        // the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The container at index 2 hosts the zone header include in slot 4, and container 3 hosts
        // the index header in slot 5. Container 1 hosts seven includes in slots 6 to 12, in the
        // same order in all three arrays, so the arrays must stay the same length.
        sIncludes.setIncludes(2, 
            new String[] {"rv_iv_feed_zone_header"},
            new int[] {4},
            new int[] {R.layout.rv_iv_feed_zone_header});
        sIncludes.setIncludes(3, 
            new String[] {"rv_iv_feed_index_header"},
            new int[] {5},
            new int[] {R.layout.rv_iv_feed_index_header});
        sIncludes.setIncludes(1, 
            new String[] {"rv_iv_feed_info_of_content", "rv_iv_punch_info_of_comment", "rv_iv_feed_info_of_share", "rv_iv_feed_info_of_publisher", "rv_iv_feed_info_of_praises", "rv_iv_feed_info_of_comment", "rv_iv_feed_info_of_status"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {R.layout.rv_iv_feed_info_of_content, R.layout.rv_iv_punch_info_of_comment, R.layout.rv_iv_feed_info_of_share, R.layout.rv_iv_feed_info_of_publisher, R.layout.rv_iv_feed_info_of_praises, R.layout.rv_iv_feed_info_of_comment, R.layout.rv_iv_feed_info_of_status});
        // Views reached only by id have no binding expressions. They land in slots 13 to 15 and
        // are handed to the base constructor as its public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_cover, 13);
        sViewsWithIds.put(R.id.feed_video_view, 14);
        sViewsWithIds.put(R.id.ll_gift_guide, 15);
    }
    /**
     * This listener is attached to likeAnimationView only when executeBindings sees the
     * full-rebind bit 0x4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The nine included bindings are cast from slots 6 to 12, 4 and 5. Each is registered as
     * contained, and each receives the same view model and presenter in executeBindings.
     */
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
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding mboundView31;

    public RvIvPunchIndexOfVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the sixteen-slot array using sIncludes and
        // sViewsWithIds. The private constructor then reads each view out by its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RvIvPunchIndexOfVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the like-animation view. Slots 14, 15 and 13 supply the video
        // controller, gift guide and cover. The 0 is the number of observable fields this binding
        // watches.
        super(bindingComponent, root, 0
            , (com.lornelio.malt.medias.FeedVideoControllerView) bindings[14]
            , (com.lornelio.malt.ui.video.view.YALikeAnimationView) bindings[0]
            , (com.lornelio.malt.widgets.FeedGiftGuideView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // The tags on these views were needed only while mapBindings located them, and clearing
        // them frees each view's tag for other uses.
        this.likeAnimationView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentBinding) bindings[6];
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
        this.mboundView17 = (com.lornelio.malt.databinding.RvIvFeedInfoOfStatusBinding) bindings[12];
        setContainedBinding(this.mboundView17);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.lornelio.malt.databinding.RvIvFeedZoneHeaderBinding) bindings[4];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.lornelio.malt.databinding.RvIvFeedIndexHeaderBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        // setRootTag links the root view back to this binding, so a later lookup on the same view
        // can find it.
        setRootTag(root);
        // listeners
        mCallback33 = new PositionClickListener(this, 1);
        // Marks everything dirty with 0x4. The first executeBindings then attaches the click
        // listener and pushes the view model and presenter into every include, even while both are
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing it replaces any pending bits. 0x4 alone is
                // enough because each block in executeBindings tests a mask that contains it (0x6,
                // 0x4 and 0x5).
                mDirtyFlags = 0x4L;
        }
        // Each include is invalidated as well, so its own views are rebound on the next pass.
        mboundView21.invalidateAll();
        mboundView31.invalidateAll();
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
        // This binding's own dirty bits are checked first under the lock. The includes are then
        // checked in turn, and the first one with pending work ends the search.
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
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than 1 and 2 leave both fields unchanged and return false, telling the caller
        // that the variable does not belong to this layout.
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

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // The field is written before the flag is set, so a rebind that sees bit 0x1 reads the new
        // presenter. notifyPropertyChanged(1) informs observers of the bindable property.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // Bit 0x2 selects the view-model block in executeBindings. For example, setting only the
        // view model gives dirty 0x2, which passes the 0x6 test and fails the 0x4 and 0x5 tests,
        // so the click listener and presenters are left as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include, so each of them uses the same lifecycle owner as
        // this binding.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the base constructor got a count of 0), so no field
        // change can trigger a rebind and this method always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock, so a setter called during this
        // pass schedules a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelIsSelected = false;
        boolean viewModelIsNotSelected = false;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // A null view model leaves feedInfo null and selected false, so viewModelIsNotSelected
        // becomes true.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.selected;
                }
                // read !viewModel.isSelected
                viewModelIsNotSelected = !viewModelIsSelected;
        }
        // The two headers depend on selection: container 2 with the zone header gets
        // viewModelIsSelected, and container 3 with the index header gets its negation. For
        // example, selected = true passes true to mboundView2 and false to mboundView3.
        if ((dirtyFlags & 0x6L) != 0) {
            MyBindingAdapter.setChildViewIdTag(this.likeAnimationView, viewModelFeedInfo);
            this.mboundView11.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.mboundView13.setViewModel(viewModel);
            this.mboundView14.setViewModel(viewModel);
            this.mboundView15.setViewModel(viewModel);
            this.mboundView16.setViewModel(viewModel);
            this.mboundView17.setViewModel(viewModel);
            VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelIsSelected);
            this.mboundView21.setViewModel(viewModel);
            VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelIsNotSelected);

            this.mboundView31.setViewModel(viewModel);
        }
        // The listener object never changes for the life of the binding, so it is attached only on
        // a full rebind (bit 0x4).
        if ((dirtyFlags & 0x4L) != 0) {
            this.likeAnimationView.setOnClickListener(mCallback33);
        }
        // Mask 0x5 means the presenter changed or a full rebind is pending. All nine includes
        // receive the same presenter, even when it is null.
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
        // Each included binding runs its own pending work right after receiving new values, in the
        // same order used in invalidateAll, so the whole item is up to date when this pass
        // returns.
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
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        // The presenter and view model are read at tap time, not at bind time, so a tap uses
        // whatever was set last. sourceId is not checked, and a null presenter makes the tap do
        // nothing.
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
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
