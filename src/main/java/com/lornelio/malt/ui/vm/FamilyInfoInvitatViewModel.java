/*
 * List item for the family invitation person layout; no constructor sets parent, so it stays null
 * until callers assign it.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeFamilyBMO;
import com.solnorio.android.vm.BaseViewModel;

public class FamilyInfoInvitatViewModel extends BaseViewModel {

    public GradeFamilyBMO.GradeParentUnActiveListDTO parent;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_famliy_invitat_person_info;
    }
}
