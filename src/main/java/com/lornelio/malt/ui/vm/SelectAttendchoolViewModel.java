/*
 * Wraps a leave-school record for the attend-school layout; the reference is stored as passed, so
 * a null argument leaves the field null.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LeaveSchoolMO;
import com.solnorio.android.vm.BaseViewModel;

public class SelectAttendchoolViewModel extends BaseViewModel{

    public LeaveSchoolMO leaveSchool;

    public SelectAttendchoolViewModel(LeaveSchoolMO leaveSchool) {
        this.leaveSchool = leaveSchool;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_attend_school;
    }
}
