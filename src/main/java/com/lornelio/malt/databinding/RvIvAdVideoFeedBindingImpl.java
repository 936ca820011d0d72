/*
 * Binds one feed row that shows an ad with a video to a FeedInfoViewModel and an OnClickPresenter,
 * and nests the binding of an included jump-content layout. The constructor finds every view in a
 * single mapBindings pass and creates three click listeners, each with its own source id. It then
 * starts the first binding pass. The setters store a variable, raise a bit in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the instance lock, then
 * updates only the views whose mask matches. Clicks come back through _internalCallbackOnClick,
 * which hands the clicked view and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvIvAdVideoFeedBindingImpl extends RvIvAdVideoFeedBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    /**
     * Records that the root view in slot 0 includes the rv_iv_ad_jump_content layout, whose
     * binding is placed in slot 9 of the 12-slot array that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id instead of by tag: video_cover goes to slot 10 and
     * feed_video_view to slot 11, which the constructor casts to RelativeLayout and
     * FeedVideoControllerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"rv_iv_ad_jump_content"},
            new int[] {9},
            new int[] {com.lornelio.malt.R.layout.rv_iv_ad_jump_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.video_cover, 10);
        sViewsWithIds.put(com.lornelio.malt.R.id.feed_video_view, 11);
    }
    // 0x1: onClickPresenter, 0x2: viewModel, 0x4: listeners not yet attached
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows feedInfo.getDescription(), or no text when there is no feed info.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the first jump button title; its visibility is driven by hasSingleJumpUrl().
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Binding of the included jump-content layout. It receives the same view model and presenter,
     * and its pending bindings run inside this binding's pass.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvAdJumpContentBinding mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    /**
     * Source id 2, attached to adFeedSponsor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Source id 3, attached to clAdLocation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * Resolves all 12 slots from the inflated root in one pass, then hands the array to the
     * private constructor.
     */
    public RvIvAdVideoFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RvIvAdVideoFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, so no field of the variables is observed for changes.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.lornelio.malt.medias.FeedVideoControllerView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            );
        // Clears each bound view's tag once the view has been located, leaving the tag empty for
        // other code.
        this.adFeedSponsor.setTag(null);
        this.clAdLocation.setTag(null);
        this.feedContainer.setTag(null);
        this.ivFeedAvatar.setTag(null);
        // Registers the included binding as contained in this one, so it is linked to this binding
        // rather than standing alone.
        this.mboundView0 = (com.lornelio.malt.databinding.RvIvAdJumpContentBinding) bindings[9];
        setContainedBinding(this.mboundView0);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvAdDistance.setTag(null);
        this.tvAdLocation.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on the same view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback21 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        mCallback20 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback22 = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        // Sets bit 0x4 so the first pass attaches the listeners. Because 0x4 lies inside both the
        // 0x6 and 0x5 masks, the same pass also binds every view from the variables, which are
        // still null here.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x4, which alone reruns every branch of executeBindings. The included
     * binding is invalidated as well, so its views are redone too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if the included binding still has
     * bindings to run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes variable ids 1 and 2 to the typed setters and returns false for any other id. A value
     * of the wrong type throws ClassCastException on the cast.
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
     * Stores the presenter before raising bit 0x1, so the rebind that follows reads the new value.
     * Null is accepted, and clicks then do nothing.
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
     * Bit 0x2 makes the next pass reread feedInfo and refresh every view that shows data.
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
     * Forwards the owner to the included binding so both layouts share the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Always false, since no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and resets them in one locked step, so a setter that runs during the pass
        // raises fresh bits for the next pass and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFeedInfoDescription = null;
        boolean viewModelFeedInfoHasSingleJumpUrl = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelFeedInfoJumpButtonTitle1 = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        boolean viewModelFeedInfoShouldHideHeader = false;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;

        // Runs when the view model changed (0x2) or on a full invalidation (0x4). A null view
        // model or a null feedInfo leaves both strings null and both flags false, so the views are
        // reset instead of keeping the previous row's content.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.feedInfo
                viewModelFeedInfo = viewModel.feedInfo;
            }
            if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.getJumpButtonTitle1()
                    viewModelFeedInfoJumpButtonTitle1 = viewModelFeedInfo.getJumpButtonTitle1();
                    // read viewModel.feedInfo.hasSingleJumpUrl()
                    viewModelFeedInfoHasSingleJumpUrl = viewModelFeedInfo.hasSingleJumpUrl();
                    // read viewModel.feedInfo.shouldHideHeader()
                    viewModelFeedInfoShouldHideHeader = viewModelFeedInfo.shouldHideHeader();
                    // read viewModel.feedInfo.getDescription()
                    viewModelFeedInfoDescription = viewModelFeedInfo.getDescription();
            }
        }
        // Listeners are attached only on a pass that carries 0x4. Later changes to either variable
        // do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.adFeedSponsor.setOnClickListener(mCallback21);
            this.clAdLocation.setOnClickListener(mCallback22);
            this.feedContainer.setOnClickListener(mCallback20);
        }
        // The container tag, avatar, name, distance and location adapters receive the whole
        // FeedInfo, which may be null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.clAdLocation, viewModelFeedInfoShouldHideHeader);
            MyBindingAdapter.setChildViewIdTag(this.feedContainer, viewModelFeedInfo);
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedAvatar(this.ivFeedAvatar, viewModelFeedInfo);
            // Passes the view model to the included layout so it follows the same row.
            this.mboundView0.setViewModel(viewModel);
            MyBindingAdapter.setFeedName(this.mboundView2, viewModelFeedInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelFeedInfoDescription);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView5, viewModelFeedInfoHasSingleJumpUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFeedInfoJumpButtonTitle1);
            MyBindingAdapter.setAdDistance(this.tvAdDistance, viewModelFeedInfo);
            MyBindingAdapter.setAdLocation(this.tvAdLocation, viewModelFeedInfo);
        }
        // Only a presenter change or a full invalidation forwards the presenter. For example,
        // flags of 0x2 alone skip this step.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickPresenter(onClickPresenter);
        }
        // Runs the included binding's pending work now, so both layouts are updated in the same
        // pass.
        executeBindingsOn(mboundView0);
    }

    /**
     * All three source ids behave the same way. The presenter and view model are read at click
     * time, so a click right after setViewModel reports the new model even before the rebind has
     * run. Without a presenter the click is dropped, and unknown ids fall through to default.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickRef = mOnClickPresenter;
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                if (clickRef != null) {
                    clickRef.onClick(callbackArg_0, viewModel);
                }
            break;
            }
            case 2: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickRef = mOnClickPresenter;
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                if (clickRef != null) {
                    clickRef.onClick(callbackArg_0, viewModel);
                }
            break;
            }
            case 3: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter clickRef = mOnClickPresenter;
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                if (clickRef != null) {
                    clickRef.onClick(callbackArg_0, viewModel);
                }
            break;
            }
            default:
            break;
        }
    }
}
