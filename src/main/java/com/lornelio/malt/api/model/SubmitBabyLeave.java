/*
 * A leave request for a baby, held in public fields: start and end as Date, each with its own Ap
 * string, a fractional duration, the grade, school, leaver, reason, remark, media and the users to
 * notify.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class SubmitBabyLeave extends BaseReqModel {
    public double duration;
    public Date endTime;
    public String endTimeAp;
    public String gradeId;
    public String leaverId;
    public List<Object> mediaItems;
    public List<MaltMediaMO> mediaList;
    public List<String> noticerList;
    public String reason;
    public String remark;
    public String schoolId;
    public Date startTime;
    public String startTimeAp;
    public String type;
}
