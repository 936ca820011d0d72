/*
 * Converts chat messages and chat-list entries between three shapes: the server models
 * (ChatMessageBean, MsgModel, RecentContactListMO), the database rows (MessageTableInfo,
 * ChatTableInfo, the user and circle tables) and the UI objects (Message, UiMessage). Messages
 * from the server become rows through toMessageTableInfoWithMsg. Rows become Message objects
 * through toMessageFromTableInfo, which then picks a content class in fillMessageContent from the
 * type code. A static list of supported type codes and versions, filled lazily by getMessageTypes,
 * decides two things: when a row keeps its raw payload, and when resolveFutureMessage re-parses
 * that payload and saves the result. Before reading a row's related user tables, several methods
 * attach the app's DAO session to the row, and they compare sender ids with the logged-in user's
 * id to set the message direction.
 */
package com.lornelio.malt.ui.im.common2;

import android.text.TextUtils;

import com.lornelio.lib.app.db.ChatDraftTableInfo;
import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.lib.app.db.UserCircleTableInfo;
import com.lornelio.lib.app.db.UserTableInfo;
import com.lornelio.malt.api.model.ChatMessageBean;
import com.lornelio.malt.api.model.MessageAllMO;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFeedModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgLocationModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgTaskModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgTrackModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.msgmodel.ReplyMessage;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeEnum;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.app.im.MessageTableConverter;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.client.message.notification.TipNotificationContent;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixderia.module_im.bean.ImMessageTypeBean;
import com.ixderia.module_im.client.message.CardMessageContent;
import com.ixderia.module_im.client.message.FeedMessageContent;
import com.ixderia.module_im.client.message.FileMessageContent;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.LinkMessageContent;
import com.ixderia.module_im.client.message.LocationMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.PunchMessageContent;
import com.ixderia.module_im.client.message.ReplyImageMessageContent;
import com.ixderia.module_im.client.message.ReplyTextMessageContent;
import com.ixderia.module_im.client.message.ReplyVideoMessageContent;
import com.ixderia.module_im.client.message.SoundMessageContent;
import com.ixderia.module_im.client.message.TaskMessageContent;
import com.ixderia.module_im.client.message.TemplateMessageContent;
import com.ixderia.module_im.client.message.TextMessageContent;
import com.ixderia.module_im.client.message.TrackMessageContent;
import com.ixderia.module_im.client.message.UnknownMessageContent;
import com.ixderia.module_im.client.message.VideoMessageContent;
import com.ixderia.module_im.client.message.WatchMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;
import com.ixderia.module_im.model.UiMessage;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageConverter {

    /**
     * Message type codes this client can render, each paired with the highest version it
     * understands. The list is empty until initMessageTypes runs, and every caller of
     * getMessageTypes shares this one static instance.
     */
    private static List<ImMessageTypeBean> messageTypeList = new ArrayList<>();

    /**
     * Rebuilds the supported-type list from ImMessageTypeEnum. Clearing it first means a second
     * call leaves one entry per type instead of duplicates. Codes left out of this list count as
     * unknown in toMessageTableInfoWithMsg, so their raw data is kept, even where
     * fillMessageContent has a branch for them. PUNCH and PUNCH_NOTICE are two such codes.
     */
    public static void initMessageTypes() {
        messageTypeList.clear();
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.TEXT.code, ImMessageTypeEnum.TEXT.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.URL.code, ImMessageTypeEnum.URL.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.LOCATION.code, ImMessageTypeEnum.LOCATION.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.PICTURE.code, ImMessageTypeEnum.PICTURE.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.VOICE.code, ImMessageTypeEnum.VOICE.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.VIDEO.code, ImMessageTypeEnum.VIDEO.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.FILE.code, ImMessageTypeEnum.FILE.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.TASK.code, ImMessageTypeEnum.TASK.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.FEED.code, ImMessageTypeEnum.FEED.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.TRACK.code, ImMessageTypeEnum.TRACK.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.WATCH.code, ImMessageTypeEnum.WATCH.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.INFO.code, ImMessageTypeEnum.INFO.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.DELETE_MESSAGE.code, ImMessageTypeEnum.DELETE_MESSAGE.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CANCEL_MESSAGE.code, ImMessageTypeEnum.CANCEL_MESSAGE.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CREATE_CHAT.code, ImMessageTypeEnum.CREATE_CHAT.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CHANGE_CHAT_NAME.code, ImMessageTypeEnum.CHANGE_CHAT_NAME.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CHANGE_CHAT_MEMBER.code, ImMessageTypeEnum.CHANGE_CHAT_MEMBER.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.DISMISS_CHAT.code, ImMessageTypeEnum.DISMISS_CHAT.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CHANGE_CHAT_ADMIN_CONFIG.code, ImMessageTypeEnum.CHANGE_CHAT_ADMIN_CONFIG.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CHANGE_CHAT_USER_CONFIG.code, ImMessageTypeEnum.CHANGE_CHAT_USER_CONFIG.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CHANGE_USER_ROLE.code, ImMessageTypeEnum.CHANGE_USER_ROLE.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CHANGE_CHAT_SILENT_MEMBER.code, ImMessageTypeEnum.CHANGE_CHAT_SILENT_MEMBER.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CLEAR_CHAT_USER_MESSAGE.code, ImMessageTypeEnum.CLEAR_CHAT_USER_MESSAGE.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.READ_MESSAGE_MO.code, ImMessageTypeEnum.READ_MESSAGE_MO.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.READ_MESSAGE_MT.code, ImMessageTypeEnum.READ_MESSAGE_MT.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.CARD.code, ImMessageTypeEnum.CARD.version));
        messageTypeList.add(new ImMessageTypeBean(ImMessageTypeEnum.TEMPLATE.code, ImMessageTypeEnum.TEMPLATE.version));
    }

    /**
     * Lazy initialisation, triggered by an empty list. After the first call the same list object
     * is returned, so anything a caller adds to or removes from it is seen by every later caller.
     */
    public static List<ImMessageTypeBean> getMessageTypes() {
        if (messageTypeList.size() == 0) {
            initMessageTypes();
        }
        return messageTypeList;
    }

    /**
     * Builds one row per non-null HTTP message. Each message is paired with its raw socket JSON by
     * message id, so a message of unknown or newer type can store the exact JSON it arrived as. A
     * null httpMessageList gives an empty result. socketJsonMessageList is looped over without a
     * null check, so it must not be null, though it may be empty.
     */
    public static List<MessageTableInfo> toMessageTableInfoList(List<ChatMessageBean> httpMessageList, List<JsonObject> socketJsonMessageList) {
        List<MessageTableInfo> messageTableInfoList = new ArrayList<>();
        if (httpMessageList == null) {
            return messageTableInfoList;
        }
        // Index of raw socket JSON, keyed by the server message id as a string. It lets each HTTP
        // message find its raw form in one lookup instead of a nested scan.
        HashMap<String, String> jsonMessages = new HashMap<>();
        for (JsonObject jsonMessage : socketJsonMessageList) {
            if (jsonMessage != null) {
                // A JSON object with no messageId, or one whose messageId is not a plain value,
                // throws on this line. It is skipped silently, so one bad entry does not drop the
                // whole batch.
                try {
                    String remoteMessageId = jsonMessage.get("messageId").getAsString();
                    if (!TextUtils.isEmpty(remoteMessageId)) {
                        // If two socket messages share an id, the later one overwrites the earlier
                        // one, so only the last raw JSON for that id is kept.
                        jsonMessages.put(remoteMessageId, jsonMessage.toString());
                    }
                } catch (Exception e) {
                }
            }
        }
        for (int i = 0; i < httpMessageList.size(); i++) {
            ChatMessageBean messageBean = httpMessageList.get(i);
            if (messageBean != null) {
                // Prefixing "" turns the numeric id into the same string form used for the keys,
                // so id 1024 looks up "1024". When no socket JSON matches, rawMsg is null.
                // TextUtils.isEmpty treats that like an empty string, so the converter falls back
                // to serialising the bean.
                MessageTableInfo messageTableInfo = toMessageTableInfoWithMsg(messageBean, jsonMessages.get("" + messageBean.getMessageId()));
                messageTableInfoList.add(messageTableInfo);
            }
        }
        return messageTableInfoList;
    }

    /**
     * Converts without any raw payload. If the message later needs its raw data kept, the
     * converter serialises the bean itself into the future field.
     */
    public static MessageTableInfo toMessageTableInfo(ChatMessageBean messageBean) {
        return toMessageTableInfoWithMsg(messageBean, "");
    }

    /**
     * Copies a server message into a new, unsaved row. messageBean must not be null. rawMsg is
     * stored only when the message's type is unknown here or its version is newer than the
     * supported one; otherwise it is ignored.
     */
    public static MessageTableInfo toMessageTableInfoWithMsg(ChatMessageBean messageBean, String rawMsg) {
        MessageTableInfo tableInfo = new MessageTableInfo();
        tableInfo.setChatId(messageBean.getChatId());
        tableInfo.setAtUserIdList(GsonUtils.toJson(messageBean.getAtUserIdList()));
        tableInfo.setRemoteMessageId(messageBean.getMessageId());
        // The creator is optional. Without it, the row's user id, embedded user info and
        // chatIdUserId key all stay unset.
        if (messageBean.getCreator() != null) {
            tableInfo.setUserId(messageBean.getCreator().getUserId());
        }
        tableInfo.setSilent(messageBean.isSilent() ? 1 : 0);
        // A message with status CANCELED is stored under the cancel type code whatever its
        // original type was, so renderers show it as a tip. The row's content JSON is still copied
        // in full.
        if ("CANCELED".equals(messageBean.getStatus())) {
            tableInfo.setType(ImMessageTypeConstants.CANCEL_MESSAGE_CODE);
        } else {
            tableInfo.setType(messageBean.getType());
        }
        tableInfo.setContent(GsonUtils.toJson(messageBean.getContent()));
        tableInfo.setReadCount(messageBean.getReadCount());
        tableInfo.setUnreadCount(messageBean.getUnreadCount());
        tableInfo.setGmtCreate(messageBean.getCreateTime());
        tableInfo.setGmtModify(messageBean.getCreateTime());
        tableInfo.setSendStatus(messageBean.getSendStatus());
        tableInfo.setStatus(messageBean.getStatus());
        tableInfo.setCancelOperator(messageBean.getCancelOperator());
        // For a silence-member change, the row's silent flag follows the action and overrides the
        // value set from isSilent above. It is 1 when users were added to the silent list and 0
        // when users were only removed. If both lists are empty or null, the isSilent value stays.
        if (TextUtils.equals(messageBean.getType(), ImMessageTypeConstants.CHANGE_CHAT_SILENT_MEMBER_CODE)) {
            if (messageBean.getContent() != null) {
                if (messageBean.getContent().addUserIdList != null && messageBean.getContent().addUserIdList.size() > 0) {
                    tableInfo.setSilent(1);
                } else if (messageBean.getContent().removeUserIdList != null && messageBean.getContent().removeUserIdList.size() > 0) {
                    tableInfo.setSilent(0);
                }
            }
        }
        tableInfo.setVisible(messageBean.isVisibleFlag() ? 1 : 0);
        tableInfo.setPreMessageId(messageBean.getPreMessageId());
        tableInfo.setReadUserIdList(GsonUtils.toJson(messageBean.getReadUserList()));
        tableInfo.setUnreadUserIdList(GsonUtils.toJson(messageBean.getUnreadUserList()));
        tableInfo.setRead(messageBean.isRead() ? 1 : 0);
        tableInfo.setVersion(messageBean.getVersion());
        //未知类型或版本高于本地的消息，保留原始数据
        boolean find = false;
        boolean upgrade = false;
        // Scans every supported type. find records that the row's type code is known; upgrade
        // records that the message's version is higher than the supported one. Example: if the
        // list holds a code at version 1 and the message carries version 2, upgrade becomes true
        // and the raw data is kept. Because the row's type is used, a canceled message is checked
        // against the cancel code rather than its original type.
        List<ImMessageTypeBean> typeList = getMessageTypes();
        for (int j = 0; j < typeList.size(); j++) {
            ImMessageTypeBean imMessageType = typeList.get(j);
            if (TextUtils.equals(imMessageType.code, tableInfo.getType())) {
                find = true;
                if (imMessageType.version < messageBean.getVersion()) {
                    upgrade = true;
                    break;
                }
            }
        }
        // Raw data is kept when the type is unknown or the version is too new. The raw socket JSON
        // is preferred because it holds every field exactly as received; without it, the bean is
        // re-serialised, which keeps only fields ChatMessageBean models. Either way,
        // resolveFutureMessage later parses this field back as a ChatMessageBean.
        if (upgrade || !find) {
            if (!TextUtils.isEmpty(rawMsg)) {
                tableInfo.setFutureHttpMsg(rawMsg);
            } else {
                tableInfo.setFutureHttpMsg(GsonUtils.toJson(messageBean));
            }
        }
        // Embeds a user row for the sender. The creator's dooluuId goes into ext_txt_0, the same
        // column toUserTableInfo uses for it.
        if (messageBean.getCreator() != null) {
            UserTableInfo userTableInfo = new UserTableInfo();
            userTableInfo.setUserId(messageBean.getCreator().getUserId());
            userTableInfo.setAvatar(messageBean.getCreator().getAvatar());
            userTableInfo.setNickName(messageBean.getCreator().getNickName());
            userTableInfo.setExt_txt_0(messageBean.getCreator().dooluuId);
            tableInfo.setUserInfo(userTableInfo);
        }
        if (messageBean.getCreator() != null) {
            // A combined key made by plain concatenation with no separator. Chat "12" with user
            // "345" gives "12345", which is also what chat "123" with user "45" gives.
            tableInfo.setChatIdUserId(messageBean.getChatId() + messageBean.getCreator().getUserId());
        }
        // The reply is stored as JSON. fillMessageContent treats an empty value or the literal
        // text "null" as no reply.
        tableInfo.setReply(GsonUtils.toJson(messageBean.getReplyMessage()));
        return tableInfo;
    }

    /**
     * Rebuilds a server-shaped bean from a row. toRecentContactListMO uses it for the chat-list
     * preview. The session is attached first because toMsgUserModel reads the row's related user
     * and circle records. Only some fields are copied: the reply, mention list, read-user lists,
     * silent flag, version and preMessageId stay unset on the bean.
     */
    public static ChatMessageBean toChatMessageBean(MessageTableInfo tableInfo) {
        if (!tableInfo.isExitSession()) {
            tableInfo.__setDaoSession(AndroidApp.getInstance2().daoSession);
        }
        ChatMessageBean messageBean = new ChatMessageBean();
        messageBean.setChatId(tableInfo.getChatId());
        messageBean.setMessageId(tableInfo.getRemoteMessageId());
        messageBean.setCreateTime(tableInfo.getGmtCreate());
        messageBean.setCancelOperator(tableInfo.getCancelOperator());
        messageBean.setType(tableInfo.getType());
        messageBean.setContent(GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class));
        messageBean.setReadCount(tableInfo.getReadCount());
        messageBean.setUnreadCount(tableInfo.getUnreadCount());
        messageBean.setCreator(toMsgUserModel(tableInfo));
        messageBean.setSendStatus(tableInfo.getSendStatus());
        messageBean.setStatus(tableInfo.getStatus());
        // A visible value of 1 maps to true; any other stored value, including 0 or an unexpected
        // number, maps to false.
        if (tableInfo.getVisible() == 1) {
            messageBean.setVisible(true);
        } else {
            messageBean.setVisible(false);
        }
        messageBean.setSequence(messageBean.getSequence());
        // The row keeps a failed send's error code in ext_txt_0 and its error info in ext_txt_1.
        // toMessageFromTableInfo reads the same two columns.
        messageBean.setErrorCode(tableInfo.getExt_txt_0());
        messageBean.setErrorInfo(tableInfo.getExt_txt_1());
        return messageBean;
    }

    /**
     * Turns a live socket message into a UI message. The message is first converted to a row
     * through MessageTableConverter and then passed to toMessageFromTableInfo, so socket messages
     * and stored messages go through the same rendering path. A null input returns null.
     */
    public static Message toMessage(MsgModel socketMessage) {
        if (socketMessage == null) {
            return null;
        }
        // Null ids are replaced with 0 on the input object itself, so the caller's MsgModel is
        // changed as well. 0 is also the value toMsgModel sends for ids the server has not yet
        // assigned.
        if (socketMessage.messageId == null) {
            socketMessage.messageId = new Long(0);
        }
        if (socketMessage.preMessageId == null) {
            socketMessage.preMessageId = new Long(0);
        }
        MessageTableInfo tableInfo = MessageTableConverter.toMessageInfo(socketMessage);
        Message message = MessageConverter.toMessageFromTableInfo(tableInfo);
        // The operator is checked against AppSdk.getUserId(). The direction check further down
        // uses AndroidApp.getUserInfo() instead.
        boolean isSelfOperator = socketMessage.operator != null && TextUtils.equals(socketMessage.operator.userId, AppSdk.getUserId());
        // When the current user cancelled the message, the UI object is built from the stored
        // original message and relabelled with the cancel code, so it keeps the original sender,
        // time and content. If that message is not in the database, the object built from the
        // socket data is kept. content must not be null for cancel events, since targetMessageId
        // is read from it.
        if (ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(socketMessage.type) && isSelfOperator) {
            //特殊处理：自己撤回的消息，取被撤回消息的数据库数据
            MessageTableInfo needUpdateInfo = ImDbManager.getMessageInfo(socketMessage.chatId, socketMessage.content.targetMessageId);
            if (needUpdateInfo != null) {
                Message targetMessage = MessageConverter.toMessageFromTableInfo(needUpdateInfo);
                targetMessage.msgType = ImMessageTypeConstants.CANCEL_MESSAGE_CODE;
                message = targetMessage;
            }
        }
        // For cancel, read-receipt (MT) and delete events, messageId is swapped for the target
        // message's id, so whoever consumes the result updates the existing message instead of
        // inserting a new one. The event's visible flag replaces the message's own. These event
        // types must carry non-null content.
        if (ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(socketMessage.type) || ImMessageTypeConstants.READ_MESSAGE_MT_CODE.equals(socketMessage.type) || ImMessageTypeConstants.DELETE_MESSAGE_CODE.equals(socketMessage.type)) {
            //特殊处理，设置成要更新的messageId
            message.messageId = socketMessage.content.targetMessageId;
            message.visible = socketMessage.visible;
        }
        // Direction is Send when the sender is the logged-in user and Receive otherwise. sender
        // must not be null here, because equals is called on it.
        if (null != message) {
            if (message.sender.equals(AndroidApp.getUserInfo().getUserId())) {
                message.direction = MessageDirection.Send;
            } else {
                message.direction = MessageDirection.Receive;
            }
        }
        return message;
    }

    /**
     * Maps a server chat-list entry to a new chat row. Each boolean is stored as 1 or 0, and
     * toRecentContactListMO maps the same columns back.
     */
    public static ChatTableInfo toChatTableInfo(RecentContactListMO recentContactListMO) {
        ChatTableInfo chatTableInfo = new ChatTableInfo();
        chatTableInfo.setChatId(recentContactListMO.getChatId());
        chatTableInfo.setChatName(recentContactListMO.getChatName());
        chatTableInfo.setChatAvatar(recentContactListMO.getChatAvatar());
        chatTableInfo.setType(recentContactListMO.getType());
        chatTableInfo.setBizId(recentContactListMO.getBizId());
        chatTableInfo.setLatestMessageCount(recentContactListMO.getLatestMessageCount());
        chatTableInfo.setBizType(recentContactListMO.getBizType());
        chatTableInfo.setStatus(recentContactListMO.getStatus());
        chatTableInfo.setUserStatus(recentContactListMO.getUserStatus());
        // The ext list is stored as JSON in ext_txt_0 only when it has entries. An empty or null
        // list leaves the column unset, and reading it back gives no ext list.
        if (recentContactListMO.getExtList() != null && recentContactListMO.getExtList().size() > 0) {
            chatTableInfo.ext_txt_0 = GsonUtils.toJson(recentContactListMO.getExtList());
        }
        // An empty server draft is not written, so the new row's draft stays unset rather than
        // being set to an empty string.
        if (!TextUtils.isEmpty(recentContactListMO.getDraft())) {
            chatTableInfo.setDraft(recentContactListMO.getDraft());
        }
        // The last message is stored as a serialised MessageTableInfo, not as the bean, because
        // toRecentContactListMO parses this column back as MessageTableInfo. The row's modify time
        // follows that message's create time. With no last message, it falls back to the chat's
        // create time.
        ChatMessageBean lastMessage = recentContactListMO.getLastMessage();
        if (lastMessage != null) {
            chatTableInfo.setLastMessage(GsonUtils.toJson(toMessageTableInfo(lastMessage)));
            chatTableInfo.setGmtModify(lastMessage.getCreateTime());
        } else {
            chatTableInfo.setGmtModify(recentContactListMO.getGmtCreate());
        }
        chatTableInfo.setGmtCreate(recentContactListMO.getGmtCreate());
        chatTableInfo.setStickyTime(recentContactListMO.getStickyTime());
        if (recentContactListMO.isNotifyMode()) {
            chatTableInfo.setIsNotifyMode(1);
        } else {
            chatTableInfo.setIsNotifyMode(0);
        }
        if (recentContactListMO.isOnlyAdminAtAll()) {
            chatTableInfo.setOnlyAdminAtAll(1);
        } else {
            chatTableInfo.setOnlyAdminAtAll(0);
        }
        if (recentContactListMO.isLatestAtMe()) {
            chatTableInfo.setLatestAtMe(1);
        } else {
            chatTableInfo.setLatestAtMe(0);
        }
        if (recentContactListMO.isSticky()) {
            chatTableInfo.setSticky(1);
        } else {
            chatTableInfo.setSticky(0);
        }
        if (recentContactListMO.isQuietly()) {
            chatTableInfo.setQuietly(1);
        } else {
            chatTableInfo.setQuietly(0);
        }
        if (recentContactListMO.isNewMemberSeeHistory()) {
            chatTableInfo.setNewMemberSeeHistory(1);
        } else {
            chatTableInfo.setNewMemberSeeHistory(0);
        }
        return chatTableInfo;
    }

    /**
     * Maps a chat row back to a chat-list entry. Each int flag becomes true only when it equals 1;
     * any other value becomes false.
     */
    public static RecentContactListMO toRecentContactListMO(ChatTableInfo chatTableInfo) {
        RecentContactListMO recentContactListMO = new RecentContactListMO();
        recentContactListMO.setChatId(chatTableInfo.chatId);
        recentContactListMO.setChatName(chatTableInfo.chatName);
        recentContactListMO.setChatAvatar(chatTableInfo.chatAvatar);
        recentContactListMO.setType(chatTableInfo.type);
        recentContactListMO.setBizType(chatTableInfo.bizType);
        recentContactListMO.setBizId(chatTableInfo.bizId);
        recentContactListMO.setStatus(chatTableInfo.status);
        recentContactListMO.setStickyTime(chatTableInfo.stickyTime);
        recentContactListMO.setDraft(chatTableInfo.draft);
        recentContactListMO.setUserStatus(chatTableInfo.getUserStatus());
        recentContactListMO.setLatestMessageCount(chatTableInfo.getLatestMessageCount());
        recentContactListMO.setGmtCreate(chatTableInfo.getGmtCreate());
        recentContactListMO.setGmtModify(chatTableInfo.getGmtModify());
        // Parses the ext JSON back into a list of strings. An empty parsed list is not set, which
        // matches toChatTableInfo never storing one.
        if (!TextUtils.isEmpty(chatTableInfo.ext_txt_0)) {
            List<String> idList = GsonUtils.fromJson(chatTableInfo.ext_txt_0, new TypeToken<List<String>>() {

            }.getType());
            if (idList != null && idList.size() > 0) {
                recentContactListMO.setExtList(idList);
            }
        }
        if (chatTableInfo.getLatestAtMe() == 1) {
            recentContactListMO.setLatestAtMe(true);
        } else {
            recentContactListMO.setLatestAtMe(false);
        }
        if (chatTableInfo.isNotifyMode == 1) {
            recentContactListMO.setNotifyMode(true);
        } else {
            recentContactListMO.setNotifyMode(false);
        }
        if (chatTableInfo.onlyAdminAtAll == 1) {
            recentContactListMO.setOnlyAdminAtAll(true);
        } else {
            recentContactListMO.setOnlyAdminAtAll(false);
        }
        if (chatTableInfo.quietly == 1) {
            recentContactListMO.setQuietly(true);
        } else {
            recentContactListMO.setQuietly(false);
        }
        if (chatTableInfo.sticky == 1) {
            recentContactListMO.setSticky(true);
        } else {
            recentContactListMO.setSticky(false);
        }
        if (chatTableInfo.getNewMemberSeeHistory() == 1) {
            recentContactListMO.setNewMemberSeeHistory(true);
        } else {
            recentContactListMO.setNewMemberSeeHistory(false);
        }
        // Both last-message columns are parsed inside one try block. If the server copy is
        // malformed, the exception is printed and both stay null, so no preview is set. If only
        // the local copy is malformed, the server copy is still used.
        MessageTableInfo lastMessage = null;
        MessageTableInfo lastLocalMessage = null;
        try {
            lastMessage = GsonUtils.fromJson(chatTableInfo.getLastMessage(), MessageTableInfo.class);
            lastLocalMessage = GsonUtils.fromJson(chatTableInfo.getLastLocalMessage(), MessageTableInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Chooses which message to preview. The local one, which toMessageAllMO takes from the
        // draft table, wins only when it is strictly newer: preMessageId is compared first and
        // create time only on a tie. Example: local pre 10 against server pre 9 gives 1, so the
        // local copy is used. Equal pre ids with local created at 5000 and server at 6000 give
        // -1000, so the server copy is used.
        if (lastMessage != null) {
            ChatMessageBean messageBean = null;
            if (lastLocalMessage != null) {
                long preDiff = lastLocalMessage.getPreMessageId() - lastMessage.getPreMessageId();
                if (preDiff == 0) {
                    preDiff = lastLocalMessage.getGmtCreate() - lastMessage.getGmtCreate();
                }
                if (preDiff > 0) {
                    messageBean = toChatMessageBean(lastLocalMessage);
                } else if (preDiff == 0) {
                    messageBean = toChatMessageBean(lastMessage);
                } else {
                    messageBean = toChatMessageBean(lastMessage);
                }
            } else {
                messageBean = toChatMessageBean(lastMessage);
            }
            if (messageBean.getCreator() == null) {
                messageBean.setCreator(lastMessage.getCreator());
            }
            recentContactListMO.setLastMessage(messageBean);
        }
        return recentContactListMO;
    }

    /**
     * Builds the whole chat list from rows, merging in saved drafts and summing unread counts. The
     * drafts are loaded once, before the loop, as a map keyed by chat id. A null row list gives an
     * empty chat list and a total of 0.
     */
    public static MessageAllMO toMessageAllMO(List<ChatTableInfo> chatTableInfoList) {
        MessageAllMO messageAllMO = new MessageAllMO();
        int allLatestUnreadCount = 0;
        List<RecentContactListMO> recentContactListMOList = new ArrayList<>();
        HashMap<String, ChatDraftTableInfo> chatDraftTableInfoHashMap = ImDbManager.getAllChatDraft();
        if (chatTableInfoList != null) {
            for (int i = 0; i < chatTableInfoList.size(); i++) {
                ChatTableInfo chatTableInfo = chatTableInfoList.get(i);
                if (chatDraftTableInfoHashMap != null) {
                    ChatDraftTableInfo chatDraftTableInfo =
                            chatDraftTableInfoHashMap.get(chatTableInfo.getChatId());
                    if (chatDraftTableInfo != null) {
                        // The draft and last local message from the draft table overwrite those
                        // fields on the caller's ChatTableInfo objects in memory. Nothing is saved
                        // here.
                        chatTableInfo.setDraft(chatDraftTableInfo.getDraft());
                        chatTableInfo.setLastLocalMessage(chatDraftTableInfo.getLastLocalMessage());
                    }
                }
                recentContactListMOList.add(toRecentContactListMO(chatTableInfo));
                // Total unread count across all chats. For example, three chats with 2, 0 and 5
                // new messages give 7.
                allLatestUnreadCount += chatTableInfo.getLatestMessageCount();
            }
        }
        messageAllMO.setAllLatestMessageCount(allLatestUnreadCount);
        messageAllMO.setChatList(recentContactListMOList);
        return messageAllMO;
    }

    /**
     * Builds the outgoing socket payload from a local Message. Both server ids are sent as 0, and
     * the local id travels as clientMessageId. The type starts as getObjectName(). The instanceof
     * blocks then run in order, and each one that matches overwrites msgModel.type, so the last
     * match decides the type.
     */
    public static MsgModel toMsgModel(Message message) {
        MsgModel msgModel = new MsgModel();
        msgModel.chatId = message.chatId;
        msgModel.messageId = new Long(0);
        msgModel.clientMessageId = message.localMessageId;
        msgModel.preMessageId = new Long(0);
        msgModel.type = message.getObjectName();
        msgModel.visible = message.visible;
        msgModel.atUserIdList = message.atUserIdList;
        MsgContentModel contentModel = new MsgContentModel();
        // The message summary becomes the content text for every type, including media and task
        // messages.
        contentModel.text = message.getSummary();
        // A file model is attached only when the message has media. fileType comes from the
        // extension of the object key, not the local path, so a media item with no object key
        // yields whatever FileUtil returns for it.
        MsgFileModel fileModel = new MsgFileModel();
        if (message.media != null) {
            fileModel.bucketName = message.media.bucketName;
            fileModel.width = message.media.width;
            fileModel.height = message.media.height;
            fileModel.objectKey = message.media.objectKey;
            fileModel.duration = message.media.duration;
            fileModel.localPath = message.media.path;
            fileModel.cover = message.media.cover;
            fileModel.size = message.media.size;
            fileModel.name = message.media.name;
            fileModel.fileType = FileUtil.getExtensionName(message.media.objectKey);
            fileModel.isUploaded = message.isUploaded;
            contentModel.file = fileModel;
        }
        // Task fields map one to one: the task text comes from the content's content field, and
        // the type is switched to the task code.
        if (message.content != null && message.content instanceof TaskMessageContent) {
            MsgTaskModel msgTaskModel = new MsgTaskModel();
            TaskMessageContent taskMessageContent = (TaskMessageContent) message.content;
            msgTaskModel.notifyChannel = taskMessageContent.notifyChannel;
            msgTaskModel.text = taskMessageContent.content;
            msgTaskModel.taskId = taskMessageContent.taskId;
            contentModel.task = msgTaskModel;
            msgModel.type = ImMessageTypeConstants.TASK_CODE;
        }
        // Link preview fields (URL, image, title, identify status) are copied onto the shared
        // content model, and the type becomes the URL code.
        if (message.content != null && message.content instanceof LinkMessageContent) {
            contentModel.url = ((LinkMessageContent) message.content).url;
            contentModel.imageUrl = ((LinkMessageContent) message.content).imageUrl;
            contentModel.title = ((LinkMessageContent) message.content).title;
            contentModel.identifyStatus = ((LinkMessageContent) message.content).identifyStatus;
            msgModel.type = ImMessageTypeConstants.URL_CODE;
        }
        // The track's image URL is wrapped in a file model and used as the track's media. Title,
        // description, album, track id and paid flag are copied as they are.
        if (message.content != null && message.content instanceof TrackMessageContent) {
            MsgTrackModel trackModel = new MsgTrackModel();
            trackModel.title = ((TrackMessageContent) message.content).title;
            trackModel.desc = ((TrackMessageContent) message.content).desc;
            trackModel.albumId = ((TrackMessageContent) message.content).albumId;
            trackModel.trackId = ((TrackMessageContent) message.content).trackId;
            trackModel.isPaid = ((TrackMessageContent) message.content).isPaid;
            MsgFileModel imageModel = new MsgFileModel();
            imageModel.url = ((TrackMessageContent) message.content).imageUrl;
            trackModel.media = imageModel;
            contentModel.track = trackModel;
            msgModel.type = ImMessageTypeConstants.TRACK_CODE;
        }
        // Feed fields are renamed on the way out: title goes to organization, content to
        // description and url to source. The media URL always goes to url, and it is also used as
        // the cover when the media type is "VIDEO".
        if (message.content != null && message.content instanceof FeedMessageContent) {
            MsgFeedModel feedModel = new MsgFeedModel();
            feedModel.feedId = ((FeedMessageContent) message.content).feedId;
            feedModel.bizType = ((FeedMessageContent) message.content).bizType;
            feedModel.organization = ((FeedMessageContent) message.content).title;
            feedModel.description = ((FeedMessageContent) message.content).content;
            feedModel.source = ((FeedMessageContent) message.content).url;
            MsgFileModel imageModel = new MsgFileModel();
            imageModel.fileType = ((FeedMessageContent) message.content).mediaType;
            if ("VIDEO".equals(imageModel.fileType)) {
                imageModel.cover = ((FeedMessageContent) message.content).mediaUrl;
            }
            imageModel.url = ((FeedMessageContent) message.content).mediaUrl;
            feedModel.media = imageModel;
            contentModel.feed = feedModel;
            msgModel.type = ImMessageTypeConstants.FEED_CODE;
        }
        // The location's title is sent as the address, together with latitude and longitude.
        if (message.content != null && message.content instanceof LocationMessageContent) {
            MsgLocationModel locationModel = new MsgLocationModel();
            locationModel.address = ((LocationMessageContent) message.content).getTitle();
            locationModel.latitude = ((LocationMessageContent) message.content).latitude;
            locationModel.longitude = ((LocationMessageContent) message.content).longitude;
            contentModel.location = locationModel;
            msgModel.type = ImMessageTypeConstants.LOCATION_CODE;
        }
        msgModel.content = contentModel;
        return msgModel;
    }

    /**
     * Converts a stored row into the UI Message; toMessage and toUiMessageList both call it. The
     * order matters. First the session is attached. Then the row may be replaced by a re-parsed
     * future row. Only after that are fields copied, and fillMessageContent runs last. The row
     * object itself can be changed, since its send status may be overwritten.
     */
    public static Message toMessageFromTableInfo(MessageTableInfo messageTableInfo_) {
        if (!messageTableInfo_.isExitSession()) {
            messageTableInfo_.__setDaoSession(AndroidApp.getInstance2().daoSession);
        }
        // resolveFutureMessage returns a row only when this row kept raw data and the client can
        // now handle it. The replacement is a new row that has already been saved, and it needs
        // its own session before its related user records are read.
        MessageTableInfo fMessageTableInfo = resolveFutureMessage(messageTableInfo_);
        if (fMessageTableInfo != null) {
            messageTableInfo_ = fMessageTableInfo;
            if (!messageTableInfo_.isExitSession()) {
                messageTableInfo_.__setDaoSession(AndroidApp.getInstance2().daoSession);
            }
        }
        MessageTableInfo messageTableInfo = messageTableInfo_;
        if (messageTableInfo == null) {
            return null;
        }
        Message message = new Message();
        message.chatId = messageTableInfo.getChatId();
        message.messageId = messageTableInfo.getRemoteMessageId();
        message.localMessageId = messageTableInfo.getLocalMessageId();
        message.preMessageId = messageTableInfo.getPreMessageId();
        message.sender = messageTableInfo.getUserId();
        // Any non-zero breakpoint value counts as a breakpoint.
        message.isBreakPoint = messageTableInfo.getBreakpoint() != 0 ? true : false;
        message.visible = messageTableInfo.getVisible() == 1 ? true : false;
        message.isRead = messageTableInfo.getRead() == 1 ? true : false;
        message.errorCode = messageTableInfo.getExt_txt_0();
        message.errorInfo = messageTableInfo.getExt_txt_1();
        // Parses the mention list. isAtMe is true when the list contains the current user. When
        // exactly one user is mentioned, the code also records whether that user appears in the
        // read-user list, and takes their chat nickname and id from the circle table through
        // ImDbManager. Both are empty strings when no circle record exists.
        if (!TextUtils.isEmpty(messageTableInfo.getAtUserIdList()) || "null".equals(messageTableInfo.getAtUserIdList())) {
            List<String> atUserIdList = GsonUtils.fromJson(messageTableInfo.getAtUserIdList(), new TypeToken<List<String>>() {

            }.getType());
            message.isAtMe = atUserIdList != null && atUserIdList.contains(AndroidApp.getUserInfo().getUserId());
            if (atUserIdList != null && atUserIdList.size() == 1) {
                List<String> readUserIdList = TextUtils.isEmpty(messageTableInfo.getReadUserIdList()) ? null : GsonUtils.fromJson(messageTableInfo.getReadUserIdList(), new TypeToken<List<String>>() {

                }.getType());
                message.singleAtUserIsRead = (readUserIdList != null && readUserIdList.contains(atUserIdList.get(0)));
                UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(message.chatId, atUserIdList.get(0));
                message.singleAtUserName = userCircleTableInfo != null ? userCircleTableInfo.getOrgNickName() : "";
                message.singleAtUserId = userCircleTableInfo != null ? userCircleTableInfo.getUserId() : "";
            }
            message.atUserIdList = atUserIdList;
        }
        // A positive remote id means the server assigned an id, so the send status is forced to
        // SUCCESS on the row object before it is mapped. This change is not saved here. A row with
        // id 0 keeps its stored status.
        if (messageTableInfo.getRemoteMessageId() > 0) {
            messageTableInfo.setSendStatus("SUCCESS");
        }
        message.status = MessageStatus.fromValue(messageTableInfo.getSendStatus());
        message.silent = (messageTableInfo.getSilent() == 1 ? true : false);
        // As in toMessageTableInfoWithMsg, CANCELED status overrides the stored type, so
        // fillMessageContent renders the message as a tip.
        if ("CANCELED".equals(messageTableInfo.getStatus())) {
            message.msgType = ImMessageTypeConstants.CANCEL_MESSAGE_CODE;
        } else {
            message.msgType = messageTableInfo.getType();
        }
        // Sender name in priority order. First comes the chat nickname from the circle record,
        // which also supplies userSilent and circleRole. Next comes the user's nickname. Last is
        // the prefix "用户_" followed by the user id. The avatar always comes from the user record;
        // dooluuId comes only from the circle record.
        if (messageTableInfo.getUserInfo() != null) {
            if (messageTableInfo.getUserCircleTableInfo() != null && !TextUtils.isEmpty(messageTableInfo.getUserCircleTableInfo().getOrgNickName())) {
                message.senderName = messageTableInfo.getUserCircleTableInfo().getOrgNickName();
                message.userSilent = (messageTableInfo.getUserCircleTableInfo().getSilent() == 1 ? true : false);
                message.circleRole = messageTableInfo.getUserCircleTableInfo().getOperateRole();
            } else if (!TextUtils.isEmpty(messageTableInfo.getUserInfo().getNickName())) {
                message.senderName = messageTableInfo.getUserInfo().getNickName();
            } else {
                message.senderName = "用户_" + messageTableInfo.getUserInfo().getUserId();
            }
            message.avatar = messageTableInfo.getUserInfo().getAvatar();
            if (messageTableInfo.getUserCircleTableInfo() != null) {
                message.dooluuId = messageTableInfo.getUserCircleTableInfo().getExt_txt_0();
            }
        }
        // A row with no user id is treated as sent by the current user and hidden.
        if (!TextUtils.isEmpty(messageTableInfo.getUserId())) {
            if (messageTableInfo.getUserId().equals(AndroidApp.getUserInfo().getUserId())) {
                message.direction = MessageDirection.Send;
            } else {
                message.direction = MessageDirection.Receive;
            }
        } else {
            message.direction = MessageDirection.Send;
            message.visible = false;
        }
        message.serverTime = messageTableInfo.getGmtCreate();
        message.msgContent = GsonUtils.fromJson(messageTableInfo.getContent(), MsgContentModel.class);
        message.readCount = messageTableInfo.getReadCount();
        message.unReadCount = messageTableInfo.getUnreadCount();
        message.readUserIds = messageTableInfo.getReadUserIdList();
        // DELETED status hides the message, overriding both the stored visible flag and any
        // earlier setting.
        if (TextUtils.equals("DELETED", (messageTableInfo.getStatus()))) {
            message.visible = false;
        }
        // For a silence-member change, isBanned and bannedUserIdList follow the added list first
        // and the removed list otherwise. If both are empty, isBanned keeps its default.
        // msgContent must have parsed to non-null for this type.
        if (ImMessageTypeConstants.CHANGE_CHAT_SILENT_MEMBER_CODE.equals(messageTableInfo.getType())) {
            if (message.msgContent.addUserIdList != null && message.msgContent.addUserIdList.size() > 0) {
                message.isBanned = true;
                message.bannedUserIdList = message.msgContent.addUserIdList;
            } else if (message.msgContent.removeUserIdList != null && message.msgContent.removeUserIdList.size() > 0) {
                message.isBanned = false;
                message.bannedUserIdList = message.msgContent.removeUserIdList;
            }
        }
        // Content is filled last because fillMessageContent reads the msgType and msgContent set
        // above. The mention list is then copied onto the content object, when there is one.
        MessageConverter.fillMessageContent(message, messageTableInfo);
        if (message.content != null) {
            message.content.mentionedTargets = message.atUserIdList;
        }
        return message;
    }

    /**
     * 填充各类消息内容
     */
    public static void fillMessageContent(Message message, MessageTableInfo tableInfo) {
        // The text branch tests message.msgType, which is the cancel code for canceled rows, so a
        // canceled text message reaches the tip branch below. The other branches test the row's
        // type. Every branch sets content except two: TEMPLATE with unparseable content and
        // PUNCH_NOTICE without a punchNotice leave message.content as it was.
        if (ImMessageTypeConstants.TEXT_CODE.equals(message.msgType)) {
            // A text message without a reply becomes plain text content, carrying the row's silent
            // flag.
            if (TextUtils.isEmpty(tableInfo.getReply()) || "null".equals(tableInfo.getReply())) {
                TextMessageContent textMessageContent = new TextMessageContent(tableInfo.getSilent() == 1);
                textMessageContent.loadFromTableInfo(tableInfo);
                message.content = textMessageContent;
            } else {
                // A reply is parsed from the row's reply JSON, and replyMessage must parse to
                // non-null. The content class is chosen by the type of the message being replied
                // to: text, picture and video get reply contents, and any other type becomes
                // unknown.
                ReplyMessage replyMessage = GsonUtils.fromJson(tableInfo.getReply(), ReplyMessage.class);
                boolean isPrivate = "PRIVATE".equals(replyMessage.replyType);
                // When AppSdk.isMalt4C() is false and the reply is PRIVATE to someone other than
                // the current user, the message is shown as plain text flagged as a private reply
                // rather than as a reply content.
                if (!AppSdk.isMalt4C() && "PRIVATE".equals(replyMessage.replyType) && !TextUtils.equals(replyMessage.userId, AndroidApp.getUserInfo().getUserId())) {
                    TextMessageContent textMessageContent = new TextMessageContent(tableInfo.getSilent() == 1);
                    textMessageContent.loadFromTableInfo(tableInfo);
                    textMessageContent.setPrivateReply(true);
                    message.content = textMessageContent;
                } else if (ImMessageTypeConstants.TEXT_CODE.equals(replyMessage.type)) {
                    ReplyTextMessageContent replyTextMessageContent = new ReplyTextMessageContent();
                    replyTextMessageContent.loadFromTableInfo(tableInfo);
                    replyTextMessageContent.setPrivateReply(isPrivate);
                    message.content = replyTextMessageContent;
                } else if (ImMessageTypeConstants.PICTURE_CODE.equals(replyMessage.type)) {
                    ReplyImageMessageContent replyImageMessageContent = new ReplyImageMessageContent();
                    replyImageMessageContent.loadFromTableInfo(tableInfo);
                    replyImageMessageContent.setPrivateReply(isPrivate);
                    message.content = replyImageMessageContent;
                } else if (ImMessageTypeConstants.VIDEO_CODE.equals(replyMessage.type)) {
                    ReplyVideoMessageContent replyVideoMessageContent = new ReplyVideoMessageContent();
                    replyVideoMessageContent.loadFromTableInfo(tableInfo);
                    replyVideoMessageContent.setPrivateReply(isPrivate);
                    message.content = replyVideoMessageContent;
                } else {
                    UnknownMessageContent unknownMessageContent = new UnknownMessageContent();
                    message.content = unknownMessageContent;
                }
            }
        } else if (ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(message.msgType) ||
                ImMessageTypeConstants.CHANGE_CHAT_MEMBER_CODE.equals(tableInfo.getType()) ||
                ImMessageTypeConstants.DISMISS_CHAT_CODE.equals(tableInfo.getType()) ||
                ImMessageTypeConstants.CHANGE_CHAT_NAME_CODE.equals(tableInfo.getType()) ||
                ImMessageTypeConstants.CHANGE_CHAT_SILENT_MEMBER_CODE.equals(tableInfo.getType()) ||
                ImMessageTypeConstants.CHANGE_USER_ROLE_CODE.equals(tableInfo.getType()) ||
                ImMessageTypeConstants.CHANGE_CHAT_ADMIN_CONFIG_CODE.equals(tableInfo.getType()) ||
                ImMessageTypeConstants.CHANGE_CHAT_USER_CONFIG_CODE.equals(tableInfo.getType()) ||
                ImMessageTypeConstants.CREATE_CHAT_CODE.equals(tableInfo.getType())) {

            // One tip content covers cancel and all chat-management events. applyMessageInfo
            // builds the tip from the row itself.
            TipNotificationContent tipNotificationContent = new TipNotificationContent();
            tipNotificationContent.applyMessageInfo(tableInfo);
            message.content = tipNotificationContent;
        } else if (ImMessageTypeConstants.PICTURE_CODE.equals(tableInfo.getType())) {

            ImageMessageContent imageMessageContent = new ImageMessageContent();
            imageMessageContent.loadFromTableInfo(tableInfo);
            message.content = imageMessageContent;
        } else if (ImMessageTypeConstants.VIDEO_CODE.equals(tableInfo.getType())) {

            VideoMessageContent videoMessageContent = new VideoMessageContent();
            videoMessageContent.loadFromTableInfo(tableInfo);
            message.content = videoMessageContent;
        } else if (ImMessageTypeConstants.FILE_CODE.equals(tableInfo.getType())) {

            FileMessageContent fileMessageContent = new FileMessageContent();
            fileMessageContent.loadFromTableInfo(tableInfo);
            message.content = fileMessageContent;
        } else if (ImMessageTypeConstants.TASK_CODE.equals(tableInfo.getType())) {

            // Task content is filled from the already parsed msgContent instead of
            // loadFromTableInfo. With no content or no task, an empty task content is still set.
            TaskMessageContent taskMessageContent = new TaskMessageContent();
            if (message.msgContent != null && message.msgContent.task != null) {
                taskMessageContent.taskId = message.msgContent.task.taskId;
                taskMessageContent.content = message.msgContent.task.text;
                taskMessageContent.notifyChannel = message.msgContent.task.notifyChannel;
                taskMessageContent.attachments = message.msgContent.task.attachments;
            }
            message.content = taskMessageContent;
        } else if (ImMessageTypeConstants.VOICE_CODE.equals(tableInfo.getType())) {

            SoundMessageContent soundMessageContent = new SoundMessageContent();
            soundMessageContent.loadFromTableInfo(tableInfo);
            message.content = soundMessageContent;
        } else if (ImMessageTypeConstants.LOCATION_CODE.equals(tableInfo.getType())) {

            LocationMessageContent locationMessageContent = new LocationMessageContent();
            locationMessageContent.loadFromTableInfo(tableInfo);
            message.content = locationMessageContent;
        } else if (ImMessageTypeConstants.URL_CODE.equals(tableInfo.getType())) {
            LinkMessageContent linkMessageContent = new LinkMessageContent();
            linkMessageContent.loadFromTableInfo(tableInfo);
            message.content = linkMessageContent;
        } else if (ImMessageTypeConstants.FEED_CODE.equals(tableInfo.getType())) {
            FeedMessageContent feedMessageContent = new FeedMessageContent();
            feedMessageContent.loadFromTableInfo(tableInfo);
            message.content = feedMessageContent;
        } else if (ImMessageTypeConstants.TRACK_CODE.equals(tableInfo.getType())) {
            TrackMessageContent trackMessageContent = new TrackMessageContent();
            trackMessageContent.loadFromTableInfo(tableInfo);
            message.content = trackMessageContent;
        } else if (ImMessageTypeConstants.WATCH_CODE.equals(tableInfo.getType())) {
            WatchMessageContent watchMessageContent = new WatchMessageContent();
            watchMessageContent.loadFromTableInfo(tableInfo);
            message.content = watchMessageContent;
        } else if (ImMessageTypeConstants.INFO_CODE.equals(tableInfo.getType())) {
            // INFO tips take their text and scheme link directly from the row's content JSON,
            // which is parsed again here. If the JSON does not parse, an empty tip is set.
            TipNotificationContent tipNotificationContent = new TipNotificationContent();
            if (tableInfo != null) {
                MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
                if (msgContentModel != null) {
                    tipNotificationContent.tip = msgContentModel.text;
                    tipNotificationContent.schemeText = msgContentModel.schemeText;
                    tipNotificationContent.schemeUrl = msgContentModel.scheme;
                }
            }
            message.content = tipNotificationContent;
        } else if (ImMessageTypeConstants.PUNCH_NOTICE_CODE.equals(tableInfo.getType())) {
            // Punch notices build a tip whose link is chosen by AppSdk.isMalt4C(), with the
            // punchId appended as a query value. The raw notice is also kept on message.punchInfo.
            // Without a punchNotice, no content is set.
            TipNotificationContent tipNotificationContent = new TipNotificationContent();
            if (tableInfo != null) {
                MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
                if (msgContentModel != null && msgContentModel.punchNotice != null) {
                    tipNotificationContent.tip = msgContentModel.punchNotice.text;
                    tipNotificationContent.schemeText = msgContentModel.punchNotice.schemeText;
                    if (AppSdk.isMalt4C()) {
                        tipNotificationContent.schemeUrl = "examplec://client-c.example/punch/punchTopicDetail?punchTopicId=" + msgContentModel.punchNotice.punchId;
                    } else {
                        tipNotificationContent.schemeUrl = "exampleb://client-b.example/punch/punchTopicDetail?punchTopicId=" + msgContentModel.punchNotice.punchId;
                    }
                    message.punchInfo = msgContentModel.punchNotice;
                    message.content = tipNotificationContent;
                }
            }
        } else if (ImMessageTypeConstants.PUNCH_CODE.equals(tableInfo.getType())) {
            PunchMessageContent punchMessageContent = new PunchMessageContent();
            punchMessageContent.loadFromTableInfo(tableInfo);
            message.content = punchMessageContent;
        } else if (ImMessageTypeConstants.CARD_CODE.equals(tableInfo.getType())) {
            // Cards are rendered only when bizType is empty or "TAPE". Any other bizType, and
            // content that fails to parse, falls back to unknown content.
            MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
            if (msgContentModel != null && (TextUtils.isEmpty(msgContentModel.bizType) || "TAPE".equals(msgContentModel.bizType))) {
                CardMessageContent cardMsgContent = new CardMessageContent();
                cardMsgContent.loadFromTableInfo(tableInfo);
                message.content = cardMsgContent;
            } else {
                UnknownMessageContent unknownMessageContent = new UnknownMessageContent();
                message.content = unknownMessageContent;
            }
        } else if (ImMessageTypeConstants.TEMPLATE_CODE.equals(tableInfo.getType())) {
            // A template that reports requiresNewerVersion after loading falls back to unknown
            // content. Content that fails to parse leaves message.content unset.
            MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
            if (msgContentModel != null) {
                TemplateMessageContent templateMessageContent = new TemplateMessageContent();
                templateMessageContent.loadFromTableInfo(tableInfo);
                if (templateMessageContent.requiresNewerVersion()) {
                    UnknownMessageContent unknownMsgContent = new UnknownMessageContent();
                    message.content = unknownMsgContent;
                } else {
                    message.content = templateMessageContent;
                }
            }
        } else {
            // Any type code without a branch here gets unknown content.
            UnknownMessageContent unknownMessageContent = new UnknownMessageContent();
            message.content = unknownMessageContent;
        }
    }

    /**
     * Converts rows into UI messages for one conversation, attaching the same conversation to
     * each. A null list gives an empty list. Each row must convert to a non-null Message, since
     * conversation is assigned without a check.
     */
    public static List<UiMessage> toUiMessageList(List<MessageTableInfo> messageTableInfoList, Conversation conversation) {
        List<UiMessage> uiMessageList = new ArrayList<>();
        if (messageTableInfoList == null) {
            return uiMessageList;
        }
        for (MessageTableInfo tableInfo : messageTableInfoList) {
            Message message = toMessageFromTableInfo(tableInfo);
            message.conversation = conversation;
            UiMessage uiMessage = new UiMessage(message);
            uiMessageList.add(uiMessage);
        }
        return uiMessageList;
    }

    /**
     * Builds the sender model for toChatMessageBean from the row's related user and circle
     * records. The app's DAO session is attached first when isExitSession is false. name and
     * nickName both get the user nickname. Any field whose source record is missing stays null.
     */
    public static MsgUserModel toMsgUserModel(MessageTableInfo messageTableInfo) {
        if (!messageTableInfo.isExitSession()) {
            messageTableInfo.__setDaoSession(AndroidApp.getInstance2().daoSession);
        }
        MsgUserModel msgUserModel = new MsgUserModel();
        UserTableInfo userTableInfo = messageTableInfo.getUserInfo();
        UserCircleTableInfo userCircleTableInfo = messageTableInfo.getUserCircleTableInfo();
        if (userTableInfo != null) {
            msgUserModel.avatar = userTableInfo.getAvatar();
            msgUserModel.name = userTableInfo.getNickName();
            msgUserModel.nickName = userTableInfo.getNickName();
            msgUserModel.userId = userTableInfo.getUserId();
        }
        if (userCircleTableInfo != null) {
            msgUserModel.chatNickName = userCircleTableInfo.getOrgNickName();
            msgUserModel.operateRole = userCircleTableInfo.getOperateRole();
        }
        return msgUserModel;
    }

    /**
     * Returns a re-parsed row only when this row kept raw data and the type list now holds its
     * code at a version greater than or equal to the row's. Example: a row at version 3 against a
     * supported version of 3 is re-parsed, while a supported version of 2 returns null and the
     * caller keeps the original row. Raw socket data is preferred over HTTP data. The new row is
     * formatted for breakpoints and saved before it is returned, so reading a message can write to
     * the database.
     */
    public static MessageTableInfo resolveFutureMessage(MessageTableInfo infoRef) {
        if (infoRef != null && (!TextUtils.isEmpty(infoRef.getFutureHttpMsg()) || !TextUtils.isEmpty(infoRef.getFutureSocketMsg()))) {
            //本地已支持该类型及版本时，用保存的原始数据重新解析
            boolean find = false;
            List<ImMessageTypeBean> typeList = MessageConverter.getMessageTypes();
            for (int j = 0; j < typeList.size(); j++) {
                ImMessageTypeBean imMessageType = typeList.get(j);
                if (TextUtils.equals(imMessageType.code, infoRef.getType()) && (imMessageType.version >= infoRef.getVersion())) {
                    find = true;
                    break;
                }
            }
            MessageTableInfo fInfo = null;
            if (find) {
                if (!TextUtils.isEmpty(infoRef.getFutureSocketMsg())) {
                    MsgModel msgModel = GsonUtils.fromJson(infoRef.getFutureSocketMsg(), MsgModel.class);
                    if (msgModel != null) {
                        fInfo = com.lornelio.malt.app.im.MessageTableConverter.toMessageInfo(msgModel);
                        ImDbManager.formatBreakpoint(fInfo);
                        ImDbManager.saveMessageInfo(fInfo);
                    }
                } else if (!TextUtils.isEmpty(infoRef.getFutureHttpMsg())) {
                    ChatMessageBean chatMessageBean = GsonUtils.fromJson(infoRef.getFutureHttpMsg(), ChatMessageBean.class);
                    if (chatMessageBean != null) {
                        // Re-running toMessageTableInfo with no raw payload checks the types
                        // again. Now that the type is supported, the new row carries no future
                        // data, so later reads take the normal path.
                        fInfo = com.lornelio.malt.ui.im.common2.MessageConverter.toMessageTableInfo(chatMessageBean);
                        ImDbManager.formatBreakpoint(fInfo);
                        ImDbManager.saveMessageInfo(fInfo);
                    }
                }
            }
            return fInfo;
        }
        return null;
    }

    /**
     * A null input list gives an empty list, and null entries are skipped because toUserTableInfo
     * returns null for them.
     */
    public static List<UserTableInfo> toUserTableInfoList(List<MsgUserModel> userList) {
        List<UserTableInfo> list = new ArrayList<>();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                UserTableInfo userInfo = toUserTableInfo(userList.get(i));
                if (userInfo != null) {
                    list.add(userInfo);
                }
            }
        }
        return list;
    }

    /**
     * Each user is tied to the same chat entry. A null recentContactListMO makes every conversion
     * return null, so the result is empty.
     */
    public static List<UserCircleTableInfo> toUserCircleTableInfoList(List<MsgUserModel> userList, RecentContactListMO recentContactListMO) {
        List<UserCircleTableInfo> list = new ArrayList<>();
        if (userList != null) {
            for (int i = 0; i < userList.size(); i++) {
                UserCircleTableInfo userCircleInfo = toUserCircleTableInfo(userList.get(i), recentContactListMO);
                if (userCircleInfo != null) {
                    list.add(userCircleInfo);
                }
            }
        }
        return list;
    }

    /**
     * Maps a user model to a user row. dooluuId goes into ext_txt_0, matching the embedded sender
     * row built in toMessageTableInfoWithMsg.
     */
    public static UserTableInfo toUserTableInfo(MsgUserModel msgUserModel) {
        if (msgUserModel == null) {
            return null;
        }
        UserTableInfo userTableInfo = new UserTableInfo();
        userTableInfo.setUserId(msgUserModel.userId);
        userTableInfo.setNickName(msgUserModel.nickName);
        userTableInfo.setAvatar(msgUserModel.avatar);
        userTableInfo.setExt_txt_0(msgUserModel.dooluuId);
        return userTableInfo;
    }

    /**
     * The circle record ties the user to the chat entry's chat id and to its bizId and bizType as
     * org id and type. The chat nickname, role, silent flag (1 or 0 from isBeSilent) and dooluuId
     * come from the user model.
     */
    public static UserCircleTableInfo toUserCircleTableInfo(MsgUserModel msgUserModel, RecentContactListMO recentContactListMO) {
        if (msgUserModel == null || recentContactListMO == null) {
            return null;
        }
        UserCircleTableInfo userCircleTableInfo = new UserCircleTableInfo();
        userCircleTableInfo.setUserId(msgUserModel.userId);
        userCircleTableInfo.setOrgId(recentContactListMO.getBizId());
        userCircleTableInfo.setOrgType(recentContactListMO.getBizType());
        userCircleTableInfo.setChatId(recentContactListMO.getChatId());
        userCircleTableInfo.setOrgNickName(msgUserModel.chatNickName);
        userCircleTableInfo.setOperateRole(msgUserModel.operateRole);
        userCircleTableInfo.setSilent(msgUserModel.isBeSilent() ? 1 : 0);
        userCircleTableInfo.setExt_txt_0(msgUserModel.dooluuId);
        return userCircleTableInfo;
    }

    /**
     * Same mapping as toUserCircleTableInfo but with the ids passed in directly. The silent flag
     * and ext_txt_0 are not set here, so they stay at the new record's defaults.
     */
    public static UserCircleTableInfo toUserCircleTableInfoByIds(MsgUserModel msgUserModel, String orgId, String orgType, String chatId) {
        if (msgUserModel == null) {
            return null;
        }
        UserCircleTableInfo userCircleTableInfo = new UserCircleTableInfo();
        userCircleTableInfo.setUserId(msgUserModel.userId);
        userCircleTableInfo.setOrgId(orgId);
        userCircleTableInfo.setOrgType(orgType);
        userCircleTableInfo.setChatId(chatId);
        userCircleTableInfo.setOrgNickName(msgUserModel.chatNickName);
        userCircleTableInfo.setOperateRole(msgUserModel.operateRole);
        return userCircleTableInfo;
    }
}
