/*
 * Binds the header row of a feed item to a FeedInfoViewModel. It shows one of two time blocks by
 * the view model's normal or special state, the create and record times, and either a birth text
 * or an icon depending on feedInfo.isBabyAnnouncer(). It also sets the visibility text and icon,
 * and the more button with its tracking tag. Setters record dirty bits and request a rebind, and
 * executeBindings later reads the model once and pushes values through binding adapters. Clicks on
 * the more button reach the current OnClickPresenter through _internalCallbackOnClick.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

import java.util.Date;

public class RvIvFeedZoneHeaderBindingImpl extends RvIvFeedZoneHeaderBinding implements PositionClickListener.ClickCallback2 {

    /**
     * This layout has no included layouts and no id-only views, so mapBindings receives null for
     * both tables.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener clickCallback;

    /**
     * mapBindings fills a 10-slot array, indices 0 to 9, with one slot per bound view; the private
     * constructor then takes the views out by index.
     */
    public RvIvFeedZoneHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RvIvFeedZoneHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 and 9 go to the base class. The local field count of 0 means no observable
        // objects are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            );
        this.ivFeedHeader.setTag(null);
        this.ivOperateMore.setTag(null);

        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);

        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);

        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);

        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);

        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);

        setRootTag(root);
        // listeners
        clickCallback = new PositionClickListener(this, 1);
        // This must come after the listener is created, because it sets bit 0x4 and schedules the
        // first bind, which attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than OR-ing into them. Bit 0x4 falls inside both
                // the 0x6 value mask and the 0x4 listener test, so one bit refreshes everything.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 1 maps to the presenter and id 2 to the view model. Any other id changes nothing and
        // returns false, and a value of the wrong type for id 1 or 2 throws ClassCastException.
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
        // Bit 0x1 is never tested in this class's executeBindings. With dirty 0x1, 0x1 & 0x6 = 0
        // and 0x1 & 0x4 = 0, so no view is rebound; the new presenter still takes effect because
        // the click handler reads mOnClickPresenter at click time.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.FeedInfoViewModel ViewModel) {
        // Bit 0x2 lies in the 0x6 mask, so a new view model, or null, refreshes every displayed
        // value on the next pass and leaves the listener alone.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock the setters use. A setter that runs
        // while views are being updated therefore sets fresh bits for a later pass instead of
        // having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        FeedInfoViewModel viewModel = mViewModel;
        // These defaults are used when the view model or its feedInfo is null: no tracking tag,
        // null dates, and false for every state flag.
        TrackBusinessBean viewModelFeedInfoOrgBarMoreTrack = null;
        FeedInfo viewModelFeedInfo = null;
        Date viewModelFeedInfoCreateTime = null;
        Date viewModelFeedInfoRecordTime = null;
        VisibleMO viewModelFeedInfoVisible = null;
        BabyMO viewModelFeedInfoBaby = null;
        String viewModelFeedInfoBabyBirthYearDay = null;
        boolean viewModelIsSpecialState = false;
        boolean viewModelIsNormalState = false;
        boolean viewModelFeedInfoIsStatusZero = false;
        boolean viewModelFeedInfoIsBabyAnnouncer = false;
        boolean viewModelFeedInfoIsNotBabyAnnouncer = false;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves feedInfo null, so every nested read below keeps its
                // default.
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                    // read viewModel.isSpecialState()
                    viewModelIsSpecialState = viewModel.isSpecialState();
                    // read viewModel.isNormalState()
                    viewModelIsNormalState = viewModel.isNormalState();
                }

                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.isStatusZero()
                    viewModelFeedInfoIsStatusZero = viewModelFeedInfo.isStatusOk();
                    // read viewModel.feedInfo.createTime
                    viewModelFeedInfoCreateTime = viewModelFeedInfo.createTime;
                    // read viewModel.feedInfo.isBabyAnnouncer()
                    viewModelFeedInfoIsBabyAnnouncer = viewModelFeedInfo.isBabyAnnouncer();
                    // read viewModel.feedInfo.visible
                    viewModelFeedInfoVisible = viewModelFeedInfo.visible;
                    // read viewModel.feedInfo.recordTime
                    viewModelFeedInfoRecordTime = viewModelFeedInfo.recordTime;
                    // read viewModel.feedInfo.baby
                    viewModelFeedInfoBaby = viewModelFeedInfo.baby;
                    // read viewModel.feedInfo.getOrgBarMoreTrack()
                    viewModelFeedInfoOrgBarMoreTrack = viewModelFeedInfo.getOrgBarMoreButtonTrack();
                }

                // read !viewModel.feedInfo.isBabyAnnouncer()
                viewModelFeedInfoIsNotBabyAnnouncer = !viewModelFeedInfoIsBabyAnnouncer;

                // The birth text is read only when feedInfo has a baby; otherwise mboundView5 is
                // given null text.
                if (viewModelFeedInfoBaby != null) {
                    // read viewModel.feedInfo.baby.getBirthYearDay()
                    viewModelFeedInfoBabyBirthYearDay = viewModelFeedInfoBaby.getBirthYearDay();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setViewTrackTag(this.ivOperateMore, viewModelFeedInfoOrgBarMoreTrack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivOperateMore, viewModelFeedInfoIsStatusZero);
            // mboundView1 and mboundView3 each follow their own flag, and this code does not make
            // the two exclusive.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView1, viewModelIsNormalState);
            // Both time fields go through setPublishTime, one with createTime and one with
            // recordTime, and each gets null when feedInfo is missing.
            MyBindingAdapter.setPublishTime(this.mboundView2, viewModelFeedInfoCreateTime);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, viewModelIsSpecialState);
            MyBindingAdapter.setPublishTime(this.mboundView4, viewModelFeedInfoRecordTime);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelFeedInfoBabyBirthYearDay);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView5, viewModelFeedInfoIsBabyAnnouncer);
            // The negated flag is computed outside the feedInfo null check. For example, with a
            // null view model, isBabyAnnouncer stays false and its negation is true, so
            // mboundView6 is the only view here given true by setVisible.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView6, viewModelFeedInfoIsNotBabyAnnouncer);
            // The visibility text receives the whole feedInfo, possibly null, while the icon gets
            // only its visible field.
            MyBindingAdapter.setFeedVisibleText(this.mboundView7, viewModelFeedInfo);
            MyBindingAdapter.setFeedVisibleIcon(this.mboundView8, viewModelFeedInfoVisible);
        }
        // The listener is attached only on a full invalidate: once through the constructor and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivOperateMore.setOnClickListener(this.clickCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;


        // The presenter and view model are read at click time, so a click uses the latest setters
        // even before a rebind. With no presenter the click is dropped, sourceId is never read,
        // and the view model passed on may be null.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {



            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
