/*
 * Keeps the feed tab's status and upload bar views in step with a FeedBarData object, and sends
 * three view clicks to one shared listener. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes a copy of those bits, reads the
 * FeedBarData observables that match them, re-registers listeners on those observables and pushes
 * the values into the views. Bits 0x1 through 0x400 each belong to one observable slot, 0x800 to
 * the click listener, 0x1000 to the FeedBarData reference and 0x2000 to a full refresh; 0x4000 and
 * 0x8000 record which isUpload branch a pass took. Every read and write of mDirtyFlags happens
 * while holding this object's monitor.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

/**
 * Implements the position-click callback so the three PositionClickListener instances built in the
 * constructor can call back into _internalCallbackOnClick with their own source id.
 */
public class ActTabFeedBindingImpl extends ActTabFeedBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 11 to 37 of the array that mapBindings fills. Slots 0 to 10 hold
        // views that the layout marks for binding expressions, so together they need the 38 slots
        // requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ly_energy_tips_container, 11);
        sViewsWithIds.put(R.id.vp_feed, 12);
        sViewsWithIds.put(R.id.tool_bar_layout, 13);
        sViewsWithIds.put(R.id.feed_bar_container, 14);
        sViewsWithIds.put(R.id.rl_top_root, 15);
        sViewsWithIds.put(R.id.child_toolbar, 16);
        sViewsWithIds.put(R.id.fl_task_root, 17);
        sViewsWithIds.put(R.id.tv_task_num, 18);
        sViewsWithIds.put(R.id.iv_task_more, 19);
        sViewsWithIds.put(R.id.ll_search, 20);
        sViewsWithIds.put(R.id.iv_home_search, 21);
        sViewsWithIds.put(R.id.tv_home_search, 22);
        sViewsWithIds.put(R.id.iv_home_scan, 23);
        sViewsWithIds.put(R.id.iv_farm_container, 24);
        sViewsWithIds.put(R.id.farm_sunny_container, 25);
        sViewsWithIds.put(R.id.iv_farm_bg, 26);
        sViewsWithIds.put(R.id.iv_farm, 27);
        sViewsWithIds.put(R.id.iv_farm_default, 28);
        sViewsWithIds.put(R.id.tv_energy_tips, 29);
        sViewsWithIds.put(R.id.iv_get_red_packet, 30);
        sViewsWithIds.put(R.id.rl_home_tabs, 31);
        sViewsWithIds.put(R.id.home_tabs, 32);
        sViewsWithIds.put(R.id.ll_placeholders, 33);
        sViewsWithIds.put(R.id.ly_energy_tips, 34);
        sViewsWithIds.put(R.id.iv_energy_tips, 35);
        sViewsWithIds.put(R.id.tv_energy_count, 36);
        sViewsWithIds.put(R.id.tv_energy_desc, 37);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * mCallback194 carries source id 1, mCallback195 id 2 and mCallback196 id 3. These ids are
     * what the switch in _internalCallbackOnClick matches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback196;
    @Nullable
    private final android.view.View.OnClickListener mCallback194;
    @Nullable
    private final android.view.View.OnClickListener mCallback195;

    public ActTabFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 38 view slots from the root before delegating, so the private constructor
        // can pick each view by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActTabFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots that onFieldChange handles (0 to 10). Each cast
        // selects a view by its slot index, so changing the id table or the layout's markers
        // shifts which view lands in which field.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[32]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (com.lornelio.malt.feeds.LockableViewPager) bindings[12]
            );
        // Clears the tags the layout used to mark these views for lookup, now that the views are
        // held in fields.
        this.actionContainer.setTag(null);
        this.ivBarFlag.setTag(null);
        this.llUploadContainer.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pubProgress.setTag(null);
        this.rootContainer.setTag(null);
        this.tvBarWifi.setTag(null);
        // Links the root view back to this binding, so a later binding lookup on the same root
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback196 = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        mCallback194 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback195 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        // Sets the full-refresh bit and schedules the first pass. Without it the views keep their
        // layout defaults until some variable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setUploadStatus((androidx.databinding.ObservableBoolean) variable);
        }
        else if (11 == variableId) {
            setFeedBar((com.lornelio.malt.cache.FeedBarData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setUploadStatus(@Nullable androidx.databinding.ObservableBoolean UploadStatus) {
        this.mUploadStatus = UploadStatus;
    }
    @Override
    public void setFeedBar(@Nullable com.lornelio.malt.cache.FeedBarData FeedBar) {
        // Bit 0x1000 is part of every FeedBarData mask. A new object, or null, makes the next pass
        // re-read all its observables and move each slot's registration to the new object's
        // fields.
        this.mFeedBar = FeedBar;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedBarPublishProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeFeedBarShowStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFeedBarBarActionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFeedBarBarIconId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeFeedBarIsUpload((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFeedBarShowBar((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeFeedBarBarActionHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeUploadStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFeedBarBarTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeFeedBarBarActionMore((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeFeedBarBarIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableInt, ObservableBoolean and ObservableField report a value change with field id 0,
     * so only that id marks the slot dirty. Any other id is ignored and returns false. The
     * handlers below follow the same pattern with their own bit.
     */
    private boolean onChangeFeedBarPublishProgress(androidx.databinding.ObservableInt FeedBarPublishProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarShowStatus(androidx.databinding.ObservableBoolean FeedBarShowStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarActionName(androidx.databinding.ObservableField<java.lang.String> FeedBarBarActionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarIconId(androidx.databinding.ObservableField<java.lang.Integer> FeedBarBarIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 also drives the progress-bar visibility, which combines isUpload with the action
     * name.
     */
    private boolean onChangeFeedBarIsUpload(androidx.databinding.ObservableBoolean FeedBarIsUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the visibility of both llUploadContainer and mboundView3.
     */
    private boolean onChangeFeedBarShowBar(androidx.databinding.ObservableInt FeedBarShowBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarActionHint(androidx.databinding.ObservableField<java.lang.String> FeedBarBarActionHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadStatus(androidx.databinding.ObservableBoolean UploadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarTitle(androidx.databinding.ObservableField<java.lang.String> FeedBarBarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarActionMore(androidx.databinding.ObservableBoolean FeedBarBarActionMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarIcon(androidx.databinding.ObservableField<java.lang.String> FeedBarBarIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.lornelio.malt.cache.FeedBarData feedBar = mFeedBar;
        // The locals start at null, false or 0, so a null feedBar or a null observable field
        // produces those defaults, such as an empty title and visibility false.
        androidx.databinding.ObservableInt feedBarPublishProgress = null;
        int feedBarPublishProgressGet = 0;
        androidx.databinding.ObservableBoolean feedBarShowStatus = null;
        boolean feedBarShowStatusGet = false;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarActionName = null;
        java.lang.String feedBarBarActionNameGet = null;
        boolean feedBarBarActionNameGetIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.Integer> feedBarBarIconId = null;
        java.lang.Integer feedBarBarIconId_get = null;
        int feedBarBarIconId_get1 = 0;
        androidx.databinding.ObservableBoolean feedBarIsUpload1 = null;
        boolean feedBarIsUpload = false;
        androidx.databinding.ObservableInt feedBarShowBar = null;
        int feedBarShowBarGet = 0;
        boolean feedBarShowBarGetInt1 = false;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarActionHint = null;
        java.lang.String feedBarBarActionHintGet = null;
        boolean feedBarBarActionHintGetIsNotEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarTitle = null;
        java.lang.String feedBarBarTitleGet = null;
        androidx.databinding.ObservableBoolean feedBarBarActionMore = null;
        boolean feedBarBarActionMoreGet = false;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarIcon = null;
        java.lang.String feedBarBarIconGet = null;
        boolean feedBarBarIconGetIsEmpty = false;
        boolean feedBarIsUploadFeedBarBarActionNameGetIsEmpty = false;

        // 0x377f is the union of every FeedBarData-driven mask. When only bits outside it are set,
        // for example 0x800 from setClickListener, all reads are skipped.
        if ((dirtyFlags & 0x377fL) != 0) {


            // Each block runs when its own slot bit, the FeedBarData bit or the full-refresh bit
            // is set; for example 0x3001 = 0x2000 | 0x1000 | 0x1.
            if ((dirtyFlags & 0x3001L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.publishProgress
                            feedBarPublishProgress = feedBar.publishProgress;
                        }
                        // Moves slot 0's listener to the current observable, or drops it when
                        // feedBar is null, so later changes to publishProgress reach
                        // onFieldChange.
                        updateRegistration(0, feedBarPublishProgress);


                        if (feedBarPublishProgress != null) {
                            // read feedBar.publishProgress.get()
                            feedBarPublishProgressGet = feedBarPublishProgress.get();
                        }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.showStatus
                            feedBarShowStatus = feedBar.showStatus;
                        }
                        updateRegistration(1, feedBarShowStatus);


                        if (feedBarShowStatus != null) {
                            // read feedBar.showStatus.get()
                            feedBarShowStatusGet = feedBarShowStatus.get();
                        }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.barActionName
                            feedBarBarActionName = feedBar.barActionName;
                        }
                        updateRegistration(2, feedBarBarActionName);


                        if (feedBarBarActionName != null) {
                            // read feedBar.barActionName.get()
                            feedBarBarActionNameGet = feedBarBarActionName.get();
                        }


                        // read TextUtils.isEmpty(feedBar.barActionName.get())
                        feedBarBarActionNameGetIsEmpty = android.text.TextUtils.isEmpty(feedBarBarActionNameGet);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.barIconId
                            feedBarBarIconId = feedBar.barIconId;
                        }
                        updateRegistration(3, feedBarBarIconId);


                        if (feedBarBarIconId != null) {
                            // read feedBar.barIconId.get()
                            feedBarBarIconId_get = feedBarBarIconId.get();
                        }


                        // read ViewDataBinding.safeUnbox(feedBar.barIconId.get())
                        feedBarBarIconId_get1 = androidx.databinding.ViewDataBinding.safeUnbox(feedBarBarIconId_get);
            }
            // 0x3014 also includes the action-name bit 0x4, because the progress-bar visibility
            // depends on both values.
            if ((dirtyFlags & 0x3014L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.isUpload
                            feedBarIsUpload1 = feedBar.isUpload;
                        }
                        updateRegistration(4, feedBarIsUpload1);


                        if (feedBarIsUpload1 != null) {
                            // read feedBar.isUpload.get()
                            feedBarIsUpload = feedBarIsUpload1.get();
                        }
                // Records the branch in the local copy of the flags: 0x8000 when uploading, 0x4000
                // otherwise. The block below uses it to re-read barActionName only when isUpload
                // is true.
                if((dirtyFlags & 0x3014L) != 0) {
                    if(feedBarIsUpload) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.showBar
                            feedBarShowBar = feedBar.showBar;
                        }
                        updateRegistration(5, feedBarShowBar);


                        if (feedBarShowBar != null) {
                            // read feedBar.showBar.get()
                            feedBarShowBarGet = feedBarShowBar.get();
                        }


                        // read (feedBar.showBar.get()) == (1)
                        feedBarShowBarGetInt1 = (feedBarShowBarGet) == (1);
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.barActionHint
                            feedBarBarActionHint = feedBar.barActionHint;
                        }
                        updateRegistration(6, feedBarBarActionHint);


                        if (feedBarBarActionHint != null) {
                            // read feedBar.barActionHint.get()
                            feedBarBarActionHintGet = feedBarBarActionHint.get();
                        }


                        // read !TextUtils.isEmpty(feedBar.barActionHint.get())
                        feedBarBarActionHintGetIsNotEmpty = !android.text.TextUtils.isEmpty(feedBarBarActionHintGet);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.barTitle
                            feedBarBarTitle = feedBar.barTitle;
                        }
                        updateRegistration(8, feedBarBarTitle);


                        if (feedBarBarTitle != null) {
                            // read feedBar.barTitle.get()
                            feedBarBarTitleGet = feedBarBarTitle.get();
                        }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.barActionMore
                            feedBarBarActionMore = feedBar.barActionMore;
                        }
                        updateRegistration(9, feedBarBarActionMore);


                        if (feedBarBarActionMore != null) {
                            // read feedBar.barActionMore.get()
                            feedBarBarActionMoreGet = feedBarBarActionMore.get();
                        }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                        if (feedBar != null) {
                            // read feedBar.barIcon
                            feedBarBarIcon = feedBar.barIcon;
                        }
                        updateRegistration(10, feedBarBarIcon);


                        if (feedBarBarIcon != null) {
                            // read feedBar.barIcon.get()
                            feedBarBarIconGet = feedBarBarIcon.get();
                        }


                        // read TextUtils.isEmpty(feedBar.barIcon.get())
                        feedBarBarIconGetIsEmpty = android.text.TextUtils.isEmpty(feedBarBarIconGet);
            }
        }

        // feedBar.isUpload is true: the action name is needed for the progress bar
        if ((dirtyFlags & 0x8000L) != 0) {

                // When only isUpload changed, the 0x3004 block did not run, so barActionName must
                // be read here to compute the progress-bar visibility.
                if (feedBar != null) {
                    // read feedBar.barActionName
                    feedBarBarActionName = feedBar.barActionName;
                }
                // Registering slot 2 again with the same observable keeps a single listener in
                // place.
                updateRegistration(2, feedBarBarActionName);


                if (feedBarBarActionName != null) {
                    // read feedBar.barActionName.get()
                    feedBarBarActionNameGet = feedBarBarActionName.get();
                }


                // read TextUtils.isEmpty(feedBar.barActionName.get())
                feedBarBarActionNameGetIsEmpty = android.text.TextUtils.isEmpty(feedBarBarActionNameGet);
        }

        // Worked cases: isUpload true with barActionName "" gives true, so pubProgress is shown.
        // isUpload true with a non-empty name gives false. isUpload false gives false whatever the
        // name.
        if ((dirtyFlags & 0x3014L) != 0) {

                // read feedBar.isUpload.get() ? TextUtils.isEmpty(feedBar.barActionName.get()) : false
                feedBarIsUploadFeedBarBarActionNameGetIsEmpty = ((feedBarIsUpload) ? (feedBarBarActionNameGetIsEmpty) : (false));
        }

        // Listeners are attached only on a full refresh. They look up mClickListener when clicked,
        // so they never need to be re-attached.
        if ((dirtyFlags & 0x2000L) != 0) {

                this.actionContainer.setOnClickListener(mCallback194);
                this.llUploadContainer.setOnClickListener(mCallback195);
                this.tvBarWifi.setOnClickListener(mCallback196);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // actionContainer's visibility follows showStatus, and is false while feedBar or
            // showStatus is null.
            VisibilityBindingAdapter.setVisible(this.actionContainer, feedBarShowStatusGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // ivBarFlag's visibility receives true when the barIcon string is null or empty. Its
            // image comes separately from barIconId in the next block.
            VisibilityBindingAdapter.setVisible(this.ivBarFlag, feedBarBarIconGetIsEmpty);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            ImageBindingAdapter.setResourceId(this.ivBarFlag, feedBarBarIconId_get1);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Both views share the single showBar == 1 result computed above.
            VisibilityBindingAdapter.setVisible(this.llUploadContainer, feedBarShowBarGetInt1);
            VisibilityBindingAdapter.setVisible(this.mboundView3, feedBarShowBarGetInt1);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            VisibilityBindingAdapter.setVisible(this.mboundView10, feedBarBarActionMoreGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, feedBarBarTitleGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, feedBarBarActionHintGet);
            VisibilityBindingAdapter.setVisible(this.mboundView6, feedBarBarActionHintGetIsNotEmpty);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, feedBarBarActionNameGet);
            // mboundView9 shows the action name, and tvBarWifi's setGone receives true when that
            // same name is null or empty.
            VisibilityBindingAdapter.setGone(this.tvBarWifi, feedBarBarActionNameGetIsEmpty);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // setProgress receives 0 when feedBar or publishProgress is null.
            this.pubProgress.setProgress(feedBarPublishProgressGet);
        }
        if ((dirtyFlags & 0x3014L) != 0) {

            // Uses the combined value computed above. It reruns for isUpload changes, action-name
            // changes, a new FeedBarData or a full refresh.
            VisibilityBindingAdapter.setVisible(this.pubProgress, feedBarIsUploadFeedBarBarActionNameGetIsEmpty);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading the field once into a local keeps the null check and the call on the same
        // reference, even if setClickListener runs in between.
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener != null
        clickListenerJavaLangObjectNull = (clickListener) != (null);

        switch(sourceId) {
            case 1: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
