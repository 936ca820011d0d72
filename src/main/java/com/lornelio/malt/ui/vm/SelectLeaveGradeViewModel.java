/*
 * Wraps one per-grade leave record for the leave-grade layout; the record is kept by reference, so
 * later changes to it show through this model.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LeaveGradeMo;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 请假管理按年级
 */

public class SelectLeaveGradeViewModel extends BaseViewModel {

    public LeaveGradeMo leaveGrade;

    public SelectLeaveGradeViewModel(LeaveGradeMo leaveGrade) {
        this.leaveGrade = leaveGrade;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_leave_grade;
    }
}
