/*
 * Wraps a transfer-leave record for the baby-leave-record layout. The no-argument constructor
 * leaves leaveRecord null, so callers using it must assign the field before the record is read.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TransferBabyLeaveRecordDTO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 转班纪录
 */

public class TransferBabyLeaveRecordModel extends BaseViewModel {

    public TransferBabyLeaveRecordDTO leaveRecord;

    public TransferBabyLeaveRecordModel(TransferBabyLeaveRecordDTO leaveRecord) {
        this.leaveRecord = leaveRecord;
    }

    public TransferBabyLeaveRecordModel() {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_baby_leave_record;
    }
}
