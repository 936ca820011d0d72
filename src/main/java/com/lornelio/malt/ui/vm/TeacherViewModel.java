/*
 * Wraps a teacher for the teacher-info layout; the empty constructor leaves teacher null until a
 * caller assigns the field.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TeacherMO;
import com.solnorio.android.vm.BaseViewModel;

public class TeacherViewModel extends BaseViewModel {

    public TeacherMO teacher;

    public TeacherViewModel() {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_teacher_info;
    }
}
