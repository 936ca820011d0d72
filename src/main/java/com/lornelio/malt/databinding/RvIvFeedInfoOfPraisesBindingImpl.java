/*
 * Binds one feed item's praise and comment section. A view model holding feed info controls
 * whether the praise and comment containers, the comment input row, the comment list, the praise
 * text and the avatar are shown, and what they display. Five click targets pass their taps to a
 * shared presenter. Each setter records which input changed in a dirty bitmask and requests a
 * rebind. executeBindings later copies and clears that mask under the object's lock, then pushes
 * the new values into the views. Click listeners are attached only on a full-invalidation pass and
 * read the current presenter and view model when a tap happens, so replacing the presenter needs
 * no listener rebinding.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.callback.PositionClickListener.ClickCallback2;

public class RvIvFeedInfoOfPraisesBindingImpl extends RvIvFeedInfoOfPraisesBinding implements ClickCallback2 {

    /**
     * There are no included sub-layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions are found by id and stored at fixed slots
        // of the bindings array. Slots 12 to 14 here are the gift switcher, the split view and the
        // animation tip view, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switcher_gift, 12);
        sViewsWithIds.put(R.id.comment_split, 13);
        sViewsWithIds.put(R.id.view_comment_anim_tips, 14);
    }
    /**
     * This is the root layout at slot 0, kept here because the base class exposes no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This is the avatar image at slot 7, reachable only through this field and filled by
     * setFeedUserAvatar.
     */
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView7;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: 1 is the
     * comment input row, and 2 to 5 are the four emoji views in order.
     */
    @Nullable
    private final View.OnClickListener mCallback148;
    @Nullable
    private final View.OnClickListener mCallback149;
    @Nullable
    private final View.OnClickListener mCallback150;
    @Nullable
    private final View.OnClickListener mCallback147;
    @Nullable
    private final View.OnClickListener mCallback151;

    /**
     * mapBindings walks the inflated tree and fills a 15-slot array (indices 0 to 14) from the
     * view tags and the id table above.
     */
    public RvIvFeedInfoOfPraisesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * It passes 0 as the local field count because no observable fields are watched. It clears the
     * tag of each bound view, and setRootTag links the root view back to this binding.
     */
    private RvIvFeedInfoOfPraisesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lornelio.malt.widgets.GiftViewSwitcher) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            );
        this.commentContainer.setTag(null);
        this.llCommentBottom.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (de.hdodenhof.circleimageview.CircleImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.praiseAndCommentContainer.setTag(null);
        this.praiseContainer.setTag(null);
        this.rvCommentList.setTag(null);
        this.tvEmoji1.setTag(null);
        this.tvEmoji2.setTag(null);
        this.tvEmoji3.setTag(null);
        this.tvEmoji4.setTag(null);
        this.tvPraiseList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback148 = new PositionClickListener(this, 2);
        mCallback149 = new PositionClickListener(this, 3);
        mCallback150 = new PositionClickListener(this, 4);
        mCallback147 = new PositionClickListener(this, 1);
        mCallback151 = new PositionClickListener(this, 5);
        invalidateAll();
    }

    /**
     * This sets only bit 0x4, which replaces the initial all-ones value. Because 0x4 is inside the
     * 0x6 mask, the next pass both refreshes every value from the view model and attaches the
     * click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from a setter or invalidateAll until the next executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 goes to the presenter and id 2 to the view model. Any other id returns false, telling
     * the caller this layout has no such variable. An object of the wrong type for a known id
     * fails the cast.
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
        // No block in executeBindings tests bit 0x1, since taps read mOnClickPresenter at the
        // moment they fire.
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
            // Bit 0x2 falls inside the 0x6 mask, so the next pass re-reads feedInfo and refreshes
            // every data-driven view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter called during this pass marks
        // new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.util.List<com.lornelio.malt.api.model.CommentMO> viewModelFeedInfoCommentList = null;
        boolean commentBottomVisible = false;
        java.util.List<com.lornelio.malt.api.model.PersonMO> viewModelFeedInfoPraiseList = null;
        int viewModelFeedInfoStatus = 0;
        boolean androidxDatabindingViewDataBindingSafeUnbox = false;
        boolean viewModelFeedInfoHasPraisePersons = false;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoCommentInputTrack = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;

        // When viewModel or its feedInfo is null, every derived local keeps its default: the lists
        // stay null, hasPraisePersons stays false and status stays 0.
        if ((dirtyFlags & 0x6L) != 0) {



                // read viewModel.feedInfo
                viewModelFeedInfo = (viewModel != null) ? viewModel.feedInfo : null;


                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.hasPraisePersons()
                    viewModelFeedInfoHasPraisePersons = viewModelFeedInfo.hasPraisePersons();
                    // read viewModel.feedInfo.commentList
                    viewModelFeedInfoCommentList = viewModelFeedInfo.commentList;
                    // read viewModel.feedInfo.getCommentInputTrack()
                    viewModelFeedInfoCommentInputTrack = viewModelFeedInfo.getCommentInputTrack();
                    // read viewModel.feedInfo.praiseList
                    viewModelFeedInfoPraiseList = viewModelFeedInfo.praiseList;
                    // read viewModel.feedInfo.status
                    viewModelFeedInfoStatus = viewModelFeedInfo.status;
                }


                // read viewModel.feedInfo.status == 0
                androidxDatabindingViewDataBindingSafeUnbox = (viewModelFeedInfoStatus) == (0);


                // The input row is shown only when status equals 0. For example, status 0 gives
                // true and status 1 gives false. Because status defaults to 0, a null view model
                // or feedInfo also leaves the row visible.
                commentBottomVisible = androidxDatabindingViewDataBindingSafeUnbox ? true : false;
        }
        // These adapter calls run on the first pass and after every setViewModel. When feedInfo is
        // absent they receive null lists, or a view model that may itself be null.
        if ((dirtyFlags & 0x6L) != 0) {

            VisibilityBindingAdapter.setVisibleIfNotEmpty(this.commentContainer, viewModelFeedInfoCommentList);
            VisibilityBindingAdapter.setVisible(this.llCommentBottom, commentBottomVisible);
            MyBindingAdapter.setTargetLineMargin(this.llCommentBottom, viewModel);
            MyBindingAdapter.setViewTrackTag(this.llCommentBottom, viewModelFeedInfoCommentInputTrack);
            ImageBindingAdapter.setFeedUserAvatar(this.mboundView7, viewModelFeedInfo);
            // The outer container gets both lists, while the inner praise container follows only
            // hasPraisePersons.
            VisibilityBindingAdapter.setVisibleIfAnyNotEmpty(this.praiseAndCommentContainer, viewModelFeedInfoPraiseList, viewModelFeedInfoCommentList);
            VisibilityBindingAdapter.setVisible(this.praiseContainer, viewModelFeedInfoHasPraisePersons);
            MyBindingAdapter.setCommentList(this.rvCommentList, viewModel);
            MyBindingAdapter.setPraiseList(this.tvPraiseList, viewModelFeedInfoPraiseList);
        }
        // Only invalidateAll sets bit 0x4, so setViewModel alone never reattaches the listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llCommentBottom.setOnClickListener(mCallback147);
            this.tvEmoji1.setOnClickListener(mCallback148);
            this.tvEmoji2.setOnClickListener(mCallback149);
            this.tvEmoji3.setOnClickListener(mCallback150);
            this.tvEmoji4.setOnClickListener(mCallback151);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // The fields are copied into locals once per tap, so a concurrent setter cannot swap them
        // mid-call. If no presenter is set, the tap is ignored.
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter != null
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        // All five source ids do the same thing: they call onClick with the tapped view and the
        // current view model, so the presenter tells the sources apart by the view argument.
        switch(sourceId) {
            case 1: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 5: {
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

    /**
     * Returns false for every change because no observable fields are registered. Only the setters
     * trigger a rebind.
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
        flag 2 (0x4L): all bindings, including click listeners
    flag mapping end*/
}
