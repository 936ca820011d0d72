/*
 * One entry in the interaction message list: an event on a feed with its type, status and time,
 * what to display in ShowTemplateBean, and who caused it in FromUserInfoBean. The outer class and
 * both nested beans expose only getters. Display code reads the picture through
 * getInteractiveImageUrl, which prefers the structured media over the plain image string.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class InteractiveListMO extends BaseReqModel {

    private String contentErrorDesc;

    private String feedType;

    private String status;

    private Date createTime;

    private String feedId;

    /**
     * 类型:TY_INTERACTIVE_MESSAGE，TY_INTERACTIVE_RECOM
     *
     * interactiveType 为 TY_INTERACTIVE_RECOM 表示 欧大使（推荐飞享官）给我推荐了视频
     * interactiveType 为 TY_INTERACTIVE_MESSAGE
     * interactiveDesc 为 PRAISE 表示 某用户 赞了你的视频
     * interactiveDesc 为 COMMENT 表示 某用户 评论了你的视频
     * interactiveDesc 为 COMMENT_REPLY 表示 某用户 回复了你的评论
     * interactiveDesc 为 FORWARD 表示 某用户 转发了你的视频
     */
    private String interactiveType;

    private long id;
    /**
     * 互动描述  ：有取值，不同身份，相同数据，看到的不一样。
     * 比如 某用户被XXX赞了，这张照片
     * 你就会看到你被 XXXXXX 点赞了
     */
    private String interactiveDesc;
    private ShowTemplateBean showTemplate;
    private FromUserInfoBean fromUserInfo;

    public String getContentErrorDesc() {
        return contentErrorDesc;
    }

    /**
     * Any non-empty contentErrorDesc marks the entry as having a content error; null and empty
     * both count as none.
     */
    public boolean hasContentError() {
        return !TextUtils.isEmpty(contentErrorDesc);
    }

    public String getFeedType() {
        return feedType;
    }

    public long getId() {
        return id;
    }

    public String getInteractiveType() {
        return interactiveType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getFeedId() {
        return feedId;
    }

    public FromUserInfoBean getFromUserInfo() {
        return fromUserInfo;
    }

    public ShowTemplateBean getShowTemplate() {
        return showTemplate;
    }

    public static class ShowTemplateBean extends BaseReqModel {
        private String content;
        private String nickname;
        private String contentIcon;
        private String interactiveImg;
        private String interactiveIcon;

        /**
         * Mapped from the interactiveImgMediaItem key. When present, it takes priority over
         * interactiveImg in getInteractiveImageUrl.
         */
        @SerializedName("interactiveImgMediaItem")
        private MaltMediaMO media;
        /**
         * The field is spelled jumpurl in lower case, while its getter is getJumpUrl.
         */
        private String jumpurl;

        public String getContentIcon() {
            return contentIcon;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the media's cover URL whenever media is set, even if that cover is empty. It
         * falls back to interactiveImg only when media is null.
         */
        public String getInteractiveImageUrl(){
            if (media != null) {
                return media.getCoverUrl();
            }
            return interactiveImg;
        }

        public String getJumpUrl() {
            return jumpurl;
        }
    }

    /**
     * Only avatar, tags and userid have getters; the other user fields cannot be read from
     * outside.
     */
    public static class FromUserInfoBean extends BaseReqModel {
        private long userid;
        private String name;
        private String avatar;
        private String nickName;
        private String mobile;
        private String isAuthenticate;
        private List<String> tags;

        public String getAvatar() {
            return avatar;
        }

        public List<String> getTags() {
            return tags;
        }

        public long getUserid() {
            return userid;
        }
    }
}
