/*
 * A leave request for a teacher, held in public fields: start and end dates, approver, group,
 * school, type, remark and two media lists.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class SubmitTeacherLeave extends BaseReqModel {
    public String approver;
    public Date endTime;
    public String groupId;
    public List<Object> mediaItems;
    public List<MaltMediaMO> mediaList;
    public String remark;
    public String schoolId;
    public Date startTime;
    public String type;
}
