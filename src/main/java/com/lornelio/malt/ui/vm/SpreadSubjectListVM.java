/*
 * Carries no data and only supplies the spread-subject-list layout, so any two instances are
 * interchangeable.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.solnorio.android.vm.BaseViewModel;

/**
 * A 扩写
 */

public class SpreadSubjectListVM extends BaseViewModel {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_spread_subjet_list;
    }

}
