/*
 * A baby's leave within one day of transfer records (TransferRecordData.transferBabyLeaveRecord):
 * start and end as Date, days and work times as strings, and the staff name. It has only getters,
 * and id is a boxed Long that may be null, so it must not be unboxed without a check.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class TransferBabyLeaveRecordDTO extends BaseReqModel {
    private String days;
    private String downWorkTime;
    private Date endTime;
    private Long id;
    private String name;
    private String staffName;
    private Date startTime;
    private String upWorkTime;

    public String getDays() {
        return days;
    }

    public String getDownWorkTime() {
        return downWorkTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStaffName() {
        return staffName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public String getUpWorkTime() {
        return upWorkTime;
    }
}
