/*
 * Blacklist row that wraps one BlackListMO, passed in through the constructor, and binds it to the
 * blacklist item layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BlackListMo;
import com.solnorio.android.vm.BaseViewModel;

public class IMBlackListViewModel extends BaseViewModel {
    public BlackListMo blackList;

    public IMBlackListViewModel(BlackListMo blackList) {
        this.blackList = blackList;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_black_list;
    }
}
