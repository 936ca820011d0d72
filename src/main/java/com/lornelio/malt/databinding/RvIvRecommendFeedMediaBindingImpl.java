/*
 * Fills a feed card's media area from the view model's recommend object. Punch-style items show a
 * RelativeLayout with the day count and subject text, other items show a FlexboxLayout of feed
 * labels, and a location row appears only for items pending a punch. Setters record dirty bits and
 * request a rebind. executeBindings reads and clears the bits under the lock, derives every value
 * in one pass, then writes them to the views. The location row's click listener is wired on full
 * refresh and forwards taps to the presenter with the current view model.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelio.malt.R;

public class RvIvRecommendFeedMediaBindingImpl extends RvIvRecommendFeedMediaBinding implements com.lornelio.malt.callback.PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two id-only views get fixed slots 9 and 10 in the bindings array, while slots 0 to 8
        // are the other views taken in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 9);
        sViewsWithIds.put(R.id.sdv_wf_video_img_1, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final com.google.android.flexbox.FlexboxLayout mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mPositionClickListener;

    public RvIvRecommendFeedMediaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, covering indices 0 to 10, including the two id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendFeedMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to the superclass parameters in order: 6 location container, 9 cover, 8
        // type icon, 10 video image, 7 location text, 2 punch count, 3 punch tips.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Unlike the other bound views, which get null, the location container keeps a non-null
        // string tag after setup.
        this.feedLocationContainer.setTag("default_location");
        this.ivType.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.flexbox.FlexboxLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.tvFeedLocation.setTag(null);
        this.tvPunchNum.setTag(null);
        this.tvPunchTips.setTag(null);
        setRootTag(root);
        // listeners
        mPositionClickListener = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit 0x4 covers both the listener and all values derived from
                // the view model.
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
            setViewModel((com.lornelio.malt.ui.vm.RecommendInfoViewModel) variable);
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
            // Bit 0x1 schedules a rebind, but executeBindings tests only 0x4 and 0x6, so a
            // presenter change alone updates no view. The click callback reads mOnClickPresenter
            // at tap time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.vm.RecommendInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next pass recomputes every derived value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.lornelio.malt.api.model.FeedInfo viewModelRecommendFeed = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelRecommendSubjectUnit = null;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelRecommendFeedLocationName = null;
        boolean viewModelRecommendNotPunchFeed = false;
        java.lang.String viewModelRecommendSubjectText = null;
        java.lang.String viewModelRecommendPunchDayText = null;
        boolean viewModelRecommendIsPunchFeed = false;
        com.lornelio.malt.api.model.HomeWaterRecommendMo viewModelRecommend = null;
        boolean viewModelRecommendPendingPunch = false;

        // With a null view model or recommend, every boolean stays false and every string stays
        // null. The punch layout and location row then get false, and the label flexbox gets true
        // with a null feed.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.recommend
                    viewModelRecommend = viewModel.recommend;
                }
                if (viewModelRecommend != null) {
                    // read viewModel.recommend.isPunchFeed()
                    viewModelRecommendIsPunchFeed = viewModelRecommend.isPunchFeed();
                    // read viewModel.recommend.feed
                    viewModelRecommendFeed = viewModelRecommend.feed;
                    // read viewModel.recommend.getSubjectUnit()
                    viewModelRecommendSubjectUnit = viewModelRecommend.getSubjectUnit();
                    // read viewModel.recommend.isPendingPunch()
                    viewModelRecommendPendingPunch = viewModelRecommend.isPendingPunch();
                    // read viewModel.recommend.getPunchDayText()
                    viewModelRecommendPunchDayText = viewModelRecommend.getPunchDayText();
                    // read viewModel.recommend.getSubjectText()
                    viewModelRecommendSubjectText = viewModelRecommend.getSubjectText();
                }

                // The negation gives the punch layout and the label flexbox opposite visibility
                // flags on every pass.
                viewModelRecommendNotPunchFeed = !viewModelRecommendIsPunchFeed;

                // feed can be null even when recommend is not; the location name then stays null
                // and its text view receives null text.
                if (viewModelRecommendFeed != null) {
                    // read viewModel.recommend.feed.getLocationName()
                    viewModelRecommendFeedLocationName = viewModelRecommendFeed.getLocationName();
                }
        }
        // Example: after only setViewModel the flags are 0x2, and 0x2 & 0x4 = 0, so the unchanged
        // listener is not set again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.feedLocationContainer.setOnClickListener(mPositionClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Location row visibility follows isPendingPunch regardless of isPunchFeed, so it can
            // appear alongside either layout.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedLocationContainer, viewModelRecommendPendingPunch);
            MyBindingAdapter.setRecommendMediaIcon(this.ivType, viewModelRecommendFeed);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView1, viewModelRecommendIsPunchFeed);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelRecommendSubjectUnit);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView5, viewModelRecommendNotPunchFeed);
            // The same feed instance, possibly null, goes to both the type icon adapter and the
            // labels adapter.
            MyBindingAdapter.setRecommendFeedLabels(this.mboundView5, viewModelRecommendFeed);
            TextViewBindingAdapter.setText(this.tvFeedLocation, viewModelRecommendFeedLocationName);
            TextViewBindingAdapter.setText(this.tvPunchNum, viewModelRecommendPunchDayText);
            TextViewBindingAdapter.setText(this.tvPunchTips, viewModelRecommendSubjectText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;



        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        // Both fields are read at tap time. With no presenter the tap is ignored, while a null
        // view model is forwarded as null.
        if (onClickPresenterJavaLangObjectNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
