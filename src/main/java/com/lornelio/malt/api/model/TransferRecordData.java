package com.lornelio.malt.api.model;

public class TransferRecordData extends BaseReqModel {
    public String enter;
    public String exit;
    public String transferBabyLeaveRecord;
}
