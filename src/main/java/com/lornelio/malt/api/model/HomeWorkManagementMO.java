/*
 * Holds one homework assignment with its status, content, media, deadline and creation times, and
 * the counts of works, submissions and reviews. The publisher's details sit in a nested bean. Only
 * a subset of the fields have getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class HomeWorkManagementMO extends BaseReqModel {

    private long id;
    private String status;
    private PublishInfoBean publishInfo;
    private String content;
    private long planFinishTimeLong;
    private long createTimeLong;
    private List<MaltMediaMO> mediaList;
    private int workNum;
    private int submitWorkNum;
    private int reviewWorkNum;
    private int canEdit;
    private int canDelete;
    private Object studentVisible;
    private String unSubmitBabyList;
    private int canReview;

    public long getId() {
        return id;
    }


    public String getStatus() {
        return status;
    }


    public PublishInfoBean getPublishInfo() {
        return publishInfo;
    }


    public String getContent() {
        return content;
    }


    /**
     * Both time getters return the raw long fields whose names end in Long, with no conversion
     * here.
     */
    public long getPlanFinishTime() {
        return planFinishTimeLong;
    }


    public long getCreateTime() {
        return createTimeLong;
    }


    public List<MaltMediaMO> getMediaList() {
        return mediaList;
    }


    public int getWorkNum() {
        return workNum;
    }


    public int getSubmitWorkNum() {
        return submitWorkNum;
    }


    public int getReviewWorkNum() {
        return reviewWorkNum;
    }

    /**
     * Nested publisher details, of which only gradeName can be read from outside.
     */
    public static class PublishInfoBean extends BaseReqModel {
        private Object userName;
        private String relationName;
        private long gradeId;
        private long userId;
        private String gradeName;
        private String userNickName;

        public String getGradeName() {
            return gradeName;
        }
    }
}
