/*
 * List item wrapping one BabyMO for the baby info layout, with a plain selected flag that starts
 * false and does not notify bound views.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;

public class BabyInfoViewModel extends BaseViewModel{

    public BabyMO baby;
    public boolean selected;

    public BabyInfoViewModel(BabyMO baby) {
        this.baby = baby;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_app_baby_info;
    }
}
