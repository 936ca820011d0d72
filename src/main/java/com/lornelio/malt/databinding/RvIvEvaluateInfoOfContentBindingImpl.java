/*
 * Binds one FeedInfoViewModel to a review-style row layout and sends four kinds of clicks back to
 * an OnClickPresenter. Each of the two variable setters stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock, then
 * pushes every FeedInfo value to its view through binding adapters. _internalCallbackOnClick reads
 * the presenter and view model again on each click, so changing the presenter needs no rebind.
 * Nothing inside the view model is observed, so new data appears only after setViewModel or
 * invalidateAll is called again.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback2 so that each PositionClickListener created in the constructor can call
 * back into this object with its own source id.
 */
public class RvIvEvaluateInfoOfContentBindingImpl extends RvIvEvaluateInfoOfContentBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits follow the flag mapping at the end of the class. The all-ones start value does not
     * last: invalidateAll in the constructor overwrites it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;

    public RvIvEvaluateInfoOfContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-slot array, one slot per tagged view of the layout, and the
        // private constructor reads slots 0 to 19 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RvIvEvaluateInfoOfContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.LoadingButton) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (per.wsj.library.AndRatingBar) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Each view's tag is reset to null once the view has been taken out of the bindings array.
        this.flEvaluateAttention.setTag(null);
        this.llEvaluateContent.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.makeramen.roundedimageview.RoundedImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView3 = (com.makeramen.roundedimageview.RoundedImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.makeramen.roundedimageview.RoundedImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.ratingbarScore.setTag(null);
        this.tvEvProduct.setTag(null);
        this.tvEvaluateDooluu.setTag(null);
        this.tvEvaluateShop.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding from that view
        // finds this object.
        setRootTag(root);
        // listeners
        mCallback118 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback119 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        mCallback120 = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        mCallback121 = new com.lornelio.malt.callback.PositionClickListener(this, 4);
        // Must run after the listeners are created, because the first pass attaches them. Bit 0x4
        // also falls inside the 0x6 mask, so the same pass binds the data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so any pending 0x1 or 0x2 bits are
                // dropped. Nothing is lost, because 0x4 alone passes both the 0x6 data test and
                // the 0x4 listener test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies and zeroes the flags. That includes the case
            // where only setOnClickPresenter ran, even though its bit causes no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false and changes nothing, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // variable ids: 1 = click presenter, 2 = view model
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
        // Bit 0x1 is outside both masks in executeBindings (0x1 & 0x6 = 0), so a presenter change
        // rewrites no view. The new presenter is simply picked up on the next click.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // Bit 0x2 reruns the full data pass but not the listener setup: 0x2 & 0x6 = 0x2, while 0x2
        // & 0x4 = 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during the view
        // updates sets its bit again. The next pass then handles it instead of the change being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // Reading both fields into locals once keeps the whole pass on one presenter and one view
        // model, even if a setter swaps them meanwhile.
        com.lornelio.malt.ui.vm.FeedInfoViewModel vm = mViewModel;
        // These defaults are what the views receive when the view model or its feedInfo is null:
        // null texts, a review level of 0 and isEmptyMedia false.
        com.lornelio.malt.api.model.FeedInfo vmFeedInfo = null;
        com.lornelio.malt.api.model.DoluNmMO vmDooluu = null;
        java.lang.String vmReviewComment = null;
        java.lang.String vmMasterNote = null;
        java.lang.String vmMasterSecondTitle = null;
        java.lang.String vmMasterThirdTitle = null;
        java.lang.String vmMasterSecondTag = null;
        java.lang.String vmMasterTag = null;
        int vmReviewLevel = 0;
        boolean vmIsEmptyMedia = false;
        java.lang.String vmMasterSoldText = null;
        java.lang.String vmMasterSecondSubtitle = null;
        java.lang.String vmMasterThirdSubtitle = null;
        java.lang.String vmMasterTitle = null;
        java.lang.String vmMasterSubtitle = null;
        java.lang.String vmMasterThirdTag = null;
        boolean vmShowEvaluate = false;
        boolean vmReviewCommentNotEmpty = false;
        boolean vmNotEmptyMedia = false;
        boolean vmMasterSecondSubtitleNotEmpty = false;
        boolean vmMasterThirdSubtitleNotEmpty = false;
        boolean vmMasterTitleNotEmpty = false;

        // Entered for bit 0x2 after setViewModel or for bit 0x4 after invalidateAll.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model, feedInfo stays null and the whole read block below is
                // skipped.
                if (vm != null) {
                    // read vm.feedInfo
                    vmFeedInfo = vm.feedInfo;
                }


                // All values come from this one FeedInfo snapshot. Its fields are read once and
                // are not observed afterwards.
                if (vmFeedInfo != null) {
                    // read feedInfo.dooluu
                    vmDooluu = vmFeedInfo.dooluu;
                    // read feedInfo.reviewComment
                    vmReviewComment = vmFeedInfo.getReviewComment();
                    // read feedInfo.masterNote
                    vmMasterNote = vmFeedInfo.getMasterNote();
                    // read feedInfo.masterSecondTitle
                    vmMasterSecondTitle = vmFeedInfo.getMasterSecondTitle();
                    // read feedInfo.masterThirdTitle
                    vmMasterThirdTitle = vmFeedInfo.getMasterThirdTitle();
                    // read feedInfo.masterSecondTag
                    vmMasterSecondTag = vmFeedInfo.getMasterSecondTag();
                    // read feedInfo.masterTag
                    vmMasterTag = vmFeedInfo.getMasterTag();
                    // read feedInfo.reviewLevel
                    vmReviewLevel = vmFeedInfo.getReviewLevel();
                    // read feedInfo.isEmptyMedia
                    vmIsEmptyMedia = vmFeedInfo.isEmptyMedia();
                    // read feedInfo.masterSoldText
                    vmMasterSoldText = vmFeedInfo.getMasterSoldText();
                    // read feedInfo.masterSecondSubtitle
                    vmMasterSecondSubtitle = vmFeedInfo.getMasterSecondSubtitle();
                    // read feedInfo.masterThirdSubtitle
                    vmMasterThirdSubtitle = vmFeedInfo.getMasterThirdSubtitle();
                    // read feedInfo.masterTitle
                    vmMasterTitle = vmFeedInfo.getMasterTitle();
                    // read feedInfo.masterSubtitle
                    vmMasterSubtitle = vmFeedInfo.getMasterSubtitle();
                    // read feedInfo.masterThirdTag
                    vmMasterThirdTag = vmFeedInfo.getMasterThirdTag();
                    // read feedInfo.showEvaluate
                    vmShowEvaluate = vmFeedInfo.hasReview();
                }


                // read !TextUtils.isEmpty(vm.feedInfo.reviewComment)
                vmReviewCommentNotEmpty = !android.text.TextUtils.isEmpty(vmReviewComment);
                // read !vm.feedInfo.isEmptyMedia
                vmNotEmptyMedia = !vmIsEmptyMedia;
                // read !TextUtils.isEmpty(vm.feedInfo.masterSecondSubtitle)
                vmMasterSecondSubtitleNotEmpty = !android.text.TextUtils.isEmpty(vmMasterSecondSubtitle);
                // read !TextUtils.isEmpty(vm.feedInfo.masterThirdSubtitle)
                vmMasterThirdSubtitleNotEmpty = !android.text.TextUtils.isEmpty(vmMasterThirdSubtitle);
                // read !TextUtils.isEmpty(vm.feedInfo.masterTitle)
                vmMasterTitleNotEmpty = !android.text.TextUtils.isEmpty(vmMasterTitle);
        }
        // Uses the same 0x6 test as the read block, so views are written only right after fresh
        // values were read. Worked case with no feedInfo: !false makes vmNotEmptyMedia true, so
        // mboundView1 gets true. TextUtils.isEmpty(null) is true, so mboundView19, tvEvProduct,
        // tvEvaluateDooluu and tvEvaluateShop all get false, and mboundView17 gets false as well.
        if ((dirtyFlags & 0x6L) != 0) {

            com.lornelio.malt.databinding.MyBindingAdapter.setAnonymousAvatar(this.flEvaluateAttention, vmDooluu);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView1, vmNotEmptyMedia);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, vmMasterSecondSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmMasterSecondTag);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.mboundView13, vmMasterThirdTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmMasterThirdSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmMasterThirdTag);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView17, vmShowEvaluate);
            // mboundView19 takes both its visibility flag and its text from the same review
            // comment string.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView19, vmReviewCommentNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, vmReviewComment);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.mboundView3, vmMasterSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmMasterTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmMasterTag);
            com.lornelio.malt.databinding.MyBindingAdapter.setOriginalPrice(this.mboundView6, vmMasterNote);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmMasterSoldText);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.mboundView9, vmMasterSecondTitle);
            // setRating takes a float, so the int review level is widened, for example 4 becomes
            // 4.0f.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingbarScore, vmReviewLevel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvEvProduct, vmMasterTitleNotEmpty);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvEvaluateDooluu, vmMasterThirdSubtitleNotEmpty);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvEvaluateShop, vmMasterSecondSubtitleNotEmpty);
        }
        // Only invalidateAll sets 0x4, so listeners are attached on the first pass and again after
        // any later invalidateAll, using the same four objects each time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.flEvaluateAttention.setOnClickListener(mCallback121);
            this.tvEvProduct.setOnClickListener(mCallback118);
            this.tvEvaluateDooluu.setOnClickListener(mCallback120);
            this.tvEvaluateShop.setOnClickListener(mCallback119);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // vm
        com.lornelio.malt.ui.vm.FeedInfoViewModel vm = mViewModel;



        // All four cases do the same thing. The presenter can therefore tell the clicks apart only
        // by the View it receives, not by sourceId. An id outside 1 to 4 does nothing.
        switch(sourceId) {
            case 4: {
                // A click that arrives before any presenter is set is dropped without error.
                clickJavaLangObjectNull = (onClickPresenter) != (null);
                if (clickJavaLangObjectNull) {




                    // vm may be null here and is passed on as it is.
                    onClickPresenter.onClick(callbackArg_0, vm);
                }
                break;
            }
            case 2: {
                clickJavaLangObjectNull = (onClickPresenter) != (null);
                if (clickJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, vm);
                }
                break;
            }
            case 3: {
                clickJavaLangObjectNull = (onClickPresenter) != (null);
                if (clickJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, vm);
                }
                break;
            }
            case 1: {
                clickJavaLangObjectNull = (onClickPresenter) != (null);
                if (clickJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, vm);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable field was registered, so there is never a field
        // change to react to.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listeners
    flag mapping end*/
}
