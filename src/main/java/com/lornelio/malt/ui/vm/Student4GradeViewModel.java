/*
 * Has only the implicit constructor; the caller assigns baby, title and subtitle directly, and any
 * it leaves unset stay null.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.vm.BaseViewModel;

public class Student4GradeViewModel extends BaseViewModel {

    public BabyMO baby;
    public String title;
    public String subtitle;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_student_4_grade_info;
    }
}
