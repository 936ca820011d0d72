/*
 * Wraps a student with an observable visible flag that starts false.
 */
package com.lornelio.malt.ui.vm;

import androidx.databinding.ObservableBoolean;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.StudentMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * B 宝宝信息
 */

public class StudentVisibleViewModel extends BaseViewModel {
    public StudentMO student;
    /**
     * Toggle it through set so data-bound views see the change; reassigning the field would leave
     * existing bindings on the old object.
     */
    public ObservableBoolean visible = new ObservableBoolean(false);

    public StudentVisibleViewModel(StudentMO student) {
        this.student = student;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_student_visible_info;
    }
}
