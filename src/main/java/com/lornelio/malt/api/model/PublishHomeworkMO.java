/*
 * Homework publish or submit payload. Its JSON keys come from the annotations: description is sent
 * as "content" and finishTime as "planFinishTime". Three constructors fill it from a submission, a
 * sub-work detail, or a main homework detail, and the no-arg one leaves all defaults. Helpers
 * treat a null or 0 due time as no deadline, a null visibility as visible, and look only at the
 * first media item.
 */
package com.lornelio.malt.api.model;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.constants.MediumTypeEnum;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PublishHomeworkMO extends BaseReqModel {
    public String workId;
    public String subWorkId;

    public String babyId;

    public String id;

    @SerializedName("content")
    public String description;

    @SerializedName("planFinishTime")
    public Long finishTime;

    @SerializedName("mediaList")
    public List<MaltMediaMO> mediaList;

    /**
     * Defaults to 1, visible; stored as an Integer so that null is possible, and isStudentVisible
     * treats null as visible.
     */
    @SerializedName("studentVisible")
    public Integer studentVisible = 1;

    /**
     * Serialized under "local_status"; isFinished compares it with "FINISH".
     */
    @SerializedName("local_status")
    public String status;

    @SerializedName("local_org_info")
    public OrgInfoMO localOrgInfo;

    /**
     * Serialized as "gradeIdList". The detail constructor fills it with the single grade id from
     * the publish info.
     */
    @SerializedName("gradeIdList")
    public List<Long> gradeIds;

    public boolean isFinished() {
        return "FINISH".equals(status);
    }

    /**
     * A due time of 0, or null, never counts as passed; otherwise it is compared with the current
     * wall-clock time in milliseconds.
     */
    public boolean isDeadlinePassed() {
        return getFinishTime() > 0 && getFinishTime() < System.currentTimeMillis();
    }

    public String getLocalOrgName() {
        return localOrgInfo != null ? localOrgInfo.name : "";
    }

    /**
     * Returns 0 and "" (in getLocalOrgName) when no org info is attached.
     */
    public long getLocalOrgId() {
        return localOrgInfo != null ? localOrgInfo.id : 0;
    }

    public long getFinishTime() {
        return finishTime != null ? finishTime : 0;
    }

    public boolean isStudentVisible() {
        return studentVisible == null || studentVisible == 1;
    }

    /**
     * Stores 1 or 0, so null visibility is never written back once this is called.
     */
    public void setStudentVisible(boolean visible) {
        this.studentVisible = visible ? 1 : 0;
    }

    /**
     * ids are turned into strings by concatenation, and babyId is set only when submit info is
     * present. A null argument throws.
     */
    public PublishHomeworkMO(HomeWorkSubmitMO homeWorkSubmitMO) {
        this.workId = homeWorkSubmitMO.getWorkId() + "";
        this.subWorkId = homeWorkSubmitMO.getId() + "";
        this.description = homeWorkSubmitMO.getContent();
        this.mediaList = homeWorkSubmitMO.getMediaList();
        HomeWorkSubmitMO.SubmitInfoBean submitInfo = homeWorkSubmitMO.getSubmitInfo();
        if (submitInfo != null) {
            this.babyId = submitInfo.getBabyId() + "";
        }
    }

    /**
     * Same mapping as the submission constructor, taking the values from a sub-work detail.
     */
    public PublishHomeworkMO(MainHomeWorkDetailCMO.SubWorkDetailBean subWorkDetailBean) {
        this.workId = subWorkDetailBean.getWorkId() + "";
        this.subWorkId = subWorkDetailBean.getId() + "";
        this.description = subWorkDetailBean.getContent();
        this.mediaList = subWorkDetailBean.getMediaList();
        HomeWorkSubmitMO.SubmitInfoBean submitInfo = subWorkDetailBean.getSubmitInfo();
        if (submitInfo != null) {
            this.babyId = submitInfo.getBabyId() + "";
        }
    }

    /**
     * Copies id, status, visibility, content, due time and media. When publish info exists, it
     * builds a local org from the grade name and id and seeds gradeIds with that one id; otherwise
     * both stay null.
     */
    public PublishHomeworkMO(MainHomeWorkDetailMO homeWorkDetailMO) {
        this.id = homeWorkDetailMO.getId();
        this.status = homeWorkDetailMO.getStatus();

        this.studentVisible = homeWorkDetailMO.getStudentVisible();
        this.description = homeWorkDetailMO.getContent();
        this.finishTime = homeWorkDetailMO.getPlanFinishTime();
        this.mediaList = homeWorkDetailMO.getMediaList();
        MainHomeWorkDetailMO.PublishInfoBean publishInfo = homeWorkDetailMO.getPublishInfo();

        if (publishInfo != null) {
            localOrgInfo = new OrgInfoMO();
            localOrgInfo.name = publishInfo.getGradeName();
            localOrgInfo.id = publishInfo.getGradeId();

            gradeIds = new ArrayList<>();
            gradeIds.add(localOrgInfo.id);
        }
    }

    /**
     * Keeps every default, including studentVisible = 1.
     */
    public PublishHomeworkMO() {
    }

    /**
     * Decides from the first media item only; false when there is none.
     */
    public boolean isHomeworkImage() {
        MaltMediaMO media = getFirstMedia();
        return media != null && MediumTypeEnum.HOMEWORK_IMAGE.code.equals(media.type);
    }

    public boolean isHomeworkVideo() {
        MaltMediaMO media = getFirstMedia();
        return media != null && MediumTypeEnum.HOMEWORK_VIDEO.code.equals(media.type);
    }

    /**
     * Returns null for a null or empty list.
     */
    @Nullable
    public MaltMediaMO getFirstMedia(){
        return mediaList != null && mediaList.size() > 0 ? mediaList.get(0) : null;
    }
}
