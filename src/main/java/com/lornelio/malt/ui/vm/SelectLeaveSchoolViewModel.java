/*
 * Wraps a leave-school record for the leave-school layout; the same record type backs
 * SelectAttendStatisticsViewModel and SelectAttendchoolViewModel, which pick other layouts.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 学校信息
 */

public class SelectLeaveSchoolViewModel extends BaseViewModel {

    public LeaveSchoolMO leaveSchool;

    public SelectLeaveSchoolViewModel(LeaveSchoolMO leaveSchool) {
        this.leaveSchool = leaveSchool;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_leave_school;
    }
}
