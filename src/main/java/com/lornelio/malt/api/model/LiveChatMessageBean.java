/*
 * Represents one live-room chat message. Only messageId, type, content and operator have getters.
 * The remaining fields are read only by toString, which builds a debug string from most of them.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.msgmodel.ReplyMessage;

import java.util.List;

/**
 * 直播间消息体
 */
public class LiveChatMessageBean extends BaseReqModel {

    /**
     * A numeric id; the string clientMessageId below is a separate identifier.
     */
    private long messageId;
    /**
     * 消息类型
     */
    private String type;
    /**
     * 消息正文部分
     */
    private MsgContentModel content;
    /**
     * 操作用户信息
     */
    private MsgUserModel operator;

    public long getMessageId() {
        return messageId;
    }

    public String getType() {
        return type;
    }

    public MsgContentModel getContent() {
        return content;
    }

    public MsgUserModel getOperator() {
        return operator;
    }

    /**
     * No getter exposes these fields, so toString is the only code in this class that reads them,
     * and creatorChatNickName and errorInfo are not read at all.
     */
    private String creator;
    private String chatId;
    private String status;
    private ReplyMessage replyMessage;
    private List<String> atUserIdList;
    private int readCount;
    private int unreadCount;
    private String sequence;
    private long createTime;
    private boolean visible;
    private long preMessageId;
    private String clientMessageId;
    private List<String> readUserList;
    private List<String> unreadUserList;
    private String sendStatus;
    private String cancelOperator;
    private int version;
    private boolean silent;
    private String errorCode;
    private String errorInfo;
    private String creatorChatNickName;

    /**
     * The output covers every field except operator, errorInfo and creatorChatNickName; string
     * fields are single-quoted, while ids, lists, nested objects and errorCode are not.
     */
    @Override
    public String toString() {
        // Nested objects such as replyMessage and content appear through their own toString, or as
        // null when unset.
        return "ChatMessageBean{" +
                "messageId=" + messageId +
                ", creator=" + creator +
                ", chatId='" + chatId + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", replyMessage=" + replyMessage +
                ", atUserIdList=" + atUserIdList +
                ", content=" + content +
                ", readCount=" + readCount +
                ", unreadCount=" + unreadCount +
                ", sequence='" + sequence + '\'' +
                ", createTime=" + createTime +
                ", visible=" + visible +
                "" + preMessageId +
                ", clientMessageId='" + clientMessageId + '\'' +
                ", readUserList=" + readUserList +
                ", unreadUserList=" + unreadUserList +
                ", sendStatus='" + sendStatus + '\'' +
                ", cancelOperator='" + cancelOperator + '\'' +
                ", version=" + version +
                ", silent=" + silent +
                ", errorCode=" + errorCode +
                '}';
    }
}
