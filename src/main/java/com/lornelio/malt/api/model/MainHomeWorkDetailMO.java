/*
 * Holds a homework item with its content, media list and publisher details. Permission flags such
 * as canEdit and canReview are stored as ints rather than booleans. It also keeps counts of works,
 * submitted works and reviewed works, and the list of entries that have not submitted. Getters
 * return the stored values as they are, with no defaults for null.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;
import java.util.List;

public class MainHomeWorkDetailMO extends BaseReqModel {
    private String id;
    private String status;
    private PublishInfoBean publishInfo;
    private int studentVisible;
    private String content;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public PublishInfoBean getPublishInfo() {
        return publishInfo;
    }

    /**
     * Returns a plain int rather than a boolean, so callers must compare the number themselves.
     */
    public int getStudentVisible() {
        return studentVisible;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the planFinishTimeLong field; the getter name drops the Long suffix, and
     * getCreateTime does the same for createTimeLong.
     */
    public long getPlanFinishTime() {
        return planFinishTimeLong;
    }

    public long getCreateTime() {
        return createTimeLong;
    }

    public ArrayList<MaltMediaMO> getMediaList() {
        return mediaList;
    }

    /**
     * canEdit and canReview are returned as ints, with no boolean conversion here.
     */
    public int getCanEdit() {
        return canEdit;
    }

    public int getCanReview() {
        return canReview;
    }

    private long planFinishTimeLong;
    private long createTimeLong;
    private long editTimeLong;
    private ArrayList<MaltMediaMO> mediaList;
    private int canEdit;
    private int canDelete;
    private int canReview;
    private int workNum;
    private int submitWorkNum;
    private int reviewWorkNum;

    public int getWorkNum() {
        return workNum;
    }

    public List<UnSubmitBabyListBean> getUnSubmitBabyList() {
        return unSubmitBabyList;
    }

    private List<UnSubmitBabyListBean> unSubmitBabyList;


    /**
     * Holds one entry that has not submitted: id, name, nickName, avatar and birthYearday. Every
     * value is returned exactly as stored.
     */
    public static class UnSubmitBabyListBean extends BaseReqModel {
        private long id;
        private String name;
        private String nickName;
        private String avatar;

        public String getBirthYearday() {
            return birthYearday;
        }

        private String birthYearday;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

    }

    /**
     * Holds publisher and editor names and avatars plus grade details. The publisher's userId is a
     * long while editUserId is a String.
     */
    public static class PublishInfoBean extends BaseReqModel {

        private String userAvatar;
        private String userNickName;
        private long gradeId;
        private String gradeName;
        private String relationName;

        private String editUserAvatar;
        private String editUserNickName;
        private String editUserName;
        private long userId;
        private String editUserId;
        private String userName;

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public long getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getRelationName() {
            return relationName;
        }

    }
}
