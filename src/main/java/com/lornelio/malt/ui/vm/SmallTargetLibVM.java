/*
 * Wraps one target library list entry for the small-target layout; the entry is stored as passed,
 * so a null argument yields a model whose targetLib is null.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TargetSystemLibListMo;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 小目标库
 */

public class SmallTargetLibVM extends BaseViewModel {
    public TargetSystemLibListMo targetLib;

    public SmallTargetLibVM(TargetSystemLibListMo targetLib) {
        this.targetLib = targetLib;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_small_target;
    }
}
