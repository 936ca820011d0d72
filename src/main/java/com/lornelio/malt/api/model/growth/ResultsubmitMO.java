/*
 * Reports the outcome of a submission for one baby in a grade: avatar, name, baby and grade ids, a
 * success flag and a failure reason. Each field has a plain getter and setter with no checks, so
 * nothing ties failReason to the value of submitSuccess; read isSubmitSuccess before relying on
 * failReason.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

public class ResultsubmitMO extends BaseReqModel{

    private String avatarUrl;
    private String babyName;
    private String babyId;
    private String gradeId;
    private boolean submitSuccess;
    private String failReason;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public boolean isSubmitSuccess() {
        return submitSuccess;
    }

    public void setSubmitSuccess(boolean submitSuccess) {
        this.submitSuccess = submitSuccess;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
