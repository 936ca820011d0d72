/*
 * List item wrapping one CareerMO, stored as given by the constructor, and rendered with the
 * career info layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CareerMO;
import com.solnorio.android.vm.BaseViewModel;

public class CareerViewModel extends BaseViewModel {

    public CareerMO career;

    public CareerViewModel(CareerMO career) {
        this.career = career;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_career_info;
    }
}
