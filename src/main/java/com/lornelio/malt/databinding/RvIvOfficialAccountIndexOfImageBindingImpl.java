/*
 * Binds a feed card: an included article header, a rounded image, a title, an expandable text
 * block and a subtitle, all fed from the view model's feedInfo. A click on the content container
 * is forwarded to the OnClickPresenter together with the current view model. Dirty bits are 0x1
 * for the presenter, 0x2 for the view model and 0x4 for invalidate-all. executeBindings derives
 * values only when 0x2 or 0x4 is set and then pushes both variables into the header binding. The
 * header is a contained child: invalidation, pending checks, the lifecycle owner and execution are
 * all forwarded to it.
 */
package com.lornelio.malt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.misatix.expandlayout.ExpandLayout;

public class RvIvOfficialAccountIndexOfImageBindingImpl extends RvIvOfficialAccountIndexOfImageBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the include at root index 0 places the header layout's binding in
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"rv_iv_feed_index_article_header"},
            new int[] {5},
            new int[] {com.lornelio.malt.R.layout.rv_iv_feed_index_article_header});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final RvIvFeedIndexArticleHeaderBinding headerBinding;
    @NonNull
    private final RoundedImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ExpandLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;

    public RvIvOfficialAccountIndexOfImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the content container, 1 to 4 are the image, title, expand layout and
        // subtitle, and 5 is the header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvIvOfficialAccountIndexOfImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.headerBinding = (RvIvFeedIndexArticleHeaderBinding) bindings[5];
        // Registers the header as a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.headerBinding);
        this.mboundView1 = (com.makeramen.roundedimageview.RoundedImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // contentContainer is slot 0, already assigned by the superclass constructor.
        this.contentContainer.setTag(null);
        this.mboundView3 = (com.misatix.expandlayout.ExpandLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.lornelio.malt.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both masks 0x5 and 0x6 and is tested alone for the listener,
                // so an invalidate-all reruns every binding step.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so its own views refresh in the same pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the included header still has dirty flags.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the presenter and id 2 is the view model; any other id returns false without
        // changing anything.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as its parent.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll trigger
        // rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean viewModelFeedInfoTitleNotEmpty = false;
        java.lang.String viewModelFeedInfoTitle = null;
        com.lornelio.malt.ui.vm.FeedInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelFeedInfoImageUrl = null;
        com.lornelio.malt.api.model.FeedInfo viewModelFeedInfo = null;
        java.lang.String viewModelFeedInfoTitleToCheck = null;

        // Mask 0x6 covers a view-model change or an invalidate-all; the presenter bit alone skips
        // these reads.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.feedInfo
                    viewModelFeedInfo = viewModel.feedInfo;
                }


                // With a null view model or feedInfo, the title and image URL stay null and the
                // title is hidden.
                if (viewModelFeedInfo != null) {
                    // read viewModel.feedInfo.getTitle()
                    viewModelFeedInfoTitle = viewModelFeedInfo.getTitle();
                    // read viewModel.feedInfo.getTitle()
                    viewModelFeedInfoTitleToCheck = viewModelFeedInfo.getTitle();
                    // read viewModel.feedInfo.getImageUrl()
                    viewModelFeedInfoImageUrl = viewModelFeedInfo.getFirstMediaUrl();
                }


                // read !TextUtils.isEmpty(viewModel.feedInfo.getTitle())
                viewModelFeedInfoTitleNotEmpty = !android.text.TextUtils.isEmpty(viewModelFeedInfoTitleToCheck);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first pass
            // and not on later variable changes.
            this.contentContainer.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Mask 0x5 re-sends the presenter to the header when it changes or on invalidate-all.
            this.headerBinding.setOnClickPresenter(onClickPresenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The header receives the same view model, so both parts of the card show one feed
            // item.
            this.headerBinding.setViewModel(viewModel);
            MyBindingAdapter.loadImageUrl(this.mboundView1, viewModelFeedInfoImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFeedInfoTitle);
            VisibilityBindingAdapter.setVisible(this.mboundView2, viewModelFeedInfoTitleNotEmpty);
            // The whole feedInfo, possibly null, is passed to the adapters that fill the expand
            // layout and the subtitle.
            MyBindingAdapter.setFeedMoreText(this.mboundView3, viewModelFeedInfo);
            MyBindingAdapter.setFeedArticleSubName(this.mboundView4, viewModelFeedInfo);
        }
        // Runs the header's pending bindings after its variables have been set above, so it binds
        // the new values in this same pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        FeedInfoViewModel viewModel = mViewModel;
        if (onClickPresenter != null) {
            onClickPresenter.onClick(callbackArg_0, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
