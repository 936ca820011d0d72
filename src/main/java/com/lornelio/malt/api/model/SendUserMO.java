/*
 * Describes who receives a gift and which feed it belongs to. It is filled either through setters
 * or from a JSON string that is parsed into H5SendGiftModel and then copied field by field into
 * this model's recipient naming.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.util.GsonUtils;

public class SendUserMO extends BaseReqModel {

    private String recipientAvatar; // 收礼人头像

    private String recipientUserType; // 收礼人类型

    private String recipientUserId; // 收礼人Id

    private String recipientUserName; // 收礼人名称

    private String feedId; // 动态Id

    private long babyId; // 收礼宝贝id

    public SendUserMO() {
    }

    /**
     * Parses recipientInfo with GsonUtils into H5SendGiftModel.
     */
    public SendUserMO(String recipientInfo) {
        H5SendGiftModel infoModel = GsonUtils.fromJson(recipientInfo, H5SendGiftModel.class);
        // When parsing yields null, every field keeps its default: null strings and a babyId of 0.
        if (infoModel != null) {
            this.recipientAvatar = infoModel.getRecipientAvatar();
            this.recipientUserType = infoModel.getRecipientType();
            this.recipientUserId = infoModel.getRecipientId();
            this.recipientUserName = infoModel.getRecipientName();
            // The model's targetId becomes feedId, and receiverId becomes babyId.
            this.feedId = infoModel.getTargetId();
            this.babyId = infoModel.getReceiverId();
        }
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    public void setRecipientAvatar(String recipientAvatar) {
        this.recipientAvatar = recipientAvatar;
    }

    public String getRecipientUserType() {
        return recipientUserType;
    }

    public void setRecipientUserType(String recipientUserType) {
        this.recipientUserType = recipientUserType;
    }

    public String getRecipientUserId() {
        return recipientUserId;
    }

    public void setRecipientUserId(String recipientUserId) {
        this.recipientUserId = recipientUserId;
    }

    public String getRecipientUserName() {
        return recipientUserName;
    }

    public void setRecipientUserName(String recipientUserName) {
        this.recipientUserName = recipientUserName;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
