/*
 * Holds one product row for a list: the product model and whether it is shown as discounted, and
 * renders it with the item_dolu_product layout.
 */
package com.lornelio.malt.ui.duoluu.viewmodel;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ProductMO;
import com.solnorio.android.vm.BaseViewModel;

public class DiscountGoodViewModel extends BaseViewModel {

    public ProductMO product;
    public boolean discounted;

    public DiscountGoodViewModel(ProductMO product, boolean discounted) {
        this.product = product;
        this.discounted = discounted;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dolu_product;
    }
}
