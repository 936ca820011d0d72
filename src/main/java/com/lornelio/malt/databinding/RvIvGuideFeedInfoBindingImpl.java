/*
 * Binds one feed-info list row: it maps the row's views, holds the click presenter and
 * GuideFeedInfoViewModel, and pushes the view model's feed into the avatar, the video-cover image
 * and the visibility of videoCover. Setters and invalidateAll set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * inputs changed. Four containers share PositionClickListener instances that route back into
 * _internalCallbackOnClick with ids 1 to 4, and each click is forwarded to the presenter with the
 * current view model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;

public class RvIvGuideFeedInfoBindingImpl extends RvIvGuideFeedInfoBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are looked up by resource id and placed at fixed slots
        // 7 and 8 of the bindings array, which the constructor hands to the base as the banner and
        // the page-index text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_image_list, 7);
        sViewsWithIds.put(R.id.tv_page_index, 8);
    }
    /**
     * Bit 0x1 marks a new presenter, 0x2 a new view model and 0x4 a full invalidation; starting
     * with every bit set keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.facebook.drawee.view.SimpleDraweeView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback180;
    @Nullable
    private final android.view.View.OnClickListener mCallback181;
    @Nullable
    private final android.view.View.OnClickListener mCallback178;
    @Nullable
    private final android.view.View.OnClickListener mCallback179;

    public RvIvGuideFeedInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are enough because the highest index read from the bindings array is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvIvGuideFeedInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.ms.banner.Banner) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Tags are cleared once the views are mapped, then the root is tagged with this binding so
        // it can be found again from the view.
        this.contentContainer.setTag(null);
        this.imageContainer.setTag(null);
        this.ivFeedAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[4];
        this.mboundView4.setTag(null);
        this.videoCover.setTag(null);
        setRootTag(root);
        // listeners
        mCallback180 = new com.lornelio.malt.callback.PositionClickListener(this, 3);
        mCallback181 = new com.lornelio.malt.callback.PositionClickListener(this, 4);
        mCallback178 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        mCallback179 = new com.lornelio.malt.callback.PositionClickListener(this, 2);
        // Runs last so the first bind sees every view and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing still forces a full bind, because both masks
                // tested in executeBindings include 0x4.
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
        // Any id other than 1 (presenter) or 2 (view model) returns false, telling the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.vm.GuideFeedInfoViewModel) variable);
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
            // No branch of executeBindings tests 0x1, so a new presenter changes no view and
            // simply takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.GuideFeedInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x6 mask, so avatar, cover and video visibility are recomputed
            // while the click listeners are left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero observable fields, so nothing is watched here and no field
        // change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter running during this pass
            // marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.GuideFeedInfoViewModel viewModel = mViewModel;
        // viewModel.feedInfo.getFirstVideoMedia()
        com.lornelio.malt.api.model.MaltMediaMO viewModelFeedInfoGetFirstVideoMedia = null;
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel.feedInfo
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        // viewModel.feedInfo.type
        java.lang.String viewModelFeedInfoType = null;
        boolean viewModelFeedInfoTypeTextUtilsEqualsVideo = false;



        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModelFeedInfo = viewModel.feedInfo;
        }


        if((dirtyFlags & 0x6L) != 0) {



                // With no view model or no feed, type and first video stay null; TextUtils.equals
                // treats null as unequal to "video", so videoCover gets false instead of a null
                // dereference.
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.type
                    viewModelFeedInfoType = viewModelFeedInfo.type;
                    // read viewModel.feedInfo.getFirstVideoMedia()
                    viewModelFeedInfoGetFirstVideoMedia = viewModelFeedInfo.getFirstVideoMedia();
                }


                // read TextUtils.equals(viewModel.feedInfo.type, "video")
                viewModelFeedInfoTypeTextUtilsEqualsVideo = android.text.TextUtils.equals(viewModelFeedInfoType, "video");
        }
        // The listeners never change after construction, so they are attached only on a full
        // invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.contentContainer.setOnClickListener(mCallback181);
            this.imageContainer.setOnClickListener(mCallback180);
            this.mboundView2.setOnClickListener(mCallback178);
            this.videoCover.setOnClickListener(mCallback179);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // These adapters are called with null arguments when there is no view model or no
            // feed.
            com.lornelio.malt.databinding.ImageBindingAdapter.setFeedAvatar(this.ivFeedAvatar, viewModelFeedInfo);
            com.lornelio.malt.databinding.MyBindingAdapter.setVideoCover(this.mboundView4, viewModelFeedInfoGetFirstVideoMedia);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.videoCover, viewModelFeedInfoTypeTextUtilsEqualsVideo);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // viewModel
        com.lornelio.malt.ui.vm.GuideFeedInfoViewModel viewModel = mViewModel;
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;



        // All four ids do the same thing: the id only tells which container was clicked, and the
        // clicked view itself goes to the presenter; with a null presenter the click does nothing.
        switch(sourceId) {
            case 1: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 3: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 4: {
                // onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {




                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }

}
