/*
 * Has only the implicit constructor, so the student field is null until a caller assigns it before
 * use.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.StudentMO;
import com.solnorio.android.vm.BaseViewModel;

public class StudentViewModel extends BaseViewModel {
    public StudentMO student;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_student_info;
    }
}
