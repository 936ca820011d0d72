/*
 * Implements the image feed item binding. Setters store the view model or a presenter, set a dirty
 * bit and request a rebind. executeBindings later copies and clears those bits and updates only
 * the views whose inputs changed: thumbnail, video badge, cover text and visibility, and duration
 * all come from the view model's media. Click and long-click on the square root go through
 * listeners that call back into this class. At click time these callbacks forward the view and the
 * current view model to whichever presenter is set.
 */
package com.ixderia.publish.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.malt.ui.vm.ImageViewModelV2;
import com.ixderia.publish.BR;
import com.ixderia.publish.R;
import com.ixderia.publish.listener.ClickListener;
import com.ixderia.publish.listener.LongClickListener;

public class RvIvFeedImageV2BindingImpl extends RvIvFeedImageV2Binding implements LongClickListener.LongClickCallback, ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all five views are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.lornelio.malt.publish.view.SquareRelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RvIvFeedImageV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, picture 1, duration 2, cover 3, and an ImageView with no public field
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvFeedImageV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's mapping tag is cleared once it has been assigned to its field.
        this.ivPicture.setTag(null);
        this.mboundView0 = (com.lornelio.malt.publish.view.SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCover.setTag(null);
        this.tvDuration.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new LongClickListener(this, 2);
        // The numbers 2 and 1 come back as sourceId in the callback methods below. The two
        // listeners are created once and reused on every rebind.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is the flag that gates attaching listeners. Because the mask 0xc covers
                // both 0x8 and 0x4, a full invalidation also reapplies every media-driven view.
                mDirtyFlags = 0x8L;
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
        // Unknown ids return false. A known id with a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.onClickPresenter == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (BR.onLongClickPresenter == variableId) {
            setOnLongClickPresenter((OnLongClickPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ImageViewModelV2) variable);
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
            // No branch in executeBindings tests 0x1. The presenter is read only when a click
            // arrives, so a new presenter takes effect without any view update.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding for the BR id are told the value changed.
        notifyPropertyChanged(BR.onClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setOnLongClickPresenter(@Nullable OnLongClickPresenter OnLongClickPresenter) {
        this.mOnLongClickPresenter = OnLongClickPresenter;
        synchronized(this) {
            // Like 0x1, this bit drives no view update; the long-click callback reads the
            // presenter when invoked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onLongClickPresenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ImageViewModelV2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside the mask 0xc, so the next pass redoes thumbnail, badge, cover and
            // duration.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changing ImageViewModelV2's fields in place shows
        // only after another setViewModel or invalidateAll.
        return false;
    }



    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a setter running during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals so one pass uses a consistent snapshot even if a
        // setter runs meanwhile.
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        ImageViewModelV2 viewModel = mViewModel;
        java.lang.String tvCoverAndroidStringChooseCoverViewTvCoverGetResourcesGetStringRStringChooseCoverViewTvCoverGetResourcesGetStringRStringCover = null;
        boolean isCover = false;
        boolean showDuration = false;
        long tvDurationVmTvDurationViewTvDurationGetResourcesGetDisplayMetricsDensityF = 0;
        com.lornelio.malt.api.model.MaltMediaMO vm = null;
        boolean videoType = false;

        if ((dirtyFlags & 0xcL) != 0) {



                // With a null view model the defaults stay: duration and cover hidden, no media,
                // duration 0 and not a video.
                if (viewModel != null) {
                    // read viewModel.showDuration
                    showDuration = viewModel.showDuration;
                    // read viewModel.media
                    vm = viewModel.media;
                    // read viewModel.showCover
                    isCover = viewModel.showCover;
                }
                // Null media leaves duration 0 and videoType false, so the badge is hidden and the
                // cover label uses the cover string.
                if (vm != null) {
                    // read vm.getDuration()
                    tvDurationVmTvDurationViewTvDurationGetResourcesGetDisplayMetricsDensityF = vm.getDuration();
                    // read vm.isVideo()
                    videoType = vm.isVideo();
                }
            // Records in the local copy which string branch was taken: 0x20 for video, 0x10
            // otherwise.
            if((dirtyFlags & 0xcL) != 0) {
                if(videoType) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read videoType ? @string/choose_cover : @string/cover
                tvCoverAndroidStringChooseCoverViewTvCoverGetResourcesGetStringRStringChooseCoverViewTvCoverGetResourcesGetStringRStringCover = ((videoType) ? (tvCover.getResources().getString(R.string.choose_cover)) : (tvCover.getResources().getString(R.string.cover)));
        }
        // Example: after setViewModel the flags are 0x4, and 0x4 & 0xc = 0x4, so all six updates
        // run. After only setOnClickPresenter the flags are 0x1, and 0x1 & 0xc = 0, so none run.
        if ((dirtyFlags & 0xcL) != 0) {

            // vm may be null here when either the view model or its media is null.
            com.lornelio.malt.utils.BindingAdapters.bindFrescoThumbnail(this.ivPicture, vm);
            // The ImageView in slot 4 is shown only for video media.
            com.lornelio.malt.utils.BindingAdapters.setViewVisible(this.mboundView4, videoType);
            // Video media shows the choose_cover string, any other media shows cover; visibility
            // is set separately by showCover.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCover, tvCoverAndroidStringChooseCoverViewTvCoverGetResourcesGetStringRStringChooseCoverViewTvCoverGetResourcesGetStringRStringCover);
            com.lornelio.malt.utils.BindingAdapters.setViewVisible(this.tvCover, isCover);
            // Visibility follows the view model's showDuration flag, while the text comes from the
            // media's duration, 0 when there is none.
            com.lornelio.malt.utils.BindingAdapters.setViewVisible(this.tvDuration, showDuration);
            com.lornelio.malt.utils.BindingAdapters.setVideoDuration(this.tvDuration, tvDurationVmTvDurationViewTvDurationGetResourcesGetDisplayMetricsDensityF);
        }
        // 0x8 is set by invalidateAll and by the initial all-ones value, so listeners are attached
        // on the first pass and after each full invalidation, not on setter changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // onLongClickPresenter != null
        boolean onLongClickPresenterJavaLangObjectNull = false;
        // onLongClickPresenter
        OnLongClickPresenter onLongClickPresenter = mOnLongClickPresenter;
        // viewModel
        ImageViewModelV2 viewModel = mViewModel;

        // The presenter is read at click time. With none set, the long click returns false and the
        // event is not consumed; sourceId is not consulted.
        onLongClickPresenterJavaLangObjectNull = (onLongClickPresenter) != (null);
        if (onLongClickPresenterJavaLangObjectNull) {

            return onLongClickPresenter.onLongClick(callbackArg_0, viewModel);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        ImageViewModelV2 viewModel = mViewModel;

        // With no click presenter set, the click does nothing; sourceId is not consulted.
        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): onLongClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.media.isVideo() ? @string/choose_cover : @string/cover
        flag 5 (0x20L): viewModel.media.isVideo() ? @string/choose_cover : @string/cover
    flag mapping end*/
}
