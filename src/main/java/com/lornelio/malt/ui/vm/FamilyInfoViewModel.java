/*
 * List item wrapping one GradeBabyMO, stored as given by the constructor, and rendered with the
 * family person info layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeBabyMO;
import com.solnorio.android.vm.BaseViewModel;

public class FamilyInfoViewModel extends BaseViewModel {

    public GradeBabyMO gradeBaby;

    public FamilyInfoViewModel(GradeBabyMO gradeBaby) {
        this.gradeBaby = gradeBaby;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_famliy_person_info;
    }
}
