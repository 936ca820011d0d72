/*
 * Holds one task record with sender info, a process template, a finish template, a recipient list
 * and read counts. Nothing in the class assigns the private fields. Each nested bean exposes only
 * one or two getters.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class MineProcessMO extends BaseReqModel {

    private String status;
    private long createTimeLong;
    /**
     * Typed as Object and never read here.
     */
    private Object babyJoinGrade;
    private long id;
    private long fromId;
    private String request;
    private String taskType;
    private long updateTimeLong;
    private FromUserInfoBean fromUserInfo;
    private ShowProcessTemplateBean showProcessTemplate;
    private ShowFinishTemplateBean showFinishTemplate;
    private String taskDesc;
    private String createTime;
    private String updateTime;

    /**
     * Counts are long here, whereas MineCreateMO uses int; only readNum has a getter.
     */
    private long readNum;
    private long unReadNum;

    public long getReadNum() {
        return readNum;
    }

    /**
     * Returns the field declared just below as is, which is null if it was never set.
     */
    public List<ToUserListBean> getToUserList() {
        return toUserList;
    }

    private List<ToUserListBean> toUserList;

    public String getStatus() {
        return status;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public FromUserInfoBean getFromUserInfo() {
        return fromUserInfo;
    }

    public ShowProcessTemplateBean getShowProcessTemplate() {
        return showProcessTemplate;
    }

    public ShowFinishTemplateBean getShowFinishTemplate() {
        return showFinishTemplate;
    }

    /**
     * Sender details; only avatar and nickName are readable.
     */
    public static class FromUserInfoBean extends BaseReqModel {

        private Object name;
        private String avatar;
        private String nickName;
        private long userid;
        private Object mobile;
        private Object isAuthenticate;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * Carries three button and jump URL pairs, but only taskProcessContent is readable.
     */
    public static class ShowProcessTemplateBean extends BaseReqModel {

        private String taskProcessIcon;
        private String taskProcessTitle;
        private String taskProcessSubtitle;
        private String taskProcessContent;
        private Object taskProcessAttach;
        private String taskProcessAttach2;
        private String taskProcessButton1;
        private String taskProcessJumpurl1;
        private String taskProcessButton2;
        private String taskProcessJumpurl2;
        private String taskProcessButton3;
        private String taskProcessJumpurl3;

        public String getTaskProcessContent() {
            return taskProcessContent;
        }
    }

    /**
     * Finish-state template with two button and jump URL pairs; only taskFinishContent is
     * readable.
     */
    public static class ShowFinishTemplateBean extends BaseReqModel {

        private String taskFinishTitle;
        private String taskFinishSubtitle;
        private String taskFinishContent;
        private String taskFinishAttach;
        private String taskFinishAttach2;
        private String taskFinishButton;
        private String taskFinishJumpurl;
        private String taskFinishButton2;
        private String taskFinishJumpurl2;
        private String taskFinishIcon;

        public String getTaskFinishContent() {
            return taskFinishContent;
        }
    }


    /**
     * Same field set as MineCreateMO.ToUserListBean, yet a separate type, so a value of one cannot
     * be passed where the other is expected.
     */
    public static class ToUserListBean  extends BaseReqModel {

        private Object name;
        private String avatar;
        private String nickName;
        private long userid;
        private Object mobile;
        private Object isAuthenticate;

        public String getNickName() {
            return nickName;
        }
    }
}
