/*
 * Pairs a list of TransferRecordData logs with one TransferBabyLeaveRecordDTO; it has no
 * accessors.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class ETransferSchoolDTO extends BaseReqModel {
    private List<TransferRecordData> babyDailyTransferLogList;
    private TransferBabyLeaveRecordDTO transferBabyLeaveRecord;
}
