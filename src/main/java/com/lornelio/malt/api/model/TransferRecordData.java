package com.lornelio.malt.api.model;

/** A day of a baby's transfer records: the drop-off, the pick-up, and the leave of that day. */
public class TransferRecordData extends BaseReqModel {
    public TransferRecordMO enter;
    public TransferRecordMO exit;
    public TransferBabyLeaveRecordDTO transferBabyLeaveRecord;
}
