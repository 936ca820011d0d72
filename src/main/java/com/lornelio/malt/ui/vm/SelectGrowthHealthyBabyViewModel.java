/*
 * Wraps a BabyMoV2 for the growth-healthy-baby layout; SelectGrowthabyViewModel does the same with
 * the BabyMO type and a different layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMoV2;
import com.solnorio.android.vm.BaseViewModel;

/**
 * A 孩子成长记录 年级宝宝
 */

public class SelectGrowthHealthyBabyViewModel extends BaseViewModel {

    public BabyMoV2 baby;

    public SelectGrowthHealthyBabyViewModel(BabyMoV2 baby) {
        this.baby = baby;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_growth_healthy_baby;
    }
}
