/*
 * Binds one feed article card. From the view model's feedInfo it sets the title text, the
 * expandable description, the location name, the per-area tracking tags and the visibility of the
 * title, text block and location row, and it forwards taps on four areas to an OnClickPresenter.
 * Setters store a variable, set dirty bit 0x1 (presenter) or 0x2 (view model) and request a
 * rebind; executeBindings takes and clears the bits under the lock and refreshes views only when
 * 0x2 or the first-pass bit 0x4 is set. The four listeners share one callback with distinct source
 * ids, and each id ends in the same presenter call.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class RvIvFeedArticleOfContentBindingImpl extends RvIvFeedArticleOfContentBinding implements  PositionClickListener.ClickCallback2 {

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
    private final android.widget.LinearLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback158;
    @Nullable
    private final android.view.View.OnClickListener clickCallback159;
    @Nullable
    private final android.view.View.OnClickListener clickCallback156;
    @Nullable
    private final android.view.View.OnClickListener clickCallback157;

    public RvIvFeedArticleOfContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots: 0 is the root (llArticleContent), 1 the content block, 2 the title, 3
        // the description, 4 the location row and 5 the location text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvFeedArticleOfContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order, which is why
        // the indices jump around.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.misatix.expandlayout.ExpandLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.feedLocationContainer.setTag(null);
        this.llArticleContent.setTag(null);
        // The content block that wraps title and description has no public field, and its
        // visibility depends on both.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvArticleDesc.setTag(null);
        this.tvArticleTitle.setTag(null);
        this.tvFeedLocation.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback158 = new PositionClickListener(this, 3);
        clickCallback159 = new PositionClickListener(this, 4);
        clickCallback156 = new PositionClickListener(this, 1);
        clickCallback157 = new PositionClickListener(this, 2);
        // Starts with everything pending, so the first pass attaches the four listeners and binds
        // the fields even while the view model is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x4 and the 0x6 tests, so a full refresh follows.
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
        // Id 1 is the presenter and id 2 the view model; any other id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits inside the lock means a setter that runs mid-pass marks the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelFeedInfoGetTitleBoolean = false;
        java.lang.String viewModelFeedInfoGetLocationName = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelFeedInfoGetTitle = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoLocationTagTrack = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        // The title is read into two locals. This one feeds the title text and the content-block
        // check, while viewModelFeedInfoGetTitle feeds the title's own visibility.
        java.lang.String viewModelFeedInfoGetTitle2 = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoTitleTrack = null;
        com.lornelio.malt.api.model.trackdata.TrackBusinessBean viewModelFeedInfoDescriptionTrack = null;
        boolean viewModelFeedInfoShouldHideFooter = false;

        // 0x6 means the view model changed or this is the first pass. A presenter-only change
        // (0x1) skips all reads and updates, because the click handlers read the presenter when
        // tapped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model or null feedInfo leaves every local at null or false, so texts
                // are set to null, track tags are null and every setVisible call below receives
                // false.
                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.locationName
                    viewModelFeedInfoGetLocationName = viewModelFeedInfo.getLocationName();
                    // read viewModel.feedInfo.locationTagTrack
                    viewModelFeedInfoLocationTagTrack = viewModelFeedInfo.getLocationTagTrack();
                    // read viewModel.feedInfo.shouldHideFooter
                    viewModelFeedInfoShouldHideFooter = viewModelFeedInfo.shouldHideFooter();
                    // read viewModel.feedInfo.descriptionTrack
                    viewModelFeedInfoDescriptionTrack = viewModelFeedInfo.getDescriptionAreaTrack();
                    // read viewModel.feedInfo.titleTrack
                    viewModelFeedInfoTitleTrack = viewModelFeedInfo.getTitleAreaTrack();
                    // read viewModel.feedInfo.title
                    viewModelFeedInfoGetTitle2 = viewModelFeedInfo.getTitle();
                    // read viewModel.feedInfo.title
                    viewModelFeedInfoGetTitle = viewModelFeedInfo.getTitle();
                }


                    // read !TextUtils.isEmpty(viewModel.feedInfo.title)
                    viewModelFeedInfoGetTitleBoolean = !android.text.TextUtils.isEmpty(viewModelFeedInfoGetTitle);
            }

        // The listeners never change, so they are attached only on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.feedLocationContainer.setOnClickListener(clickCallback159);
            this.llArticleContent.setOnClickListener(clickCallback156);
            this.tvArticleDesc.setOnClickListener(clickCallback158);
            this.tvArticleTitle.setOnClickListener(clickCallback157);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setViewTrackTag(this.feedLocationContainer, viewModelFeedInfoLocationTagTrack);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.feedLocationContainer, viewModelFeedInfoShouldHideFooter);
            // The content block is visible only when feedInfo exists and it has a description or a
            // non-empty title. Example: title "" and no description gives false; a null feedInfo
            // short-circuits to false without calling hasDescription.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView1, viewModelFeedInfo != null && (viewModelFeedInfo.hasDescription() || !android.text.TextUtils.isEmpty(viewModelFeedInfoGetTitle2)));
            MyBindingAdapter.setViewTrackTag(this.tvArticleDesc, viewModelFeedInfoDescriptionTrack);
            // The description gets its tracking tag first, then its text through setFeedMoreText,
            // which receives the whole feedInfo, possibly null.
            MyBindingAdapter.setFeedMoreText(this.tvArticleDesc, viewModelFeedInfo);
            MyBindingAdapter.setViewTrackTag(this.tvArticleTitle, viewModelFeedInfoTitleTrack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArticleTitle, viewModelFeedInfoGetTitle2);
            // TextUtils.isEmpty treats null as empty, so a missing title passes false here.
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvArticleTitle, viewModelFeedInfoGetTitleBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeedLocation, viewModelFeedInfoGetLocationName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the presenter and view model at tap time and passes the tapped view
        // along, so the presenter can tell the four areas apart only by that view. With no
        // presenter the tap does nothing, and a source id outside 1 to 4 matches no case.
        switch(sourceId) {
            case 3: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                boolean onClickPresenterJavaLangObjectNull = false;
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // Nullable onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
            }
            break;
            case 4: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                boolean onClickPresenterJavaLangObjectNull = false;
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // Nullable onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
            }
            break;
            case 1: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                boolean onClickPresenterJavaLangObjectNull = false;
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // Nullable onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
            }
            break;
            case 2: {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                boolean onClickPresenterJavaLangObjectNull = false;
                com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
                // Nullable onClickPresenter != null
                onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
                if (onClickPresenterJavaLangObjectNull) {
                    onClickPresenter.onClick(callbackArg_0, viewModel);
                }
            }
            break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
