/*
 * Attendance group with its checker's id, name and relation name, all kept as strings.
 */
package com.lornelio.malt.api.model;

public class AttendanceGroup extends BaseReqModel {
    public String groupId;
    public String groupName;
    public String checkerId;
    public String checkerName;
    public String checkerRelationName;
}
