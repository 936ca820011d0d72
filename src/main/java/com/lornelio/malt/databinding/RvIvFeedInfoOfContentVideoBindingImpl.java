/*
 * Binds one feed item's video area to a FeedInfoViewModel and an OnClickPresenter. Setters and
 * setVariable store a value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views they cover. The view model's observable
 * playing flag is registered as local field 0, so when it changes, a bit is set and the voice icon
 * is refreshed. Three PositionClickListener objects send clicks from the cover, voice row and
 * background-music button to _internalCallbackOnClick, which hands the view and the current view
 * model to the presenter.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.medias.FeedVideoTextureView;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class RvIvFeedInfoOfContentVideoBindingImpl extends RvIvFeedInfoOfContentVideoBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids are views with no binding expression, placed in slots 5–8 of the bindings
        // array; slots 0–4 hold the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.ijk_video_view, 5);
        sViewsWithIds.put(R.id.iv_video_big_play, 6);
        sViewsWithIds.put(R.id.media_control, 7);
        sViewsWithIds.put(R.id.tv_duration, 8);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mVideoCoverCallback;
    @Nullable
    private final View.OnClickListener mVoiceCallback;
    @Nullable
    private final View.OnClickListener mBgmPlayCallback;
    /**
     * Starting at -1L sets every bit, so hasPendingBindings reports true from the start;
     * invalidateAll in the constructor then replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public RvIvFeedInfoOfContentVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array and matches slots 0–8 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private RvIvFeedInfoOfContentVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot; only slot 0, viewModel.playing, is used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
                , (FeedVideoTextureView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (SimpleDraweeView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[0]
                );
        // The tags are cleared once each view is held in a field, so later code finds no tag on
        // these views.
        this.ivBgmPlay.setTag(null);
        this.ivVideoCover.setTag(null);
        this.ivVideoVoice.setTag(null);
        this.llVideoVoice.setTag(null);
        this.videoCover.setTag(null);
        this.setRootTag(root);
        // listeners
        mVideoCoverCallback = new PositionClickListener(this, 1);
        mVoiceCallback = new PositionClickListener(this, 2);
        mBgmPlayCallback = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier pending bits are replaced by 0x8; every
                // block in executeBindings tests 0x8, so nothing they asked for is skipped.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings and does not run it here.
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
        // Id 1 goes to the presenter setter and id 2 to the view model setter; any other id
        // returns false, which tells the caller this layout has no such variable.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((FeedInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        // Bit 0x2 is not tested by any block in executeBindings, because the presenter is read
        // only when a click arrives.
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel viewModel) {
        // Bit 0x4 makes the next pass read playing and feedInfo again and move the observer to the
        // new view model's flag.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsMute((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsMute(ObservableBoolean ViewModelPlaying, int fieldId) {
        // ObservableBoolean reports a change with field id 0; returning true lets the base class
        // request a rebind for the set bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made while bindings run
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelPlaying = null;
        boolean viewModelPlayingGet = false;
        MaltMediaMO viewModelFeedInfoFirstVideoMedia = null;
        FeedInfo viewModelFeedInfo = null;
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelFeedInfoTypeIsVideo = false;
        String viewModelFeedInfoType = null;
        FeedInfoViewModel viewModel = mViewModel;
        // 0xd is 0x1 | 0x4 | 0x8: the flag changed, a new view model was set, or a full rebind. If
        // only the presenter was set, the flags are 0x2 and no block runs.
        if ((dirtyFlags & 0xdL) != 0) {



            if (viewModel != null) {
                // read viewModel.playing
                viewModelPlaying = viewModel.playing;
            }
            // This is called even when viewModelPlaying is null, which drops the observer left on
            // a previous view model's flag.
            updateRegistration(0, viewModelPlaying);


            if (viewModelPlaying != null) {
                // read viewModel.playing.get()
                viewModelPlayingGet = viewModelPlaying.get();
            }
        }

        // The listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivBgmPlay.setOnClickListener(mBgmPlayCallback);
            this.llVideoVoice.setOnClickListener(mVoiceCallback);
            this.videoCover.setOnClickListener(mVideoCoverCallback);
        }

        // 0xc is 0x4 | 0x8, so a change to the playing flag alone (0x1) skips the cover and type
        // work.
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
                // read viewModel.feedInfo
                viewModelFeedInfo = viewModel.feedInfo;
            }


            if (viewModelFeedInfo != null) {
                // read viewModel.feedInfo.type
                viewModelFeedInfoType = viewModelFeedInfo.type;
                // read viewModel.feedInfo.firstVideoMedia
                viewModelFeedInfoFirstVideoMedia = viewModelFeedInfo.getFirstVideoMedia();
            }


            // TextUtils.equals accepts null, so a missing feedInfo or type gives false, which is
            // then passed to setVisible.
            viewModelFeedInfoTypeIsVideo = TextUtils.equals(viewModelFeedInfoType, "video");

            MyBindingAdapter.setListVideoCover((ImageView) this.ivVideoCover, viewModelFeedInfoFirstVideoMedia);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.videoCover, viewModelFeedInfoTypeIsVideo);
        }

        // This uses the value read in the first block, which is false when the view model or its
        // flag is null.
        if ((dirtyFlags & 0xdL) != 0) {

            MyBindingAdapter.setVideoVoiceIcon(this.ivVideoVoice, viewModelPlayingGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both fields are read when the click happens, so the latest values set are used; a null
        // presenter drops the click. The three cases differ only in the view passed, which tells
        // the presenter which control was clicked.
        switch (sourceId) {
            case 1:
                // onClickPresenter
                OnClickPresenter onClickPresenterOnClickPresenterClickPresenter001 = mOnClickPresenter;
                // viewModel
                FeedInfoViewModel onClickPresenterOnClickPresenterClickPresenter001ViewModel = mViewModel;
                if ((onClickPresenterOnClickPresenterClickPresenter001 != null)) {
                    onClickPresenterOnClickPresenterClickPresenter001.onClick(callbackArg_0, onClickPresenterOnClickPresenterClickPresenter001ViewModel);
                }
                break;
            case 2:
                // onClickPresenter
                OnClickPresenter onClickPresenterOnClickPresenterClickPresenter002 = mOnClickPresenter;
                // viewModel
                FeedInfoViewModel onClickPresenterOnClickPresenterClickPresenter002ViewModel = mViewModel;
                if ((onClickPresenterOnClickPresenterClickPresenter002 != null)) {
                    onClickPresenterOnClickPresenterClickPresenter002.onClick(callbackArg_0, onClickPresenterOnClickPresenterClickPresenter002ViewModel);
                }
                break;
            case 3:
                // onClickPresenter
                OnClickPresenter onClickPresenterOnClickPresenterClickPresenter003 = mOnClickPresenter;
                // viewModel
                FeedInfoViewModel onClickPresenterOnClickPresenterClickPresenter003ViewModel = mViewModel;
                if ((onClickPresenterOnClickPresenterClickPresenter003 != null)) {
                    onClickPresenterOnClickPresenterClickPresenter003.onClick(callbackArg_0, onClickPresenterOnClickPresenterClickPresenter003ViewModel);
                }
                break;
        }
    }
}
