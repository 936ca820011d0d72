/*
 * Fills the link-content row from a FeedInfoViewModel. Setters mark a dirty bit and request a
 * rebind. executeBindings then reads the description, link title, subtitle, location name, cover
 * and track data from the feed info and pushes them into text, image and visibility adapters. Bit
 * 0x1 is the presenter, 0x2 the view model, and 0x4 a full refresh that also attaches click
 * listeners. Three PositionClickListener objects route clicks on the root, the link box and the
 * location container through _internalCallbackOnClick to the presenter.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;

public class RvIvFeedLinkOfContentBindingImpl extends RvIvFeedLinkOfContentBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback94;
    @Nullable
    private final View.OnClickListener mCallback95;
    @Nullable
    private final View.OnClickListener mCallback96;

    public RvIvFeedLinkOfContentBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // There are eight view slots: 0 root, 1 description, 2 link box, 3 cover image, 4 link
        // title, 5 link subtitle, 6 location container, 7 location text.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }
    private RvIvFeedLinkOfContentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        this.feedLocationContainer.setTag(null);
        this.llFeedLink.setTag(null);
        this.llLinkContent.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFeedLocation.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback94 = new PositionClickListener(this, 1);
        mCallback95 = new PositionClickListener(this, 2);
        mCallback96 = new PositionClickListener(this, 3);
        // Schedules the first bind, so listeners get attached even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, because 0x4 alone covers every view. It also
                // replaces the all-ones start value, since field initializers run before the
                // constructor body calls this.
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
        // Id 1 is the presenter and id 2 the view model. Unknown ids return false, and a wrongly
        // typed object makes the cast throw ClassCastException.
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
    public void setOnClickPresenter(@Nullable OnClickPresenter mOnClickPresenter) {
        this.mOnClickPresenter = mOnClickPresenter;
        synchronized(this) {
            // Bit 0x1 alone updates nothing in executeBindings, because the presenter is only read
            // inside the click callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FeedInfoViewModel mViewModel) {
        this.mViewModel = mViewModel;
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
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter racing with this rebind keeps its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        FeedInfoViewModel viewModel = mViewModel;
        boolean feedInfoHasLocation = false;
        FeedInfo viewModelFeedInfo = null;
        boolean feedInfoHasDescription = false;
        java.lang.String feedInfoLocationName = null;
        TrackBusinessBean feedInfoMainItemTrackDefault = null;
        java.lang.String feedInfoDescription = null;
        java.lang.String feedInfoLinkTitle = null;
        java.lang.String feedInfoLinkSubTitle = null;

        // Bit 0x6 means the view model changed or a full refresh is pending. A null view model or
        // feed info leaves every value below null or false, and those values are still passed to
        // the adapters.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }

                // The getters run only when the feed info is non-null. hasLocation is computed
                // from getLocationName being non-empty, so a null or empty name gives false.
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.locationName
                    feedInfoLocationName = viewModelFeedInfo.getLocationName();
                    // read viewModel.feedInfo.hasLocation
                    feedInfoHasLocation = !android.text.TextUtils.isEmpty(viewModelFeedInfo.getLocationName());
                    // read viewModel.feedInfo.hasDescription
                    feedInfoHasDescription = viewModelFeedInfo.hasDescription();
                    // read viewModel.feedInfo.mainItemTrack
                    feedInfoMainItemTrackDefault = viewModelFeedInfo.getFirstMainItemTrack();
                    // read viewModel.feedInfo.description
                    feedInfoDescription = viewModelFeedInfo.getDescription();
                    // read viewModel.feedInfo.linkTitle
                    feedInfoLinkTitle = viewModelFeedInfo.getLinkTitle();
                    // read viewModel.feedInfo.linkSubTitle
                    feedInfoLinkSubTitle = viewModelFeedInfo.getLinkSubTitle();
                }
        }
        // The callbacks never change after construction, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.feedLocationContainer.setOnClickListener(mCallback96);
            this.llFeedLink.setOnClickListener(mCallback95);
            this.llLinkContent.setOnClickListener(mCallback94);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            VisibilityBindingAdapter.setVisible(this.feedLocationContainer, feedInfoHasLocation);
            // The track value is null when the feed info is absent.
            MyBindingAdapter.setViewTrackTag(this.llFeedLink, feedInfoMainItemTrackDefault);
            VisibilityBindingAdapter.setVisible(this.mboundView1, feedInfoHasDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, feedInfoDescription);
            // The cover adapter gets the whole feed info, possibly null, rather than a single
            // field.
            ImageBindingAdapter.setFeedLinkCover(this.mboundView3, viewModelFeedInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, feedInfoLinkTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, feedInfoLinkSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedLocation, feedInfoLocationName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        FeedInfoViewModel viewModel = mViewModel;

        // All three cases call onClick with the clicked view and the current view model, so the
        // presenter tells the three targets apart by the view. With no presenter set, the click
        // does nothing.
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
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
