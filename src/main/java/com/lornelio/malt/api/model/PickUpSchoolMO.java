/*
 * Groups a school's leave detail, an attendance group detail and two role strings; it declares no
 * accessors.
 */
package com.lornelio.malt.api.model;

public class PickUpSchoolMO extends BaseReqModel {

    private LeaveSchoolMO schoolDetail;

    private AttendGroupDetailDMO groupDetail;


    private String gradeRole;
    private String schoolRole;
}
