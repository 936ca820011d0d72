/*
 * Binds the feed index header row. Setting the presenter or the view model marks dirty bits. The
 * next pass reads feedInfo once and checks its icon URL, owner label and record-date text for
 * emptiness. It then pushes text, images, track tags and visibility into the mapped views. Three
 * position listeners send clicks on the header, the organization bar and the more button through
 * _internalCallbackOnClick to the current presenter, together with the view model. The setters and
 * executeBindings share the dirty-bit word under synchronized(this).
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;
import com.luck.picture.lib.R;

public class RvIvFeedIndexHeaderBindingImpl extends RvIvFeedIndexHeaderBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // None of these three views has a binding expression; this map puts them in slots 13 to 15
        // of the sixteen-slot array. None of them gets its tag cleared or any value bound.
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_medal, 14);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_dooluu_shop, 15);
    }
    /**
     * Slot 0, the layout root; nothing is bound to it, and only its tag is cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1; it is passed gone=true when the owner type label is null or empty.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Slot 10; setFeedVisibleText fills it from the whole feedInfo, while slot 11 below shows the
     * icon taken from feedInfo.visible.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Slot 2 holds the owner type label text; slot 5 holds the sub name and slot 6 the record
     * time.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Source id 2, attached to llOrganizationBtn; mCallback218 carries id 3 for ivOperateMore and
     * mCallback216 carries id 1 for ivFeedHeader.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback217;
    @Nullable
    private final android.view.View.OnClickListener mCallback218;
    @Nullable
    private final android.view.View.OnClickListener mCallback216;

    public RvIvFeedIndexHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot layout of the sixteen-entry array: 0 root, 1 and 2 owner label, 3 header, 4 avatar,
        // 5 and 6 sub name and time, 7 to 9 organization bar, icon and text, 10 and 11 visibility
        // text and icon, 12 more button, 13 to 15 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RvIvFeedIndexHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional against the base constructor: avatar 4, header 3, medal 14,
        // more 12, organization icon 8, organization bar 7, shop text 15, organization text 9,
        // title 13.
        super(bindingComponent, root, 0
            , (com.solnorio.android.views.avater.CommonAvatarView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.solnorio.android.views.avater.MedalView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        // Only views that receive bindings have their tags cleared; ivMedal, tvTitle and
        // tvDooluuShop keep theirs.
        this.commentAvatarView.setTag(null);
        this.ivFeedHeader.setTag(null);
        this.ivOperateMore.setTag(null);
        this.ivOrganizationBtn.setTag(null);
        this.llOrganizationBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvOrganizationBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback217 = new PositionClickListener(this, 2);
        mCallback218 = new PositionClickListener(this, 3);
        mCallback216 = new PositionClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first pass runs both the view-model block and the
        // listener block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so pending 0x1 or 0x2 bits are dropped; nothing
                // is lost, because 0x4 alone matches both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word reports pending work, including the 0x1 bit that no view update
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same ids as the article header binding: 1 is the presenter, 2 is the view
        // model, and any other id returns false with no change.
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
            // 0x1 lies outside both masks, so a new presenter triggers a pass that updates no
            // views; the listeners read the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls in mask 0x6, so the next pass re-reads feedInfo and rewrites every derived
            // view value, but the listeners stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter racing with this pass sets new bits and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelFeedInfoHasOrgButton = false;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        java.lang.String viewModelFeedInfoOrgButtonIcon = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoOrgBarTrack = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.util.Date viewModelFeedInfoRecordTime = null;
        java.lang.String viewModelFeedInfoOwnerTypeLabel = null;
        boolean viewModelFeedInfoIsStatusZero = false;
        boolean viewModelFeedInfoStatusZero = false;
        java.lang.String viewModelFeedInfoOrgButtonText = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoOrgBarMoreTrack = null;
        boolean viewModelFeedInfoOrgButtonIconIsEmpty = false;
        boolean viewModelFeedInfoOwnerTypeLabelIsEmpty = false;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoOrgBarButtonTrack = null;
        com.lornelio.malt.api.model.VisibleMO viewModelFeedInfoVisible = null;
        java.lang.String viewModelFeedInfoRecordTimeText = null;
        boolean viewModelFeedInfoRecordTimeTextIsEmpty = false;

        // Example: with a null view model, feedInfo stays null, every string and track stays null,
        // both status and org-button flags stay false, and TextUtils.isEmpty(null) makes all three
        // empty flags true; the adapters below still receive those values.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                // Each feedInfo getter runs once per pass here, and its result is reused by every
                // view update below.
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.hasOrgButton()
                    viewModelFeedInfoHasOrgButton = viewModelFeedInfo.hasOrganizationButton();
                    // read viewModel.feedInfo.orgButtonIcon
                    viewModelFeedInfoOrgButtonIcon = viewModelFeedInfo.getOrganizationButtonIcon();
                    // read viewModel.feedInfo.orgBarTrack
                    viewModelFeedInfoOrgBarTrack = viewModelFeedInfo.getOrgBarTrack();
                    // read viewModel.feedInfo.recordTime
                    viewModelFeedInfoRecordTime = viewModelFeedInfo.recordTime;
                    // read viewModel.feedInfo.ownerTypeLabel
                    viewModelFeedInfoOwnerTypeLabel = viewModelFeedInfo.getOwnerTypeLabel();
                    // read viewModel.feedInfo.isStatusZero()
                    viewModelFeedInfoIsStatusZero = viewModelFeedInfo.isStatusOk();
                    // read viewModel.feedInfo.statusZero
                    viewModelFeedInfoStatusZero = viewModelFeedInfoIsStatusZero;
                    // read viewModel.feedInfo.orgButtonText
                    viewModelFeedInfoOrgButtonText = viewModelFeedInfo.getOrganizationButtonText();
                    // read viewModel.feedInfo.orgBarMoreTrack
                    viewModelFeedInfoOrgBarMoreTrack = viewModelFeedInfo.getOrgBarMoreButtonTrack();
                    // read viewModel.feedInfo.orgBarButtonTrack
                    viewModelFeedInfoOrgBarButtonTrack = viewModelFeedInfo.getOrgBarButtonTrack();
                    // read viewModel.feedInfo.visible
                    viewModelFeedInfoVisible = viewModelFeedInfo.visible;
                    // read viewModel.feedInfo.recordTimeText
                    viewModelFeedInfoRecordTimeText = viewModelFeedInfo.getRecordDateText();
                }
                // read viewModel.feedInfo.orgButtonIcon.empty
                viewModelFeedInfoOrgButtonIconIsEmpty = android.text.TextUtils.isEmpty(viewModelFeedInfoOrgButtonIcon);
                // read viewModel.feedInfo.ownerTypeLabel.empty
                viewModelFeedInfoOwnerTypeLabelIsEmpty = android.text.TextUtils.isEmpty(viewModelFeedInfoOwnerTypeLabel);
                // read viewModel.feedInfo.recordTimeText.empty
                viewModelFeedInfoRecordTimeTextIsEmpty = android.text.TextUtils.isEmpty(viewModelFeedInfoRecordTimeText);
        }
        // Uses the same 0x6 mask as the read block, so the writes always use values read in this
        // pass; if neither a view-model bit nor an invalidate bit is set, no view is touched.
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.bindSpmTag(this.commentAvatarView, viewModelFeedInfo, "c1fdflowavt");
            MyBindingAdapter.setFeedHeadRoot(this.ivFeedHeader, viewModelFeedInfo);
            // ivFeedHeader gets two adapters: setFeedHeadRoot with the whole feedInfo, and a track
            // tag from getOrgBarTrack.
            MyBindingAdapter.setViewTrackTag(this.ivFeedHeader, viewModelFeedInfoOrgBarTrack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivOperateMore, viewModelFeedInfoStatusZero);
            MyBindingAdapter.setViewTrackTag(this.ivOperateMore, viewModelFeedInfoOrgBarMoreTrack);
            // The icon URL is loaded, and the same URL, when null or empty, makes the icon view
            // get gone=true; for example, a null icon gives setGone(ivOrganizationBtn, true).
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivOrganizationBtn, viewModelFeedInfoOrgButtonIcon);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.ivOrganizationBtn, viewModelFeedInfoOrgButtonIconIsEmpty);
            // The whole organization bar follows hasOrganizationButton, while its icon follows
            // only the URL check above.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llOrganizationBtn, viewModelFeedInfoHasOrgButton);
            MyBindingAdapter.setViewTrackTag(this.llOrganizationBtn, viewModelFeedInfoOrgBarButtonTrack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView1, viewModelFeedInfoOwnerTypeLabelIsEmpty);
            MyBindingAdapter.setFeedVisibleText(this.mboundView10, viewModelFeedInfo);
            MyBindingAdapter.setFeedVisibleIcon(this.mboundView11, viewModelFeedInfoVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFeedInfoOwnerTypeLabel);
            MyBindingAdapter.setFeedSubName(this.mboundView5, viewModelFeedInfo);
            // The time text is formatted from recordTime, but whether the view is gone depends on
            // getRecordDateText being empty, so two different getters decide the two things.
            MyBindingAdapter.setDateTime(this.mboundView6, viewModelFeedInfoRecordTime);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.mboundView6, viewModelFeedInfoRecordTimeTextIsEmpty);
            MyBindingAdapter.setBindingText(this.tvOrganizationBtn, viewModelFeedInfoOrgButtonText);
        }
        // Only invalidateAll sets 0x4, so the three listeners are attached once per invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivFeedHeader.setOnClickListener(mCallback216);
            this.ivOperateMore.setOnClickListener(mCallback218);
            this.llOrganizationBtn.setOnClickListener(mCallback217);
        }
    }

    /**
     * Dispatch for the three listeners: id 1 is the header, id 2 the organization bar, id 3 the
     * more button. Each forwards the clicked view and the current view model to the presenter. A
     * null presenter ignores the click, and any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 2: {
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                // onClickPresenter.onClick(viewModel)
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                // onClickPresenter.onClick(viewModel)
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 1: {
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                // onClickPresenter.onClick(viewModel)
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value is replaced with 0x4 by invalidateAll in the constructor. Bit 2 is
     * mapped to null because it marks invalidation, not a variable.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
