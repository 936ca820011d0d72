/*
 * Row view model for a selectable product. It holds the product, a status label computed once in
 * the constructor, and the search keyword that SelectProductFragment sets.
 */
package com.lornelio.malt.ui.feed.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.publish.vm.BaseSelectViewModel;

public class SelectProductViewModel extends BaseSelectViewModel {

    public ProductMO product;
    public String statusText;
    public String searchKeyword;

    public SelectProductViewModel(ProductMO product){
        this.product=product;
        // Live sell-type products get the "预约" prefix and all others "已售", followed by total
        // sales; for example, a non-live product with total sales 12 gives "已售 12". The label is
        // not updated if the product changes later.
        if(product.isLive() && product.isProductSellType()){
            statusText="预约 "+product.getTotalSales();

        }else{
            statusText="已售 "+product.getTotalSales();
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_select;
    }
}
