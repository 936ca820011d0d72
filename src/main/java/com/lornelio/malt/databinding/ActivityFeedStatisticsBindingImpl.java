/*
 * Binds a FeedStatisticsInfo object to a scrolling statistics screen. The constructor gathers the
 * layout's views into numbered slots and schedules a first pass. setFeedStatistics stores the
 * object and marks it dirty, and executeBindings later reads the dirty bits and copies the
 * object's texts into the text views. Four statistics also have an overall line that is passed to
 * VisibilityBindingAdapter.setVisible with false when empty, and the show text does the same for
 * the LinearLayout in slot 9. The setter, invalidateAll and executeBindings read and change the
 * dirty bits under the instance lock.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class ActivityFeedStatisticsBindingImpl extends ActivityFeedStatisticsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three views with no bound expression are mapped by id, to slots 11 to 13;
     * mapBindings fills the other slots from the views' binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_main, 11);
        sViewsWithIds.put(R.id.iv_cover, 12);
        sViewsWithIds.put(R.id.tv_public_, 13);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ActivityFeedStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the array size, covering slots 0 to 13; a new id mapped past slot 13 needs
        // this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFeedStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (com.solnorio.android.tabbar.TitleToolbar) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing these tags removes the binding tags mapBindings matched on; the id-only views
        // in slots 11 to 13 are not touched.
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvBrowseInfo.setTag(null);
        this.tvBrowseInfo1.setTag(null);
        this.tvCommentInfo.setTag(null);
        this.tvCommentInfo1.setTag(null);
        this.tvExposureInfo.setTag(null);
        this.tvExposureInfo1.setTag(null);
        this.tvPraiseInfo.setTag(null);
        this.tvPraiseInfo1.setTag(null);
        this.tvShowInfo.setTag(null);
        setRootTag(root);
        // The first pass runs even if setFeedStatistics is never called, leaving every text null
        // and every visibility call false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind and overwrites any pending 0x1, which loses
                // nothing: executeBindings tests 0x3, and 0x2 & 0x3 is nonzero, so every bound
                // view is set again.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the id of the feedStatistics variable
        if (14 == variableId) {
            // A non-null value of another type throws ClassCastException here; null is accepted
            // and clears the views on the next pass.
            setFeedStatistics((com.lornelio.malt.api.model.statistics.FeedStatisticsInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedStatistics(@Nullable com.lornelio.malt.api.model.statistics.FeedStatisticsInfo FeedStatistics) {
        // Only the dirty bit is guarded by the lock, so the pass uses whatever object was stored
        // last when it runs.
        this.mFeedStatistics = FeedStatistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 14 are told of the change, and requestRebind schedules one pass;
        // several setter calls before it runs are applied together.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observed field can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter call made during this pass sets a
            // fresh bit and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String browseInfo = null;
        java.lang.String exposureInfo = null;
        java.lang.String commentInfo = null;
        com.lornelio.malt.api.model.statistics.FeedStatisticsInfo feedStatistics = mFeedStatistics;
        java.lang.String browseOverallInfo = null;
        java.lang.String exposureOverallInfo = null;
        java.lang.String commentOverallInfo = null;
        com.lornelio.malt.api.model.statistics.FeedStatisticsExtInfo feedStatisticsPraise = null;
        java.lang.String praiseInfo = null;
        com.lornelio.malt.api.model.statistics.FeedStatisticsExtInfo feedStatisticsComment = null;
        java.lang.String showInfo = null;
        com.lornelio.malt.api.model.statistics.FeedStatisticsExtInfo feedStatisticsBrowse = null;
        com.lornelio.malt.api.model.statistics.FeedStatisticsExtInfo feedStatisticsExposure = null;
        java.lang.String praiseOverallInfo = null;
        boolean showInfoUserVisible = false;
        boolean browseOverallInfoUserVisible = false;
        boolean exposureOverallInfoUserVisible = false;
        boolean commentOverallInfoUserVisible = false;
        boolean praiseOverallInfoUserVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null statistics object all strings stay null and all flags false, so the
                // nine text views get null and the five visibility calls get false.
                if (feedStatistics != null) {
                    feedStatisticsPraise = feedStatistics.praise;
                    feedStatisticsComment = feedStatistics.comment;
                    praiseInfo = feedStatistics.getPraiseText();
                    feedStatisticsBrowse = feedStatistics.browse;
                    exposureInfo = feedStatistics.getExposureText();
                    feedStatisticsExposure = feedStatistics.exposure;
                    showInfo = feedStatistics.show;
                    commentInfo = feedStatistics.getCommentText();
                    browseInfo = feedStatistics.getBrowseText();
                }

                // Each sub-object may be null on its own; then only its overall text stays null,
                // while the main text from the getter is still set.
                if (feedStatisticsPraise != null) {
                    praiseOverallInfo = feedStatisticsPraise.overallInfo;
                }
                if (feedStatisticsComment != null) {
                    commentOverallInfo = feedStatisticsComment.overallInfo;
                }
                if (feedStatisticsBrowse != null) {
                    browseOverallInfo = feedStatisticsBrowse.overallInfo;
                }
                if (feedStatisticsExposure != null) {
                    exposureOverallInfo = feedStatisticsExposure.overallInfo;
                }

                // TextUtils.isEmpty treats null and "" alike: if praise.overallInfo is "",
                // tvPraiseInfo1 is given "" and passed false.
                showInfoUserVisible = !android.text.TextUtils.isEmpty(showInfo);
                praiseOverallInfoUserVisible = !android.text.TextUtils.isEmpty(praiseOverallInfo);
                commentOverallInfoUserVisible = !android.text.TextUtils.isEmpty(commentOverallInfo);
                browseOverallInfoUserVisible = !android.text.TextUtils.isEmpty(browseOverallInfo);
                exposureOverallInfoUserVisible = !android.text.TextUtils.isEmpty(exposureOverallInfo);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The slot 9 container follows showInfo, while tvShowInfo below receives the same text
            // either way.
            VisibilityBindingAdapter.setVisible(this.mboundView9, showInfoUserVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrowseInfo, browseInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBrowseInfo1, browseOverallInfo);
            VisibilityBindingAdapter.setVisible(this.tvBrowseInfo1, browseOverallInfoUserVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentInfo, commentInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommentInfo1, commentOverallInfo);
            VisibilityBindingAdapter.setVisible(this.tvCommentInfo1, commentOverallInfoUserVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExposureInfo, exposureInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExposureInfo1, exposureOverallInfo);
            VisibilityBindingAdapter.setVisible(this.tvExposureInfo1, exposureOverallInfoUserVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseInfo, praiseInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPraiseInfo1, praiseOverallInfo);
            VisibilityBindingAdapter.setVisible(this.tvPraiseInfo1, praiseOverallInfoUserVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowInfo, showInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
