/*
 * Binds a recommended link item that has no cover. It pushes the feed background, the title text
 * and the title visibility into the views, hands the view model and presenter to the included
 * praise layout, and reports taps on the root row to the presenter. Setters only store a value and
 * raise a dirty bit; executeBindings later redraws just the views those bits cover and then runs
 * the included binding. Bit 0x1 tracks the presenter, 0x2 the view model, and 0x4 a full refresh
 * that also attaches the click listener.
 */
package com.lornelio.malt.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class RvIvRecommendLinkNoCoverBindingImpl extends RvIvRecommendLinkNoCoverBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The praise layout is included under the root at slot 3 of the mapped views. ivType, at
        // slot 4, is found through its id rather than a tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"rv_iv_recommend_userinfo_praise_layout"},
            new int[] {3},
            new int[] {R.layout.rv_iv_recommend_userinfo_praise_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_type, 4);
    }
    // views
    @Nullable
    private final RvIvRecommendUserinfoPraiseLayoutBinding mboundView0;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback161;

    /**
     * mapBindings fills five slots: 0 is the root LinearLayout, 1 the cover, 2 the title TextView,
     * 3 the included binding and 4 the type icon.
     */
    public RvIvRecommendLinkNoCoverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendLinkNoCoverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            );
        // Tags are cleared on the views that were found through them. ivType is skipped because
        // its slot came from sViewsWithIds.
        this.ivCover.setTag(null);
        this.llLinkNoCoverRoot.setTag(null);
        this.mboundView0 = (RvIvRecommendUserinfoPraiseLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback161 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Overwrites every flag with 0x4 rather than OR-ing it in. That is enough because 0x4 meets
     * every mask tested in executeBindings (0x6, 0x4 and 0x5), so everything is redrawn. The
     * included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 1 goes to the presenter setter and id 2 to the view-model setter. Any other id returns
     * false, so the caller learns the variable is not part of this layout. A value of the wrong
     * type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Only records the presenter, marks bit 0x1, notifies property 1 and schedules a rebind. The
     * views change later, when executeBindings runs.
     */
    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RecommendInfoViewModel ViewModel) {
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
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are tracked, because a local field count of 0 was passed up. Field
     * changes therefore never cause a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. A setter that runs during this pass
        // then raises fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        RecommendInfoViewModel viewModel = mViewModel;
        String viewModelRecommendFeedTitle = null;
        boolean viewModelRecommendFeedTitleIsEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRecommendFeedTitleIsEmpty = false;
        FeedInfo viewModelRecommendFeed = null;
        HomeWaterRecommendMo viewModelRecommend = null;

        // The model is read only when the view model or a full refresh is dirty. A null view model
        // or null recommend leaves the title null, and TextUtils.isEmpty counts that as empty. For
        // example, a title of "" or null makes isEmpty true, so the visibility flag is false and
        // the title view is hidden.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recommend
                    viewModelRecommend = viewModel.recommend;
                }

                if (viewModelRecommend != null) {
                    // read viewModel.recommend.feedTitle
                    viewModelRecommendFeedTitle = viewModelRecommend.getFeedTitle();
                    // read viewModel.recommend.feed
                    viewModelRecommendFeed = viewModelRecommend.feed;
                }

                // read TextUtils.isEmpty(viewModel.recommend.feedTitle)
                viewModelRecommendFeedTitleIsEmpty = TextUtils.isEmpty(viewModelRecommendFeedTitle);

                // read !TextUtils.isEmpty(viewModel.recommend.feedTitle)
                androidxDatabindingViewDataBindingSafeUnboxViewModelRecommendFeedTitleIsEmpty = !viewModelRecommendFeedTitleIsEmpty;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setRecommendLinkBg(this.ivCover, viewModelRecommendFeed);
            // The view model goes into the included layout before executeBindingsOn runs it at the
            // end. The child therefore binds the new value in this same pass.
            this.mboundView0.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelRecommendFeedTitleIsEmpty);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelRecommendFeedTitle);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llLinkNoCoverRoot.setOnClickListener(mCallback161);
        }
        // Mask 0x5 pushes the presenter when it changed or on a full refresh. A view-model change
        // alone (0x2) skips this step.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickPresenter(onClickPresenter);
        }
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        RecommendInfoViewModel viewModel = mViewModel;

        // Reads the presenter and view model when the tap happens, not at bind time, so the tap
        // reflects the latest setters even before a rebind. With no presenter the tap is ignored,
        // and sourceId is not consulted.
        boolean onClickPresenterNotNull = false;

        onClickPresenterNotNull = (onClickPresenter) != (null);
        if (onClickPresenterNotNull) {

            onClickPresenter.onClick(callbackArg_0, viewModel);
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
