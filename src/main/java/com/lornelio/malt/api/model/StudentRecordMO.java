package com.lornelio.malt.api.model;

import java.util.List;

public class StudentRecordMO extends BaseReqModel {
    private List<Object> absentList;
    private List<Object> attendList;
    private List<Object> leaveList;

    public List<Object> getAbsentList() {
        return absentList;
    }

    public List<Object> getAttendList() {
        return attendList;
    }

    public List<Object> getLeaveList() {
        return leaveList;
    }
}
