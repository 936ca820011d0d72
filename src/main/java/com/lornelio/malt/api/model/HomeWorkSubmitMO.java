/*
 * One submission for a homework assignment, linked to it by workId, with its review state, stars,
 * content, media and the submitter's details in SubmitInfoBean. Unlike the assignment model, it
 * has setters for most top-level fields. Callers can therefore fill in or adjust a submission
 * after it is built, including the isFirst, isMyJob and isEdit flags. The nested beans describe
 * the submitting baby and user, and the babies who have not submitted.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkSubmitMO extends BaseReqModel {

    private long id;
    private long workId;
    private String reviewStatus;
    private SubmitInfoBean submitInfo;
    private String content;
    private long submitTimeLong;
    private String reviewStar;
    private String reviewContent;
    /**
     * Declared as the concrete ArrayList rather than List, and the getter and setter keep that
     * type, so callers must pass an ArrayList.
     */
    private ArrayList<MaltMediaMO> mediaList;
    /**
     * The boolean fields named with an is prefix get accessors in the isFirst()/setFirst() form,
     * so the property name drops the prefix.
     */
    private boolean isFirst;
    private boolean isMyJob;
    private String reviewUserAvatar;
    private boolean isEdit;
    private List<UnSubmitBabyListBean> unSubmitBabyList;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isMyJob() {
        return isMyJob;
    }

    public void setMyJob(boolean myJob) {
        isMyJob = myJob;
    }

    public String getReviewUserAvatar() {
        return reviewUserAvatar;
    }

    public void setReviewUserAvatar(String reviewUserAvatar) {
        this.reviewUserAvatar = reviewUserAvatar;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public long getWorkId() {
        return workId;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }


    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }


    public SubmitInfoBean getSubmitInfo() {
        return submitInfo;
    }

    public void setSubmitInfo(SubmitInfoBean submitInfo) {
        this.submitInfo = submitInfo;
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * The submit time is stored in submitTimeLong, and getSubmitTime and setSubmitTime read and
     * write it without conversion.
     */
    public long getSubmitTime() {
        return submitTimeLong;
    }

    public void setSubmitTime(long submitTimeLong) {
        this.submitTimeLong = submitTimeLong;
    }


    public String getReviewStar() {
        return reviewStar;
    }

    public void setReviewStar(String reviewStar) {
        this.reviewStar = reviewStar;
    }


    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public ArrayList<MaltMediaMO> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<MaltMediaMO> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Details of the baby and the user behind a submission. It declares getters for some fields
     * and no setters.
     */
    public static class SubmitInfoBean extends BaseReqModel {
        private long babyId;
        private String babyName;
        private String babyNickName;
        private String babyAvatar;
        private String babyBirthday;
        private String babyBirthdayStr;
        private String relationName;
        private long userId;
        private String userName;
        private String userNickName;

        public String getBabyBirthdayStr() {
            return babyBirthdayStr;
        }


        public String getUserNickName() {
            return userNickName;
        }


        public String getRelationName() {
            return relationName;
        }


        public long getBabyId() {
            return babyId;
        }


        public String getBabyName() {
            return babyName;
        }

        public String getBabyNickName() {
            return babyNickName;
        }

        public String getBabyAvatar() {
            return babyAvatar;
        }
    }

    /**
     * Declares fields only, with no accessors.
     */
    public static class UnSubmitBabyListBean extends BaseReqModel{
        private long id;
        private String nickName;
        private String name;
        private String avatar;
    }
}
