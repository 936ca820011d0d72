/*
 * Request body for publishing or editing a punch task; SerializedName renames some fields on the
 * wire.
 */
package com.lornelio.malt.api.model.punch;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.PublishMaltMediaMO;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 发布/修改打卡
 */
public class PublishPunchMO extends BaseReqModel {
    /**
     * Goes out as topic; likewise description is sent as desc and visible as
     * visibleBetweenParents.
     */
    @SerializedName("topic")
    public String title;//打卡标题
    public String showImage;//打卡封面
    public String punchTopicId;

    @SerializedName("desc")
    public String description;//打卡描述
    @SerializedName("mediaList")
    public List<PublishMaltMediaMO> mediaList;

    public String type;
    public Date start;
    public Date end;
    public boolean longTerm;
    public String gradeId;
    /**
     * Grade targeting can be given as one gradeId, as a gradeIdList, or as allGrade.
     */
    public List<String> gradeIdList;
    public boolean allGrade;

    public String schoolId;
    public Long punchTopicTemplateId;
    @SerializedName("visibleBetweenParents")
    public boolean visible;//是否开启家长可见

    public PublishPunchMO() {}
}
