package com.lornelio.malt.api.model;

import java.util.List;

public class SubmitBabyLeave extends BaseReqModel {
    public String duration;
    public String endTime;
    public String endTimeAp;
    public String gradeId;
    public String leaverId;
    public List<Object> mediaItems;
    public List<Object> mediaList;
    public String noticerList;
    public String reason;
    public String remark;
    public String schoolId;
    public String startTime;
    public String startTimeAp;
    public String type;
}
