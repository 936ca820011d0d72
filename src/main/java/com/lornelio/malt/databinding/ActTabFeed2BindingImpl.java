/*
 * Binds a tab-feed screen layout to a FeedBarData object and a click listener, pushing the feed
 * bar's observable values into the action container, icon, title, hint, action name, upload
 * container and progress bar. Setters and observable change handlers each set one bit in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * updates only the views whose masks meet them. Observables are tracked under local field ids 0 to
 * 10, and onFieldChange maps each id back to its bit. Clicks on three views go through id-tagged
 * PositionClickListener callbacks that forward to whatever mClickListener holds at click time.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.feeds.LockableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as the ClickCallback2 for its three PositionClickListener instances, whose ids 1 to 3 match
 * the cases of _internalCallbackOnClick.
 */
public class ActTabFeed2BindingImpl extends ActTabFeed2Binding implements PositionClickListener.ClickCallback2 {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; their slots, 11 to 22, follow slots 0 to 10
     * used by views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_feed, 11);
        sViewsWithIds.put(R.id.ll_toolbar_container, 12);
        sViewsWithIds.put(R.id.child_toolbar, 13);
        sViewsWithIds.put(R.id.fl_task_root, 14);
        sViewsWithIds.put(R.id.tv_task_num, 15);
        sViewsWithIds.put(R.id.iv_task_more, 16);
        sViewsWithIds.put(R.id.ll_search, 17);
        sViewsWithIds.put(R.id.iv_home_search, 18);
        sViewsWithIds.put(R.id.tv_home_search, 19);
        sViewsWithIds.put(R.id.home_tabs, 20);
        sViewsWithIds.put(R.id.ll_placeholders, 21);
        // feed_bar_container takes the highest slot, 22, which is why mapBindings is asked for 23
        // entries.
        sViewsWithIds.put(R.id.feed_bar_container, 22);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Its visibility follows feedBar.barActionMore.
     */
    @NonNull
    private final ImageView mboundView10;
    /**
     * Shares the showBar-driven visibility with llUploadContainer.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Shows feedBar.barTitle as text.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Shows feedBar.barActionHint and is hidden by the same value when that hint is empty or null.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Shows feedBar.barActionName as text.
     */
    @NonNull
    private final TextView mboundView9;
    // click callbacks
    @Nullable
    private final View.OnClickListener mCallback124;
    /**
     * Id 3, attached to tvBarWifi on a full invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback125;
    /**
     * Id 1, attached to actionContainer on a full invalidation.
     */
    @Nullable
    private final View.OnClickListener mCallback123;

    /**
     * Collects the view hierarchy into a 23-slot array, using binding tags for slots 0 to 10 and
     * sViewsWithIds for 11 to 22, then hands it to the private constructor.
     */
    public ActTabFeed2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActTabFeed2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed here is the number of observable local field ids, 0 to 10, that
        // onFieldChange handles; the casts must match the slot each view received from
        // mapBindings.
        super(bindingComponent, root, 11
            , (LinearLayout) bindings[1]
            , (Toolbar) bindings[13]
            , (LinearLayout) bindings[22]
            , (FrameLayout) bindings[14]
            , (MagicIndicator) bindings[20]
            , (ImageView) bindings[4]
            , (ImageView) bindings[18]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (LockableViewPager) bindings[11]
            );
        // Clearing the tag on each view with expressions removes the marker mapBindings used to
        // find it; views located through sViewsWithIds keep their tags.
        this.actionContainer.setTag(null);
        this.ivBarFlag.setTag(null);
        this.llUploadContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pubProgress.setTag(null);
        this.tvBarWifi.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback124 = new PositionClickListener(this, 2);
        mCallback125 = new PositionClickListener(this, 3);
        mCallback123 = new PositionClickListener(this, 1);
        // Replaces the initial -1 with the full-invalidation bit and schedules the first binding
        // pass, which also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every mask in executeBindings, so the next pass recomputes
                // every view; assigning rather than OR-ing is enough because nothing narrower can
                // be left out.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including 0x800 from setClickListener even though no view
        // depends on that bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // variable ids: 19 clickListener, 12 uploadStatus, 11 feedBar
        boolean variableSet = true;
        // Any other id returns false and changes no state; a value of the wrong type for a known
        // id throws ClassCastException at the cast.
        if (19 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setUploadStatus((ObservableBoolean) variable);
        }
        else if (11 == variableId) {
            setFeedBar((FeedBarData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The 0x800 bit is read by no mask in executeBindings, so no view is rewritten; the
        // callbacks read mClickListener on each click, so the new listener takes effect at once.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setUploadStatus(@Nullable ObservableBoolean UploadStatus) {
        this.mUploadStatus = UploadStatus;
    }
    @Override
    public void setFeedBar(@Nullable FeedBarData FeedBar) {
        // 0x1000 is in every mask, so the next pass rereads and re-registers every observable of
        // the new object; with null, each value falls back to 0, false or null text.
        this.mFeedBar = FeedBar;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateRegistration for that observable; a true
        // result makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedBarPublishProgress((ObservableInt) object, fieldId);
            case 1 :
                return onChangeFeedBarShowStatus((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFeedBarBarActionName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFeedBarBarIconId((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeFeedBarIsUpload((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeFeedBarShowBar((ObservableInt) object, fieldId);
            case 6 :
                return onChangeFeedBarBarActionHint((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeUploadStatus((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeFeedBarBarTitle((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeFeedBarBarActionMore((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeFeedBarBarIcon((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedBarPublishProgress(ObservableInt FeedBarPublishProgress, int fieldId) {
        // Observable wrappers report a set() with field id 0, meaning all properties; any other id
        // leaves the flags alone and returns false so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarShowStatus(ObservableBoolean FeedBarShowStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarActionName(ObservableField<String> FeedBarBarActionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the bit that drives the icon resource of ivBarFlag.
     */
    private boolean onChangeFeedBarBarIconId(ObservableField<Integer> FeedBarBarIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 belongs to mask 0x3014, so a change here also recomputes progress bar visibility.
     */
    private boolean onChangeFeedBarIsUpload(ObservableBoolean FeedBarIsUpload, int fieldId) {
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
    private boolean onChangeFeedBarShowBar(ObservableInt FeedBarShowBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarActionHint(ObservableField<String> FeedBarBarActionHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadStatus(ObservableBoolean uploadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarTitle(ObservableField<String> FeedBarBarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedBarBarActionMore(ObservableBoolean FeedBarBarActionMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives ivBarFlag visibility, independent of the resource id set through bit 0x8.
     */
    private boolean onChangeFeedBarBarIcon(ObservableField<String> FeedBarBarIcon, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one consistent listener and feed bar object for the whole pass even if
        // a setter runs on another thread.
        View.OnClickListener clickListener = mClickListener;
        FeedBarData feedBar = mFeedBar;
        int feedBarPublishProgress = 0;
        boolean feedBarShowStatus = false;
        ObservableField<String> feedBarBarActionName = null;
        String barActionName = null;
        boolean barActionNameEmpty = false;
        int barIconId = 0;
        boolean isUpload = false;
        boolean showBarVisible = false;
        String feedBarBarActionHint = null;
        boolean barActionHintVisible = false;
        String barTitle = null;
        boolean barActionMore = false;
        boolean barIconEmpty = false;
        ObservableInt feedBarPublishProgress1 = null;
        ObservableBoolean feedBarShowStatus1 = null;
        ObservableField<Integer> feedBarBarIconId = null;
        ObservableBoolean feedBarIsUpload1 = null;
        ObservableInt feedBarShowBar1 = null;
        ObservableField<String> feedBarBarActionHint1 = null;
        ObservableField<String> feedBarBarTitle = null;
        ObservableBoolean feedBarBarActionMore = null;
        ObservableField<String> feedBarBarIcon = null;

        // Mask 0x377f covers full invalidation 0x2000, a new feedBar 0x1000 and the observable
        // bits 0x1 to 0x40 and 0x100 to 0x400; each inner mask is one of those bits OR 0x3000.
        if ((dirtyFlags & 0x377fL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.publishProgress
                        feedBarPublishProgress1 = feedBar.publishProgress;
                    }
                    // Moves the listener for local id 0 onto the current observable; passing null,
                    // when feedBar is null, drops the old registration.
                    updateRegistration(0, feedBarPublishProgress1);


                    // With no observable the progress stays 0.
                    if (feedBarPublishProgress1 != null) {
                        // read feedBar.publishProgress.get()
                        feedBarPublishProgress = feedBarPublishProgress1.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.showStatus
                        feedBarShowStatus1 = feedBar.showStatus;
                    }
                    updateRegistration(1, feedBarShowStatus1);


                    if (feedBarShowStatus1 != null) {
                        // read feedBar.showStatus.get()
                        feedBarShowStatus = feedBarShowStatus1.get();
                    }
            }
            // Mask 0x3004 also serves the action name text and tvBarWifi.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barActionName
                        feedBarBarActionName = feedBar.barActionName;
                    }
                    updateRegistration(2, feedBarBarActionName);


                    // A null or empty action name both make barActionNameEmpty true.
                    if (feedBarBarActionName != null) {
                        // read feedBar.barActionName.get()
                        barActionName = feedBarBarActionName.get();
                    }


                    // read android.text.TextUtils.isEmpty(feedBar.barActionName.get())
                    barActionNameEmpty = TextUtils.isEmpty(barActionName);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barIconId
                        feedBarBarIconId = feedBar.barIconId;
                    }
                    // Registration happens even though the value is only needed for the icon
                    // resource.
                    updateRegistration(3, feedBarBarIconId);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(feedBar.barIconId.get())
                    barIconId = ViewDataBinding.safeUnbox(feedBarBarIconId != null ? feedBarBarIconId.get() : null);
            }
            // Mask 0x3014 covers both isUpload 0x10 and barActionName 0x4 because progressVisible
            // depends on both.
            if ((dirtyFlags & 0x3014L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.isUpload
                        feedBarIsUpload1 = feedBar.isUpload;
                    }
                    updateRegistration(4, feedBarIsUpload1);


                    if (feedBarIsUpload1 != null) {
                        // read feedBar.isUpload.get()
                        isUpload = feedBarIsUpload1.get();
                    }
                    // Records which branch isUpload took: 0x8000 when uploading, 0x4000 otherwise;
                    // only 0x8000 is read later.
                    if((dirtyFlags & 0x3014L) != 0) {
                        if(isUpload) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
            }
            // Example: showBar 1 gives true, while 0, 2 or a null observable, which counts as 0,
            // give false.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.showBar
                        feedBarShowBar1 = feedBar.showBar;
                    }
                    updateRegistration(5, feedBarShowBar1);


                    // read (feedBar.showBar.get()) == (1)
                    showBarVisible = (feedBarShowBar1 != null ? feedBarShowBar1.get() : 0) == 1;
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barActionHint
                        feedBarBarActionHint1 = feedBar.barActionHint;
                    }
                    updateRegistration(6, feedBarBarActionHint1);


                    // With no observable the hint stays null.
                    if (feedBarBarActionHint1 != null) {
                        // read feedBar.barActionHint.get()
                        feedBarBarActionHint = feedBarBarActionHint1.get();
                    }
                    // read !(android.text.TextUtils.isEmpty(feedBar.barActionHint.get()))
                    barActionHintVisible = !TextUtils.isEmpty(feedBarBarActionHint);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barTitle
                        feedBarBarTitle = feedBar.barTitle;
                    }
                    updateRegistration(8, feedBarBarTitle);




                    // With no observable the title stays null and the text view receives null.
                    if (feedBarBarTitle != null) {
                        // read feedBar.barTitle.get()
                        barTitle = feedBarBarTitle.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barActionMore
                        feedBarBarActionMore = feedBar.barActionMore;
                    }
                    updateRegistration(9, feedBarBarActionMore);


                    // With no observable barActionMore stays false.
                    if (feedBarBarActionMore != null) {
                        // read feedBar.barActionMore.get()
                        barActionMore = feedBarBarActionMore.get();
                    }
            }
            // Example: barIcon "" or null gives barIconEmpty true; any non-empty string gives
            // false.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barIcon
                        feedBarBarIcon = feedBar.barIcon;
                    }
                    updateRegistration(10, feedBarBarIcon);



                    // read android.text.TextUtils.isEmpty(feedBar.barIcon.get())
                    barIconEmpty = TextUtils.isEmpty(feedBarBarIcon != null ? feedBarBarIcon.get() : null);
            }
        }

        // the upload progress needs the action name only while uploading
        if ((dirtyFlags & 0x8000L) != 0) {

                // Needed when only isUpload changed: block 0x3004 then did not run and
                // barActionNameEmpty would still hold its default false.
                if (feedBar != null) {
                    // read feedBar.barActionName
                    feedBarBarActionName = feedBar.barActionName;
                }
                updateRegistration(2, feedBarBarActionName);


                if (feedBarBarActionName != null) {
                    // read feedBar.barActionName.get()
                    barActionName = feedBarBarActionName.get();
                }


                // read android.text.TextUtils.isEmpty(feedBar.barActionName.get())
                barActionNameEmpty = TextUtils.isEmpty(barActionName);
        }
        // Example: uploading with action name "" gives true; uploading with a non-empty name gives
        // false; not uploading always gives false.
        boolean progressVisible = false;
        if ((dirtyFlags & 0x3014L) != 0) {

                // read (feedBar.isUpload.get()) ? (android.text.TextUtils.isEmpty(feedBar.barActionName.get())) : (false)
                progressVisible = isUpload ? barActionNameEmpty : false;
        }
        // actionContainer visibility follows showStatus, false when feedBar or the observable is
        // null.
        if ((dirtyFlags & 0x3002L) != 0) {

            VisibilityBindingAdapter.setVisible(this.actionContainer, feedBarShowStatus);
        }
        // The click listeners never change, so they are attached only on a full invalidation;
        // later clicks look up mClickListener themselves.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.actionContainer.setOnClickListener(mCallback123);
            this.llUploadContainer.setOnClickListener(mCallback124);
            this.tvBarWifi.setOnClickListener(mCallback125);
        }
        // ivBarFlag visibility receives barIconEmpty, which is true when barIcon is null or empty.
        if ((dirtyFlags & 0x3400L) != 0) {

            VisibilityBindingAdapter.setVisible(this.ivBarFlag, barIconEmpty);
        }
        // Receives 0 when barIconId is missing or null.
        if ((dirtyFlags & 0x3008L) != 0) {

                ImageBindingAdapter.setResourceId(this.ivBarFlag, barIconId);
        }
        // Both views take the same value, true only when showBar is exactly 1.
        if ((dirtyFlags & 0x3020L) != 0) {

            VisibilityBindingAdapter.setVisible(this.llUploadContainer, showBarVisible);
            VisibilityBindingAdapter.setVisible(this.mboundView3, showBarVisible);
        }
        // false when feedBar or barActionMore is null.
        if ((dirtyFlags & 0x3200L) != 0) {

            VisibilityBindingAdapter.setVisible(this.mboundView10, barActionMore);
        }
        // null when feedBar or barTitle is null.
        if ((dirtyFlags & 0x3100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, barTitle);
        }
        // Visibility and text are set together so the hint view is hidden exactly when its text is
        // empty or null.
        if ((dirtyFlags & 0x3040L) != 0) {

            VisibilityBindingAdapter.setVisible(this.mboundView6, barActionHintVisible);
            TextViewBindingAdapter.setText(this.mboundView6, feedBarBarActionHint);
        }
        // The same action name decides both the text of mboundView9 and the flag handed to setGone
        // for tvBarWifi.
        if ((dirtyFlags & 0x3004L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, barActionName);
            VisibilityBindingAdapter.setGone(this.tvBarWifi, barActionNameEmpty);
        }
        // Progress receives 0 when feedBar or publishProgress is null.
        if ((dirtyFlags & 0x3001L) != 0) {

            this.pubProgress.setProgress(feedBarPublishProgress);
        }
        // Runs when isUpload or barActionName changed, using progressVisible from the branch
        // above.
        if ((dirtyFlags & 0x3014L) != 0) {

            VisibilityBindingAdapter.setVisible(this.pubProgress, progressVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerNotNull = false;



        // Every case reads mClickListener afresh and forwards the clicked view; a null listener
        // drops the click, and an id outside 1 to 3 does nothing.
        switch(sourceId) {
            // Id 1 comes from actionContainer.
            case 1: {
                // clickListener
                clickListener = mClickListener;
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from llUploadContainer.
            case 2: {
                // clickListener
                clickListener = mClickListener;
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from tvBarWifi; the listener tells the three apart only by the view it
            // receives.
            case 3: {
                // clickListener
                clickListener = mClickListener;
                // clickListener != null
                clickListenerNotNull = (clickListener) != (null);
                if (clickListenerNotNull) {



                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
