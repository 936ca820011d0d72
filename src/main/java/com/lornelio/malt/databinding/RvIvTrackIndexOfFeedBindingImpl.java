/*
 * Binds a feed track row. It loads the author avatar and track cover, tags the root view with the
 * feed info, and fills six text views from the view model and its feed info. Clicks on the content
 * container go to the click presenter with the view model. Setters set bits in mDirtyFlags (0x1
 * presenter, 0x2 view model, 0x4 full refresh) and request a rebind. executeBindings copies and
 * clears those bits, null-checks each step of the chain from view model to feed info to album,
 * anchor and track, then writes all derived values together.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvTrackIndexOfFeedBindingImpl extends RvIvTrackIndexOfFeedBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // This map places views that have an id but no binding expression. iv_feed_header goes to
        // index 10, so mapBindings, asked for 11 slots, returns it at bindings[10] for
        // ivFeedHeader.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_feed_header, 10);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    private long mDirtyFlags = -1L;

    public RvIvTrackIndexOfFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RvIvTrackIndexOfFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array follows the layout's numbering: 1 is the avatar, 3 the content
        // container, 4 the cover and 10 the header. Indices 2 and 5 to 9 hold the text views kept
        // privately below.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
        );
        this.contentContainer.setTag(null);
        this.feedTrackAuthorAvatar.setTag(null);
        this.feedTrackCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit. With masks of 0x4 and 0x6 in executeBindings,
                // this one bit drives the listener and every view update.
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
        // Id 1 selects the presenter and id 2 the view model. Any other id returns false and the
        // value is dropped.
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
            // Bit 0x1 falls outside both executeBindings masks, so this rebind updates no view.
            // Clicks still see the new presenter, because _internalCallbackOnClick reads the field
            // at click time.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running mid-pass sets a new
        // bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        // viewModel.feedInfo
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        // viewModel.playProgressText
        java.lang.String viewModelPlayProgressText = null;
        // viewModel.feedInfo.subordinatedAlbum
        com.lornelio.malt.api.model.AlbumMo viewModelFeedInfoSubordinatedAlbum = null;
        // viewModel.feedInfo.anchor
        com.lornelio.malt.api.model.AuthorMo viewModelFeedInfoAnchor = null;
        // viewModel.feedInfo.track
        com.lornelio.malt.api.model.TrackMo viewModelFeedInfoTrack = null;
        // viewModel.feedInfo.subordinatedAlbum.albumTitle
        java.lang.String viewModelFeedInfoSubordinatedAlbumAlbumTitle = null;
        // viewModel.feedInfo.anchor.nickname
        java.lang.String viewModelFeedInfoAnchorNickname = null;
        // viewModel.feedInfo.track.getInfoText()
        java.lang.String viewModelFeedInfoTrackInfoText = null;
        // viewModel.feedInfo.track.trackTitle
        java.lang.String viewModelFeedInfoTrackTrackTitle = null;
        // album label shown with its prefix
        java.lang.String albumLabel = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // Each level is read only when its parent is non-null. For example, if the feed
                // info has a track but no anchor, the nickname stays null while the track title
                // and info text are still read.
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                    // read viewModel.playProgressText
                    viewModelPlayProgressText = viewModel.getPlayProgressText();
                }
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.subordinatedAlbum
                    viewModelFeedInfoSubordinatedAlbum = viewModelFeedInfo.subordinatedAlbum;
                    // read viewModel.feedInfo.anchor
                    viewModelFeedInfoAnchor = viewModelFeedInfo.anchor;
                    // read viewModel.feedInfo.track
                    viewModelFeedInfoTrack = viewModelFeedInfo.track;
                }
                if (viewModelFeedInfoSubordinatedAlbum != null) {
                    // read viewModel.feedInfo.subordinatedAlbum.albumTitle
                    viewModelFeedInfoSubordinatedAlbumAlbumTitle = viewModelFeedInfoSubordinatedAlbum.albumTitle;
                }
                if (viewModelFeedInfoAnchor != null) {
                    // read viewModel.feedInfo.anchor.nickname
                    viewModelFeedInfoAnchorNickname = viewModelFeedInfoAnchor.nickname;
                }
                if (viewModelFeedInfoTrack != null) {
                    // read viewModel.feedInfo.track.getInfoText()
                    viewModelFeedInfoTrackInfoText = viewModelFeedInfoTrack.getInfoText();
                    // read viewModel.feedInfo.track.trackTitle
                    viewModelFeedInfoTrackTrackTitle = viewModelFeedInfoTrack.trackTitle;
                }
                // This concatenation runs even when the album or its title is missing. In that
                // case Java appends the text null after the fixed prefix.
                albumLabel = "\u4e13\u8f91:" + viewModelFeedInfoSubordinatedAlbumAlbumTitle;
        }
        // Only a full refresh attaches the listener. After setViewModel the flags are 0x2, so just
        // the content is rewritten.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentContainer.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These adapters receive the feed info itself, possibly null, and read its fields on
            // their own. The publish-time adapter further down takes the whole view model instead.
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedTrackAuthorAvatar(this.feedTrackAuthorAvatar, viewModelFeedInfo);
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedTrackCover(this.feedTrackCover, viewModelFeedInfo);
            com.lornelio.malt.databinding.MyBindingAdapter.setChildViewIdTag((View) this.mboundView0, viewModelFeedInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFeedInfoAnchorNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFeedInfoTrackTrackTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, albumLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelFeedInfoTrackInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPlayProgressText);
            com.lornelio.malt.databinding.MyBindingAdapter.setPublishTimeFromModel(this.mboundView9, viewModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;



        // When no presenter is set, the click is dropped. sourceId is not read, because this
        // binding creates one listener, and the view model passed on may be null.
        if (onClickPresenter != null) {


            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the base class was given a local field count of 0 and so
        // watches no observable field.
        return false;
    }
}
