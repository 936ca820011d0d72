/*
 * Implements the 4b feed-item binding: it resolves the layout's views into a 20-slot array, clears
 * their tags and attaches seven click listeners that all route back into one switch. Variable
 * setters OR a bit into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under a lock and, when the view model or a full invalidate is pending, reads the feed
 * with null guards and pushes text, visibility and images through binding adapters. The
 * constructor ends with invalidateAll, so the first pass also installs the listeners, which later
 * passes skip.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

/**
 * Each PositionClickListener is built with this binding and a source id, and
 * _internalCallbackOnClick switches on that id, so one method serves all seven clickable views.
 */
public class RvIvPubFeedInfo4bBindingImpl extends RvIvPubFeedInfo4bBinding implements PositionClickListener.ClickCallback2 {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only rv_image_list and tv_page_index are located by id, in slots 18 and 19. mapBindings
        // fills the other slots from the tree, and the constructor clears those views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_image_list, 18);
        sViewsWithIds.put(R.id.tv_page_index, 19);
    }
    // 0x1: onClickPresenter, 0x2: viewModel, 0x4: set by invalidateAll
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The mboundView fields hold views used only inside this class; the number in each name is its
     * slot in the bindings array (slot 0 is the root).
     */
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
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView5;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView9;
    /**
     * Source ids, which match the views in executeBindings: 183→1 avatar, 184→2 videoCover, 185→3
     * ivMediaVideoEdit, 186→4 imageContainer, 187→5 ivMediaImageEdit, 188→6 feedDescContainer,
     * 189→7 tvFeedEdit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback188;
    @Nullable
    private final android.view.View.OnClickListener mCallback189;
    @Nullable
    private final android.view.View.OnClickListener mCallback186;
    @Nullable
    private final android.view.View.OnClickListener mCallback187;
    @Nullable
    private final android.view.View.OnClickListener mCallback184;
    @Nullable
    private final android.view.View.OnClickListener mCallback185;
    @Nullable
    private final android.view.View.OnClickListener mCallback183;

    public RvIvPubFeedInfo4bBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 20 slots, matching the highest
        // slot index 19 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RvIvPubFeedInfo4bBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is registered, which is also why
        // onFieldChange always returns false. Each cast pairs a slot with a base-class view, for
        // example slot 1 is ivFeedAvatar and slot 4 is videoCover.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Clearing the tags used to find views leaves getTag() null on them; rvImageList and
        // tvPageIndex are found by id, so their tags are left alone.
        this.feedDescContainer.setTag(null);
        this.imageContainer.setTag(null);
        this.ivFeedAvatar.setTag(null);
        this.ivMediaImageEdit.setTag(null);
        this.ivMediaVideoEdit.setTag(null);
        this.llMusicDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.google.android.flexbox.FlexboxLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvFeedEdit.setTag(null);
        this.videoCover.setTag(null);
        // Stores this binding on the root so a later bind() or DataBindingUtil.getBinding on the
        // same view finds this instance.
        setRootTag(root);
        // listeners
        mCallback188 = new PositionClickListener(this, 6);
        mCallback189 = new PositionClickListener(this, 7);
        mCallback186 = new PositionClickListener(this, 4);
        mCallback187 = new PositionClickListener(this, 5);
        mCallback184 = new PositionClickListener(this, 2);
        mCallback185 = new PositionClickListener(this, 3);
        mCallback183 = new PositionClickListener(this, 1);
        // Replaces the initial -1 in mDirtyFlags with 0x4, which runs both the listener block and
        // the feed block on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting rather than OR-ing is enough, because 0x4 alone selects every block
                // in executeBindings.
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
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.PubFeedInfoViewModel ViewModel) {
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
        // Taking and clearing the flags under the lock means a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;
        boolean viewModelFeedMusicUrlEmpty = false;
        com.lornelio.malt.api.model.MusicMO viewModelFeedMusic = null;
        java.util.Date viewModelFeedRecordTime = null;
        boolean viewModelFeedDescriptionEmpty = false;
        boolean viewModelFeedLocationNameEmpty = false;
        com.lornelio.malt.api.model.VisibleMO viewModelFeedVisible = null;
        boolean viewModelFeedOwner = false;
        com.lornelio.malt.api.model.FeedInfo viewModelFeed = null;
        java.lang.String viewModelFeedType = null;
        java.lang.String viewModelFeedDescription = null;
        boolean viewModelFeedTypeVideo = false;
        com.lornelio.malt.api.model.MaltMediaMO viewModelFeedFirstVideoMedia = null;
        java.lang.String viewModelFeedMusicUrl = null;
        java.lang.String viewModelFeedLocationName = null;
        java.lang.String viewModelFeedMusicDisplayName = null;

        // True for 0x2 (view model set) or 0x4 (invalidateAll). A null viewModel or feed leaves
        // every value null or false, so the views show the empty state; for a null feed,
        // descriptionEmpty and musicUrlEmpty both come out true.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feed
                    viewModelFeed = viewModel.feed;
                }

                // These reads feed TextUtils.isEmpty and TextUtils.equals, which accept null; a
                // null type therefore gives typeVideo false, never an exception.
                if (viewModelFeed != null) {
                    // read viewModel.feed.locationName
                    viewModelFeedLocationName = viewModelFeed.getLocationName();
                    // read viewModel.feed.owner
                    viewModelFeedOwner = viewModelFeed.owner;
                    // read viewModel.feed.type
                    viewModelFeedType = viewModelFeed.type;
                    // read viewModel.feed.music
                    viewModelFeedMusic = viewModelFeed.music;
                    // read viewModel.feed.visible
                    viewModelFeedVisible = viewModelFeed.visible;
                    // read viewModel.feed.recordTime
                    viewModelFeedRecordTime = viewModelFeed.recordTime;
                    // read viewModel.feed.firstVideoMedia
                    viewModelFeedFirstVideoMedia = viewModelFeed.getFirstVideoMedia();
                    // read viewModel.feed.description
                    viewModelFeedDescription = viewModelFeed.getDescription();
                }

                // read TextUtils.isEmpty(viewModel.feed.locationName)
                viewModelFeedLocationNameEmpty = android.text.TextUtils.isEmpty(viewModelFeedLocationName);
                // read TextUtils.equals(viewModel.feed.type, "video")
                viewModelFeedTypeVideo = android.text.TextUtils.equals(viewModelFeedType, "video");
                // read TextUtils.isEmpty(viewModel.feed.description)
                viewModelFeedDescriptionEmpty = android.text.TextUtils.isEmpty(viewModelFeedDescription);

                // With no music object, displayName and url stay null, so musicUrlEmpty is true
                // and llMusicDetail gets the setGone adapter with true.
                if (viewModelFeedMusic != null) {
                    // read viewModel.feed.music.displayName
                    viewModelFeedMusicDisplayName = viewModelFeedMusic.getDisplayName();
                    // read viewModel.feed.music.url
                    viewModelFeedMusicUrl = viewModelFeedMusic.url;
                }

                // read TextUtils.isEmpty(viewModel.feed.music.url)
                viewModelFeedMusicUrlEmpty = android.text.TextUtils.isEmpty(viewModelFeedMusicUrl);
            }
        // Runs only after invalidateAll, since the listener objects are final and never need
        // replacing; a pass started by setViewModel skips this.
        if ((dirtyFlags & 0x4L) != 0) {
            this.feedDescContainer.setOnClickListener(mCallback188);
            this.imageContainer.setOnClickListener(mCallback186);
            this.ivFeedAvatar.setOnClickListener(mCallback183);
            this.ivMediaImageEdit.setOnClickListener(mCallback187);
            this.ivMediaVideoEdit.setOnClickListener(mCallback185);
            this.tvFeedEdit.setOnClickListener(mCallback189);
            this.videoCover.setOnClickListener(mCallback184);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The avatar, label and visible-label adapters receive the whole feed or its
            // sub-objects, which may be null when no view model is set.
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedAvatar4B(this.ivFeedAvatar, viewModelFeed);
            VisibilityBindingAdapter.setGone(this.llMusicDetail, viewModelFeedMusicUrlEmpty);
            // mboundView11 and 12 take descriptionEmpty through setVisible, while mboundView13
            // takes the same flag through setGone. With description "" the flag is true for all
            // three; with "hi" it is false, and 13 also receives the text.
            VisibilityBindingAdapter.setVisible(this.mboundView11, viewModelFeedDescriptionEmpty);
            VisibilityBindingAdapter.setVisible(this.mboundView12, viewModelFeedDescriptionEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelFeedDescription);
            VisibilityBindingAdapter.setGone(this.mboundView13, viewModelFeedDescriptionEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelFeedLocationName);
            VisibilityBindingAdapter.setGone(this.mboundView14, viewModelFeedLocationNameEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelFeedMusicDisplayName);
            MyBindingAdapter.setFeedVisibleLabel(this.mboundView2, viewModelFeedVisible);
            MyBindingAdapter.setDateTime(this.mboundView3, viewModelFeedRecordTime);
            MyBindingAdapter.setVideoCover(this.mboundView5, viewModelFeedFirstVideoMedia);
            MyBindingAdapter.setListFeedLabels(this.mboundView9, viewModelFeed);
            // tvFeedEdit follows feed.owner, and videoCover follows whether feed.type equals
            // "video" exactly, including case.
            VisibilityBindingAdapter.setVisible(this.tvFeedEdit, viewModelFeedOwner);
            VisibilityBindingAdapter.setVisible(this.videoCover, viewModelFeedTypeVideo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 6 is feedDescContainer.
            case 6: {
                // localize variables for thread safety
                boolean onClickPresenterNotNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Source 7 is tvFeedEdit.
            case 7: {
                // localize variables for thread safety
                boolean onClickPresenterNotNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Source 4 is imageContainer.
            case 4: {
                // localize variables for thread safety
                boolean onClickPresenterNotNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Source 5 is ivMediaImageEdit.
            case 5: {
                // localize variables for thread safety
                boolean onClickPresenterNotNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Source 2 is videoCover.
            case 2: {
                // localize variables for thread safety
                boolean onClickPresenterNotNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Source 3 is ivMediaVideoEdit.
            case 3: {
                // localize variables for thread safety
                boolean onClickPresenterNotNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            // Source 1 is ivFeedAvatar.
            case 1: {
                // localize variables for thread safety
                boolean onClickPresenterNotNull = false;
                // onClickPresenter
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                // viewModel
                com.lornelio.malt.ui.vm.PubFeedInfoViewModel viewModel = mViewModel;

                onClickPresenterNotNull = (onClickPresenter) != (null);
                if (onClickPresenterNotNull) {

                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
