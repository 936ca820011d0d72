/*
 * Pairs a teacher's school and grade roles with the attendance group and school details, read
 * through getters.
 */
package com.lornelio.malt.api.model;

public class TeacherPunchSchoolListMO extends BaseReqModel {

    private String schoolRole;
    private String gradeRole;
    private AttendGroupDetailDMO groupDetail;
    private LeaveSchoolMO schoolDetail;

    public LeaveSchoolMO getSchoolDetail() {
        return schoolDetail;
    }

    public AttendGroupDetailDMO getGroupDetail() {
        return groupDetail;
    }

    public String getSchoolRole() {
        return schoolRole;
    }

    public String getGradeRole() {
        return gradeRole;
    }
}
