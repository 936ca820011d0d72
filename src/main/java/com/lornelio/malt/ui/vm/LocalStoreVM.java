package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.DoluNmShopMO;
import com.solnorio.android.vm.BaseViewModel;
import com.calvomex.common_vm.R;

public class LocalStoreVM extends BaseViewModel {

    public DoluNmShopMO shop;

    public LocalStoreVM(DoluNmShopMO shop) {
        this.shop = shop;
    }

    public LocalStoreVM() {
    }

    @Override
    public int getItemViewLayoutId() {
        // Resolved through com.calvomex.common_vm.R, so the layout lives in that module.
        return R.layout.rv_iv_loc_store;
    }
}
