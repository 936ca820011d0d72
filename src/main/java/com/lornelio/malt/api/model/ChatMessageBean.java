/*
 * Represents one chat message: its ids, creator, chat, type and content, reply and mention data,
 * read receipts and send status. Apart from a few derived helpers, each member is a plain getter
 * or setter over its field. Read counts and reader lists are stored separately, so setting one
 * never updates the other.
 */
package com.lornelio.malt.api.model;

import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.msgmodel.ReplyMessage;

import java.util.List;

public class ChatMessageBean extends BaseReqModel{
    private long messageId;
    private MsgUserModel creator;
    private String chatId;
    private String status;
    private String type;
    private ReplyMessage replyMessage;
    private List<String> atUserIdList;
    private String sequence;
    private long createTime;
    private MsgContentModel content;
    private boolean visible;
    private long preMessageId;
    private String clientMessageId;
    private int readCount;
    private int unreadCount;
    private List<String> readUserList;
    private List<String> unreadUserList;
    private boolean read;
    private String sendStatus;
    private String errorCode;
    private String errorInfo;
    private int version;
    private boolean silent;
    private String cancelOperator;

    private boolean isChecked;


    public boolean isRead() {
        return read;
    }

    public boolean isSilent() {
        return silent;
    }

    public String getCancelOperator() {
        return cancelOperator;
    }

    public void setCancelOperator(String cancelOperator) {
        this.cancelOperator = cancelOperator;
    }

    public ReplyMessage getReplyMessage() {
        return replyMessage;
    }

    /**
     * sendStatus is kept apart from status; setting one leaves the other unchanged.
     */
    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    /** A message that can be shown in a chat list: it has a type. */
    public boolean isValid() {
        // Whitespace-only types still count as valid, since only null and the empty string are
        // rejected.
        return type != null && !type.isEmpty();
    }

    public boolean isVisible() {
        return visible;
    }

    public long getPreMessageId() {
        return preMessageId;
    }

    public List<String> getReadUserList() {
        return readUserList;
    }

    public void setReadUserList(List<String> readUserList) {
        this.readUserList = readUserList;
    }

    public List<String> getUnreadUserList() {
        return unreadUserList;
    }

    public void setUnreadUserList(List<String> unreadUserList) {
        this.unreadUserList = unreadUserList;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
    public long getMessageId() {
        return messageId;
    }



    public void setCreator(MsgUserModel creator) {
        this.creator = creator;
    }

    public MsgUserModel getCreator() {
        return creator;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Copies only the message id from the reply and leaves every other field untouched; a null
     * reply is ignored.
     */
    public void copyMessageIdFrom(ReplyMessage m) {
        if (m != null) {
            this.messageId = m.messageId;
        }
    }

    public void setAtUserIdList(List<String> atUserIdList) {
        this.atUserIdList = atUserIdList;
    }
    public List<String> getAtUserIdList() {
        return atUserIdList;
    }



    public void setContent(MsgContentModel content) {
        this.content = content;
    }

    public MsgContentModel getContent() {
        return content;
    }



    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getSequence() {
        return sequence;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * isVisible and isVisibleFlag both read the single field set here.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisibleFlag() {
        return visible;
    }

    public int getVersion() {
        return version;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getContentFileName() {
        // Returns an empty string when there is no content or no file, and otherwise passes the
        // file's name through unchanged.
        if (content != null && content.file != null) {
            return content.file.name;
        }
        return "";
    }

    @Override
    public String toString() {
        // read, errorInfo and isChecked are left out of this text, so two messages that differ
        // only in those fields print the same.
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
                ", preMessageId=" + preMessageId +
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
