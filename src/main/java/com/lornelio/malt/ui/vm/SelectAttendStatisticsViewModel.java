/*
 * Wraps one leave-school record for the attendance-statistics school layout.
 * SelectAttendchoolViewModel and SelectLeaveSchoolViewModel wrap the same LeaveSchoolMO type and
 * differ only in the layout they return.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 学校信息
 */

public class SelectAttendStatisticsViewModel extends BaseViewModel {

    public LeaveSchoolMO leaveSchool;

    public SelectAttendStatisticsViewModel(LeaveSchoolMO leaveSchool) {
        this.leaveSchool = leaveSchool;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_attend_statistics_school;
    }

}
