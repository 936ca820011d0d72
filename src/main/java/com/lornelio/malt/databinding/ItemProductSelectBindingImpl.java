/*
 * Binds the product selection row: it maps the inflated views, stores the view model and click
 * presenter, and pushes product data into the views when either changes. Setters and observed
 * changes only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits and updates just the views those bits cover. The view model's checked
 * ObservableBoolean is watched as local field 0, so toggling it re-renders only the check mark.
 * Three views share one click path that hands the tapped view and the current view model to the
 * presenter.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.callback.PositionClickListener;

public class ItemProductSelectBindingImpl extends ItemProductSelectBinding implements PositionClickListener.ClickCallback2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are found by id. Each value is their slot in
     * the bindings array, continuing after slots 0 to 11, which the tagged views use.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_icon, 12);
        sViewsWithIds.put(R.id.iv_recommend, 13);
        sViewsWithIds.put(R.id.ll_sub, 14);
        sViewsWithIds.put(R.id.ll_pv, 15);
        sViewsWithIds.put(R.id.tv_show_count, 16);
        sViewsWithIds.put(R.id.tv_view_count, 17);
    }
    /**
     * Created once in the constructor. The numbers 1 to 3 given to PositionClickListener are the
     * source ids that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback192;
    @Nullable
    private final android.view.View.OnClickListener mCallback191;
    @Nullable
    private final android.view.View.OnClickListener mCallback190;

    public ItemProductSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the total slot count: 12 tagged views plus the 6 id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemProductSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only viewModel.checked is observed. The array indexes
        // must agree with the layout's tags and with sViewsWithIds, or a cast fails or the wrong
        // view is bound.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            );
        // Only the tagged views have their tags cleared; the id-only views at slots 12 to 17 are
        // not touched here.
        this.ivCheck.setTag(null);
        this.ivIcon.setTag(null);
        this.llLabel.setTag(null);
        this.rlContainer.setTag(null);
        this.tvAdd.setTag(null);
        this.tvLabel.setTag(null);
        this.tvName.setTag(null);
        this.tvOriPrice.setTag(null);
        this.tvPlayCount.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSales.setTag(null);
        this.tvSubTitle.setTag(null);
        // Stores this binding on the root view so a later bind on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback192 = new PositionClickListener(this, 3);
        mCallback191 = new PositionClickListener(this, 2);
        mCallback190 = new PositionClickListener(this, 1);
        // Sets only bit 0x8, which the first executeBindings treats as a full refresh: listeners
        // get attached and every view gets filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone is enough: each update mask in
                // executeBindings (0xd, 0xc, 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, including the 0x2 bit from a new
            // presenter, which changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 and 2 are the variable ids of onClickPresenter and viewModel. Any other id returns
        // false so the caller knows nothing was set.
        if (1 == variableId) {
            setOnClickPresenter((com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.lornelio.malt.ui.feed.vm.SelectProductViewModel) variable);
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
            // Bit 0x2 is in none of the masks tested in executeBindings, so a new presenter
            // redraws nothing; clicks read mOnClickPresenter at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.ui.feed.vm.SelectProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xc and 0xd, so a new model refreshes the product fields and
            // re-registers the checked observable.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ObservableBoolean registered by updateRegistration in
        // executeBindings. Other ids are not registered here and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChecked(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        // An ObservableBoolean reports a new value with field id 0. Only then is bit 0x1 set and
        // true returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running during this pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelProductTypeLabel = null;
        java.lang.String viewModelProductRealPriceMax = null;
        boolean productRealPriceMaxTextViewGONE = false;
        boolean productRealOriginalPriceMaxGONE = false;
        boolean productSubTitleGONE = false;
        java.lang.String productRealOriginalPriceMax = null;
        java.lang.String productImageUrl = null;
        boolean viewModelChecked = false;
        com.lornelio.malt.api.model.ProductMO viewModelProduct = null;
        com.lornelio.malt.ui.feed.vm.SelectProductViewModel viewModel = mViewModel;
        java.lang.String productTitle = null;
        java.lang.String productFormattedStudyAmount = null;
        com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
        boolean productIsCourse = false;
        java.lang.String productRealPriceMaxTextViewPvItem = null;
        androidx.databinding.ObservableBoolean viewModelChecked1 = null;

        // 0xd covers checked (0x1), viewModel (0x4) and full refresh (0x8). The nested 0xc test
        // skips re-reading the product when only checked changed.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                    // read viewModel.product
                    viewModelProduct = viewModel.product;
                }

                // With no view model or no product, every value stays null or false. The texts are
                // then cleared and the isEmpty checks below hide both prices.
                if (viewModelProduct != null) {
                    // read viewModel.product.typeLabel
                    viewModelProductTypeLabel = viewModelProduct.getTypeLabel();
                    // read viewModel.product.realPriceMax
                    viewModelProductRealPriceMax = viewModelProduct.getRealPriceMax();
                    // read viewModel.product.realOriginalPriceMax
                    productRealOriginalPriceMax = viewModelProduct.getRealOriginalPriceMax();
                    // read viewModel.product.imageUrl
                    productImageUrl = viewModelProduct.getImageUrl();
                    // read viewModel.product.formattedStudyAmount
                    productFormattedStudyAmount = viewModelProduct.getFormattedStudyAmount();
                    // read viewModel.product.isCourse
                    productIsCourse = viewModelProduct.isCourse();
                    // read viewModel.product.title
                    productTitle = viewModelProduct.getTitle();
                }
                // Bits 0x20 and 0x10 are set only in this local copy, never in mDirtyFlags; 0x10
                // enables the empty-title test for non-course products.
                if(productIsCourse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read TextUtils.isEmpty(viewModel.product.realPriceMax)
                productRealPriceMaxTextViewGONE = android.text.TextUtils.isEmpty(viewModelProductRealPriceMax);
                // read ("| ￥" + viewModel.product.realPriceMax)
                productRealPriceMaxTextViewPvItem = "| ￥" + viewModelProductRealPriceMax;
                // read TextUtils.isEmpty(viewModel.product.realOriginalPriceMax)
                productRealOriginalPriceMaxGONE = android.text.TextUtils.isEmpty(productRealOriginalPriceMax);
                // read ("￥" + viewModel.product.realOriginalPriceMax)
                productRealOriginalPriceMax = "￥" + productRealOriginalPriceMax;
            }
            if (viewModel != null) {
                // read viewModel.checked
                viewModelChecked1 = viewModel.checked;
            }
            // Registers the current checked observable as local field 0 and drops the previous
            // one. After a model swap, only the new model's flag can trigger rebinds; null just
            // unregisters.
            updateRegistration(0, viewModelChecked1);

            if (viewModelChecked1 != null) {
                // read viewModel.checked.get()
                viewModelChecked = viewModelChecked1.get();
            }
        }

        // Example: a non-course product with an empty title carries bit 0x10 and gets its subtitle
        // hidden, while one titled Intro keeps it. A course skips this test and is hidden by the
        // next block whatever its title.
        if ((dirtyFlags & 0x10L) != 0) {
                // read TextUtils.isEmpty(viewModel.product.title)
                productSubTitleGONE = android.text.TextUtils.isEmpty(productTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // a course always hides the subtitle
            if (productIsCourse) {
                productSubTitleGONE = true;
            }
        }
        else {
            productSubTitleGONE = false;
        }
        // Runs only on a full refresh, because the listeners and the strike-through on the
        // original price do not depend on the model.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivCheck.setOnClickListener(mCallback192);
            this.rlContainer.setOnClickListener(mCallback190);
            this.tvAdd.setOnClickListener(mCallback191);
            MyBindingAdapter.setStrikeText(this.tvOriPrice, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Shows viewModel.checked as the check icon's selected state; a null model or
            // observable gives false.
            VisibilityBindingAdapter.setSelected(this.ivCheck, viewModelChecked);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.lornelio.malt.databinding.ImageBindingUtils.loadImage(this.ivIcon, productImageUrl);
            // Only courses show the type label row, and the block above always hides a course's
            // subtitle, so a course row shows the label instead of the subtitle.
            VisibilityBindingAdapter.setVisible(this.llLabel, productIsCourse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, viewModelProductTypeLabel);
            // Gets the whole view model rather than a title string, so MyBindingAdapter decides
            // the name text.
            MyBindingAdapter.setSearchHighLight(this.tvName, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOriPrice, productRealOriginalPriceMax);
            VisibilityBindingAdapter.setGone(this.tvOriPrice, productRealOriginalPriceMaxGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayCount, productFormattedStudyAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, productRealPriceMaxTextViewPvItem);
            VisibilityBindingAdapter.setGone(this.tvPrice, productRealPriceMaxTextViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSales, viewModelStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, productTitle);
            VisibilityBindingAdapter.setGone(this.tvSubTitle, productSubTitleGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 3:
            {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.ui.feed.vm.SelectProductViewModel viewModel = mViewModel;
                if (onClickPresenter != null) {

                    onClickPresenter.onClick(callbackArg_0,viewModel);
                }
                break;
            }
            case 1:
            {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.ui.feed.vm.SelectProductViewModel viewModel = mViewModel;
                if (onClickPresenter != null) {

                    onClickPresenter.onClick(callbackArg_0,viewModel);
                }
                break;
            }
            case 2:
            {
                com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter onClickPresenter = mOnClickPresenter;
                com.lornelio.malt.ui.feed.vm.SelectProductViewModel viewModel = mViewModel;
                if (onClickPresenter != null) {

                    onClickPresenter.onClick(callbackArg_0,viewModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checked
        flag 1 (0x2L): onClickPresenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.product.isCourse is false
        flag 5 (0x20L): viewModel.product.isCourse is true
    flag mapping end*/
}
