/*
 * Wraps one grade for the growth-grade selection layout; unlike SelectGradeViewModel, it extends
 * BaseViewModel directly rather than the grade-or-school base.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * A 孩子成长记录 年级
 */

public class SelectGrowthGradeViewModel extends BaseViewModel {

    public GradeMO grade;

    public SelectGrowthGradeViewModel(GradeMO grade) {
        this.grade = grade;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_growth_grade;
    }
}
