/*
 * Keeps the views of a feed bar layout in step with a FeedBarData object whose parts are
 * observable values. A new feed bar or click listener, or a change from a registered observable,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits, re-reads only the values whose bits are set, re-registers their observables and pushes the
 * results to the views. Observables are numbered 0 to 10 as local field ids, and each id owns the
 * dirty bit 1 shifted left by that id, so 0 is 0x1 and 10 is 0x400. Three views share one click
 * listener through numbered callbacks.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements ClickCallback2 through _internalCallbackOnClick, whose source ids 1 to 3 match the
 * ids given to the three PositionClickListener objects built in the constructor.
 */
public class IncludeLayoutFeedbarBindingImpl extends IncludeLayoutFeedbarBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    /**
     * Both tables are null: the layout includes no other layouts and names no views found only by
     * id, so mapBindings fills the eleven view slots without them.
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
     * The constructor creates these with source ids 2, 3 and 1. executeBindings attaches them to
     * views only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public IncludeLayoutFeedbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 11 view slots, indices 0 to 10, which the private constructor casts
        // to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludeLayoutFeedbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 11 is the count of local observable field ids, 0 to 10, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Every bound view's tag is reset to null once the views have been mapped.
        this.actionContainer.setTag(null);
        this.feedBarContainer.setTag(null);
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
        this.tvBarWifi.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback17 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        mCallback18 = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        mCallback16 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        // Schedules the first full bind. It must run after the three listeners exist, because the
        // 0x2000 pass attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2000, not every bit. Each update block in executeBindings tests
                // a mask that includes 0x2000, so this one bit recomputes every value and also
                // reattaches the click listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is set, that is between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a numeric variable id to its setter. Any other id returns false and stores
        // nothing, and a value of the wrong type throws ClassCastException at the cast.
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
            // Bit 0x800 is tested by no update block in executeBindings. A new listener still
            // takes effect, because each click reads mClickListener at the moment it happens.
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
        this.mFeedBar = FeedBar;
        synchronized(this) {
            // Bit 0x1000 is in every update mask, so a new FeedBarData rebinds all of its values.
            // With null, every feed bar observable registration is dropped and the views get 0,
            // false or null.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Hands a change from the observable registered under localFieldId to the handler that
        // marks its dirty bit. Ids outside 0 to 10 return false. A true result makes the base
        // class schedule a rebind.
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
    private boolean onChangeFeedBarPublishProgress(androidx.databinding.ObservableInt FeedBarPublishProgress, int fieldId) {
        // Each handler reacts only to fieldId 0, the whole-value change that ObservableInt,
        // ObservableBoolean and ObservableField report from set. Any other field id returns false
        // and leaves the flags unchanged.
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
    private boolean onChangeFeedBarIsUpload(androidx.databinding.ObservableBoolean FeedBarIsUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives during this pass
            // then sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start at defaults that remain when FeedBarData or an observable is null, or
        // when a block is skipped. A skipped read block's view update is skipped by the same mask,
        // so a default is never pushed by mistake.
        android.view.View.OnClickListener clickListener = mClickListener;
        int feedBarPublishProgress = 0;
        com.lornelio.malt.cache.FeedBarData feedBar = mFeedBar;
        androidx.databinding.ObservableBoolean feedBarShowStatus = null;
        boolean feedBarShowStatusGet = false;
        java.lang.String feedBarBarActionName = null;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarActionNameFeedbarBar = null;
        boolean feedBarBarActionNameEmpty = false;
        androidx.databinding.ObservableInt feedBarPublishProgressFeedbarBar = null;
        androidx.databinding.ObservableField<java.lang.Integer> feedBarBarIconId = null;
        int feedBarBarIconIdValue = 0;
        androidx.databinding.ObservableBoolean feedBarIsUpload = null;
        boolean feedBarIsUploadGet = false;
        int feedBarShowBar = 0;
        androidx.databinding.ObservableInt feedBarShowBarFeedbarBar = null;
        boolean feedBarShowBarIsOne = false;
        java.lang.String feedBarBarActionHint = null;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarActionHintFeedbarBar = null;
        boolean feedBarBarActionHintNotEmpty = false;
        java.lang.String feedBarBarTitle = null;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarTitleFeedbarBar = null;
        boolean feedBarBarActionMore = false;
        androidx.databinding.ObservableBoolean feedBarBarActionMoreFeedbarBar = null;
        java.lang.String feedBarBarIcon = null;
        boolean feedBarBarIconEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> feedBarBarIconFeedbarBar = null;
        boolean showPublishProgress = false;

        // 0x377f covers every feed bar bit plus 0x1000 and 0x2000. It leaves out 0x80 and 0x800,
        // so a pass started only by those bits skips all reads.
        if ((dirtyFlags & 0x377fL) != 0) {


            // Each block runs when its own bit, 0x1000 (new feed bar) or 0x2000 (full
            // invalidation) is set. Its mask equals the one on the view update further down that
            // uses the value.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.publishProgress
                        feedBarPublishProgressFeedbarBar = feedBar.publishProgress;
                    }
                    // Re-registering under id 0 stops listening to any previous publishProgress
                    // observable and listens to the current one, or to none when it is null. Later
                    // changes then come back through onFieldChange with id 0.
                    updateRegistration(0, feedBarPublishProgressFeedbarBar);


                    if (feedBarPublishProgressFeedbarBar != null) {
                        // read feedBar.publishProgress.get()
                        feedBarPublishProgress = feedBarPublishProgressFeedbarBar.get();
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
                        feedBarBarActionNameFeedbarBar = feedBar.barActionName;
                    }
                    updateRegistration(2, feedBarBarActionNameFeedbarBar);


                    if (feedBarBarActionNameFeedbarBar != null) {
                        // read feedBar.barActionName.get()
                        feedBarBarActionName = feedBarBarActionNameFeedbarBar.get();
                    }


                    // read TextUtils.isEmpty(feedBar.barActionName.get())
                    feedBarBarActionNameEmpty = android.text.TextUtils.isEmpty(feedBarBarActionName);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barIconId
                        feedBarBarIconId = feedBar.barIconId;
                    }
                    updateRegistration(3, feedBarBarIconId);


                    // read feedBar.barIconId.get(), null counts as 0
                    feedBarBarIconIdValue = androidx.databinding.ViewDataBinding.safeUnbox(feedBarBarIconId != null ? feedBarBarIconId.get() : null);
            }
            // Mask 0x3014 also contains the action name bit 0x4. A new action name therefore
            // re-reads isUpload, and showPublishProgress is recomputed from both values.
            if ((dirtyFlags & 0x3014L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.isUpload
                        feedBarIsUpload = feedBar.isUpload;
                    }
                    updateRegistration(4, feedBarIsUpload);


                    if (feedBarIsUpload != null) {
                        // read feedBar.isUpload.get()
                        feedBarIsUploadGet = feedBarIsUpload.get();
                    }
                    // while uploading, the action name is needed for the progress bar
                    if (feedBarIsUploadGet) {
                            // The local 0x8000 bit makes the block below read barActionName even
                            // when only isUpload changed and the 0x3004 block was skipped. If that
                            // block already ran, the same value is simply read again.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.showBar
                        feedBarShowBarFeedbarBar = feedBar.showBar;
                    }
                    updateRegistration(5, feedBarShowBarFeedbarBar);


                    if (feedBarShowBarFeedbarBar != null) {
                        // read feedBar.showBar.get()
                        feedBarShowBar = feedBarShowBarFeedbarBar.get();
                    }


                    // read feedBar.showBar.get() == 1
                    feedBarShowBarIsOne = (feedBarShowBar) == (1);
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barActionHint
                        feedBarBarActionHintFeedbarBar = feedBar.barActionHint;
                    }
                    updateRegistration(6, feedBarBarActionHintFeedbarBar);


                    if (feedBarBarActionHintFeedbarBar != null) {
                        // read feedBar.barActionHint.get()
                        feedBarBarActionHint = feedBarBarActionHintFeedbarBar.get();
                    }


                    // read !TextUtils.isEmpty(feedBar.barActionHint.get())
                    feedBarBarActionHintNotEmpty = !android.text.TextUtils.isEmpty(feedBarBarActionHint);
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barTitle
                        feedBarBarTitleFeedbarBar = feedBar.barTitle;
                    }
                    updateRegistration(8, feedBarBarTitleFeedbarBar);


                    if (feedBarBarTitleFeedbarBar != null) {
                        // read feedBar.barTitle.get()
                        feedBarBarTitle = feedBarBarTitleFeedbarBar.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barActionMore
                        feedBarBarActionMoreFeedbarBar = feedBar.barActionMore;
                    }
                    updateRegistration(9, feedBarBarActionMoreFeedbarBar);


                    if (feedBarBarActionMoreFeedbarBar != null) {
                        // read feedBar.barActionMore.get()
                        feedBarBarActionMore = feedBarBarActionMoreFeedbarBar.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (feedBar != null) {
                        // read feedBar.barIcon
                        feedBarBarIconFeedbarBar = feedBar.barIcon;
                    }
                    updateRegistration(10, feedBarBarIconFeedbarBar);


                    if (feedBarBarIconFeedbarBar != null) {
                        // read feedBar.barIcon.get()
                        feedBarBarIcon = feedBarBarIconFeedbarBar.get();
                    }


                    // read TextUtils.isEmpty(feedBar.barIcon.get())
                    feedBarBarIconEmpty = android.text.TextUtils.isEmpty(feedBarBarIcon);
            }
        }
        // This block runs outside the 0x377f block and only on bit 0x8000, which exists only in
        // this pass's local copy of the flags and never in mDirtyFlags.
        if ((dirtyFlags & 0x8000L) != 0) {

                if (feedBar != null) {
                    // read feedBar.barActionName
                    feedBarBarActionNameFeedbarBar = feedBar.barActionName;
                }
                updateRegistration(2, feedBarBarActionNameFeedbarBar);


                if (feedBarBarActionNameFeedbarBar != null) {
                    // read feedBar.barActionName.get()
                    feedBarBarActionName = feedBarBarActionNameFeedbarBar.get();
                }


                // read TextUtils.isEmpty(feedBar.barActionName.get())
                feedBarBarActionNameEmpty = android.text.TextUtils.isEmpty(feedBarBarActionName);
        }

        // Example: isUpload true with a null or empty action name gives true. isUpload true with
        // the name "Retry" gives false. isUpload false gives false whatever the name.
        if ((dirtyFlags & 0x3014L) != 0) {

                // read feedBar.isUpload.get() ? TextUtils.isEmpty(feedBar.barActionName.get()) : false
                showPublishProgress = ((feedBarIsUploadGet) ? (feedBarBarActionNameEmpty) : (false));
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.actionContainer, feedBarShowStatusGet);
        }
        // Listeners are attached only when 0x2000 is set, as invalidateAll does from the
        // constructor; setFeedBar and field changes never reattach them. Source id 1 goes on
        // actionContainer, 2 on llUploadContainer and 3 on tvBarWifi.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.actionContainer.setOnClickListener(mCallback16);
            this.llUploadContainer.setOnClickListener(mCallback17);
            this.tvBarWifi.setOnClickListener(mCallback18);
        }

        if ((dirtyFlags & 0x3400L) != 0) {

            // The flag passed here is true when barIcon is null or empty.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.ivBarFlag, feedBarBarIconEmpty);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The resource id is 0 when the feed bar, barIconId or its value is null.
            ImageBindingAdapter.setSrcResource(this.ivBarFlag, feedBarBarIconIdValue);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Example: showBar 1 gives true for both views, while 0 or 2 gives false for both.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llUploadContainer, feedBarShowBarIsOne);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView3, feedBarShowBarIsOne);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView10, feedBarBarActionMore);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, feedBarBarTitle);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView6, feedBarBarActionHintNotEmpty);
            // The hint view's visibility is true only when the hint has text; the same string,
            // possibly null, is then set as its text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, feedBarBarActionHint);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, feedBarBarActionName);
            // Uses the same emptiness flag that feeds showPublishProgress, so tvBarWifi and the
            // progress bar both depend on the action name.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setGone(this.tvBarWifi, feedBarBarActionNameEmpty);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // Progress is 0 when the feed bar or publishProgress is null.
            this.pubProgress.setProgress(feedBarPublishProgress);
        }
        if ((dirtyFlags & 0x3014L) != 0) {

            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.pubProgress, showPublishProgress);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // All three source ids pass the clicked view to the same mClickListener, so the
                // listener must tell the views apart by that View argument. With no listener set,
                // clicks do nothing.
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean i1clickListenerNull = (clickListener) != (null);

                if (i1clickListenerNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean i2clickListenerNull = (clickListener) != (null);

                if (i2clickListenerNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                android.view.View.OnClickListener clickListener = mClickListener;
                // clickListener != null
                boolean i3clickListenerNull = (clickListener) != (null);

                if (i3clickListenerNull) {
                    clickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
