/*
 * Teacher grade row that wraps a single GradeMO for the rv_iv_teacher_grade layout, set once
 * through the constructor.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.solnorio.android.vm.BaseViewModel;

public class GradeViewModel extends BaseViewModel {
    public GradeMO grade;

    public GradeViewModel(GradeMO grade) {
        this.grade = grade;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_teacher_grade;
    }
}
