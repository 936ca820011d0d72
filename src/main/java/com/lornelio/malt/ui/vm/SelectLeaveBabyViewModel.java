/*
 * Wraps one per-baby leave record for the leave-baby layout. SelectLeaveGradeViewModel and
 * SelectLeaveSchoolViewModel do the same for grade and school records.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.LeaveBabyMo;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 请假管理按班级
 */

public class SelectLeaveBabyViewModel extends BaseViewModel {

    public LeaveBabyMo leaveBaby;

    public SelectLeaveBabyViewModel(LeaveBabyMo leaveBaby) {
        this.leaveBaby = leaveBaby;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_leave_baby;
    }
}
