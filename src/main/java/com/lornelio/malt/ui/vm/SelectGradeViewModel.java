/*
 * Grade row in the grade-or-school family; stores the given grade and returns the select-grade
 * layout instead of the base class's 0.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;

public class SelectGradeViewModel extends SelectGradeOrSchoolViewModel {

    public GradeMO grade;

    public SelectGradeViewModel(GradeMO grade) {
        super();
        this.grade = grade;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_select_grade;
    }
}
