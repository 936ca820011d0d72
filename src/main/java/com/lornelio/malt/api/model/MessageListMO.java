/*
 * Represents one message notification as received: its ids, type, status, timestamps and the
 * templates used to show it in the list or task bar. isRhAd identifies one ad kind by requiring
 * both messageType AD and adType RHAD. getJumpUrl picks the link from whichever template matches
 * the requested show type.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.Date;

/**
 * 消息通知的数据信息
 */
public class MessageListMO extends BaseReqModel {
    private String id;//数据ID主键
    private String messageType;
    private String adType;
    private String userId;
    private String status;
    private Date createTime;
    private Date updateTime;
    private String messageDesc; //消息描述
    private ShowTemplateBean showTemplate; //消息推送字段
    private ShowTaskBarTemplateBean showTaskBarTemplate;

    public boolean isRhAd() {
        return TextUtils.equals(messageType, "AD") && TextUtils.equals(adType, "RHAD");
    }
    public String getId() {
        return id;
    }

    public String getMessageType() {
        return messageType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public ShowTemplateBean getShowTemplate() {
        return showTemplate;
    }

    /**
     * Show type 0 reads the list template and 2 the task-bar template; any other value, such as 1,
     * or a missing template gives an empty string, though a present template can still yield a
     * null link.
     */
    public String getJumpUrl(int messageShowType) {
        String url = "";
        switch (messageShowType) {
            case 0:
                url = showTemplate != null ? showTemplate.messageJumpurl : "";
                break;
            case 2:
                url = showTaskBarTemplate != null ? showTaskBarTemplate.taskbarJumpurl : "";
                break;
        }
        return url;
    }

    /**
     * messageJumpurl has no getter; getJumpUrl in the enclosing class reads it directly, which
     * access between nested classes allows.
     */
    public static class ShowTemplateBean extends BaseReqModel {
        private String messageIcon;
        private String messageIconTitle;
        private String messageIconSubtitle;
        private String messageImg;
        private String messageTitle;
        private String messageSubtitle;
        private String messageJumpurl;

        public String getMessageIcon() {
            return messageIcon;
        }

        public String getMessageIconTitle() {
            return messageIconTitle;
        }

        public String getMessageIconSubtitle() {
            return messageIconSubtitle;
        }

        public String getMessageImg() {
            return messageImg;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageSubtitle() {
            return messageSubtitle;
        }
    }
    public static class ShowFeedTemplateBean extends BaseReqModel{
        private String feedIcon;
        private String feedIconTitle;
        private String feedIconSubtitle;
        private String feedImg;
        private String feedTitle;
        private String feedSubtitle;
        private String feedJumpurl;
    }

    /**
     * Only taskbarJumpurl is read, directly by getJumpUrl; the other fields have no accessors
     * here.
     */
    public static class ShowTaskBarTemplateBean extends BaseReqModel{
        private String taskbarIcon;
        private String taskbarContent;
        private String taskbarJumpurl; /**跳转*/
        private String taskbarWidget; /***小组件*/
        private String taskbarAfterFeed; /**是否为发feed后显示*/
        private String taskbarCloseEnum; /***关闭类型*/
    }
}
