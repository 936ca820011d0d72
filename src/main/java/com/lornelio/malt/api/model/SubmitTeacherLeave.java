package com.lornelio.malt.api.model;

import java.util.List;

public class SubmitTeacherLeave extends BaseReqModel {
    public String approver;
    public String endTime;
    public String groupId;
    public List<Object> mediaItems;
    public List<Object> mediaList;
    public String remark;
    public String schoolId;
    public String startTime;
    public String type;
}
