/*
 * Binds the second video-cover layout to a FeedInfoViewModel and an OnClickPresenter, with no
 * observable fields. Dirty bits are 0x1 for the presenter, 0x2 for the view model and 0x4 for a
 * full rebind. executeBindings sets the cover image and its visibility from the view model's
 * feedInfo, and attaches the click listener on a full rebind. Every click on the cover goes to the
 * presenter together with the current view model.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class RvIvFeedInfoOfContentVideoV2BindingImpl extends RvIvFeedInfoOfContentVideoV2Binding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // video_view has no binding expression and takes slot 2; slot 0 is the root layout and
        // slot 1 is the cover image.
        sViewsWithIds.put(R.id.video_view, 2);
    }
    // listeners
    @Nullable
    private final View.OnClickListener mVideoCoverCallback;
    /**
     * -1L makes hasPendingBindings true until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public RvIvFeedInfoOfContentVideoV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size, matching slots 0–2 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RvIvFeedInfoOfContentVideoV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since executeBindings reads no Observable value.
        super(bindingComponent, root, 0
                , (SimpleDraweeView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (PLVideoTextureView) bindings[2]
                );
        this.ivVideoCover.setTag(null);
        this.videoCover.setTag(null);
        this.setRootTag(root);
        // listeners
        mVideoCoverCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is tested by both blocks in executeBindings, so a full rebind refreshes the
                // cover and attaches the listener.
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
        // Id 1 goes to the presenter setter and id 2 to the view model setter; any other id
        // returns false.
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
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            // No block in executeBindings tests 0x1; the presenter is read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable field is registered, so every change
        // notice returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaltMediaMO viewModelFeedInfoFirstVideoMedia = null;
        FeedInfo viewModelFeedInfo = null;
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelFeedInfoTypeIsVideo = false;
        String viewModelFeedInfoType = null;
        FeedInfoViewModel viewModel = mViewModel;

        // 0x6 is 0x2 | 0x4. Example: a view model set after the first pass gives flags 0x2; 0x2 &
        // 0x6 is not zero, so the cover is refreshed, and 0x2 & 0x4 is zero, so the listener is
        // not attached again.
        if ((dirtyFlags & 0x6L) != 0) {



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


                // A null feedInfo or type makes this false, and that false is passed to
                // setVisible.
                viewModelFeedInfoTypeIsVideo = TextUtils.equals(viewModelFeedInfoType, "video");

            MyBindingAdapter.setListVideoCover(this.ivVideoCover, viewModelFeedInfoFirstVideoMedia);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.videoCover, viewModelFeedInfoTypeIsVideo);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.videoCover.setOnClickListener(mVideoCoverCallback);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        FeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        // sourceId is not used; any click on this binding reaches the presenter when one is set,
        // and with a null presenter it is dropped.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {




            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
}
