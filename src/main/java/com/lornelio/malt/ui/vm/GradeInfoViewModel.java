/*
 * Row that pairs a GradeInfo with a babyId, both set in the constructor, and binds them to the
 * grade-of-baby layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeInfo;
import com.solnorio.android.vm.BaseViewModel;

public class GradeInfoViewModel extends BaseViewModel {
    public GradeInfo gradeInfo;
    public long babyId;

    public GradeInfoViewModel(long babyId, GradeInfo gradeInfo) {
        this.babyId = babyId;
        this.gradeInfo = gradeInfo;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_grade_of_baby;
    }
}
