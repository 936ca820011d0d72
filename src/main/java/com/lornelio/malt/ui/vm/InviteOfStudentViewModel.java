/*
 * Wraps one StudentMO as a list item; its only behaviour is returning the invite-student layout
 * id, and the student is a public field for binding.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.StudentMO;
import com.solnorio.android.vm.BaseViewModel;

public class InviteOfStudentViewModel extends BaseViewModel {
    public StudentMO student;

    public InviteOfStudentViewModel(StudentMO student) {
        this.student = student;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_invite_grade_baby;
    }
}
