/*
 * Binds one image ad feed item. It maps the inflated views, passes the feed view model and click
 * presenter down to two nested layout bindings, and turns clicks on three views into presenter
 * calls. Each setter records what changed as a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, reads the feed info once, pushes the values
 * to the views and to the children, and then runs the children's pending bindings. The listeners
 * are created once in the constructor and attached only on a full invalidation, and each click
 * reads the presenter and view model that are current at that moment.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

/**
 * Implementing the callback interface lets the constructor hand this object to each
 * PositionClickListener, together with a number that matches a case label in
 * _internalCallbackOnClick.
 */
public class RvIvAdImageFeedBindingImpl extends RvIvAdImageFeedBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots are mapped. Slots 10 and 11 hold the bindings of the two included layouts
        // rather than plain views, as the casts in the constructor show.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // The jump content layout is included under the view in slot 0, and its binding lands in
        // slot 11.
        sIncludes.setIncludes(0, 
            new String[] {"rv_iv_ad_jump_content"},
            new int[] {11},
            new int[] {R.layout.rv_iv_ad_jump_content});
        // The content image layout is included under the view in slot 4, and its binding lands in
        // slot 10.
        sIncludes.setIncludes(4, 
            new String[] {"rv_iv_feed_info_of_content_image"},
            new int[] {10},
            new int[] {R.layout.rv_iv_feed_info_of_content_image});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView feedNameView;
    @NonNull
    private final android.widget.LinearLayout contentImageContainer;
    /**
     * Child binding for the included content image layout. It receives the same view model and
     * presenter as this binding and is executed at the end of each pass.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding contentImageBinding;
    @NonNull
    private final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.TextView jumpButtonTitleView;
    /**
     * Child binding for the included jump content layout. It is fed and executed the same way as
     * the content image child.
     */
    @Nullable
    private final com.lornelio.malt.databinding.RvIvAdJumpContentBinding adJumpContentBinding;
    // listeners
    @Nullable
    private final View.OnClickListener sponsorClickListener;
    @Nullable
    private final View.OnClickListener locationClickListener;
    @Nullable
    private final View.OnClickListener containerClickListener;

    // 0x1: onClickPresenter changed, 0x2: viewModel changed, 0x4: click listeners not yet set
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root view into a 12-slot array, which the private
     * constructor then unpacks.
     */
    public RvIvAdImageFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The base class receives the six views in slots 3, 7, 0, 1, 9 and 8. The remaining plain
     * views and the two child bindings are kept in this class's own fields.
     */
    private RvIvAdImageFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.adFeedSponsor.setTag(null);
        this.clAdLocation.setTag(null);
        this.feedContainer.setTag(null);
        this.ivFeedAvatar.setTag(null);
        this.adJumpContentBinding = (com.lornelio.malt.databinding.RvIvAdJumpContentBinding) bindings[11];
        setContainedBinding(this.adJumpContentBinding);
        this.feedNameView = (android.widget.TextView) bindings[2];
        this.feedNameView.setTag(null);
        this.contentImageContainer = (android.widget.LinearLayout) bindings[4];
        this.contentImageContainer.setTag(null);
        this.contentImageBinding = (com.lornelio.malt.databinding.RvIvFeedInfoOfContentImageBinding) bindings[10];
        setContainedBinding(this.contentImageBinding);
        this.descriptionView = (android.widget.TextView) bindings[5];
        this.descriptionView.setTag(null);
        this.jumpButtonTitleView = (android.widget.TextView) bindings[6];
        this.jumpButtonTitleView.setTag(null);
        this.tvAdDistance.setTag(null);
        this.tvAdLocation.setTag(null);
        // After every mapped view's tag is cleared, the root alone is tagged, so the root view can
        // later be matched back to this binding.
        setRootTag(root);
        // listeners
        sponsorClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        // The numbers given to the three listeners, 2 for the sponsor view, 3 for the location
        // layout and 1 for the root container, are the case labels handled in
        // _internalCallbackOnClick.
        locationClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        containerClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x4 and requests the first bind, which is the
        // pass that attaches these listeners.
        invalidateAll();
    }

    /**
     * A full invalidation sets only bit 0x4, yet 0x4 is part of both the 0x6 and 0x5 masks in
     * executeBindings. The next pass therefore rebinds the view model values, hands the presenter
     * to the children and attaches the listeners. The children are invalidated as well, so they
     * also rebind completely.
     */
    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags after construction goes through this object's lock.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        contentImageBinding.invalidateAll();
        adJumpContentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if either child still has changes
     * that have not been executed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentImageBinding.hasPendingBindings()) {
            return true;
        }
        if (adJumpContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 1 sets the click presenter and id 2 sets the view model. Any other id changes
     * nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setOnClickPresenter((OnClickPresenter) variable);
            }
            else if (2 == variableId) {
                setViewModel((FeedInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only bit 0x1 is added. The next pass skips the view model block (mask 0x6) and reaches only
     * the presenter block (mask 0x5), which hands the new presenter to both children. Click
     * handling itself needs no rebind, because clicks read mOnClickPresenter at the moment they
     * happen.
     */
    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 selects the 0x6 blocks only. For example, flags 0x2 give 0x2 & 0x6 = 0x2, so all
     * feed info values are reread and pushed. Meanwhile 0x2 & 0x5 = 0 leaves the children's
     * presenter untouched, and 0x2 & 0x4 = 0 leaves the listeners as they are.
     */
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The owner is passed down so that both nested bindings share the lifecycle owner given to
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentImageBinding.setLifecycleOwner(lifecycleOwner);
        adJumpContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked, since the base is given a local field count of 0, so this
     * always returns false and never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelFeedInfoDescription = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // These locals keep their null and false defaults when the view model or its feedInfo is
        // null, and the adapters below then receive null text and false visibility flags.
        boolean viewModelFeedInfoHideHeader = false;
        boolean viewModelFeedInfoHasSingleJumpUrl = false;
        java.lang.String viewModelFeedInfoJumpButtonTitle1 = null;

        // The feed info is read only when the view model changed or a full invalidation is
        // pending.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                if (viewModelFeedInfo != null) {
                    // read feedInfo.jumpButtonTitle1
                    viewModelFeedInfoJumpButtonTitle1 = viewModelFeedInfo.getJumpButtonTitle1();
                    // read feedInfo.hasSingleJumpUrl
                    viewModelFeedInfoHasSingleJumpUrl = viewModelFeedInfo.hasSingleJumpUrl();
                    // read feedInfo.shouldHideHeader
                    viewModelFeedInfoHideHeader = viewModelFeedInfo.shouldHideHeader();
                    // read feedInfo.description
                    viewModelFeedInfoDescription = viewModelFeedInfo.getDescription();
                }
        }
        // Listeners are attached only on a full invalidation. Setting a new view model or
        // presenter does not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.adFeedSponsor.setOnClickListener(sponsorClickListener);
            this.clAdLocation.setOnClickListener(locationClickListener);
            this.feedContainer.setOnClickListener(containerClickListener);
        }
        // Both child bindings receive the same view model object as this one. The root container,
        // avatar, name, distance and location views are given the whole feed info object rather
        // than single fields.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.clAdLocation, viewModelFeedInfoHideHeader);
            MyBindingAdapter.setChildViewIdTag(this.feedContainer, viewModelFeedInfo);
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedAvatar(this.ivFeedAvatar, viewModelFeedInfo);
            this.adJumpContentBinding.setViewModel(viewModel);
            MyBindingAdapter.setFeedName(this.feedNameView, viewModelFeedInfo);
            this.contentImageBinding.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, viewModelFeedInfoDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumpButtonTitleView, viewModelFeedInfoJumpButtonTitle1);
            // The jump button title here follows hasSingleJumpUrl, while the jump content child
            // sets its own container's visibility from hasMultipleJumpUrls.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.jumpButtonTitleView, viewModelFeedInfoHasSingleJumpUrl);
            MyBindingAdapter.setAdDistance(this.tvAdDistance, viewModelFeedInfo);
            MyBindingAdapter.setAdLocation(this.tvAdLocation, viewModelFeedInfo);
        }
        // Runs on a presenter change (0x1) or a full invalidation (0x4), so both children always
        // hold the same presenter as this binding.
        if ((dirtyFlags & 0x5L) != 0) {

            this.adJumpContentBinding.setOnClickPresenter(onClickPresenter);
            this.contentImageBinding.setOnClickPresenter(onClickPresenter);
        }
        // Children are executed last, after they have received this pass's view model and
        // presenter, so they bind the new values within the same pass.
        executeBindingsOn(contentImageBinding);
        executeBindingsOn(adJumpContentBinding);
    }
    /**
     * Source ids come from the constructor: 1 is the root container, 2 the sponsor view and 3 the
     * location layout. All three cases act alike. Each reads the presenter and view model current
     * at click time and, if a presenter is set, passes it the clicked view and the view model,
     * which may be null. A null presenter or an unknown id makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
            case 3: {
                // onClickPresenter != null
                boolean onClickPresenterJavaLangObjectNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(view, viewModel);
                }
                break;
            }
        }
    }
}
