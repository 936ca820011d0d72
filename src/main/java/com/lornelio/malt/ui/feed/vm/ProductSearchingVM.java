/*
 * List row view model whose only job is to name the rv_iv_product_searching layout.
 */
package com.lornelio.malt.ui.feed.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

public class ProductSearchingVM extends BaseViewModel {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_product_searching;
    }

}
