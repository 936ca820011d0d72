/*
 * Binds the feed content layout: it unpacks the view tree into fields, records which inputs
 * changed in a bit mask, and on executeBindings pushes the FeedInfoViewModel's feed data into
 * text, visibility, tracking-tag and custom adapters. setViewModel and setOnClickPresenter set
 * their bits and request a rebind. invalidateAll sets the bit that also attaches click listeners.
 * The nested target binding is invalidated, given the model, presenter and lifecycle owner, and
 * executed together with this one. Four PositionClickListener instances send clicks back through
 * _internalCallbackOnClick by source id, and each forwards the clicked view and current model to
 * the presenter if one is set.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvFeedInfoOfContentBindingImpl extends RvIvFeedInfoOfContentBinding implements PositionClickListener.ClickCallback2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 slots: mapBindings puts this layout's views at indices 0 to 18 and the included
        // binding at index 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The view at index 9 (the labels container) includes include_feed_list_target, whose
        // binding is stored at index 19.
        sIncludes.setIncludes(9, 
            new String[] {"include_feed_list_target"},
            new int[] {19},
            new int[] {com.lornelio.malt.R.layout.include_feed_list_target});
        // No extra views are mapped by id, so every field comes from a tagged view or from the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Index 1; refilled by MyBindingAdapter.setFeedsProducts on every model pass.
     */
    @NonNull
    private final android.widget.LinearLayout productsContainer;
    /**
     * Index 3; shows the feed title and is visible only when the title is non-empty and the feed
     * is not a recipe.
     */
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Index 4; receives the description track tag and the text from setFeedMoreText.
     */
    @NonNull
    private final com.misatix.expandlayout.ExpandLayout descriptionLayout;
    /**
     * Index 6; its image is set by ImageBindingAdapter.setFeedRecipesCover from the whole
     * feedInfo.
     */
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView recipesCover;
    /**
     * Index 7; shows the same title string as titleText but has no visibility rule of its own.
     */
    @NonNull
    private final android.widget.TextView recipesTitle;
    /**
     * Index 9; hosts the included target layout and is filled by setFeedLabels.
     */
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout labelsContainer;
    /**
     * Binding of the included include_feed_list_target layout. It receives the same view model and
     * presenter and is invalidated, given the lifecycle owner and executed along with this
     * binding.
     */
    @Nullable
    private final com.lornelio.malt.databinding.IncludeFeedListTargetBinding feedTargetBinding;
    /**
     * Source id 3; attached to feedLocationContainer.
     */
    @Nullable
    private final android.view.View.OnClickListener locationClickListener;
    /**
     * Source id 2; attached to tvRecipesFlag.
     */
    @Nullable
    private final android.view.View.OnClickListener recipesFlagClickListener;
    /**
     * Source id 4; attached to feedPunchContainer.
     */
    @Nullable
    private final android.view.View.OnClickListener punchClickListener;
    /**
     * Source id 1; attached to llFeedRecipes.
     */
    @Nullable
    private final android.view.View.OnClickListener recipesClickListener;

    /**
     * Entry point for an inflated root: mapBindings walks the tree and fills the 20-slot array,
     * which the private constructor then unpacks.
     */
    public RvIvFeedInfoOfContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type; the argument order to super must match the base
     * constructor's parameters. Zero observable local fields are passed, which is why
     * onFieldChange has nothing to handle.
     */
    private RvIvFeedInfoOfContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.lornelio.malt.ui.video.view.FullLessonPunchCommentView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (com.lornelio.malt.widgets.FeedVoiceControllerView) bindings[2]
            );
        // The tags used during mapping are replaced: these three containers and tvDoobyFlag get
        // fixed strings, and every other mapped view gets null.
        this.feedGradeCircleContainer.setTag("default_circle");
        this.feedLocationContainer.setTag("default_location");
        this.feedPunchContainer.setTag("default_punch");
        this.lessonPunchComment.setTag(null);
        this.llFeedRecipes.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productsContainer = (android.widget.LinearLayout) bindings[1];
        this.productsContainer.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.descriptionLayout = (com.misatix.expandlayout.ExpandLayout) bindings[4];
        this.descriptionLayout.setTag(null);
        this.recipesCover = (com.makeramen.roundedimageview.RoundedImageView) bindings[6];
        this.recipesCover.setTag(null);
        this.recipesTitle = (android.widget.TextView) bindings[7];
        this.recipesTitle.setTag(null);
        this.labelsContainer = (com.google.android.flexbox.FlexboxLayout) bindings[9];
        this.labelsContainer.setTag(null);
        this.feedTargetBinding = (com.lornelio.malt.databinding.IncludeFeedListTargetBinding) bindings[19];
        // Links the included binding to this one as its container.
        setContainedBinding(this.feedTargetBinding);
        this.tvDoobyFlag.setTag("default_dooby");
        this.tvFeedLocation.setTag(null);
        this.tvFeedPunchCnt.setTag(null);
        this.tvFeedPunchTopic.setTag(null);
        this.tvGradeCircle.setTag(null);
        this.tvRecipesFlag.setTag(null);
        this.voiceView.setTag(null);
        // Stores this binding on the root view so a later bind(view) finds it instead of mapping
        // the tree again.
        setRootTag(root);
        // listeners
        locationClickListener = new PositionClickListener(this, 3);
        recipesFlagClickListener = new PositionClickListener(this, 2);
        punchClickListener = new PositionClickListener(this, 4);
        recipesClickListener = new PositionClickListener(this, 1);
        // Leaves only bit 0x4 set, and that bit matches every mask in executeBindings. The first
        // pass therefore runs every adapter (with null data until a model is set), attaches the
        // four listeners and forwards the presenter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the masks 0x6, 0x4 and 0x5 all contain 0x4, and the
                // 0x10 and 0x40 bits are derived inside the 0x6 branch, so 0x4 alone covers all
                // work.
                mDirtyFlags = 0x4L;
        }
        // Marks the included binding as fully dirty too, so both bindings rebind on the next pass.
        feedTargetBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or the included binding has pending work of its
     * own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (feedTargetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 1 is the presenter and 2 the view model, matching the ids given
     * to notifyPropertyChanged. Any other id returns false. A value of the wrong type throws
     * ClassCastException from the cast.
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

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        // The bit is set under the same lock that executeBindings uses to read and clear
        // mDirtyFlags, so a concurrent pass cannot drop it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // Bit 0x2 makes executeBindings rerun the whole model branch and pass the model to the
        // included binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Gives the included binding the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        feedTargetBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered (local field count 0), so no field change is ever
     * handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty mask under the lock, then works only on the local copy. A setter
     * called during the pass sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so every adapter in this pass sees the same
        // presenter and model.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // These defaults are what the views receive when the model or its feedInfo is null: false
        // flags and null strings and tracks.
        boolean viewModelFeedInfoHasPunchInfo = false;
        boolean viewModelIsShown = false;
        java.lang.String viewModelFeedInfoGradeName = null;
        java.lang.String viewModelFeedInfoTitle1 = null;
        boolean viewModelFeedInfoIsRecipesBiz2 = false;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoTitleTrack = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoMainItemTrackDefault = null;
        java.lang.String viewModelFeedInfoLessonTitle = null;
        boolean viewModelFeedInfoIsRecipesBiz = false;
        java.lang.String viewModelFeedInfoTitle = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoPunchTagTrack = null;
        java.lang.String viewModelFeedInfoLocationName = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoLocationTagTrack = null;
        boolean haveTitle = false;
        boolean viewModelFeedInfoShouldHideFooter = false;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoDescriptionTrack = null;
        boolean viewModelFeedInfoIsBabyWithGrade = false;
        boolean viewModelFeedInfoHasTopicTitle = false;
        boolean viewModelFeedInfoHasLesson = false;
        boolean titleVisible = false;
        boolean punchVisible = false;

        // Runs on bit 0x2 (new model) or 0x4 (full refresh).
        if ((dirtyFlags & 0x6L) != 0) {

                // A null model leaves isShown false and feedInfo null, and a null feedInfo skips
                // every read below.
                if (viewModel != null) {
                    // read viewModel.isShown
                    viewModelIsShown = viewModel.isShown();
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }

                // The title is read into two locals: viewModelFeedInfoTitle1 is the text for
                // titleText and recipesTitle, and viewModelFeedInfoTitle feeds only the emptiness
                // test.
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.locationName
                    viewModelFeedInfoLocationName = viewModelFeedInfo.getLocationName();
                    // read viewModel.feedInfo.locationTagTrack
                    viewModelFeedInfoLocationTagTrack = viewModelFeedInfo.getLocationTagTrack();
                    // read viewModel.feedInfo.shouldHideFooter
                    viewModelFeedInfoShouldHideFooter = viewModelFeedInfo.shouldHideFooter();
                    // read viewModel.feedInfo.punchTagTrack
                    viewModelFeedInfoPunchTagTrack = viewModelFeedInfo.getPunchTagTrack();
                    // read viewModel.feedInfo.descriptionTrack
                    viewModelFeedInfoDescriptionTrack = viewModelFeedInfo.getDescriptionAreaTrack();
                    // read viewModel.feedInfo.isBabyWithGrade
                    viewModelFeedInfoIsBabyWithGrade = viewModelFeedInfo.isBabyWithGrade();
                    // read viewModel.feedInfo.hasLesson()
                    viewModelFeedInfoHasLesson = viewModelFeedInfo.hasLesson();
                    // read viewModel.feedInfo.titleTrack
                    viewModelFeedInfoTitleTrack = viewModelFeedInfo.getTitleAreaTrack();
                    // read viewModel.feedInfo.hasTopicTitle()
                    viewModelFeedInfoHasTopicTitle = viewModelFeedInfo.hasTopicTitle();
                    // read viewModel.feedInfo.mainItemTrackDefault
                    viewModelFeedInfoMainItemTrackDefault = viewModelFeedInfo.getFirstMainItemTrack();
                    // read viewModel.feedInfo.lessonTitle
                    viewModelFeedInfoLessonTitle = viewModelFeedInfo.getLessonSubjectName();
                    // read viewModel.feedInfo.gradeName
                    viewModelFeedInfoGradeName = viewModelFeedInfo.getGradeName();
                    // read viewModel.feedInfo.isRecipesBiz
                    viewModelFeedInfoIsRecipesBiz = viewModelFeedInfo.isRecipesBiz();
                    // read viewModel.feedInfo.title
                    viewModelFeedInfoTitle1 = viewModelFeedInfo.getTitle();
                    // read viewModel.feedInfo.title
                    viewModelFeedInfoTitle = viewModelFeedInfo.getTitle();
                }
                // Records the topic-title outcome in the local mask as 0x40 (present) or 0x20
                // (absent), so the punch-info lookup below runs only when it matters.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelFeedInfoHasTopicTitle) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read !TextUtils.isEmpty(viewModel.feedInfo.title)
                haveTitle = !android.text.TextUtils.isEmpty(viewModelFeedInfoTitle);
                // Records whether the title is non-empty as 0x10 or 0x8; TextUtils.isEmpty treats
                // null as empty, so a missing feedInfo yields 0x8.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (haveTitle) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        // The recipe flag is inverted only for a non-empty title; otherwise
        // viewModelFeedInfoIsRecipesBiz2 stays false, and titleVisible does not use it then
        // anyway.
        if ((dirtyFlags & 0x10L) != 0) {

                // read !viewModel.feedInfo.isRecipesBiz
                viewModelFeedInfoIsRecipesBiz2 = !viewModelFeedInfoIsRecipesBiz;
        }
        // hasPunchInfo is asked of the view model only when the feed has a topic title, so for
        // other feeds it is never called and stays false.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasPunchInfo
                    viewModelFeedInfoHasPunchInfo = viewModel.hasPunchInfo();
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // punch row only with a topic title and punch info; title only when present and not a recipe
            punchVisible = viewModelFeedInfoHasTopicTitle ? viewModelFeedInfoHasPunchInfo : false;
            // Example: title "Lunch" with isRecipesBiz true gives haveTitle true and an inverted
            // flag of false, so titleText is hidden while llFeedRecipes and tvRecipesFlag are
            // shown.
            titleVisible = haveTitle ? viewModelFeedInfoIsRecipesBiz2 : false;
        }

        // Applies every model-driven value on a model change or full refresh; with no model set,
        // the adapters receive a null feedInfo and the default locals.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.MyBindingAdapter.setGradeCircleVisible(this.feedGradeCircleContainer, viewModelFeedInfo);
            com.lornelio.malt.databinding.MyBindingAdapter.setViewTrackTag(this.feedLocationContainer, viewModelFeedInfoLocationTagTrack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedLocationContainer, viewModelFeedInfoShouldHideFooter);
            com.lornelio.malt.databinding.MyBindingAdapter.setViewTrackTag(this.feedPunchContainer, viewModelFeedInfoPunchTagTrack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedPunchContainer, punchVisible);
            com.lornelio.malt.databinding.MyBindingAdapter.setLessonPunchComment(this.lessonPunchComment, viewModelFeedInfo);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llFeedRecipes, viewModelFeedInfoIsRecipesBiz);
            com.lornelio.malt.databinding.MyBindingAdapter.setFeedsProducts(this.productsContainer, viewModelFeedInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFeedInfoTitle1);
            com.lornelio.malt.databinding.MyBindingAdapter.setViewTrackTag(this.titleText, viewModelFeedInfoTitleTrack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.titleText, titleVisible);
            com.lornelio.malt.databinding.MyBindingAdapter.setViewTrackTag(this.descriptionLayout, viewModelFeedInfoDescriptionTrack);
            com.lornelio.malt.databinding.MyBindingAdapter.setFeedMoreText(this.descriptionLayout, viewModelFeedInfo);
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedRecipesCover(this.recipesCover, viewModelFeedInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipesTitle, viewModelFeedInfoTitle1);
            com.lornelio.malt.databinding.MyBindingAdapter.setFeedLabels(this.labelsContainer, viewModelFeedInfo);
            // Passes the same view model to the included binding; its views update when
            // executeBindingsOn runs at the end of this pass.
            this.feedTargetBinding.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvDoobyFlag, viewModelFeedInfoHasLesson);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDoobyFlag, viewModelFeedInfoLessonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedLocation, viewModelFeedInfoLocationName);
            // The punch count and topic text depend on both feedInfo and the model's isShown flag.
            com.lornelio.malt.databinding.MyBindingAdapter.setPunchCountText(this.tvFeedPunchCnt, viewModelFeedInfo, viewModelIsShown);
            com.lornelio.malt.databinding.MyBindingAdapter.setPunchTitle(this.tvFeedPunchTopic, viewModelFeedInfo, viewModelIsShown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGradeCircle, viewModelFeedInfoGradeName);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvGradeCircle, viewModelFeedInfoIsBabyWithGrade);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvRecipesFlag, viewModelFeedInfoIsRecipesBiz);
            com.lornelio.malt.databinding.MyBindingAdapter.setViewTrackTag(this.voiceView, viewModelFeedInfoMainItemTrackDefault);
            com.lornelio.malt.databinding.MyBindingAdapter.setFeedVoiceController(this.voiceView, viewModelFeedInfo);
        }
        // The listeners are attached only on a full refresh (bit 0x4), because they are fixed at
        // construction and never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.feedLocationContainer.setOnClickListener(locationClickListener);
            this.feedPunchContainer.setOnClickListener(punchClickListener);
            this.llFeedRecipes.setOnClickListener(recipesClickListener);
            this.tvRecipesFlag.setOnClickListener(recipesFlagClickListener);
        }
        // A presenter change (0x1) or a full refresh (0x4) forwards the presenter to the included
        // binding.
        if ((dirtyFlags & 0x5L) != 0) {

                this.feedTargetBinding.setOnClickPresenter(onClickPresenter);
        }
        // Executes the included binding's pending work within this same pass, after its model and
        // presenter have been set above.
        com.lornelio.malt.databinding.RvIvFeedInfoOfContentBindingImpl.executeBindingsOn(feedTargetBinding);
    }

    /**
     * Called by PositionClickListener with the id it was built with. Ids 1 to 4 all forward the
     * clicked view and the current model to the presenter, so only callbackView tells the clicks
     * apart.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // OnClickPresenter != null
                boolean onClickPresenterNotNull = false;
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;

                // With no presenter set the click does nothing; the model is passed even when it
                // is null.
                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackView, viewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // OnClickPresenter != null
                boolean onClickPresenterNotNull = false;
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackView, viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // OnClickPresenter != null
                boolean onClickPresenterNotNull = false;
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackView, viewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // OnClickPresenter != null
                boolean onClickPresenterNotNull = false;
                // OnClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackView, viewModel);
                }
                break;
            }
            // Unknown source ids are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OnClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !TextUtils.isEmpty(viewModel.feedInfo.title) is false
        flag 4 (0x10L): !TextUtils.isEmpty(viewModel.feedInfo.title) is true
        flag 5 (0x20L): viewModel.feedInfo.hasTopicTitle() is false
        flag 6 (0x40L): viewModel.feedInfo.hasTopicTitle() is true
    flag mapping end*/
}
