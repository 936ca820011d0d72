/*
 * Maps message data into database row objects: a row for a message the server has confirmed, a row
 * for a message created locally and not yet sent, a chat row, and a copy from a local row back to
 * a message row. Each method creates a new row object and copies fields one at a time. Nested
 * lists, content and reply are serialized to JSON strings with GsonUtils, and booleans become 1 or
 * 0 flags. The two message mappers share most steps but differ in their status values and in which
 * keys and counters they fill. No state is shared, since every method is static.
 */
package com.lornelio.malt.app.im;

import android.text.TextUtils;

import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.lib.app.db.LocalMessageTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.util.GsonUtils;

public class MessageTableConverter {
    /**
     * Builds the row for a message the server already holds, so status is CREATED and sendStatus
     * is fixed to SUCCESS, unlike the INIT used for local rows.
     */
    public static MessageTableInfo toMessageInfo(MsgModel model) {

        MessageTableInfo info = new MessageTableInfo();
        // Composite key built from chat id and remote message id; it is set even when messageId is
        // null, while remoteMessageId below is only set when present.
        info.setChatIdMessageId(model.chatId + model.messageId);
        info.setChatId(model.chatId);
        if (model.messageId != null) {
            info.setRemoteMessageId(model.messageId);
        }
        info.setStatus("CREATED");
        info.setLocalMessageId(model.clientMessageId);
        info.setVersion(model.version);
        info.setLatestMessageCount(model.latestMessageCount);
        if (model.operator != null) {
            info.setUserId(model.operator.userId);
        }
        info.setType(model.type);
        info.setReadCount(model.readCount);
        info.setUnreadCount(model.unreadCount);
        info.setReadUserIdList(GsonUtils.toJson(model.readUserList));
        info.setUnreadUserIdList(GsonUtils.toJson(model.unreadUserList));
        if (model.content != null) {
            info.setContent(GsonUtils.toJson(model.content));
        }
        info.setSendStatus("SUCCESS");
        if (model.replyMessage != null) {
            info.setReply(GsonUtils.toJson(model.replyMessage));
        }
        info.setGmtCreate(model.operateTime);
        info.setGmtModify(model.operateTime);
        if (model.preMessageId != null) {
            info.setPreMessageId(model.preMessageId);
        }
        //视图是否可见
        if (model.visible) {
            info.setVisible(1);
        } else {
            info.setVisible(0);
        }
        //silent：是否静默
        if (TextUtils.equals(model.type, ImMessageTypeConstants.CHANGE_CHAT_SILENT_MEMBER_CODE) && model.content != null) {
            if (model.content.addUserIdList != null && model.content.addUserIdList.size() > 0) {
                info.setSilent(1);
            } else if (model.content.removeUserIdList != null && model.content.removeUserIdList.size() > 0) {
                info.setSilent(0);
            }
        } else {
            info.setSilent(model.silent ? 1 : 0);
        }
        // Builds the chat-and-user key from the values set above; when operator was null, this
        // method never set the user id part.
        if (TextUtils.isEmpty(info.getChatIdUserId())) {
            info.setChatIdUserId(info.getChatId() + info.getUserId());
        }
        info.setAtUserIdList(GsonUtils.toJson(model.atUserIdList));
        // errorCode and errorInfo are stored in the generic extension text columns 0 and 1.
        info.setExt_txt_0(model.errorCode);
        info.setExt_txt_1(model.errorInfo);
        return info;
    }

