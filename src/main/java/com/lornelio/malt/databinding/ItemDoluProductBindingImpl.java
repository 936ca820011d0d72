/*
 * Binds one discount product row. It copies four fields of DiscountGoodViewModel.product (image
 * URL, button text, name and title) into ivIcon, tvBuy, tvName and tvSubTitle. Taps on rlContainer
 * and on tvBuy go to OnClickPresenter.onClick together with the view model. Each setter sets a bit
 * in mDirtyFlags and requests a rebind; executeBindings takes and clears the bits under the object
 * lock, then updates only the groups those bits cover. Views that have an id but no binding are
 * looked up and never updated.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.callback.PositionClickListener;

public class ItemDoluProductBindingImpl extends ItemDoluProductBinding implements PositionClickListener.ClickCallback2 {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views fill slots 5 to 16 of the 17-element bindings array; slots 0 to 4 hold the
     * bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor: id 1 serves rlContainer and id 2 serves tvBuy, matching the
     * cases in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lornelio.malt.R.id.v_top_line, 5);
        sViewsWithIds.put(com.lornelio.malt.R.id.rl_icon, 6);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_recommend, 7);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_shop_name, 8);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_set_top, 9);
        sViewsWithIds.put(com.lornelio.malt.R.id.iv_shop_set_top, 10);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_sales, 11);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_price, 12);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_ori_price, 13);
        sViewsWithIds.put(com.lornelio.malt.R.id.ll_pv, 14);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_show_count, 15);
        sViewsWithIds.put(com.lornelio.malt.R.id.tv_view_count, 16);
    }
    // 0x1: onClickPresenter, 0x2: viewModel, 0x4: click listeners
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills 17 slots indexed as listed in sViewsWithIds.
     */
    public ItemDoluProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields since nothing is observed (see onFieldChange), then the views in the
     * order the base constructor takes them.
     */
    private ItemDoluProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[5]
            );
        // Only the five bound views have their tag cleared; the id-only views keep theirs.
        this.ivIcon.setTag(null);
        this.rlContainer.setTag(null);
        this.tvBuy.setTag(null);
        this.tvName.setTag(null);
        this.tvSubTitle.setTag(null);
        // Stores this binding on root so a later bind on that view returns this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        // Both listeners exist before invalidateAll schedules the first pass, which attaches them.
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside both the 0x6 and the 0x4 masks, so one full pass fills the data views
     * and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Nothing is nested, so pending work means only a nonzero dirty bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 sets the presenter, id 2 sets the view model, and any other id returns false; a value
     * of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.duoluu.viewmodel.DiscountGoodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches neither mask in executeBindings (0x1 & 0x6 and 0x1 & 0x4 are zero), so a
     * presenter change leads to a pass that updates no view. The click cases read
     * mOnClickPresenter at tap time, and that is how the new presenter takes effect.
     */
    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter) {
        this.mOnClickPresenter = onClickPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 passes the 0x6 test, so the four product views are rewritten while the listeners
     * stay as attached.
     */
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.duoluu.viewmodel.DiscountGoodViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable fields are registered; every change arrives through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a setter that runs during the pass
     * schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value stays null when viewModel or product is null, so the image adapter and
        // setText receive null for all four views.
        java.lang.String viewModelProductName = null;
        com.lornelio.malt.ui.duoluu.viewmodel.DiscountGoodViewModel viewModel = mViewModel;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        java.lang.String viewModelProductBuyText = null;
        java.lang.String viewModelProductIcon = null;
        java.lang.String viewModelProductSubTitle = null;
        com.lornelio.malt.api.model.ProductMO viewModelProduct = null;

        // Fields are read only after a view model change or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.product
                    viewModelProduct = viewModel.product;
                }

                if (viewModelProduct != null) {
                    // read viewModel.product.buyText
                    viewModelProductBuyText = viewModelProduct.getButton();
                    // read viewModel.product.icon
                    viewModelProductIcon = viewModelProduct.getImageUrl();
                    // read viewModel.product.name
                    viewModelProductName = viewModelProduct.getName();
                    // read viewModel.product.subTitle
                    viewModelProductSubTitle = viewModelProduct.getTitle();
                }
        }
        // The image URL string goes to ImageBindingAdapter, while the three text fields go through
        // the standard setText adapter.
        if ((dirtyFlags & 0x6L) != 0) {
                com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivIcon, viewModelProductIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuy, viewModelProductBuyText);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelProductName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, viewModelProductSubTitle);
        }
        // Listeners are attached only when bit 0x4 is set, that is after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
                this.rlContainer.setOnClickListener(mCallback1);
                this.tvBuy.setOnClickListener(mCallback2);
        }
    }

    /**
     * Both cases call onClick with the tapped view and the current view model when a presenter is
     * set; with no presenter the tap does nothing. The fields are copied to locals first, so the
     * check and the call use the same presenter.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickPresenter != null
        boolean onClickPresenterJavaLangObjectNull = false;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        com.lornelio.malt.ui.duoluu.viewmodel.DiscountGoodViewModel viewModel = mViewModel;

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
        }
    }
}
