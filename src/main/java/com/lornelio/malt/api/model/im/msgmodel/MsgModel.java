/*
 * Describes one chat message envelope: who acted, when, in which chat, its type and content, the
 * reply target, mentions and read receipts. toChatMessageBean copies these fields into a
 * ChatMessageBean, and the two predicates check the operator without failing when operator is
 * null.
 */
package com.lornelio.malt.api.model.im.msgmodel;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.LiveUserRoleEnum;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.ChatMessageBean;

import java.util.List;

public class MsgModel extends BaseReqModel{

    public MsgUserModel operator;

    public ReplyMessage replyMessage;
    public long operateTime;
    public boolean storeFlag;
    /**
     * Message ids are boxed Longs, so they are null when absent rather than 0.
     */
    public Long preMessageId;
    public Long messageId;
    public String clientMessageId;
    public boolean visible;
    public boolean silent;
    public String chatId;
    public String type;
    public MsgContentModel content;
    public boolean isFromSelf;
    public List<String> atUserIdList;
    public int readCount;
    public int unreadCount;
    public List<String> readUserList;
    public List<String> unreadUserList;
    public long allLatestMessageCount;
    public int latestMessageCount;
    public int version;

    private ChatMessageBean chatMessageBean;
    public String errorCode;
    public String errorInfo;

    /**
     * False when operator is missing; TextUtils.equals treats two nulls as equal, so a null
     * operatorId matches an operator whose userId is null.
     */
    public boolean isOperatedBy(String operatorId) {
        return operator != null && TextUtils.equals(operator.userId, operatorId);
    }

    /**
     * Reads the argument, not this object's fields, and returns an empty bean when it is null;
     * otherwise each field is copied straight across, with the reply message handed to
     * copyMessageIdFrom and a null messageId turned into 0.
     */
    public ChatMessageBean toChatMessageBean(MsgModel msgModel) {
        ChatMessageBean bean = new ChatMessageBean();
        if (msgModel == null) {
            return bean;
        }
        bean.setContent(msgModel.content);
        bean.setMessageId(msgModel.messageId == null ? 0 : msgModel.messageId);
        bean.setCreateTime(msgModel.operateTime);
        bean.setType(msgModel.type);
        bean.setCreator(msgModel.operator);
        bean.setChatId(msgModel.chatId);
        bean.setReadCount(msgModel.readCount);
        bean.setUnreadCount(msgModel.unreadCount);
        bean.copyMessageIdFrom(msgModel.replyMessage);
        bean.setAtUserIdList(msgModel.atUserIdList);
        bean.setReadUserList(msgModel.readUserList);
        bean.setUnreadUserList(msgModel.unreadUserList);
        bean.setVisible(msgModel.visible);
        return bean;
    }

    @Override
    public String toString() {
        // A missing content prints as "[]" instead of null.
        return "MsgModel{" +
                "operator=" + operator +
                ", replyMessage=" + replyMessage +
                ", operateTime=" + operateTime +
                ", storeFlag=" + storeFlag +
                ", preMessageId=" + preMessageId +
                ", messageId=" + messageId +
                ", clientMessageId='" + clientMessageId + '\'' +
                ", visible=" + visible +
                ", silent=" + silent +
                ", chatId='" + chatId + '\'' +
                ", type='" + type + '\'' +
                ", content=" + (content == null ? "[]" : content.toString()) +
                ", atUserIdList=" + atUserIdList +
                ", allLatestMessageCount=" + allLatestMessageCount +
                ", latestMessageCount=" + latestMessageCount +
                ", version=" + version +
                ", chatMessageBean=" + chatMessageBean +
                '}';
    }

    /**
     * True only when operator has a non-empty operateRole equal to the name of
     * LiveUserRoleEnum.TEACHER.
     */
    public boolean isOperatorTeacher() {
        return operator != null
                && !TextUtils.isEmpty(operator.operateRole)
                && TextUtils.equals(operator.operateRole, LiveUserRoleEnum.TEACHER.name);
    }
}
