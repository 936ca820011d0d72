/*
 * List item for the baby grade layout; no constructor sets the grade detail or title, so callers
 * assign them directly.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeDetailMO;
import com.solnorio.android.vm.BaseViewModel;

public class BabyGradeViewModel extends BaseViewModel {

    public GradeDetailMO gradeDetail;
    public String title;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_baby_grade;
    }

}
