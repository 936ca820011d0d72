/*
 * Holds one task record with its status, times, an owner display template and a recipient list.
 * Nothing in the class assigns the private fields, and they have no setters. Only status, creation
 * time, template, read count and recipient list can be read.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class MineCreateMO extends BaseReqModel {

    private String status;
    private long createTimeLong;
    private long id;
    private String taskDesc;
    private String taskType;
    private String updateTime;
    private long updateTimeLong;
    private long userId;
    private ShowTemplateBean showTemplate;
    private List<ToUserListBean> toUserList;
    private String createTime;
    /**
     * Only readNum is exposed; unReadNum has no getter.
     */
    private int readNum;
    private int unReadNum;

    public String getStatus() {
        return status;
    }

    public long getCreateTimeLong() {
        return createTimeLong;
    }

    public ShowTemplateBean getShowTemplate() {
        return showTemplate;
    }

    public int getReadNum() {
        return readNum;
    }

    public List<ToUserListBean> getToUserList() {
        return toUserList;
    }

    /**
     * Owner-side template; of its fields only taskOwnerContent is readable.
     */
    public static class ShowTemplateBean extends BaseReqModel {

        private Object taskOwnerIcon;
        private String taskOwnerTitle;
        private String taskOwnerAttach;
        private String taskOwnerAttach2;
        private String taskOwnerButton;
        private String taskOwnerJumpurl;
        private String taskOwnerContent;
        private Object taskOwnerSubtitle;

        public String getTaskOwnerContent() {
            return taskOwnerContent;
        }
    }

    /**
     * Recipient entry; only nickName is readable, and this type is distinct from
     * MineProcessMO.ToUserListBean.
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
