/*
 * Binds a recommended product item with a live status. It sets the cover image and ratio, the live
 * icon, the status row's background and visibility, the status label and the title, and it hands
 * the view model and presenter to the included user-info layout. Taps on the product root go to
 * the presenter. Setters store a value and raise a dirty bit (0x1 presenter, 0x2 view model, 0x4
 * full refresh). executeBindings then updates only the views those bits cover and finally runs the
 * included binding.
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
import com.lornelio.malt.api.model.HomeRecommendProductMo;
import com.lornelio.malt.api.model.HomeWaterRecommendMo;
import com.lornelio.malt.callback.PositionClickListener;
import com.lornelio.malt.ui.vm.RecommendInfoViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class RvIvRecommendProductLiveBindingImpl extends RvIvRecommendProductLiveBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The user-info layout is included under the root at slot 6. sViewsWithIds is null, so
        // every other view is found by its tag.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"rv_iv_recommend_userinfo_layout"},
            new int[] {6},
            new int[] {R.layout.rv_iv_recommend_userinfo_layout});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final RvIvRecommendUserinfoLayoutBinding mboundView0;
    @NonNull
    private final TextView mboundView5;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback6;

    /**
     * Seven slots: 0 product root, 1 cover, 2 status row, 3 live icon, 4 status label, 5 title
     * text and 6 the included binding.
     */
    public RvIvRecommendProductLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvIvRecommendProductLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tags of the mapped views now that mapping is finished. Here every mapped view
        // came from a tag.
        this.ivCover.setTag(null);
        this.ivLiveLoading.setTag(null);
        this.llProductRoot.setTag(null);
        this.llStatusRoot.setTag(null);
        this.mboundView0 = (RvIvRecommendUserinfoLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvStatusLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Setting the flags to 0x4 meets the 0x4, 0x6 and 0x5 masks, so the next pass redraws
     * everything. The included binding is invalidated too, which keeps the two in step.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or the included one still has unbound changes.
     */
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
     * Id 1 goes to the presenter setter and id 2 to the view-model setter. Other ids return false
     * and leave state unchanged.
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

    @Override
    public void setOnClickPresenter(@Nullable OnClickPresenter OnClickPresenter) {
        this.mOnClickPresenter = OnClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Stores the view model, marks bit 0x2, notifies property 2 and schedules a rebind. The views
     * are redrawn only when executeBindings runs.
     */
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
     * Always false, because no observable fields are registered (a local field count of 0 was
     * passed up).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive mid-pass set new bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelRecommendProductTitle = null;
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelRecommendProductTitleIsEmpty = false;
        RecommendInfoViewModel viewModel = mViewModel;
        HomeRecommendProductMo viewModelRecommendProduct = null;
        boolean viewModelRecommendProductTitleIsEmpty = false;
        String viewModelRecommendProductStatusTitle = null;
        String viewModelRecommendProductImgMediumUrl = null;
        HomeWaterRecommendMo viewModelRecommend = null;

        // A null view model or recommend leaves every string and the product null.
        // viewModelRecommendProductTitleIsEmpty ends up true when the subtitle has text, and the
        // longer flag ends up true when the title has text.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.recommend
                    viewModelRecommend = viewModel.recommend;
                }

                if (viewModelRecommend != null) {
                    // read viewModel.recommend.product
                    viewModelRecommendProduct = viewModelRecommend.product;
                    // read viewModel.recommend.productSubTitle
                    viewModelRecommendProductStatusTitle = viewModelRecommend.getProductSubTitle();
                    // read viewModel.recommend.productImageUrl
                    viewModelRecommendProductImgMediumUrl = viewModelRecommend.getProductImage();
                    // read viewModel.recommend.productTitle
                    viewModelRecommendProductTitle = viewModelRecommend.getProductTitle();
                }

                // read !TextUtils.isEmpty(viewModel.recommend.productSubTitle)
                viewModelRecommendProductTitleIsEmpty = !TextUtils.isEmpty(viewModelRecommendProductStatusTitle);

                // read !TextUtils.isEmpty(viewModel.recommend.productTitle)
                androidxDatabindingViewDataBindingSafeUnboxViewModelRecommendProductTitleIsEmpty = !TextUtils.isEmpty(viewModelRecommendProductTitle);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            MyBindingAdapter.setRecommendSizeByRatio(this.ivCover, 1f);
            this.llProductRoot.setOnClickListener(mCallback6);
        }
        // Example: with subtitle null and title "Sale", the status row and the status label are
        // hidden, while the title view is shown with "Sale". The cover image receives both the
        // recommend and its image URL.
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setRecommendImage(this.ivCover, viewModelRecommend, viewModelRecommendProductImgMediumUrl);
            MyBindingAdapter.setRecommendLiveIcon(this.ivLiveLoading, viewModelRecommendProduct);
            MyBindingAdapter.setRecommendLiveBg(this.llStatusRoot, viewModelRecommendProduct);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.llStatusRoot, viewModelRecommendProductTitleIsEmpty);
            this.mboundView0.setViewModel(viewModel);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelRecommendProductTitleIsEmpty);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelRecommendProductTitle);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setVisible(this.tvStatusLabel, viewModelRecommendProductTitleIsEmpty);
            TextViewBindingAdapter.setText(this.tvStatusLabel, viewModelRecommendProductStatusTitle);
        }
        // Mask 0x5 forwards the presenter on a presenter change or a full refresh, but not on a
        // view-model change alone.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickPresenter(onClickPresenter);
        }
        // Runs last, so the included layout binds the view model and presenter that were just
        // pushed to it.
        executeBindingsOn(mboundView0);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // onClickPresenter
        OnClickPresenter onClickPresenter = mOnClickPresenter;
        // viewModel
        RecommendInfoViewModel viewModel = mViewModel;

        // Reads both fields when the tap happens. A null presenter makes the tap a no-op, and
        // sourceId is not consulted.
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
