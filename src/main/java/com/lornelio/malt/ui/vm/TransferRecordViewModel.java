/*
 * Wraps one transfer record for the transfer-record layout. Like TransferBabyLeaveRecordModel, it
 * also offers a no-argument constructor that leaves the record null until it is assigned.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TransferRecordMO;
import com.solnorio.android.vm.BaseViewModel;

/**
 * 转班记录
 */

public class TransferRecordViewModel extends BaseViewModel {
    public TransferRecordMO record;

    public TransferRecordViewModel(TransferRecordMO record) {
        this.record = record;
    }

    public TransferRecordViewModel() {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_transfer_record;
    }
}
