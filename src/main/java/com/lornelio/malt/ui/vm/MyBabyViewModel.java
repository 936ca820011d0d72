/*
 * List item holding a list of BabyMO for one layout; babies starts null, and no constructor sets
 * it, so the caller must assign it.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public class MyBabyViewModel extends BaseViewModel {
    public List<BabyMO> babies;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_my_baby;
    }
}
