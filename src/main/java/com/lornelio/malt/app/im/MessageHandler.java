/*
 * Applies each incoming IM message model to the local database and tells the UI through sticky
 * EventBus events. dispatch first does work shared by all types: it flags the chat when the
 * current user is mentioned and saves the operator's user and membership rows. It then branches on
 * the type string. Content types become message rows that are set as the chat's last message,
 * optionally stored, and announced. Control types change existing message, chat or membership rows
 * instead. storeMessage is the shared persist step that sets gap flags and the send status. The
 * temporary local row for the client id is removed last.
 */
package com.lornelio.malt.app.im;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.lib.app.db.UserCircleTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.msgmodel.ReplyMessage;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeEnum;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.dialogs.TaskRemindDialog;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.enjoymalt.im_kit.event.ChatUpdateEvent;
import com.enjoymalt.im_kit.event.ImRefreshEvent;
import com.ixderia.module_im.client.message.Message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageHandler {
    /**
     * 对服务端返回数据进行分发
     *
     * @param msgModel
     */
    public static void dispatch(final MsgModel msgModel, JSONObject jsonObject) {
        // Returning here also skips the final deleteLocalMessage call, so malformed input leaves
        // any temporary local row in place. Every branch below may rely on content being non-null
        // because of this check.
        if (msgModel == null || msgModel.content == null || TextUtils.isEmpty(msgModel.type)) {
            return;
        }
        // This id is read from AndroidApp, while the TEXT branch compares the operator against
        // AppSdk.getUserId(), so the two sources are used side by side.
        String userId = AndroidApp.getUserInfo().getUserId();
        boolean isAtMe = false;
        List<String> atUserIdList = msgModel.atUserIdList;
        // Linear scan that stops at the first match, e.g. list ["u1","me"] with userId "me" sets
        // the flag at index 1; a null or empty list leaves it false.
        if (atUserIdList != null && msgModel.atUserIdList.size() > 0) {
            for (int i = 0; i < msgModel.atUserIdList.size(); i++) {
                if (TextUtils.equals(msgModel.atUserIdList.get(i), userId)) {
                    isAtMe = true;
                    break;
                }
            }
        }
        // The flag is only ever written as true, so a message that does not mention the user
        // leaves an earlier mention flag on the chat untouched.
        if (isAtMe) {
            ImDbManager.setChatLastAtMe(msgModel.chatId, isAtMe);
        }

        // For any message with an operator, the operator's user row is saved first. When the chat
        // is known locally, their membership row in this chat gets their chat nickname and role;
        // silent-member changes are excluded from this membership refresh.
        if (msgModel.operator != null) {
            ImDbManager.saveUserInfo(MessageConverter.toUserTableInfo(msgModel.operator));
            ChatTableInfo schatInfo = ImDbManager.getChatInfo(msgModel.chatId);
            if (schatInfo != null) {
                if (!ImMessageTypeEnum.CHANGE_CHAT_SILENT_MEMBER.code.equals(msgModel.type)) {
                    UserCircleTableInfo ucInfo = ImDbManager.getUserCircleInfo(msgModel.chatId, msgModel.operator.userId);
                    if (ucInfo != null) {
                        ucInfo.setOrgNickName(msgModel.operator.chatNickName);
                        ucInfo.setOperateRole(msgModel.operator.operateRole);
                        ImDbManager.saveUserCircleInfo(ucInfo);
                    } else {
                        // No membership row exists yet, so one is built from the operator plus the
                        // chat's bizId, bizType and chatId.
                        ImDbManager.saveUserCircleInfo(MessageConverter.toUserCircleTableInfoByIds(msgModel.operator, schatInfo.bizId, schatInfo.bizType, schatInfo.chatId));
                    }
                }
            }
        }

        if (ImMessageTypeEnum.TEXT.code.equals(msgModel.type)) {
            if (msgModel.operator != null) {
                // When the server echoes the current user's own text message, the draft held on
                // the stored copy is carried into the new content so that re-saving the row does
                // not drop it.
                if (TextUtils.equals(msgModel.operator.userId, AppSdk.getUserId())) {
                    MessageTableInfo exist = ImDbManager.getMessageInfo(msgModel.chatId, msgModel.messageId);
                    if (exist != null) {
                        Message oldMessage = MessageConverter.toMessageFromTableInfo(exist);
                        if (oldMessage != null && msgModel != null && oldMessage.msgContent != null && msgModel.content != null) {
                            msgModel.content.draft = oldMessage.msgContent.draft;
                        }

                    }
                }

            }
            // Keeping the raw JSON: when the message's version is newer than the version this
            // client knows for the type, e.g. TEXT known as 1 and message version 2, the whole
            // socket JSON is kept on the row; an equal or lower version keeps only the converted
            // fields. Every branch below repeats this check with its own type's version.
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (msgModel.version > ImMessageTypeEnum.TEXT.version) {
                newInfo.setFutureSocketMsg(jsonObject.toString());
            }
            // The chat preview is updated even when storeFlag is false, so an unstored message
            // still shows as the chat's latest message.
            ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(newInfo));
            if (msgModel.storeFlag) {
                storeMessage(newInfo);
            }
            // Both events are sticky, so a screen that subscribes after this point still gets the
            // most recent one: ChatUpdateEvent for the chat list, ImRefreshEvent for the open
            // conversation.
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.PICTURE.code.equals(msgModel.type)) {
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (msgModel.version > ImMessageTypeEnum.PICTURE.version) {
                newInfo.setFutureSocketMsg(jsonObject.toString());
            }

            ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(newInfo));
            if (msgModel.storeFlag) {
                storeMessage(newInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.VIDEO.code.equals(msgModel.type) || ImMessageTypeEnum.VOICE.code.equals(msgModel.type)

                || ImMessageTypeEnum.LOCATION.code.equals(msgModel.type)

                || ImMessageTypeEnum.TRACK.code.equals(msgModel.type)) {
            // Video, voice, location and track messages share one handling path; only the version
            // threshold that decides whether to keep the raw JSON differs per type.
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (ImMessageTypeEnum.VIDEO.code.equals(msgModel.type)) {
                if (msgModel.version > ImMessageTypeEnum.VIDEO.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
            } else if (ImMessageTypeEnum.VOICE.code.equals(msgModel.type)) {
                if (msgModel.version > ImMessageTypeEnum.VOICE.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
            } else if (ImMessageTypeEnum.LOCATION.code.equals(msgModel.type)) {
                if (msgModel.version > ImMessageTypeEnum.LOCATION.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
            } else if (ImMessageTypeEnum.TRACK.code.equals(msgModel.type)) {
                if (msgModel.version > ImMessageTypeEnum.TRACK.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
            }


            ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(newInfo));
            if (msgModel.storeFlag) {
                storeMessage(newInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.URL.code.equals(msgModel.type)) {
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (msgModel.version > ImMessageTypeEnum.URL.version) {
                newInfo.setFutureSocketMsg(jsonObject.toString());
            }

            ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(newInfo));
            if (msgModel.storeFlag) {
                storeMessage(newInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.FEED.code.equals(msgModel.type)) {
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (msgModel.version > ImMessageTypeEnum.FEED.version) {
                newInfo.setFutureSocketMsg(jsonObject.toString());
            }

            ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(newInfo));
            if (msgModel.storeFlag) {
                storeMessage(newInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.FILE.code.equals(msgModel.type)) {
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (msgModel.version > ImMessageTypeEnum.FILE.version) {
                newInfo.setFutureSocketMsg(jsonObject.toString());
            }
            ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(newInfo));
            if (msgModel.storeFlag) {
                storeMessage(newInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.TASK.code.equals(msgModel.type)) {
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (msgModel.version > ImMessageTypeEnum.TASK.version) {
                newInfo.setFutureSocketMsg(jsonObject.toString());
            }
            ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(newInfo));
            if (msgModel.storeFlag) {
                storeMessage(newInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            // The task message is stored and announced before this, so the reminder popup is
            // extra. It is shown only to users in the mention list. Returning early also skips the
            // final deleteLocalMessage call for this case.
            if (msgModel.content != null && msgModel.content.task != null) {
                if (!containsCurrentUser(msgModel.atUserIdList)) {
                    return;
                }
                // The dialog needs a live activity and the UI thread. If no activity is on the
                // stack, or the top one is destroyed, no reminder appears. The last argument tells
                // the dialog whether the current user is the one who operated.
                final Activity topActivity = ActivityStack.getInstance().getTopActivity();
                if (topActivity != null && !topActivity.isDestroyed()) {
                    topActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TaskRemindDialog.getInstance().init(topActivity)
                                    .show(msgModel.content.task.text, msgModel.content.task.taskId, msgModel.isOperatedBy(AndroidApp.getUserInfo().getUserId()));
                        }
                    });
                }
            }
        } else if (ImMessageTypeEnum.DELETE_MESSAGE.code.equals(msgModel.type)) {
            // The refresh event is posted before the database change, and it is posted even if the
            // target message is not stored locally.
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            if (msgModel.messageId != null) {
                // The row to delete is found by the content's targetMessageId, not by this control
                // message's own id.
                MessageTableInfo old = ImDbManager.getMessageInfo(msgModel.chatId, msgModel.content.targetMessageId);
                if (old != null) {
                    if (msgModel.version > ImMessageTypeEnum.DELETE_MESSAGE.version) {
                        old.setFutureSocketMsg(jsonObject.toString());
                        old.setVisible(msgModel.version);
                    }
                    // The deleted row stays in the table but is hidden; its gap flag is recomputed
                    // because its neighbours may differ from when it was first stored.
                    old.setVisible(0);
                    boolean exist = ImDbManager.isExistMessageInfo(msgModel.chatId, old.getPreMessageId());
                    if (exist) {
                        old.setBreakpoint(0);
                    } else {
                        old.setBreakpoint(1);
                    }
                    old.setStatus("DELETED");
                    ImDbManager.saveMessageInfo(old);
                }
                // The chat preview falls back to the newest message that is still visible. If none
                // is left, the preview keeps its old value.
                MessageTableInfo latestMessage = ImDbManager.getLastVisibleMessageInfo(msgModel.chatId);
                if (latestMessage != null) {
                    ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(latestMessage));
                }
                EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            }
        } else if (ImMessageTypeEnum.CANCEL_MESSAGE.code.equals(msgModel.type)) {
            // Recall (cancel) works on the target message. Nothing is written when that message is
            // not stored locally, but the refresh event at the end still fires.
            MessageTableInfo old = ImDbManager.getMessageInfo(msgModel.chatId, msgModel.content.targetMessageId);
            if (old != null) {
                if (msgModel.version > ImMessageTypeEnum.CANCEL_MESSAGE.version) {
                    old.setFutureSocketMsg(jsonObject.toString());
                }
                old.setStatus("CANCELED");
                // Visibility of the canceled message is taken from the server's flag, 1 for
                // visible and 0 for hidden.
                if (msgModel.visible) {
                    old.setVisible(1);
                } else {
                    old.setVisible(0);
                }
                // Only desc is copied into the stored content, so the other content fields
                // survive. Because content is known to be non-null, the full replacement is used
                // only when the stored content cannot be parsed.
                MsgContentModel contentModel = GsonUtils.fromJson(old.getContent(), MsgContentModel.class);
                if (contentModel != null && msgModel.content != null) {
                    contentModel.desc = msgModel.content.desc;
                    old.setContent(GsonUtils.toJson(contentModel));
                } else {
                    old.setContent(GsonUtils.toJson(msgModel.content));
                }
                MessageTableInfo msgInfo = ImDbManager.getLastVisibleMessageInfo(msgModel.chatId);
                if (msgInfo != null) {
                    // The canceled message becomes the preview only if it is at least as new as
                    // the last visible one, e.g. last visible created at 1000 and canceled at 1200
                    // replaces it, while 800 does not.
                    if (msgInfo.getGmtCreate() <= old.getGmtCreate()) {
                        ImDbManager.setChatLastMessage(msgModel.chatId, GsonUtils.toJson(old));
                    }
                }
                // The quoted reply is read back from the stored row so that the ChatUpdateEvent
                // carries it along with the model.
                msgModel.replyMessage = GsonUtils.fromJson(old.getReply(), ReplyMessage.class);
                // storeMessage recomputes the gap flag and sets the send status to SUCCESS on this
                // updated row.
                storeMessage(old);
                EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
            }
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.CREATE_CHAT.code.equals(msgModel.type)) {
            // Creating a chat saves the chat row whether or not the system message itself is
            // stored; the true flag on the event marks a change to the chat's own data.
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CREATE_CHAT.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
            ImDbManager.saveChatInfo(MessageTableConverter.toChatInfo(msgModel));
            EventBus.getDefault().postSticky(new ChatUpdateEvent(true, msgModel));
        } else if (ImMessageTypeEnum.CHANGE_CHAT_NAME.code.equals(msgModel.type)) {
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CHANGE_CHAT_NAME.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
            ChatTableInfo model = ImDbManager.getChatInfo(msgModel.chatId);
            // A rename is applied only if the operation is not older than the local chat row, e.g.
            // chat gmtCreate 5000 with operateTime 4000 is ignored as stale.
            if (model != null && model.getGmtCreate() <= msgModel.operateTime) {
                model.setChatName(msgModel.content.chatName);
                ImDbManager.saveChatInfo(model);

            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent(true, msgModel));
        } else if (ImMessageTypeEnum.CHANGE_CHAT_MEMBER.code.equals(msgModel.type)) {
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CHANGE_CHAT_MEMBER.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                // The member-change notice is not stored for a user who is in the removed list
                // (when there is an operator), so it does not appear in that user's own history.
                if (msgModel.operator == null || msgModel.content.removeUserIdList == null || !msgModel.content.removeUserIdList.contains(AndroidApp.getUserInfo().getUserId())) {
                    storeMessage(newInfo);
                }
            }
            // Each match of the current user in the removed list marks the chat REMOVED and posts
            // an update; a duplicate id in the list repeats the save and the event.
            if (msgModel.content != null && msgModel.content.removeUserIdList != null) {
                for (int i = 0; i < msgModel.content.removeUserIdList.size(); i++) {
                    if (TextUtils.equals(AndroidApp.getUserInfo().getUserId(), msgModel.content.removeUserIdList.get(i))) {
                        ChatTableInfo chatInfo = ImDbManager.getChatInfo(msgModel.chatId);
                        if (chatInfo != null) {
                            chatInfo.setUserStatus("REMOVED");
                            ImDbManager.saveChatInfo(chatInfo);
                        }
                        EventBus.getDefault().postSticky(new ChatUpdateEvent(true, msgModel));
                    }
                }
            }

            // Being added either creates the chat row from the message, when the chat is unknown,
            // or restores an existing row to NORMAL.
            if (msgModel.content != null && msgModel.content.addUserIdList != null) {
                for (int i = 0; i < msgModel.content.addUserIdList.size(); i++) {
                    if (TextUtils.equals(AndroidApp.getUserInfo().getUserId(), msgModel.content.addUserIdList.get(i))) {
                        ChatTableInfo chatInfo = ImDbManager.getChatInfo(msgModel.chatId);
                        if (chatInfo == null) {
                            ImDbManager.saveChatInfo(MessageTableConverter.toChatInfo(msgModel));
                        } else {
                            chatInfo.setUserStatus("NORMAL");
                            ImDbManager.saveChatInfo(chatInfo);
                        }
                        EventBus.getDefault().postSticky(new ChatUpdateEvent(true, msgModel));
                    }
                }
            }

        } else if (ImMessageTypeEnum.DISMISS_CHAT.code.equals(msgModel.type)) {
            // The row is converted even when storeFlag is false, but it is only written to the
            // database when storeFlag is set.
            MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
            if (msgModel.storeFlag) {
                if (msgModel.version > ImMessageTypeEnum.DISMISS_CHAT.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            ChatTableInfo model = ImDbManager.getChatInfo(msgModel.chatId);
            if (model != null) {
                model.setStatus("DISMISSED");
                // If the current user dismissed the chat, the removal counts as already confirmed
                // and all its local messages are deleted. Other members keep the history with
                // status REMOVED, while the chat is DISMISSED for both.
                if (msgModel.operator != null && TextUtils.equals(msgModel.operator.userId, AndroidApp.getUserInfo().getUserId())) {
                    model.setUserStatus("REMOVE_CONFIRMED");
                    ImDbManager.deleteAllMessage(msgModel.chatId);
                } else {
                    model.setUserStatus("REMOVED");
                }
                ImDbManager.saveChatInfo(model);
            }

            EventBus.getDefault().postSticky(new ChatUpdateEvent(true, msgModel));
        } else if (ImMessageTypeEnum.CHANGE_CHAT_ADMIN_CONFIG.code.equals(msgModel.type)) {

            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CHANGE_CHAT_ADMIN_CONFIG.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
            ChatTableInfo chatInfo = ImDbManager.getChatInfo(msgModel.chatId);
            if (chatInfo != null) {
                // Each setting is a nullable Boolean: null leaves the stored value unchanged, true
                // stores 1 and false stores 0. The same rule applies to the four settings below.
                if (msgModel.content.isNotifyMode != null) {
                    if (msgModel.content.isNotifyMode) {
                        chatInfo.isNotifyMode = 1;
                    } else {
                        chatInfo.isNotifyMode = 0;

                    }
                }

                if (msgModel.content.onlyAdminAtAll != null) {
                    if (msgModel.content.onlyAdminAtAll) {
                        chatInfo.onlyAdminAtAll = 1;
                    } else {
                        chatInfo.onlyAdminAtAll = 0;

                    }
                }
                if (msgModel.content.quietly != null) {
                    if (msgModel.content.quietly) {
                        chatInfo.quietly = 1;
                    } else {
                        chatInfo.quietly = 0;

                    }
                }
                if (msgModel.content.sticky != null) {
                    if (msgModel.content.sticky) {
                        chatInfo.sticky = 1;
                    } else {
                        chatInfo.sticky = 0;

                    }
                }
                if (msgModel.content.newMemberSeeHistory != null) {
                    if (msgModel.content.newMemberSeeHistory) {
                        chatInfo.setNewMemberSeeHistory(1);
                    } else {
                        chatInfo.setNewMemberSeeHistory(0);
                    }
                }
                // This branch posts only a refresh event, not a ChatUpdateEvent.
                ImDbManager.saveChatInfo(chatInfo);
            }
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.CHANGE_CHAT_SILENT_MEMBER.code.equals(msgModel.type)) {
            // Changed membership rows are collected and saved in one batch. Users without a
            // membership row in this chat are skipped.
            List<UserCircleTableInfo> userList = new ArrayList<>();
            if (msgModel.content.addUserIdList != null) {
                for (int i = 0; i < msgModel.content.addUserIdList.size(); i++) {
                    String userId1 = msgModel.content.addUserIdList.get(i);
                    UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(msgModel.chatId, userId1);
                    if (userCircleTableInfo != null) {
                        // Added ids become silent (1); ids in the remove list below go back to 0.
                        userCircleTableInfo.setSilent(1);
                        userList.add(userCircleTableInfo);
                    }
                }
            }
            if (msgModel.content.removeUserIdList != null) {
                for (int i = 0; i < msgModel.content.removeUserIdList.size(); i++) {
                    String userId1 = msgModel.content.removeUserIdList.get(i);
                    UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(msgModel.chatId, userId1);
                    if (userCircleTableInfo != null) {
                        userCircleTableInfo.setSilent(0);
                        userList.add(userCircleTableInfo);
                    }
                }
            }

            // The batch save is skipped when no listed user had a membership row.
            if (userList.size() > 0) {
                ImDbManager.saveUserCircleInfoList(userList);
            }
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CHANGE_CHAT_SILENT_MEMBER.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
        } else if (ImMessageTypeEnum.CHANGE_USER_ROLE.code.equals(msgModel.type)) {
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            // The role change targets the user named in the content, not the operator. It is
            // written only if that user's membership row exists locally.
            MsgUserModel msgUserModel = msgModel.content.user;
            if (msgUserModel != null) {
                UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(msgModel.chatId, msgUserModel.userId);
                if (userCircleTableInfo != null) {
                    userCircleTableInfo.setOperateRole(msgUserModel.operateRole);
                    ImDbManager.saveUserCircleInfo(userCircleTableInfo);
                }
            }
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CHANGE_USER_ROLE.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
        } else if (ImMessageTypeEnum.CHANGE_CHAT_USER_CONFIG.code.equals(msgModel.type)) {
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CHANGE_CHAT_USER_CONFIG.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
            ChatTableInfo chatInfo = ImDbManager.getChatInfo(msgModel.chatId);
            if (chatInfo != null) {
                // Only the per-user settings quietly and sticky are handled here, with the same
                // nullable-Boolean rule as the admin settings.
                if (msgModel.content.quietly != null) {
                    if (msgModel.content.quietly) {
                        chatInfo.quietly = 1;
                    } else {
                        chatInfo.quietly = 0;

                    }
                }
                if (msgModel.content.sticky != null) {
                    if (msgModel.content.sticky) {
                        chatInfo.sticky = 1;
                    } else {
                        chatInfo.sticky = 0;

                    }
                }
                ImDbManager.saveChatInfo(chatInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent(true, msgModel));
        } else if (ImMessageTypeEnum.CLEAR_CHAT_USER_MESSAGE.code.equals(msgModel.type)) {
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                if (msgModel.version > ImMessageTypeEnum.CLEAR_CHAT_USER_MESSAGE.version) {
                    newInfo.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(newInfo);
            }
            // Local history is trimmed using maxMessageId; when that id is absent, no messages are
            // deleted but the notice can still be stored.
            if (msgModel.content.maxMessageId != null) {
                ImDbManager.deleteHistoryMessage(msgModel.chatId, msgModel.content.maxMessageId);
            }
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else if (ImMessageTypeEnum.READ_MESSAGE_MT.code.equals(msgModel.type)) {
            // Read receipts update the target message's counts and reader lists, stored as JSON
            // strings, and mark it read. Going through storeMessage also resets its gap flag and
            // send status.
            MessageTableInfo info = ImDbManager.getMessageInfo(msgModel.chatId, msgModel.content.targetMessageId);
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            if (info != null) {
                info.setReadCount(msgModel.readCount);
                info.setUnreadCount(msgModel.unreadCount);
                info.setReadUserIdList(GsonUtils.toJson(msgModel.readUserList));
                info.setUnreadUserIdList(GsonUtils.toJson(msgModel.unreadUserList));
                info.setRead(1);
                if (msgModel.version > ImMessageTypeEnum.READ_MESSAGE_MT.version) {
                    info.setFutureSocketMsg(jsonObject.toString());
                }
                storeMessage(info);
            }
            // The chat's count of latest messages is overwritten with the server value whether or
            // not the target message was found.
            ChatTableInfo chatTableInfo = ImDbManager.getChatInfo(msgModel.chatId);
            if (chatTableInfo != null) {
                chatTableInfo.setLatestMessageCount(msgModel.latestMessageCount);
                ImDbManager.saveChatInfo(chatTableInfo);
            }
            EventBus.getDefault().postSticky(new ChatUpdateEvent("", msgModel));
        } else if (ImMessageTypeEnum.ACTION.code.equals(msgModel.type)) {
            // Action messages are only announced; nothing is written to the database for them.
            EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
        } else {
            //未知类型：保存原始socket消息
            if (msgModel.storeFlag) {
                MessageTableInfo newInfo = MessageTableConverter.toMessageInfo(msgModel);
                // For an unknown type the raw JSON is always kept, with no version check, since no
                // converter knows its fields. Nothing is stored or posted when storeFlag is false.
                newInfo.setFutureSocketMsg(jsonObject.toString());
                storeMessage(newInfo);
                EventBus.getDefault().postSticky(new ImRefreshEvent(0, msgModel));
            }
        }
        //先缓存,收到服务器返回结果，再删除临时messageTableInfo
        ImDbManager.deleteLocalMessage(msgModel.clientMessageId);

    }

    /**
     * Returns true at the first id equal to the current user's id; a null or empty list returns
     * false.
     */
    private static boolean containsCurrentUser(List<String> atUserIdList) {
        if (atUserIdList != null) {
            for (String userId : atUserIdList) {
                if (TextUtils.equals(userId, AndroidApp.getUserInfo().getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shared persist step used by every storing branch of dispatch. A null row is ignored.
     */
    public static void storeMessage(MessageTableInfo messageTableInfo) {
        if (messageTableInfo == null) {
            return;
        }
        // A visible rich message brings back a chat whose user status is empty or HIDE by setting
        // it to NORMAL. Other statuses, such as REMOVED, are left unchanged.
        if (ImMessageTypeConstants.isRichMessageType(messageTableInfo.getType()) && messageTableInfo.getVisible() == 1) {
            ChatTableInfo chatTableInfo = ImDbManager.getChatInfo(messageTableInfo.getChatId());
            if (chatTableInfo != null) {
                if (TextUtils.isEmpty(chatTableInfo.getUserStatus())) {
                    chatTableInfo.setUserStatus("NORMAL");
                    ImDbManager.saveChatInfo(chatTableInfo);
                } else if (TextUtils.equals(chatTableInfo.getUserStatus(), "HIDE")) {
                    chatTableInfo.setUserStatus("NORMAL");
                    ImDbManager.saveChatInfo(chatTableInfo);
                }
            }
        }

        // Breakpoint 1 marks a gap: the message's predecessor is not stored locally, so there may
        // be missing history before it.
        boolean preMessageExist = ImDbManager.isExistMessageInfo(messageTableInfo.getChatId(), messageTableInfo.getPreMessageId());
        if (preMessageExist) {
            messageTableInfo.setBreakpoint(0);
        } else {
            messageTableInfo.setBreakpoint(1);

        }
        // The message stored right after this one no longer has a gap, because its predecessor now
        // exists, so its flag is cleared.
        MessageTableInfo nextMessage = ImDbManager.getNextMessageInfoByMessageId(messageTableInfo.getChatId(), messageTableInfo.getRemoteMessageId());
        if (nextMessage != null) {
            nextMessage.setBreakpoint(0);
        }
        // A non-positive preMessageId means there is no predecessor, so no gap is possible. For
        // example, preMessageId 0 yields 0 even though the lookup above found nothing.
        if (messageTableInfo.getPreMessageId() <= 0) {
            messageTableInfo.setBreakpoint(0);
        }
        // The neighbour is saved before the new row, so its cleared flag is written even when the
        // new row's save is reached later.
        ImDbManager.saveMessageInfo(nextMessage);
        // Every row that passes through here is marked SUCCESS, including rows updated by cancel
        // and read receipts, which marks it as confirmed by the server.
        messageTableInfo.setSendStatus("SUCCESS");
        ImDbManager.saveMessageInfo(messageTableInfo);
    }
}
