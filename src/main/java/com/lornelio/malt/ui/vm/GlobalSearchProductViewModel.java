package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.GlobalSearchProductMo;
import com.solnorio.android.vm.BaseViewModel;
import com.calvomex.common_vm.R;

/**
 * 全局搜索商品
 */
public class GlobalSearchProductViewModel extends BaseViewModel {
    public GlobalSearchProductMo product;

    public GlobalSearchProductViewModel(GlobalSearchProductMo product) {
        this.product = product;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout comes from the com.calvomex.common_vm resources, not this app's R.
        return R.layout.rv_iv_global_search_goods;
    }
}
