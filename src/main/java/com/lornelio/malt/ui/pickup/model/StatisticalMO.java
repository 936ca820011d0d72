/*
 * Holds statistics fields with getters and setters: type, status, a start and end time, punch
 * topic id, clock counts, a graduate date, school id and a grade punch model.
 */
package com.lornelio.malt.ui.pickup.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.GradePunchMO;

import java.util.Date;

/**
 * 数据统计
 */
public class StatisticalMO extends BaseReqModel {

    /**
     * Exposed as getType and setType.
     */
    private String mType;
    private String status;
    private Date startTime;
    private Date endTime;
    private String punchTopicId;
    /**
     * hasClockNum and notClockNum have setters only, so nothing in this class reads them back.
     */
    private int hasClockNum;
    private int notClockNum;
    /**
     * Exposed as getGraduate and setGraduate.
     */
    private Date mGraduate;
    /**
     * Has no getter; it is only set and tested through hasSchoolId.
     */
    private String schoolId;
    private GradePunchMO gradePunch;

    public Date getGraduate() {
        return mGraduate;
    }

    public void setGraduate(Date graduate) {
        this.mGraduate = graduate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getPunchTopicId() {
        return punchTopicId;
    }

    public void setPunchTopicId(String punchTopicId) {
        this.punchTopicId = punchTopicId;
    }

    public void setHasClockNum(int hasClockNum) {
        this.hasClockNum = hasClockNum;
    }

    public void setNotClockNum(int notClockNum) {
        this.notClockNum = notClockNum;
    }

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public GradePunchMO getGradePunch() {
        return gradePunch;
    }

    public void setGradePunch(GradePunchMO gradePunch) {
        this.gradePunch = gradePunch;
    }

    /**
     * True for any non-empty string; null and "" both give false.
     */
    public boolean hasSchoolId() {
        return !TextUtils.isEmpty(schoolId);
    }
}
