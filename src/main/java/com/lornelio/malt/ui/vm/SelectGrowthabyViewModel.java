/*
 * Wraps a BabyMO for the growth-baby layout, the BabyMO counterpart of
 * SelectGrowthHealthyBabyViewModel; the baby is stored as passed, null included.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * A 孩子成长记录 年级宝宝
 */

public class SelectGrowthabyViewModel extends BaseViewModel {

    public BabyMO baby;

    public SelectGrowthabyViewModel(BabyMO baby) {
        this.baby = baby;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_growth_baby;
    }
}
