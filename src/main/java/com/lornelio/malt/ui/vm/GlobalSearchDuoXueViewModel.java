package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.GlobalSearchDuoXueMo;
import com.solnorio.android.vm.BaseViewModel;
import com.calvomex.common_vm.R;

public class GlobalSearchDuoXueViewModel extends BaseViewModel {
    public GlobalSearchDuoXueMo duoXue;

    public GlobalSearchDuoXueViewModel(GlobalSearchDuoXueMo duoXue) {
        this.duoXue = duoXue;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout comes from the com.calvomex.common_vm resources, not this app's R.
        return R.layout.rv_iv_global_search_duoxue;
    }
}