    /**
     * Builds the row for a message created on this device and not yet confirmed, so sendStatus
     * starts at INIT. Unlike toMessageInfo, it sets no chatIdMessageId, chatIdUserId, version or
     * latest message count.
     */
    public static LocalMessageTableInfo toLocalMessageInfo(MsgModel model) {
        LocalMessageTableInfo info = new LocalMessageTableInfo();
        info.setChatId(model.chatId);
        if (model.messageId != null) {
            info.setRemoteMessageId(model.messageId);
        }
        info.setLocalMessageId(model.clientMessageId);
        if (model.operator != null) {
            info.setUserId(model.operator.userId);
        }
        info.setType(model.type);
        info.setReadCount(model.readCount);
        info.setStatus("CREATED");
        info.setUnreadCount(model.unreadCount);
        info.setReadUserIdList(GsonUtils.toJson(model.readUserList));
        info.setUnreadUserIdList(GsonUtils.toJson(model.unreadUserList));
        if (model.content != null) {
            info.setContent(GsonUtils.toJson(model.content));
        }
        info.setSendStatus("INIT");
        if (model.replyMessage != null) {
            info.setReply(GsonUtils.toJson(model.replyMessage));
        }
        info.setGmtCreate(model.operateTime);
        info.setGmtModify(model.operateTime);
        if (model.preMessageId != null) {
            info.setPreMessageId(model.preMessageId);
        }
        //视图是否可见
        if (model.visible) {
            info.setVisible(1);
        } else {
            info.setVisible(0);
        }
        //silent：是否静默
        if (model.silent) {
            info.setSilent(1);
        } else {
            info.setSilent(0);
        }
        info.setAtUserIdList(GsonUtils.toJson(model.atUserIdList));
        info.setExt_txt_0(model.errorCode);
        info.setExt_txt_1(model.errorInfo);
        return info;
    }

    /**
     * Returns null for null input, otherwise copies a local row field by field. Remote message id,
     * version and read or unread counts are not copied, so they keep whatever a new
     * MessageTableInfo starts with.
     */
    public static MessageTableInfo toMessageInfoFromLocal(LocalMessageTableInfo info) {
        if (info == null) {
            return null;
        }
        MessageTableInfo info1 = new MessageTableInfo();
        info1.setSilent(info.getSilent());
        info1.setVisible(info.getVisible());
        info1.setPreMessageId(info.getPreMessageId());
        info1.setGmtModify(info.getGmtModify());
        info1.setGmtCreate(info.getGmtCreate());
        info1.setReply(info.getReply());
        info1.setSendStatus(info.getSendStatus());
        info1.setReadUserIdList(info.getReadUserIdList());
        info1.setUnreadUserIdList(info.getUnreadUserIdList());
        info1.setLocalMessageId(info.getLocalMessageId());
        info1.setContent(info.getContent());
        info1.setChatId(info.getChatId());
        info1.setType(info.getType());
        info1.setUserId(info.getUserId());
        info1.setStatus(info.getStatus());
        info1.setAtUserIdList(info.getAtUserIdList());
        info1.setExt_txt_0(info.getExt_txt_0());
        info1.setExt_txt_1(info.getExt_txt_1());
        return info1;

    }

    /**
     * Creates a chat row from a message whose content describes the chat. quietly and sticky start
     * at 0, user status is NORMAL, and the operator, when present, becomes the creator.
     */
    public static ChatTableInfo toChatInfo(MsgModel model) {
        ChatTableInfo info = new ChatTableInfo();
        info.setChatId(model.chatId);
        info.setStatus("CREATED");
        info.setQuietly(0);
        info.setSticky(0);
        info.setUserStatus("NORMAL");
        info.setGmtCreate(model.operateTime);
        info.setGmtModify(model.operateTime);
        if (model.content != null) {
            info.setChatName(model.content.chatName);
            info.setBizType(model.content.bizType);
            info.setBizId(model.content.bizId);
            info.setChatAvatar(model.content.chatAvatar);
            info.setType(model.content.type);
            // These Boolean fields can be null; null leaves the flag unset instead of writing 0,
            // so true maps to 1 and false to 0 only when a value was sent.
            if (model.content.isNotifyMode != null) {
                if (model.content.isNotifyMode) {
                    info.setIsNotifyMode(1);
                } else {
                    info.setIsNotifyMode(0);
                }
            }
            if (model.content.onlyAdminAtAll != null) {
                if (model.content.onlyAdminAtAll) {
                    info.setOnlyAdminAtAll(1);
                } else {
                    info.setOnlyAdminAtAll(0);
                }
            }
        }
        if (model.operator != null) {
            info.setCreator(model.operator.userId);
        }
        return info;
    }
}
