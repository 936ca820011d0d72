/*
 * Concrete binding for the feed ad item, built from three views of its own plus two included
 * layouts held as child bindings. Setters set dirty bits and request a rebind. executeBindings
 * sizes and loads the cover and type icon from the recommend's feed, pushes the view model and
 * presenter into both children, then runs the children's pending bindings in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the children, so parent and
 * children stay in step.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;

public class RvIvRecommendFeedAdBindingImpl extends RvIvRecommendFeedAdBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the includes sit under the view in slot 0 and fill slots 3 and 4 with their
        // bindings, in the same order as the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"rv_iv_recommend_feed_content", "rv_iv_recommend_userinfo_layout"},
            new int[] {3, 4},
            new int[] {R.layout.rv_iv_recommend_feed_content,
                R.layout.rv_iv_recommend_userinfo_layout});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final com.lornelio.malt.databinding.RvIvRecommendFeedContentBinding mboundView3;
    @Nullable
    private final com.lornelio.malt.databinding.RvIvRecommendUserinfoLayoutBinding mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public RvIvRecommendFeedAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendFeedAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.ivCover.setTag(null);
        this.ivType.setTag(null);
        this.llAdFeedContent.setTag(null);
        this.mboundView3 = (com.lornelio.malt.databinding.RvIvRecommendFeedContentBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (com.lornelio.malt.databinding.RvIvRecommendUserinfoLayoutBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        // listeners
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 safely replaces pending 0x1 and 0x2 bits, since 0x4 passes the
                // 0x6, 0x4 and 0x5 tests alike.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full rebind also rewrites every included view.
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, because this binding's pass also runs the
        // children's bindings.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; ids 1 and 2 match the ids the setters pass to
        // notifyPropertyChanged.
        if (1 == variableId) {
            setOnClickPresenter((OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((RecommendInfoViewModel) variable);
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
            // The 0x5 test consumes bit 0x1 and forwards the new presenter to both children.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RecommendInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The 0x6 test consumes bit 0x2: it re-reads recommend and updates the cover, the icon
            // and both children.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that both included bindings use the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that races this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRecommendFeedSummary = null;
        com.lornelio.malt.api.model.HomeWaterRecommendMo viewModelRecommend = null;
        com.lornelio.malt.api.model.FeedInfo recommendFeedInfo = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel viewModel = mViewModel;

        // A null viewModel or null recommend leaves feed and summary null; the adapters then get
        // nulls and the children get the null view model.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.recommend
                viewModelRecommend = viewModel.recommend;
            }
            if (viewModelRecommend != null) {
                // read viewModel.recommend.feed
                recommendFeedInfo = viewModelRecommend.feed;
                // read viewModel.recommend.getFeedSummary()
                viewModelRecommendFeedSummary = viewModelRecommend.getFeedSummary();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The cover is sized from the feed before the image is set, and setRecommendImage
            // takes the feed summary as its string argument.
            MyBindingAdapter.setRecommendFeedSize(this.ivCover, recommendFeedInfo);
            MyBindingAdapter.setRecommendImage(this.ivCover, viewModelRecommend, viewModelRecommendFeedSummary);
            MyBindingAdapter.setRecommendMediaIcon(this.ivType, recommendFeedInfo);
            this.mboundView3.setViewModel(viewModel);
            this.mboundView4.setViewModel(viewModel);
        }
        // mCallback is final, so the listener is attached only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.llAdFeedContent.setOnClickListener(mCallback);
        }
        // Mask 0x5 is presenter or full invalidation; unlike the duoting item, a presenter change
        // here is pushed down to the children.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setOnClickPresenter(onClickPresenter);
            this.mboundView4.setOnClickPresenter(onClickPresenter);
        }
        // Runs after the values above are pushed, so the bits those child setters set are executed
        // in this same pass.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so the latest presenter and view model are used; nothing happens
        // when the presenter is null.
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.vm.RecommendInfoViewModel recommendInfoViewModel = mViewModel;
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;

        onClickPresenterJavaLangObjectNull = (onClickPresenter) != (null);
        if (onClickPresenterJavaLangObjectNull) {
            onClickPresenter.onClick(callbackArg_0, recommendInfoViewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickPresenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
