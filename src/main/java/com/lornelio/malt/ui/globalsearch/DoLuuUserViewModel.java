/*
 * Holds one DoluNmMO for a list row and tells the shared view-model base to inflate the
 * rv_iv_doluu_user item layout.
 */
package com.lornelio.malt.ui.globalsearch;

import com.lornelio.malt.api.model.DoluNmMO;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.search.R;

public class DoLuuUserViewModel extends BaseViewModel {
    public DoluNmMO doluuNm;
    public DoLuuUserViewModel(DoluNmMO doluuNm){
        this.doluuNm = doluuNm;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_doluu_user;
    }
}
