/*
 * One chat message as the client handles it: routing and sender data, the typed MessageContent,
 * the raw content model, and read, mention, ban and send state. Its methods classify the message
 * in two ways. getSummary and getObjectName go through the content object and its @MessageType id,
 * while isMediaMessage, isSystemMessage and isSpecialMessage compare the msgType code string. Both
 * must be set consistently for their answers to agree.
 */
package com.ixderia.module_im.client.message;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgActionModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgPunchNoticeModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class Message extends BaseReqModel {
    public MessageDirection direction;
    public String dooluuId;
    public String localMessageId;
    public boolean isBreakPoint;
    public String chatId;
    public String sender;
    public String senderName;
    public String avatar;
    public MessageContent content;
    /**
     * Type code string compared with the ImMessageTypeConstants codes; getObjectName falls back to
     * it.
     */
    public String msgType;
    public Conversation conversation;
    public long messageId;
    public MsgContentModel msgContent;
    /**
     * 打卡信息
     */
    public MsgPunchNoticeModel punchInfo;
    public MaltMediaMO media;
    public String errorCode;
    public String errorInfo;
    public String actionType;
    public String circleRole;
    public String bizType;
    public long serverTime;
    public long preMessageId;
    public boolean silent;
    public boolean userSilent;
    public String readUserIds;
    public int unReadCount;
    public boolean isUploaded;
    public MsgActionModel actionModel;
    /**
     * 已读或未读 人数
     */
    public int readCount;
    /**
     * 已读或未读
     */
    public boolean isRead;
    public boolean isAtMe;
    /**
     * at 人列表
     */
    public List<String> atUserIdList;
    public String singleAtUserId;
    public String singleAtUserName;
    public boolean singleAtUserIsRead;
    public boolean isBanned;
    public List<String> bannedUserIdList;
    public MessageStatus status;
    /**
     * 自定义是否显示
     */
    public boolean visible = true;

    /**
     * Starts both user id lists empty rather than null, so callers can add to them or iterate them
     * without a null check.
     */
    public Message() {
        visible = true;
        bannedUserIdList = new ArrayList<>();
        atUserIdList = new ArrayList<>();
    }


    /**
     * Delegates to the content's own summary; a message without content gives an empty string.
     */
    public String getSummary() {
        if (content != null) {
            return content.getSummary(this);
        }
        return "";
    }

    public String getObjectName() {
        if (content == null) return "";
        if (content.getType() == 1 || content.getType() == 9 || content.getType() == 11 || content.getType() == 10) {
            return ImMessageTypeConstants.TEXT_CODE;
        } else if (content.getType() == 3) {
            return ImMessageTypeConstants.PICTURE_CODE;
        } else if (content.getType() == 6) {
            return ImMessageTypeConstants.VIDEO_CODE;
        } else if (content.getType() == 8) {
            return ImMessageTypeConstants.TASK_CODE;
        } else if (content.getType() == 5) {
            return ImMessageTypeConstants.FILE_CODE;
        } else if (content.getType() == 2) {
            return ImMessageTypeConstants.VOICE_CODE;
        } else if (content.getType() == 12) {
            return ImMessageTypeConstants.URL_CODE;
        } else if (content.getType() == 13) {
            return ImMessageTypeConstants.FEED_CODE;
        } else if (content.getType() == 14) {
            return ImMessageTypeConstants.TRACK_CODE;
        } else if (content.getType() == 15) {
            return ImMessageTypeConstants.WATCH_CODE;
        } else if (content.getType() == 16) {
            return ImMessageTypeConstants.PUNCH_CODE;
        } else if (content.getType() == 17) {
            return ImMessageTypeConstants.CARD_CODE;
        } else if (content.getType() == 18) {
            return ImMessageTypeConstants.TEMPLATE_CODE;
        } else {
            return msgType;
        }
    }

    /**
     * Decided from msgType, not from content: file, video, picture and voice codes count as media,
     * and a null msgType gives false.
     */
    public boolean isMediaMessage() {
        if (ImMessageTypeConstants.FILE_CODE.equals(msgType) || ImMessageTypeConstants.VIDEO_CODE.equals(msgType)
                || ImMessageTypeConstants.PICTURE_CODE.equals(msgType) || ImMessageTypeConstants.VOICE_CODE.equals(msgType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for the listed chat-change, cancel, info, notice, punch notice and action codes; a null
     * msgType gives false.
     */
    public boolean isSystemMessage() {
        if (ImMessageTypeConstants.CHANGE_CHAT_ADMIN_CONFIG_CODE.equals(msgType) || ImMessageTypeConstants.CHANGE_USER_ROLE_CODE.equals(msgType)
                || ImMessageTypeConstants.CHANGE_CHAT_NAME_CODE.equals(msgType)
                || ImMessageTypeConstants.CHANGE_CHAT_MEMBER_CODE.equals(msgType)
                || ImMessageTypeConstants.CHANGE_CHAT_SILENT_MEMBER_CODE.equals(msgType)
                || ImMessageTypeConstants.CHANGE_CHAT_USER_CONFIG_CODE.equals(msgType)
                || ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(msgType)
                || ImMessageTypeConstants.INFO_CODE.equals(msgType)
                || ImMessageTypeConstants.NOTICE_CODE.equals(msgType)
                || ImMessageTypeConstants.PUNCH_NOTICE_CODE.equals(msgType)
                || ImMessageTypeConstants.ACTION_CODE.equals(msgType)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for voice messages, which isMediaMessage also counts as media.
     */
    public boolean isSpecialMessage() {
        if (ImMessageTypeConstants.VOICE_CODE.equals(msgType)) {
            return true;
        } else {
            return false;
        }
    }
}
