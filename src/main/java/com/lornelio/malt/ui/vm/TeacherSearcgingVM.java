package com.lornelio.malt.ui.vm;

import com.lornelio.malt.api.model.local.LocalSearchStoreMo;
import com.solnorio.android.vm.BaseViewModel;
import com.calvomex.common_vm.R;

/**
 * 教师端圈子历史搜索
 */

public class TeacherSearcgingVM extends BaseViewModel {
    public LocalSearchStoreMo searchStore;

    public TeacherSearcgingVM(LocalSearchStoreMo searchStore) {
        this.searchStore = searchStore;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout comes from com.calvomex.common_vm.R, not the app's own R class.
        return R.layout.rv_iv_tec_circle_searching;
    }
}
