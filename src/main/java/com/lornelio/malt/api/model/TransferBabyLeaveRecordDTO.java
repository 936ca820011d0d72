package com.lornelio.malt.api.model;

public class TransferBabyLeaveRecordDTO extends BaseReqModel {
    private String days;
    private String downWorkTime;
    private String endTime;
    private String id;
    private String name;
    private String staffName;
    private String startTime;
    private String upWorkTime;

    public String getDays() {
        return days;
    }

    public String getDownWorkTime() {
        return downWorkTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpWorkTime() {
        return upWorkTime;
    }
}
