/*
 * Binds one publish-feed row layout to a PubFeedInfoViewModel and an OnClickPresenter. The
 * constructor finds the row's 20 views, clears their lookup tags, builds six numbered click
 * listeners and marks everything dirty. The setters record which input changed in the mDirtyFlags
 * bit mask and ask for a rebind. executeBindings later takes and clears that mask, reads the feed,
 * baby and music fields with null checks, and pushes text, visibility and images into the views.
 * Clicks on six views come back through _internalCallbackOnClick, which passes the clicked view
 * and the current view model to the presenter if one is set.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

/**
 * Each PositionClickListener built in the constructor gets this object and a number from 1 to 6,
 * and those numbers are the cases handled in _internalCallbackOnClick.
 */
public class RvIvPubFeedInfoBindingImpl extends RvIvPubFeedInfoBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are listed here with their slots in the
        // bindings array (18 and 19), so mapBindings puts the ViewPager and the page-index text in
        // those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_image_list, 18);
        sViewsWithIds.put(R.id.tv_page_index, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final com.lornelio.malt.ui.video.view.MarqueTextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView5;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback233;
    @Nullable
    private final android.view.View.OnClickListener mCallback234;
    @Nullable
    private final android.view.View.OnClickListener mCallback231;
    @Nullable
    private final android.view.View.OnClickListener mCallback232;
    @Nullable
    private final android.view.View.OnClickListener mCallback235;
    @Nullable
    private final android.view.View.OnClickListener mCallback236;

    public RvIvPubFeedInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, slots 0 through 19, and every index cast below
        // must stay within it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RvIvPubFeedInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields; with none tracked, onFieldChange never
        // has a field to report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // mapBindings locates views by their layout tags, and clearing each tag afterwards keeps
        // those tags from staying on the views.
        this.feedDescContainer.setTag(null);
        this.imageContainer.setTag(null);
        this.ivMediaImageEdit.setTag(null);
        this.ivMediaVideoEdit.setTag(null);
        this.llMusicDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (com.lornelio.malt.ui.video.view.MarqueTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.google.android.flexbox.FlexboxLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvFeedEdit.setTag(null);
        this.videoCover.setTag(null);
        // Links the root view to this binding so the library can find the existing binding for
        // that view later.
        setRootTag(root);
        // listeners
        mCallback233 = new PositionClickListener(this, 3);
        mCallback234 = new PositionClickListener(this, 4);
        mCallback231 = new PositionClickListener(this, 1);
        mCallback232 = new PositionClickListener(this, 2);
        mCallback235 = new PositionClickListener(this, 5);
        mCallback236 = new PositionClickListener(this, 6);
        // Runs last, after every view field and listener is assigned, so the first binding pass
        // never sees an unset field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both the 0x4 listener test and the 0x6
                // view-model test in executeBindings, so a full invalidate rebinds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means at least one input changed and executeBindings has not yet
            // applied it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
            }
            else if (2 == variableId) {
                setViewModel((com.lornelio.malt.ui.vm.PubFeedInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Sets only bit 0x1, which neither the 0x4 nor the 0x6 test in executeBindings checks, so
        // no view changes. The presenter is read at click time in _internalCallbackOnClick
        // instead.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the bindable presenter property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.PubFeedInfoViewModel ViewModel) {
        // Bit 0x2 falls inside the 0x6 mask, so the next pass refreshes every feed-driven view. It
        // is outside 0x4, so the click listeners are not attached again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change can make the views dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter that runs during the binding
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsOwner = false;
        java.util.Date viewModelFeedRecordTime = null;
        java.lang.String viewModelDateStr = null;
        com.lornelio.malt.api.model.VisibleMO viewModelFeedVisible = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelFeedMusicName = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeed = null;
        java.lang.String viewModelFeedType = null;
        com.lornelio.malt.api.model.MusicMO viewModelFeedMusic = null;
        java.lang.String viewModelFeedMusicUrl = null;
        com.lornelio.malt.api.model.MaltMediaMO viewModelFirstVideo = null;
        java.lang.String viewModelFeedDescription = null;
        boolean isEmptyviewModelFeedDescription = false;
        boolean isEmptyviewModelFeedMusicUrl = false;
        boolean isEmptyviewModelFeedLocation = false;
        boolean viewModelIsFeedTypeVideo = false;
        java.lang.String viewModelFeedLocationName = null;
        com.lornelio.malt.api.model.BabyMO viewModelBaby = null;
        com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

        // 0x6 is the view-model bit (0x2) or the full-invalidate bit (0x4). A presenter-only
        // change (0x1) skips this whole block.
        if ((dirtyFlags & 0x6L) != 0) {



                // If the view model is null, every local keeps its default of null or false, and
                // the empty checks below then treat the text as empty.
                if (viewModel != null) {
                    // read viewModel.baby
                    viewModelBaby = viewModel.baby;
                    // read viewModel.feed
                    viewModelFeed = viewModel.feed;
                }


                // A missing feed leaves locationName, type, music, visible, recordTime, first
                // video and description all null, and owner false.
                if (viewModelFeed != null) {
                    // read viewModel.feed.locationName
                    viewModelFeedLocationName = viewModelFeed.getLocationName();
                    // read viewModel.feed.owner
                    viewModelIsOwner = viewModelFeed.owner;
                    // read viewModel.feed.type
                    viewModelFeedType = viewModelFeed.type;
                    // read viewModel.feed.music
                    viewModelFeedMusic = viewModelFeed.music;
                    // read viewModel.feed.visible
                    viewModelFeedVisible = viewModelFeed.visible;
                    // read viewModel.feed.recordTime
                    viewModelFeedRecordTime = viewModelFeed.recordTime;
                    // read viewModel.feed.getFirstVideoMedia()
                    viewModelFirstVideo = viewModelFeed.getFirstVideoMedia();
                    // read viewModel.feed.getDescription()
                    viewModelFeedDescription = viewModelFeed.getDescription();
                }


                // read TextUtils.isEmpty(viewModel.feed.locationName)
                isEmptyviewModelFeedLocation = android.text.TextUtils.isEmpty(viewModelFeedLocationName);
                // read TextUtils.equals(viewModel.feed.type, "video")
                viewModelIsFeedTypeVideo = android.text.TextUtils.equals(viewModelFeedType, "video");
                // read TextUtils.isEmpty(viewModel.feed.getDescription())
                isEmptyviewModelFeedDescription = android.text.TextUtils.isEmpty(viewModelFeedDescription);


                // Music name and URL stay null when the feed has no music, and also when the feed
                // itself is missing.
                if (viewModelFeedMusic != null) {
                    // read viewModel.feed.music.getDisplayName()
                    viewModelFeedMusicName = viewModelFeedMusic.getDisplayName();
                    // read viewModel.feed.music.url
                    viewModelFeedMusicUrl = viewModelFeedMusic.url;
                }


                // The age text needs a baby. If the feed is missing, recordTime is still null and
                // is passed to formatAgeAt as null.
                if (viewModelBaby != null) {
                    // read viewModel.baby.formatAgeAt(viewModel.feed.recordTime)
                    viewModelDateStr = viewModelBaby.formatAgeAt(viewModelFeedRecordTime);
                }


                // read TextUtils.isEmpty(viewModel.feed.music.url)
                isEmptyviewModelFeedMusicUrl = android.text.TextUtils.isEmpty(viewModelFeedMusicUrl);
        }

        // Only invalidateAll sets 0x4, so listeners are attached on the first pass and after each
        // full invalidate, not on ordinary view-model updates.
        if ((dirtyFlags & 0x4L) != 0) {

            this.feedDescContainer.setOnClickListener(mCallback235);
            this.imageContainer.setOnClickListener(mCallback233);
            this.ivMediaImageEdit.setOnClickListener(mCallback234);
            this.ivMediaVideoEdit.setOnClickListener(mCallback232);
            this.tvFeedEdit.setOnClickListener(mCallback236);
            this.videoCover.setOnClickListener(mCallback231);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Every value below comes from the locals computed above, so a null view model or feed
            // still reaches each view, as null text or false/true flags, rather than skipping it.
            VisibilityBindingAdapter.setGone(this.llMusicDetail, isEmptyviewModelFeedMusicUrl);
            MyBindingAdapter.setDateTime(this.mboundView1, viewModelFeedRecordTime);
            // One description-empty flag drives views 11 and 12 through setVisible and view 13
            // through setGone, so changing how emptiness is computed affects all three together.
            VisibilityBindingAdapter.setVisible(this.mboundView11, isEmptyviewModelFeedDescription);
            VisibilityBindingAdapter.setVisible(this.mboundView12, isEmptyviewModelFeedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelFeedDescription);
            VisibilityBindingAdapter.setGone(this.mboundView13, isEmptyviewModelFeedDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelFeedLocationName);
            VisibilityBindingAdapter.setGone(this.mboundView14, isEmptyviewModelFeedLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelFeedMusicName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDateStr);
            MyBindingAdapter.setFeedVisibleIcon(this.mboundView3, viewModelFeedVisible);
            MyBindingAdapter.setVideoCover(this.mboundView5, viewModelFirstVideo);
            // Gets the whole feed object, which is null when the view model or its feed is absent.
            MyBindingAdapter.setListFeedLabels(this.mboundView9, viewModelFeed);
            VisibilityBindingAdapter.setVisible(this.tvFeedEdit, viewModelIsOwner);
            VisibilityBindingAdapter.setVisible(this.videoCover, viewModelIsFeedTypeVideo);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All six cases do the same thing. Each reads the presenter and view model when the click
        // happens, not when binding ran, so a presenter set after binding still gets clicks.
        switch(sourceId) {
            case 3: {
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                // With no presenter the click is silently ignored. The view model passed along may
                // still be null.
                boolean listenerNonNull = (null != ((onClickPresenter))) ? true : false;

                if (listenerNonNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                boolean listenerNonNull = (null != ((onClickPresenter))) ? true : false;

                if (listenerNonNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 1: {
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                boolean listenerNonNull = (null != ((onClickPresenter))) ? true : false;

                if (listenerNonNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                boolean listenerNonNull = (null != ((onClickPresenter))) ? true : false;

                if (listenerNonNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 5: {
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                boolean listenerNonNull = (null != ((onClickPresenter))) ? true : false;

                if (listenerNonNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 6: {
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                boolean listenerNonNull = (null != ((onClickPresenter))) ? true : false;

                if (listenerNonNull) {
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
        flag 2 (0x4L): null
    flag mapping end*/
}
