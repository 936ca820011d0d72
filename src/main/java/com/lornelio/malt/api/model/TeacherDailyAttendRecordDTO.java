/*
 * Bundles an attendance group's details, a teacher's daily attendance records and a leave record
 * for a transferred teacher, read through getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class TeacherDailyAttendRecordDTO extends BaseReqModel {

    private GroupDetailMo groupDetail;
    private List<TeacherDailyAttendRecordListDTO> teacherDailyAttendRecordList;
    private LeaveRecordInfoMo transferTeacherLeaveRecord;

    public GroupDetailMo getGroupDetail() {
        return groupDetail;
    }

    public List<TeacherDailyAttendRecordListDTO> getTeacherDailyAttendRecordList() {
        return teacherDailyAttendRecordList;
    }

    public LeaveRecordInfoMo getTransferTeacherLeaveRecord() {
        return transferTeacherLeaveRecord;
    }
}
