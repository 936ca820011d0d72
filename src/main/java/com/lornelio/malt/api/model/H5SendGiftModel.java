/*
 * Carries a gift recipient's avatar, name, id and type, plus target and receiver ids, all read
 * through getters.
 */
package com.lornelio.malt.api.model;

public class H5SendGiftModel extends BaseReqModel {
    private String recipientAvatar;
    private String recipientName;

    public String getRecipientAvatar() {
        return recipientAvatar;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    /**
     * These fields are declared below the getters. targetType has no getter, and receiverId is a
     * long while recipientId is a String.
     */
    private String recipientId;
    private String recipientType;
    private String targetId;
    private String targetType;
    private long receiverId;

}
