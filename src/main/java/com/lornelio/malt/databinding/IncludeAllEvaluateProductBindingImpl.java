/*
 * Shows the product attached to a review. It follows the view model to its evaluate and then to
 * getMasterProduct, and it writes the product's image URL, name and price text into the views.
 * setViewModel marks bit 0x2 and invalidateAll sets 0x4. executeBindings clears the flags under
 * the lock and redoes all four view updates when either bit is set. The presenter is stored but
 * never read.
 */
package com.lornelio.malt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeAllEvaluateProductBindingImpl extends IncludeAllEvaluateProductBinding  {

    /**
     * Null means no included sub-layouts and no id-only views; every bound view is found by its
     * tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IncludeAllEvaluateProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array; the private constructor casts indexes 0 to 3 in
        // order to clProduct, ivProduct, tvProductName and tvProductPrice.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeAllEvaluateProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.clProduct.setTag(null);
        this.ivProduct.setTag(null);
        this.tvProductName.setTag(null);
        this.tvProductPrice.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.lornelio.malt.tabs.vm.AllEvaluateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickPresenter(@Nullable com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter OnClickPresenter) {
        // Stores the presenter only: no dirty bit and no rebind, since no view update here reads
        // it.
        this.mOnClickPresenter = OnClickPresenter;
    }
    @Override
    public void setViewModel(@Nullable com.lornelio.malt.tabs.vm.AllEvaluateViewModel ViewModel) {
        // Bit 0x2 selects the update block in executeBindings, and notifyPropertyChanged(2)
        // informs observers.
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
        // Copying and clearing under the lock keeps a setter that runs mid-pass for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEvaluateProductPriceText = null;
        com.lornelio.malt.tabs.vm.AllEvaluateViewModel viewModel = mViewModel;
        java.lang.String viewModelEvaluateProductImageUrl = null;
        com.lornelio.malt.api.model.ProductMO viewModelEvaluateProduct = null;
        java.lang.String viewModelEvaluateProductName = null;
        com.lornelio.malt.api.model.EvaluateMO viewModelEvaluate = null;

        // Each link of the chain is null-guarded, so a missing view model, evaluate or product
        // leaves the product, URL, name and price null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.evaluate
                    viewModelEvaluate = viewModel.getEvaluate();
                }


                if (viewModelEvaluate != null) {
                    // read viewModel.evaluate.product
                    viewModelEvaluateProduct = viewModelEvaluate.getMasterProduct();
                }


                // The price string comes from getRealPriceMax and then gets the "￥" prefix; for
                // example "99.00" becomes "￥99.00".
                if (viewModelEvaluateProduct != null) {
                    // read viewModel.evaluate.product.imageUrl
                    viewModelEvaluateProductImageUrl = viewModelEvaluateProduct.getImageUrl();
                    // read viewModel.evaluate.product.productName
                    viewModelEvaluateProductName = viewModelEvaluateProduct.getName();
                    // read viewModel.evaluate.product.price
                    viewModelEvaluateProductPriceText = viewModelEvaluateProduct.getRealPriceMax();
                }


                // read "￥" + viewModel.evaluate.product.price
                viewModelEvaluateProductPriceText = "￥" + viewModelEvaluateProductPriceText;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // setCommonProductScheme receives the product even when it is null; the image adapter
            // gets the URL the same way.
            com.lornelio.malt.databinding.MyBindingAdapter.setCommonProductScheme(this.clProduct, viewModelEvaluateProduct);
            com.lornelio.malt.databinding.ImageBindingAdapter.setImageUrl(this.ivProduct, viewModelEvaluateProductImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, viewModelEvaluateProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductPrice, viewModelEvaluateProductPriceText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
