/*
 * Binds the review section of a punch feed item: an edit icon, a container inviting a review, and
 * a container showing an existing review with its star level, comment and reviewer name.
 * executeBindings derives three visibility flags from the view model's feedInfo and
 * AppSdk.isMalt4C(). It adds extra bits to a local copy of the dirty flags to decide which reads
 * to make. Both click listeners lead into _internalCallbackOnClick, which hands the tapped view
 * and the current view model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.sdk.AppSdk;

public class RvIvPunchInfoOfCommentBindingImpl extends RvIvPunchInfoOfCommentBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views: every view in the seven-slot array
        // carries a binding expression.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * mCallback67 is attached to punchReviewContainer and mCallback68 to ivPunchEdit. Their
     * constructor ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;

    public RvIvPunchInfoOfCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvPunchInfoOfCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. Slot 5 is the edit icon, 1 and 2 are the two
        // containers, 4 is the star bar, 6 is the comment text and 3 is the reviewer name; slot 0
        // is the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.lornelio.malt.ui.homework.view.StarBar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.ivPunchEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.punchReviewContainer.setTag(null);
        this.punchedReviewContainer.setTag(null);
        this.starBarPunch.setTag(null);
        this.tvPunchComment.setTag(null);
        this.tvReviewer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new PositionClickListener(this, 1);
        mCallback68 = new PositionClickListener(this, 2);
        // Starts with the 0x4 bit, so the first pass attaches both listeners and computes every
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * The host item binding calls setViewModel and setOnClickPresenter directly. This id-based
     * path serves callers that know only the variable ids 1 and 2.
     */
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes made inside feedInfo show up only after
        // setViewModel or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelFeedInfoReviewLevel = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.api.model.punch.PunchReviewInfo viewModelFeedInfoReview = null;
        java.lang.String viewModelFeedInfoReviewComment = null;
        boolean viewModelFeedInfoHasReviewComment = false;
        boolean viewModelFeedInfoHasNoReviewComment = false;
        boolean viewModelFeedInfoIsPunchReviewable = false;
        boolean viewModelFeedInfoIsReviewable = false;
        java.lang.String viewModelFeedInfoReviewUserDisplayNickName = null;
        com.lornelio.malt.api.model.PublisherMO viewModelFeedInfoReviewUser = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;

        // The bits OR-ed in below change only the local copy and steer which derived values this
        // pass computes; they never reach mDirtyFlags.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // When AppSdk.isMalt4C() is false, bits 0x10 and 0x100 enable reading
                // isPunchReviewable and negating hasReviewComment. When it is true, neither value
                // is read and both stay false.
                if (AppSdk.isMalt4C()) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }

                // Each read is guarded, so a null view model, feedInfo, review or user leaves the
                // value null or false. With a null view model, all three visibility flags end up
                // false and both texts are set from null.
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.review
                    viewModelFeedInfoReview = viewModelFeedInfo.review;
                    // read viewModel.feedInfo.hasReviewComment
                    viewModelFeedInfoHasReviewComment = viewModelFeedInfo.hasReviewComment();
                }


                if (viewModelFeedInfoReview != null) {
                    // read viewModel.feedInfo.review.comment
                    viewModelFeedInfoReviewComment = viewModelFeedInfoReview.comment;
                    // read viewModel.feedInfo.review.level
                    viewModelFeedInfoReviewLevel = viewModelFeedInfoReview.level;
                    // read viewModel.feedInfo.review.user
                    viewModelFeedInfoReviewUser = viewModelFeedInfoReview.user;
                }


                if (viewModelFeedInfoReviewUser != null) {
                    // read viewModel.feedInfo.review.user.getDisplayNickName()
                    viewModelFeedInfoReviewUserDisplayNickName = viewModelFeedInfoReviewUser.getDisplayNickName();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // read !viewModel.feedInfo.hasReviewComment
                viewModelFeedInfoHasNoReviewComment = !viewModelFeedInfoHasReviewComment;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.isPunchReviewable
                    viewModelFeedInfoIsPunchReviewable = viewModelFeedInfo.isPunchReviewable();
                }
        }
        // Worked case with isMalt4C false and a review that has a comment: hasReviewComment is
        // true, so hasNoReviewComment is false and bit 0x20 is set instead of 0x40. isReviewable
        // then stays false and only punchedReviewContainer gets true, while the edit icon follows
        // isPunchReviewable.
        if ((dirtyFlags & 0x6L) != 0) {
                // edit button and review container stay hidden when AppSdk.isMalt4C()
                viewModelFeedInfoIsPunchReviewable = AppSdk.isMalt4C() ? false : viewModelFeedInfoIsPunchReviewable;
                viewModelFeedInfoHasNoReviewComment = AppSdk.isMalt4C() ? false : viewModelFeedInfoHasNoReviewComment;
            if ((dirtyFlags & 0x6L) != 0) {
                // Bit 0x40 is set only when there is no review comment, the one case in which
                // reviewability has to be read for the review container.
                if (viewModelFeedInfoHasNoReviewComment) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
                // Without a view-model or full-rebind bit these flags are not used, because every
                // visibility update below is guarded by the same 0x6 mask.
                viewModelFeedInfoIsPunchReviewable = false;
                viewModelFeedInfoHasNoReviewComment = false;
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // The value comes from isPunchReviewable(), the same call used for the edit icon.
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.isReviewable
                    viewModelFeedInfoIsReviewable = viewModelFeedInfo.isPunchReviewable();
                }
        }
        // punchReviewContainer is shown only when there is no review comment and the feed is
        // punch-reviewable. For example, no comment and reviewable gives true, while a comment
        // present gives false whatever the reviewability.
        if ((dirtyFlags & 0x6L) != 0) {
                // read !viewModel.feedInfo.hasReviewComment ? viewModel.feedInfo.isReviewable : false
                viewModelFeedInfoIsReviewable = viewModelFeedInfoHasNoReviewComment ? viewModelFeedInfoIsReviewable : false;
        }
        else {
                viewModelFeedInfoIsReviewable = false;
        }
        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivPunchEdit.setOnClickListener(mCallback68);
            this.punchReviewContainer.setOnClickListener(mCallback67);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            VisibilityBindingAdapter.setVisible(this.ivPunchEdit, viewModelFeedInfoIsPunchReviewable);
            VisibilityBindingAdapter.setVisible(this.punchReviewContainer, viewModelFeedInfoIsReviewable);
            // The existing-review container depends only on hasReviewComment and is not forced off
            // by AppSdk.isMalt4C().
            VisibilityBindingAdapter.setVisible(this.punchedReviewContainer, viewModelFeedInfoHasReviewComment);
            // The star level is null when there is no review, and it is passed to
            // MyBindingAdapter.setPunchStars unchanged.
            MyBindingAdapter.setPunchStars(this.starBarPunch, viewModelFeedInfoReviewLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPunchComment, viewModelFeedInfoReviewComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReviewer, viewModelFeedInfoReviewUserDisplayNickName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull1 = false;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter1 = mOnClickPresenter;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;



        // Case 2 is the edit icon and case 1 is the review container. Both pass the tapped view
        // and the view model current at tap time, so the presenter can tell them apart only by the
        // view. A null presenter makes either tap do nothing.
        switch(sourceId) {
            case 2: {
                onClickPresenterJavaLangObjectNull1 = (onClickPresenter1) != (null);
                if (onClickPresenterJavaLangObjectNull1) {


                    onClickPresenter1.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 1: {
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {


                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): rebind all
        flag 3 (0x8L), flag 7 (0x80L): AppSdk.isMalt4C()
        flag 4 (0x10L): !AppSdk.isMalt4C(), reads viewModel.feedInfo.isPunchReviewable
        flag 8 (0x100L): !AppSdk.isMalt4C(), reads !viewModel.feedInfo.hasReviewComment
        flag 5 (0x20L): review container hidden
        flag 6 (0x40L): reads viewModel.feedInfo.isReviewable
    flag mapping end*/
}
