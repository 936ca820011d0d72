/*
 * Pairs a school-and-grade record with the teacher-school layout; the no-argument constructor
 * leaves school null until a caller assigns the public field.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolAndGradeData;
import com.solnorio.android.vm.BaseViewModel;

public class SchoolViewModel extends BaseViewModel {

    public SchoolAndGradeData school;

    public SchoolViewModel() {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_teacher_school;
    }
}
