/*
 * Runs the IM gate connection and routes its traffic. startLongLink asks the server for socket
 * addresses up to three times, falling back to the last address held in memory or
 * SharedPreferences. InifConnection then initialises the gate with the user token and attaches
 * messageListener and connectionListener. sendMessage writes a pending local row keyed by
 * clientMessageId before sending; the listener callbacks later either store the server copy and
 * delete that row, or mark it FAILED. Incoming packets become stored messages, system
 * notifications, live-room events or business updates, all published over EventBus, and every
 * piece of state here is static and shared by the listeners and the connection methods.
 */
package com.lornelio.malt.app.im;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.lornelio.lib.app.db.ChatDraftTableInfo;
import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.lib.app.db.LocalMessageTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.lib.app.db.UserCircleTableInfo;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.SocketBusinessTypeEnum;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.ChatMessageBean;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GateBusinessCommonMo;
import com.lornelio.malt.api.model.GatePickUpBoardLogMO;
import com.lornelio.malt.api.model.SocketBusinessMo;
import com.lornelio.malt.api.model.UploadLogBusinessMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgRickTextMsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeEnum;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.cache.FeedBarData;
import com.lornelio.malt.jpush.JPushManager;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.services.NotificationHelper;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.utils.DeviceInfo;
import com.lornelio.malt.utils.LogJsonBuilder;
import com.lornelio.malt.utils.LogUploader;
import com.lornelio.ttslecast.model.PickUpRecord;
import com.enjoymalt.im_kit.event.ChatUpdateEvent;
import com.enjoymalt.im_kit.event.ImConnectionEvent;
import com.enjoymalt.im_kit.event.ImRefreshEvent;
import com.enjoymalt.im_kit.event.LiveRoomMessageEvent;
import com.daldenor.im.gate.GateClient;
import com.daldenor.im.gate.GateManager;
import com.daldenor.im.gate.api.message.SyncMessage;
import com.daldenor.im.gate.api.protocol.Command;
import com.daldenor.im.gate.api.protocol.Packet;
import com.daldenor.im.gate.api.protocol.TopicTypeEnum;
import com.daldenor.im.gate.callback.GateStateListener;
import com.daldenor.im.gate.callback.MessageSyncListener;
import com.daldenor.im.gate.config.ClientInfo;
import com.daldenor.im.gate.config.ClientSettings;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ixderia.module_im.bean.ImMessageTypeBean;
import com.ixderia.module_im.client.message.Message;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so the connection flags and counters below are process-wide and shared
 * by all callers, both listeners and the network callbacks.
 */
public class ImClientManager {

    /**
     * Number of allocSyncServer requests made in the current address round. getSocketIp raises it
     * once per request and stops querying when it reaches 3; startLongLink, reconnect and
     * shutdownConnection put it back to 0.
     */
    private static int retryCount = 0;
    /**
     * True from startLongLink until the round either hands an address list to InifConnection or
     * ends with none. While it is true, reconnectIfIdle does nothing.
     */
    private static boolean isGettingIp = false;
    /**
     * Set once an address list is on its way to the gate; while true, reconnectIfIdle also does
     * nothing. Only startLongLink, reconnect, shutdownConnection and the empty-cache fallback in
     * getSocketIp clear it.
     */
    private static boolean isStartingLink = false;
    /**
     * Counts consecutive connect attempts whose first address equals the previous one.
     * InifConnection raises or zeroes it, and login and reconnectIfIdle reset it to 0.
     */
    private static int sameIpRetryCount = 0;
    /**
     * Wall-clock millis of the last reconnect that was allowed through; reconnect compares against
     * it to allow at most one run per five seconds.
     */
    private static long lastReconnectTime = 0;
    /**
     * Message id of the last chat notification shown, starting at 0. showChatNotification skips a
     * message whose id matches it, so only an immediate repeat of the same id is suppressed, not
     * an older one.
     */
    private static long lastNotifiedId;

    /**
     * Packet callbacks attached to the gate in InifConnection. As the code treats them,
     * onMessageSynced handles the server's copy of a message this client sent,
     * onMessageSyncedWithStatus handles a send the server rejected, and onMessageSyncFailed
     * handles packets pushed to this client. Each callback branches on the packet command.
     */
    private static final MessageSyncListener messageListener = new MessageSyncListener() {
        @Override
        public void onMessageSynced(Packet packet, SyncMessage syncMessage) {
            Logger2.info("ImClientManageronAck", "clientMessageId=");
            String clienMsgId = null;
            boolean skipSuccessLog = false;
            if (packet.cmd == Command.CHAT.cmd
                    && syncMessage != null && syncMessage.getParams() != null) {
                // A null model, or one without content, skips every storage step below and leaves
                // skipSuccessLog false, so the success log is still written.
                MsgModel model = MsgModelJsonConverter.fromJson(syncMessage.getParams());
                if (model != null && model.content != null) {
                    GsonUtils.toJson(model);
                    // Captured before the branches. Only a read receipt keeps skipSuccessLog false
                    // at the end, so im_send_success is logged for read receipts but not for other
                    // confirmed chat messages.
                    boolean notReadMessage = !ImMessageTypeConstants.READ_MESSAGE_MO_CODE.equals(model.type);
                    // For rich types, the chat's draft row has its last-local-message field
                    // emptied and is saved. Chats without a draft row are left alone.
                    if (ImMessageTypeConstants.isRichMessageType(model.type)) {
                        ChatDraftTableInfo draftInfo = ImDbManager.getChatDraftTable(model.chatId);
                        if (draftInfo != null) {
                            draftInfo.setLastLocalMessage("");
                            ImDbManager.saveChatDraftTable(draftInfo);
                        }
                    }

                    // Kept for the success log written at the end of this callback.
                    clienMsgId = model.clientMessageId;
                    Logger2.info("ImClientManageronAck", "clientMessageId="+model.clientMessageId + " time=" + System.currentTimeMillis() + "\r" +
                            "messageDI="+model.messageId + " type=" +model.type);

                    // Recall. The refresh event is posted before the database change. The target
                    // row, found by content.targetMessageId, becomes CANCELED and takes the
                    // recall's desc. Its own stored content is reused when it parses; otherwise
                    // the recall's content serves as the base.
                    if (ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(model.type)) {
                        MessageTableInfo targetMsgInfo = ImDbManager.getMessageInfo(model.chatId, model.content.targetMessageId);
                        EventBus.getDefault().postSticky(new ImRefreshEvent(1, model));
                        if (targetMsgInfo != null) {
                            targetMsgInfo.setStatus("CANCELED");
                            MsgContentModel contentModel = GsonUtils.fromJson(targetMsgInfo.getContent(), MsgContentModel.class);
                            if(contentModel == null){
                                contentModel = model.content;
                            }
                            contentModel.desc = model.content.desc;
                            targetMsgInfo.setContent(GsonUtils.toJson(contentModel));
                            targetMsgInfo.setGmtModify(model.operateTime);
                            MessageHandler.storeMessage(targetMsgInfo);
                        }

                        // Runs even when the target row is missing, so the chat list shows the
                        // recall itself as the latest message.
                        ImDbManager.setChatLastMessage(model.chatId, GsonUtils.toJson(MessageTableConverter.toMessageInfo(model)));
                    } else if (ImMessageTypeConstants.DELETE_MESSAGE_CODE.equals(model.type)) {
                        MessageTableInfo targetMsgInfo = ImDbManager.getMessageInfo(model.chatId, model.content.targetMessageId);
                        if (targetMsgInfo != null) {
                            targetMsgInfo.setStatus("DELETED");
                            targetMsgInfo.setGmtModify(model.operateTime);
                            MessageHandler.storeMessage(targetMsgInfo);
                        }
                    } else if (ImMessageTypeConstants.READ_MESSAGE_MO_CODE.equals(model.type)) {
                        EventBus.getDefault().postSticky(new ImRefreshEvent(1, model));
                        if (model.content.messageIds != null) {
                            List<MessageTableInfo> updateMessageList = new ArrayList<>();
                            for (int i = 0; i < model.content.messageIds.size(); i++) {
                                Long messageId = model.content.messageIds.get(i);
                                MessageTableInfo tempInfo = ImDbManager.getMessageInfo(model.chatId, messageId);
                                if (tempInfo != null) {
                                    tempInfo.setRead(1);
                                    updateMessageList.add(tempInfo);
                                }
                            }
                            if (updateMessageList.size() > 0) {
                                ImDbManager.saveMessageListInfo(updateMessageList);
                            }
                        }

                        // Copies the server's latestMessageCount onto the chat row, then posts
                        // ChatUpdateEvent SUCCESS so chat lists refresh.
                        ChatTableInfo chatInfo = ImDbManager.getChatInfo(model.chatId);
                        if (chatInfo != null) {
                            chatInfo.setLatestMessageCount(model.latestMessageCount);
                            ImDbManager.saveChatInfo(chatInfo);
                        }
                        EventBus.getDefault().postSticky(new ChatUpdateEvent("SUCCESS", model));
                    } else {
                        //文件和文本消息沿用本地消息的文件大小和草稿
                        if (ImMessageTypeConstants.FILE_CODE.equals(model.type)
                                || ImMessageTypeConstants.TEXT_CODE.equals(model.type)) {
                            // The pending local row is looked up by clientMessageId. File size is
                            // copied only when both sides carry a file. The draft is copied
                            // whenever both contents exist, even when the local draft is null.
                            // With no local row, the model stays as received.
                            LocalMessageTableInfo localMessageTableInfo = ImDbManager.getLocalMessageInfo(model.clientMessageId);
                            Message message = MessageConverter.toMessageFromTableInfo(MessageTableConverter.toMessageInfoFromLocal(localMessageTableInfo));
                            if (message != null && model != null && message.msgContent != null
                                    && model != null && model.content != null) {
                                if (message.msgContent.file != null && model.content.file != null) {
                                    model.content.file.size = message.msgContent.file.size;
                                }
                            }
                            if (message != null && model != null && message.msgContent != null
                                    && model != null && model.content != null) {
                                model.content.draft = message.msgContent.draft;
                            }
                        }

                        // Posted before storing. Only models with storeFlag are written, and they
                        // are marked read. The pending local row is deleted either way, which ends
                        // the lifecycle sendMessage started for this clientMessageId.
                        EventBus.getDefault().postSticky(new ImRefreshEvent(1, model));
                        if (model.storeFlag) {
                            MessageTableInfo tableInfo = MessageTableConverter.toMessageInfo(model);
                            tableInfo.setRead(1);
                            MessageHandler.storeMessage(tableInfo);
                        }
                        ImDbManager.deleteLocalMessage(model.clientMessageId);
                    }
                    // After any branch above, a rich type also posts ChatUpdateEvent SUCCESS and
                    // sets the chat's last message from this model. For a recall this repeats the
                    // last-message write done in that branch.
                    if (ImMessageTypeConstants.isRichMessageType(model.type)) {
                        EventBus.getDefault().postSticky(new ChatUpdateEvent("SUCCESS", model));
                        ImDbManager.setChatLastMessage(model.chatId, GsonUtils.toJson(MessageTableConverter.toMessageInfo(model)));
                    }
                    skipSuccessLog = notReadMessage;
                }
            } else if (packet.cmd == Command.LIVE_ROOM.cmd
                    && syncMessage != null && syncMessage.getParams() != null) {
                Logger2.info("ImClientManageronAck[LIVE]", syncMessage.getParams().toJSONString());
                MsgModel msgModel = MsgModelJsonConverter.fromJson(syncMessage.getParams());
                // Live-room copies mark whether the operator is the logged-in user, and a notice
                // takes the operator's avatar. Code 1 on LiveRoomMessageEvent is the code this
                // callback uses for a confirmed send.
                msgModel.isFromSelf = TextUtils.equals(msgModel.operator.userId, AppSdk.getUserId());
                if (msgModel.content != null && msgModel.content.notice != null) {
                    msgModel.content.notice.avatar = msgModel.operator.avatar;
                }
                EventBus.getDefault().postSticky(new LiveRoomMessageEvent(1, msgModel));
                clienMsgId = msgModel.clientMessageId;
            }
            // Reached for read receipts, live-room packets, chat packets that did not parse and
            // any other command. cmd & 0xff logs the command in the range 0 to 255; for example, a
            // byte of -124 is logged as 132.
            if (!skipSuccessLog) {
                HashMap<String, Object> logMap = new HashMap<>();
                logMap.put("command", packet.cmd & 0xff);
                logMap.put("clienMsgId", clienMsgId);
                LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "im_send_success", logMap), 2);
            }
        }

        @Override
        public void onMessageSyncedWithStatus(Packet packet, SyncMessage syncMessage, byte returnCmd, String errorCode, String errorInfo, String errorMsg) {
            LogUploader.logDebug("发送失败:" + errorMsg);
            LogUploader.logError(GsonUtils.toJson(syncMessage));
            Logger2.info("ImClientManageronSendError", "errorMsg=" + errorMsg);
            if (returnCmd == Command.CHAT.cmd && syncMessage != null && syncMessage.getParams() != null) {
                MsgModel model = MsgModelJsonConverter.fromJson(syncMessage.getParams());
                Logger2.info("ImClientManagerError", "" + model);
                String logStr = "";
                if (model != null) {
                    // Blank error fields become empty strings, so the model, the local row and the
                    // log never carry null for them.
                    if (TextUtils.isEmpty(errorCode)) {
                        errorCode = "";
                    }
                    if (TextUtils.isEmpty(errorInfo)) {
                        errorInfo = "";
                    }
                    model.errorCode = errorCode;
                    model.errorInfo = errorInfo;
                    logStr = GsonUtils.toJson(model);
                    // Code 2 on ImRefreshEvent marks a failed send, as in sendMessage's catch
                    // block. The pending row keyed by clientMessageId then becomes FAILED with the
                    // server's code and info. For rich types, that updated row becomes the chat's
                    // last local message.
                    EventBus.getDefault().postSticky(new ImRefreshEvent(2, model));
                    //发送失败消息
                    LocalMessageTableInfo localMessageInfo = ImDbManager.setLocalMessageStatus(model.clientMessageId, "FAILED", errorCode, errorInfo);
                    if (ImMessageTypeConstants.isRichMessageType(model.type)) {
                        //设置最后一条消息
                        ImDbManager.setChatLastLocalMessage(model.chatId, GsonUtils.toJson(localMessageInfo));
                        EventBus.getDefault().postSticky(new ChatUpdateEvent("FAILED", model));
                    }
                }
                // Sent even when parsing gave null; logStr is then empty.
                AppSdk.sendAliLogWithExtra("IM_MESSAGE_ERROR", AppSdk.getUserId(), logStr, false, errorMsg);
            } else if (packet.cmd == Command.LIVE_ROOM.cmd
                    && syncMessage != null && syncMessage.getParams() != null) {
                LogUploader.logDebug("发送失败[LIVE]:" + errorMsg);
                LogUploader.logError(GsonUtils.toJson(syncMessage));
                // Live-room failure applies the same self-flag and avatar handling as a confirmed
                // send, posts code 2, and reports the raw message with the error text.
                MsgModel msgModel = MsgModelJsonConverter.fromJson(syncMessage.getParams());
                msgModel.isFromSelf = TextUtils.equals(msgModel.operator.userId, AppSdk.getUserId());
                if (msgModel.content != null && msgModel.content.notice != null) {
                    msgModel.content.notice.avatar = msgModel.operator.avatar;
                }
                EventBus.getDefault().postSticky(new LiveRoomMessageEvent(2, msgModel));
                AppSdk.sendAliLogWithExtra("IM_MESSAGE_ERROR", AppSdk.getUserId(), GsonUtils.toJson(syncMessage), false, errorMsg);
            }

            // Written for every call of this callback, whatever the command, with the raw params
            // and the error message.
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("command", packet.cmd & 0xff);
            logMap.put("msg", syncMessage.getParams());
            logMap.put("error", errorMsg);
            LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "im_send_failed", logMap), 4);
        }

        @Override
        public void onMessageSyncFailed(Packet packet, SyncMessage syncMessage) {
            // Handles pushed packets by command: chat messages are dispatched and may raise a
            // notification, while live-room, business and board packets turn into events or app
            // updates.
            Logger2.info("ImClientManageronReceive", "clientMessageId=");
            if (packet.cmd == Command.CHAT.cmd
                    && syncMessage != null && syncMessage.getParams() != null) {
                MsgModel model = MsgModelJsonConverter.fromJson(syncMessage.getParams());
                Logger2.info("ImClientManageronReceive", "" + model);

                // A read receipt of type ImMessageTypeEnum.READ_MESSAGE_MT is answered with
                // sendResponse before dispatch. Other chat types are only logged here.
                if (model != null && ImMessageTypeEnum.READ_MESSAGE_MT.code.equals(model.type)) {
                    GateClient.getInstance().sendResponse(packet, true);
                    if (model != null && model.content != null) {
                        Logger2.info("ImClientManagertarget", "clientMessageId="+model.clientMessageId + " time=" + System.currentTimeMillis() + "\r" +
                                "messageDI="+model.messageId + " type=" +model.type + "\r" +
                                "targetMessageId="+model.content.targetMessageId + " type=" +model.type);
                    }

                } else if (model != null) {
                    Logger2.info("Imclientonreceive", "clientMessageId="+model.clientMessageId + " time=" + System.currentTimeMillis() + "\r" +
                            "messageDI="+model.messageId + " type=" +model.type);
                }

                // Dispatch runs for every chat packet with params, even when parsing gave null,
                // and before any notification decision. The early returns below therefore never
                // skip it.
                MessageHandler.dispatch(model, syncMessage.getParams());

                // A notification is considered only for a rich type with content, from an operator
                // other than the logged-in user, and only when the model is visible.
                if (model != null && model.content != null && ImMessageTypeConstants.isRichMessageType(model.type)) {
                    if (model.operator != null) {
                        if (!TextUtils.equals(model.operator.userId, AndroidApp.getUserInfo().getUserId())) {
                            if (!model.visible) {//如果不是可见消息则不推送不通知 但是还是插入db
                                return;
                            }
                            // The chat row is read once here and passed on for the mute check and
                            // for the title and chat-type logic in showChatNotification.
                            ChatTableInfo chatInfo = ImDbManager.getChatInfo(model.chatId);
                            //如果app不在前台，弹通知
                            if (AndroidApp.getInstance2().getForegroundActivityCount() == 0) {
                                showChatNotification(model, chatInfo);
                            } else {
                                // In the foreground, the top activity decides. An open
                                // conversation for the same chat gets nothing. Another
                                // conversation, or a screen hosted by MainTabAct, notifies unless
                                // the chat is muted (quietly == 1). Any other screen notifies, and
                                // a null top activity notifies nothing. Only the first two cases
                                // catch exceptions from showChatNotification.
                                final Activity topActivity = ActivityStack.getInstance().getTopActivity();
                                if (topActivity != null) {
                                    if (topActivity instanceof ConversationActivity) {
                                        if (!TextUtils.equals(((ConversationActivity) topActivity).getChatId(), model.chatId)) {
                                            if(chatInfo != null && chatInfo.quietly == 1){
                                                return;
                                            }
                                            try {
                                                showChatNotification(model, chatInfo);
                                            } catch (Exception e) {
                                                // a failed notification is ignored
                                            }
                                        }
                                    } else if (topActivity.getParent() != null && (topActivity.getParent() instanceof MainTabAct)) {
                                        if(chatInfo != null && chatInfo.quietly == 1){
                                            return;
                                        }
                                        try {
                                            showChatNotification(model, chatInfo);
                                        } catch (Exception e) {
                                            // a failed notification is ignored
                                        }
                                    } else {
                                        showChatNotification(model, chatInfo);
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (packet.cmd == Command.LIVE_ROOM.cmd
                    && syncMessage != null && syncMessage.getParams() != null) {
                Logger2.debug("ImClientManageronReceive", "Command.BUSINESS.sonString=" + GsonUtils.toJson(syncMessage.getParams()));
                MsgModel msgModel = MsgModelJsonConverter.fromJson(syncMessage.getParams());
                // Unparseable payloads are dropped. Otherwise the same self flag and avatar
                // handling as above applies, and the event is posted with code 0 for a received
                // message.
                if (msgModel == null) return;
                msgModel.isFromSelf = TextUtils.equals(msgModel.operator.userId, AppSdk.getUserId());
                if (msgModel.content != null && msgModel.content.notice != null) {
                    msgModel.content.notice.avatar = msgModel.operator.avatar;
                }
                EventBus.getDefault().postSticky(new LiveRoomMessageEvent(0, msgModel));
            } else if (packet.cmd == Command.BUSINESS.cmd
                    && syncMessage != null && syncMessage.getParams() != null) {
                // The params are serialised again and read as SocketBusinessMo. Its type picks the
                // handler, and its model field holds a second JSON string. Every handler needs
                // that string to be non-empty and to parse.
                String sonString = GsonUtils.toJson(syncMessage.getParams());
                Logger2.debug("ImClientManageronReceive", "Command.BUSINESS.sonString=" + sonString);
                SocketBusinessMo socketBusinessMo = GsonUtils.fromJson(sonString, SocketBusinessMo.class);
                Logger2.info("ImClientManageronReceive", "Command.BUSINESS.SocketBusinessMo=" + socketBusinessMo);
                if (socketBusinessMo != null) {
                    if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.PATCH.code)//发现补丁
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        String model = socketBusinessMo.model;
                        Logger2.info("ImClientManageronReceive", "Command.BUSINESS.checkPatch: " + model);
                    } else if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.CLASS_FEED_AWARD.code)//动态打奖
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        AlertInfoMO alertInfoMO = GsonUtils.fromJson(socketBusinessMo.model, AlertInfoMO.class);
                        if (alertInfoMO != null) {
                            // The parsed alert goes straight to AppSdk.INSTANCE.showAlert.
                            AppSdk.INSTANCE.showAlert(alertInfoMO);
                        }

                    } else if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.ENERGY_UPDATE.code)//能量变更
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        GateBusinessCommonMo commonMo = GsonUtils.fromJson(socketBusinessMo.model, GateBusinessCommonMo.class);
                        if (commonMo != null) {
                            // score passes through Double.valueOf for the energy red dot, while
                            // the course-coin branch below turns it into a string instead.
                            AppSdk.postEnergyRedDot(commonMo.desc, Double.valueOf(commonMo.score));
                        }

                    } else if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.SCHOLARSHIP_UPDATE.code)//课酬金变更
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        GateBusinessCommonMo commonMo = GsonUtils.fromJson(socketBusinessMo.model, GateBusinessCommonMo.class);
                        if (commonMo != null) {
                            AppSdk.postCourseCoinEvent(commonMo.desc, commonMo.score + "");
                        }

                    } else if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.RED_DOT.code)//机构红点
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        GateBusinessCommonMo commonMo = GsonUtils.fromJson(socketBusinessMo.model, GateBusinessCommonMo.class);
                        if (commonMo != null) {
                            // The organisation red dot gets the pushed organization with an empty
                            // second argument.
                            AppSdk.postOrganizationRedDot(commonMo.organization, "");
                        }

                    } else if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.ENERGY_SIGN.code)//能量标记
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        GateBusinessCommonMo commonMo = GsonUtils.fromJson(socketBusinessMo.model, GateBusinessCommonMo.class);
                        if (commonMo != null) {
                            // The flag becomes true only when ENERGY_SIGN is exactly 1.0; any
                            // other value, including 0 or 2, sets it false.
                            FeedBarData.INSTANCE.setObtainEnergy(commonMo.ENERGY_SIGN == 1.0);
                        }

                    } else if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.ATTENTION_RED_DOT.code)//关注红点
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        GateBusinessCommonMo commonMo = GsonUtils.fromJson(socketBusinessMo.model, GateBusinessCommonMo.class);
                        if (commonMo != null) {
                            // Here the type code goes first and the organization second, the
                            // reverse of the organisation red dot above.
                            AppSdk.postOrganizationRedDot(SocketBusinessTypeEnum.ATTENTION_RED_DOT.code, commonMo.organization);
                        }

                    } else if (TextUtils.equals(socketBusinessMo.type, SocketBusinessTypeEnum.UPLOAD_LOGEMS_LOG.code)//上传log
                            && !TextUtils.isEmpty(socketBusinessMo.model)) {
                        UploadLogBusinessMO uploadLogBusinessMO = GsonUtils.fromJson(socketBusinessMo.model, UploadLogBusinessMO.class);
                        if (uploadLogBusinessMO != null) {
                            //上传线上log
                            LogUploader.uploadLogs(uploadLogBusinessMO.startDate, uploadLogBusinessMO.endDate);
                        }
                    }
                }
            }else if (packet.cmd == Command.TRANSFER_BOARD.cmd
                    && syncMessage != null && syncMessage.getParams() != null) {
                // Board records go out with plain post rather than postSticky, so only subscribers
                // registered at that moment receive them.
                String sonString = GsonUtils.toJson(syncMessage.getParams());
                Logger2.debug("ImClientManageronReceive", "Command.TRANSFER_BOARD.jsonString=" + sonString);
                if(!TextUtils.isEmpty(sonString)){
                    GatePickUpBoardLogMO gatePickUpBoardLogMO = GsonUtils.fromJson(sonString, GatePickUpBoardLogMO.class);
                    if(gatePickUpBoardLogMO != null){
                        PickUpRecord pickUpRecord = new PickUpRecord();
                        pickUpRecord.boardLog = gatePickUpBoardLogMO.toPickUpBoardLogMO();
                        EventBus.getDefault().post(pickUpRecord);
                    }
                }
            }
        }
    };

    /**
     * Gate lifecycle callbacks, attached together with messageListener in InifConnection. connect
     * and disconnect only log, login marks the link usable, and initFailed goes through the
     * throttled reconnect.
     */
    private static GateStateListener connectionListener = new GateStateListener() {
        @Override
        public void connect() {
            Logger2.info("ImClientManager", "connect");
            LogUploader.logInfo("连接中...");

        }

        @Override
        public void disconnect() {
            LogUploader.logDebug("断开连接");
            Logger2.info("ImClientManager", "disconnect");
            if (ipQueryNeeded) {
                int retried = sameIpRetryCount;
            }
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("errorInfo", "连接断开了...");
            LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "im_disconnect", logMap), 2);
        }

        @Override
        public void login() {
            Logger2.info("ImClientManager", "login");
            LogUploader.logInfo("登录...");
            // A successful login clears the same-address counter and posts a sticky
            // ImConnectionEvent(0), so screens that subscribe later still see the connected state.
            sameIpRetryCount = 0;
            EventBus.getDefault().postSticky(new ImConnectionEvent(0));
        }

        @Override
        public void initFailed() {
            LogUploader.logDebug("初始化失败...");
            // Throttled: another init failure within five seconds of the last allowed reconnect
            // does not start a new round.
            ImClientManager.reconnect();

            HashMap<String, Object> logMap = new HashMap<>();
            logMap.put("errorInfo", "初始化失败");
            LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "init_failed", logMap), 4);
        }
    };

    /**
     * Builds and shows a system notification for one incoming chat message. Muted chats, models
     * without content and a repeat of the last notified id return early. The title is the sender's
     * name for private chats and the chat name for groups, where the sender moves into a prefix.
     * The body is a count tag, that prefix and a per-type summary, and tapping opens a home deep
     * link carrying chatId and chat type.
     */
    private static void showChatNotification(MsgModel model, ChatTableInfo chatInfo) {
        if (chatInfo != null && chatInfo.quietly == 1) {//免打扰直接返回
            return;
        }
        if (model.content == null) return;
        // Only messages with an id take part. The id is stored before anything is shown, so it
        // counts as notified even if showing fails later.
        if (model.messageId != null) {//防止同一条消息弹出两次通知
            if (lastNotifiedId == model.messageId) return;
            lastNotifiedId = model.messageId;
        }

        String noticeTitle = "";
        String senderPrefix = "";

        String url = "";
        //私聊
        boolean isPrivateChat = true;
        // With no chat row the message counts as private, so the chatType value and the title
        // logic both take the private path.
        if(chatInfo != null){
            if(!TextUtils.equals("PRIVATE",chatInfo.type)){
                isPrivateChat = false;
            }
        }


        // The deep-link scheme depends on AppSdk.isMalt4C(). chatType is 0 for a private chat and
        // 1 otherwise.
        if(AppSdk.isMalt4C()){
            url = "maltbabyc://ixderia_c/home?tabIndex=MESSAGE&chatroomId=" + model.chatId +"&chatType="+(isPrivateChat?0:1);
        }else{
            url = "maltbabyb://ixderia_b/home?tabIndex=MESSAGE&chatroomId=" + model.chatId +"&chatType=" +(isPrivateChat?0:1);
        }


        String singleCount = "";
        // latestMessageCount is turned into a tag: 0 or 1 give [1条], 42 gives [42条], and 1000
        // gives [999+条]. A negative count also falls into the first case.
        if(model.latestMessageCount <= 1){
            singleCount = "[1条]";
        }else if(model.latestMessageCount > 1 && model.latestMessageCount <= 999) {
            singleCount = "[" + model.latestMessageCount + "条]";
        }else{
            singleCount = "[999+条]";
        }

        if(isPrivateChat) {
            // Private title order is the member's org nickname in this chat, then the operator
            // nickname, then the plain name. With no operator the title stays empty.
            if (model.operator != null) {
                UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(model.chatId, model.operator.userId);
                if (userCircleTableInfo != null && !TextUtils.isEmpty(userCircleTableInfo.getOrgNickName())) {
                    noticeTitle = userCircleTableInfo.getOrgNickName();
                } else {
                    if (!TextUtils.isEmpty(model.operator.getNickName())) {
                        noticeTitle = model.operator.getNickName();
                    } else {
                        noticeTitle = model.operator.getName();
                    }
                }
            }
        }else{
            // The group title is the chat name alone. The sender goes into senderPrefix using the
            // same name order, ending at an empty name, so the prefix is at least the full-width
            // colon.
            if (chatInfo != null && !TextUtils.isEmpty(chatInfo.chatName)) {
                noticeTitle += chatInfo.chatName;
            }

            if (model.operator != null) {
                String nickName = model.operator.getNickName();
                //如果群中有备注，则显示群中备注
                UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(model.chatId, model.operator.userId);
                if(userCircleTableInfo != null && !TextUtils.isEmpty(userCircleTableInfo.getOrgNickName())){
                    nickName = userCircleTableInfo.getOrgNickName();
                }
                if (TextUtils.isEmpty(nickName)) {
                    nickName = model.operator.getName();
                }

                if(TextUtils.isEmpty(nickName)){
                    nickName = "";
                }

                senderPrefix = nickName + "：";
            }
        }

        String noticeContent;
        // Each known type maps to a summary. URL, FEED, TRACK and WATCH append a title or
        // organisation when one exists, CARD joins the text of every title segment, and TEMPLATE
        // uses desc. Unlisted types, and a FEED without feed data, give an empty body with no
        // count or prefix.
        if (TextUtils.equals(model.type, ImMessageTypeConstants.TEXT_CODE)) {
            noticeContent = singleCount + senderPrefix + model.content.text;
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.VIDEO_CODE)) {
            noticeContent = singleCount + senderPrefix + "[视频]";
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.PICTURE_CODE)) {
            noticeContent = singleCount + senderPrefix + "[图片]";
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.FILE_CODE)) {
            noticeContent = singleCount + senderPrefix + "[文件]";
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.TASK_CODE)) {
            noticeContent = singleCount + senderPrefix + "[任务提醒]";
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.VOICE_CODE)) {
            noticeContent = singleCount + senderPrefix + "[语音]";
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.LOCATION_CODE)) {
            noticeContent = singleCount + senderPrefix + "[位置]";
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.URL_CODE)) {
            if (model.content != null && !TextUtils.isEmpty(model.content.title)) {
                noticeContent = singleCount + senderPrefix + "[分享]" + model.content.title;
            } else {
                noticeContent = singleCount + senderPrefix + "[分享]";
            }
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.FEED_CODE)) {
            if (model.content != null && model.content.feed != null) {
                // A feed whose bizType is FeedBizEnum.NOTICE gets the notice label; every other
                // feed is shown as a share.
                if (TextUtils.equals(model.content.feed.bizType, FeedBizEnum.NOTICE.code)) {
                    if (!TextUtils.isEmpty(model.content.feed.organization)) {
                        noticeContent = singleCount + senderPrefix + "[通知公告]" + model.content.feed.organization;
                    } else {
                        noticeContent = singleCount + senderPrefix + "[通知公告]";
                    }
                }else{
                    if (!TextUtils.isEmpty(model.content.feed.organization)) {
                        noticeContent = singleCount + senderPrefix + "[分享]" + model.content.feed.organization;
                    } else {
                        noticeContent = singleCount + senderPrefix + "[分享]";
                    }
                }

            } else {
                noticeContent = "";
            }
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.TRACK_CODE)) {
            if (model.content != null && model.content.track != null && !TextUtils.isEmpty(model.content.track.title)) {
                noticeContent = singleCount + senderPrefix + "[分享]" + model.content.track.title;
            } else {
                noticeContent = singleCount + senderPrefix + "[分享]";
            }
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.WATCH_CODE)) {
            if (model.content != null && model.content.watch != null && !TextUtils.isEmpty(model.content.watch.title)) {
                noticeContent = singleCount + senderPrefix + "[分享]" + model.content.watch.title;
            } else {
                noticeContent = singleCount + senderPrefix + "[分享]";
            }
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.PUNCH_CODE)) {
            noticeContent = singleCount + senderPrefix + "你有一条打卡任务待完成";
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.CARD_CODE)) {
            StringBuilder builder = new StringBuilder();
            if (model.content != null && model.content.card != null && model.content.card.title != null && model.content.card.title.size() > 0) {
                for (MsgRickTextMsgModel msgRickTextMsgModel : model.content.card.title) {
                    builder.append(msgRickTextMsgModel.text);
                }
            }
            noticeContent = singleCount + senderPrefix + "[分享]" + builder.toString();
        } else if (TextUtils.equals(model.type, ImMessageTypeConstants.TEMPLATE_CODE)) {
            StringBuilder builder = new StringBuilder();
            if (model.content != null && !TextUtils.isEmpty(model.content.desc)) {
                builder.append(model.content.desc);
            }
            noticeContent = singleCount + senderPrefix + builder.toString();
        } else {
            noticeContent = "";
        }

        // The notification id comes from JPushManager.nextSequence(), and chatId is passed along
        // with it. Without an app context nothing is shown.
        if (AndroidApp.getAppContext() != null) {
            NotificationHelper.showNotificationIfLive(AndroidApp.getAppContext(), new Bundle(), url, JPushManager.nextSequence(),
                    noticeTitle, noticeContent, model.chatId);
        }
    }

    /**
     * Tears the gate down and starts a fresh address round, at most once per five seconds. For
     * example, a call at 10,000 ms after one at 7,000 ms sees 3,000 < 5,000 and returns without
     * logging. A call that passes resets both round flags and the budget, so a new round starts
     * even if an earlier one was still running.
     */
    public static void reconnect() {
        if (System.currentTimeMillis() - lastReconnectTime < 5 * 1000) {
            return;
        }
        lastReconnectTime = System.currentTimeMillis();

        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("errorInfo", "重新连接...");
        LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "im_reconnect", logMap), 4);

        LogUploader.logDebug("重新连接...");
        retryCount = 0;
        isGettingIp = false;
        isStartingLink = false;

        // startLongLink returns at once for a logged-out user, which leaves the gate disconnected.
        GateManager.getInstance();
        GateManager.disconnect();
        Logger2.debug("ImClientManager", "com.lornelio.tech.sync shutdown");
        startLongLink();
    }

    /**
     * Loads up to 100 messages before startMessageId (direction BACKWARD) for one chat and saves
     * them to the message table. Nothing is requested when startMessageId is empty or there is no
     * Retrofit client. Errors are ignored, and an unsuccessful or empty result saves nothing.
     */
    public static void fetchHistoryMessages(String chatId, String startMessageId) {
        if (!TextUtils.isEmpty(startMessageId) && RetrofitClient.getInstance() != null) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("startMessageId", startMessageId);
            params.put("direction", "BACKWARD");
            params.put("limit", 100);
            params.put("chatId", chatId);
            RetrofitClient.getInstance().create(MaltApi.class).getChatMessageList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject object) {
                    CommonResult result;
                    if (object != null) {
                        result = (CommonResult) GsonUtils.fromJson(object.toString(),
                                new TypeToken<CommonResult<JsonArray>>() {}.getType());
                    } else {
                        result = null;
                    }
                    if (result != null && result.success) {
                        String modelJson = "";
                        if (result.model != null) {
                            modelJson = ((JsonArray) result.model).toString();
                        }
                        // The same JSON array is parsed twice, once into typed beans and once into
                        // raw JsonObjects, and the converter receives both lists together.
                        List<ChatMessageBean> beanList = (List<ChatMessageBean>) GsonUtils.fromJson(modelJson,
                                new TypeToken<List<ChatMessageBean>>() {}.getType());
                        List<JsonObject> jsonList = (List<JsonObject>) GsonUtils.fromJson(modelJson,
                                new TypeToken<List<JsonObject>>() {}.getType());
                        if (beanList != null && beanList.size() > 0) {
                            List<MessageTableInfo> tableInfoList = MessageConverter.toMessageTableInfoList(beanList, jsonList);
                            Logger2.info("PUSHGETMESSAGE", "size=" + tableInfoList.size());
                            ImDbManager.saveMessageListInfo(tableInfoList);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    /**
     * Sends one chat message with Command.CHAT. The model is stamped with the current time, a new
     * operator holding only the current user id, and the version registered for its type. Rich
     * types first get a pending local row keyed by clientMessageId, which the listener callbacks
     * later delete on success or mark FAILED. A null model, or one without content, is ignored.
     */
    public static void sendMessage(MsgModel model) {
        if (model != null && model.content != null) {
            // Read before the pending row is written, so preMessageId refers to the last stored
            // server message rather than this one.
            MessageTableInfo lastMessageInfo = ImDbManager.getLastMessageInfo(model.chatId);
            model.operateTime = System.currentTimeMillis();
            model.operator = new MsgUserModel();
            model.operator.userId = AndroidApp.getUserInfo().getUserId();
            if (TextUtils.equals(model.type, ImMessageTypeConstants.READ_MESSAGE_MO_CODE)) {
                Log.e("ImcsendMessage", "clientMessageId=" + model.clientMessageId + " time=" + System.currentTimeMillis() + "\r" +
                        "messageDI=" + model.messageId + " type=" + model.type);
            } else {
                Log.e("ImcsendMessage", "clientMessageId=" + model.clientMessageId + " time=" + System.currentTimeMillis() + "\r" +
                        "messageDI=" + model.messageId + " type=" + model.type);
            }
            // The first type entry with a matching code wins. An unknown type keeps whatever
            // version the model already had.
            List<ImMessageTypeBean> typeList = MessageConverter.getMessageTypes();
            for (int i = 0; i < typeList.size(); i++) {
                ImMessageTypeBean typeBean = typeList.get(i);
                if (TextUtils.equals(typeBean.code, model.type)) {
                    model.version = typeBean.version;
                    break;
                }
            }
            SyncMessage syncMessage = new SyncMessage();
            syncMessage.setParams(MsgModelJsonConverter.toJson(model));
            // The pending row is saved and shown as the chat's last local message before the send,
            // so the chat list shows it right away.
            if (ImMessageTypeConstants.isRichMessageType(model.type)) {
                LocalMessageTableInfo localInfo = MessageTableConverter.toLocalMessageInfo(model);
                localInfo.setGmtCreate(System.currentTimeMillis());
                localInfo.setGmtModify(System.currentTimeMillis());
                if (lastMessageInfo != null) {
                    localInfo.setPreMessageId(lastMessageInfo.getRemoteMessageId());
                }
                localInfo.setVisible(1);
                ImDbManager.saveLocalMessageInfo(localInfo);
                ImDbManager.setChatLastLocalMessage(model.chatId, GsonUtils.toJson(localInfo));
            }
            // Deleting hides the target locally at once, marking it DELETED and invisible. If a
            // visible local message remains, it becomes the chat's last message. The server's copy
            // of the delete later marks the target DELETED again in onMessageSynced.
            if (ImMessageTypeEnum.DELETE_MESSAGE.code.equals(model.type)) {
                MessageTableInfo targetMsgInfo = ImDbManager.getMessageInfo(model.chatId, model.content.targetMessageId);
                if (targetMsgInfo != null) {
                    targetMsgInfo.setStatus("DELETED");
                    targetMsgInfo.setVisible(0);
                    MessageHandler.storeMessage(targetMsgInfo);
                }
                LocalMessageTableInfo lastVisibleLocalMessageInfo = ImDbManager.getLastVisibleLocalMessageInfo(model.chatId);
                if (lastVisibleLocalMessageInfo != null) {
                    ImDbManager.setChatLastMessage(model.chatId,
                            GsonUtils.toJson(MessageTableConverter.toMessageInfoFromLocal(lastVisibleLocalMessageInfo)));
                }
            }
            if (AndroidApp.getInstance2().isDebug) {
                Log.d("ImClientManager", "当前发送内容：" + syncMessage.toString());
            }
            LogUploader.logInfo("发送消息:" + syncMessage.toString());
            // The send log is written before send. A missing clientMessageId does not stop the
            // send, but it is reported afterwards, because the callbacks match the pending row by
            // that id.
            try {
                HashMap<String, Object> logMap = new HashMap<>();
                logMap.put("command", 4);
                logMap.put("clientMsgId", model.clientMessageId);
                LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "im_send", logMap), 2);
                GateClient.getInstance().send(Command.CHAT, syncMessage);
                if (TextUtils.isEmpty(model.clientMessageId)) {
                    AppSdk.sendLogDefault("IM_MESSAGE_ERROR", AppSdk.getUserId(),
                            "im_send_exception\r\nUSER_ID=" + AndroidApp.getUserInfo().getUserId()
                            + "\r\nVERSION=2.3.600\r\nERRY=" + GsonUtils.toJson(model));
                    LogUploader.logDebug("clientMessageId is empty:im_send_exceptionUSER_ID=" + AndroidApp.getUserInfo().getUserId()
                            + "VERSION=2.3.600ERRY=" + GsonUtils.toJson(model));
                }
            } catch (Exception e) {
                Logger2.info("ImClientManager", "Exception：" + e);
                LogUploader.logDebug("send exception:\nException=" + e + "USER_ID=" + AndroidApp.getUserInfo().getUserId()
                        + "VERSION=2.3.600ERRY=" + e.getMessage());
                AppSdk.sendLogDefault("IM_MESSAGE_ERROR", AppSdk.getUserId(),
                        "im_send_exception\r\nException=" + e + "\r\nUSER_ID=" + AndroidApp.getUserInfo().getUserId()
                        + "\r\nVERSION=2.3.600\r\nERRY=" + e.getMessage());
                e.printStackTrace();
                // A throw from send fails the message locally in the same way as a server
                // rejection, but the row gets no error code or info.
                EventBus.getDefault().postSticky(new ImRefreshEvent(2, model));
                LocalMessageTableInfo localMessageInfo = ImDbManager.setLocalMessageStatus(model.clientMessageId, "FAILED");
                if (ImMessageTypeConstants.isRichMessageType(model.type)) {
                    ImDbManager.setChatLastLocalMessage(model.chatId, GsonUtils.toJson(localMessageInfo));
                    EventBus.getDefault().postSticky(new ChatUpdateEvent("FAILED", model));
                }
            }
        }
    }

    /**
     * Live-room version of sendMessage over Command.LIVE_ROOM. It keeps an existing operator
     * object and only overwrites its user id, writes no local row, and posts LiveRoomMessageEvent
     * with code 2 if send throws.
     */
    public static void sendLiveRoomMessage(MsgModel model) {
        if (model != null && model.content != null) {
            model.operateTime = System.currentTimeMillis();
            if (model.operator == null) {
                model.operator = new MsgUserModel();
            }
            model.operator.userId = AndroidApp.getUserInfo().getUserId();
            List<ImMessageTypeBean> typeList = MessageConverter.getMessageTypes();
            for (int i = 0; i < typeList.size(); i++) {
                ImMessageTypeBean typeBean = typeList.get(i);
                if (TextUtils.equals(typeBean.code, model.type)) {
                    model.version = typeBean.version;
                    break;
                }
            }
            SyncMessage syncMessage = new SyncMessage();
            syncMessage.setParams(MsgModelJsonConverter.toJson(model));
            if (AndroidApp.getInstance2().isDebug) {
                Log.d("ImClientManager", "当前发送内容：" + syncMessage.toString());
            }
            LogUploader.logInfo("发送消息:" + syncMessage.toString());
            try {
                GateClient.getInstance().send(Command.LIVE_ROOM, syncMessage);
                if (TextUtils.isEmpty(model.clientMessageId)) {
                    AppSdk.sendLogDefault("IM_MESSAGE_ERROR", AppSdk.getUserId(),
                            "im_send_exception\r\nUSER_ID=" + AndroidApp.getUserInfo().getUserId()
                            + "\r\nVERSION=2.3.600\r\nERRY=" + GsonUtils.toJson(model));
                    LogUploader.logDebug("clientMessageId is empty:im_send_exceptionUSER_ID=" + AndroidApp.getUserInfo().getUserId()
                            + "VERSION=2.3.600ERRY=" + GsonUtils.toJson(model));
                }
            } catch (Exception e) {
                Logger2.info("ImClientManager", "Exception：" + e);
                LogUploader.logDebug("send exception:\nException=" + e + "USER_ID=" + AndroidApp.getUserInfo().getUserId()
                        + "VERSION=2.3.600ERRY=" + e.getMessage());
                AppSdk.sendLogDefault("IM_MESSAGE_ERROR", AppSdk.getUserId(),
                        "im_send_exception\r\nException=" + e + "\r\nUSER_ID=" + AndroidApp.getUserInfo().getUserId()
                        + "\r\nVERSION=2.3.600\r\nERRY=" + e.getMessage());
                e.printStackTrace();
                EventBus.getDefault().postSticky(new LiveRoomMessageEvent(2, model));
            }
        }
    }

    /**
     * Logs, then subscribes the gate client to the topic with TopicTypeEnum.GLOBAL. The log
     * records command 0x05.
     */
    public static void registerTopic(String topicId) {
        LogUploader.logInfo("注册topic:" + topicId);
        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("command", 0x05);
        logMap.put("info", "注册topic:" + topicId);
        LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "im_send", logMap), 2);
        GateClient.getInstance().registerTopic(topicId, TopicTypeEnum.GLOBAL);
    }

    /**
     * Mirror of registerTopic. It writes the same log shape and then unsubscribes from the GLOBAL
     * topic.
     */
    public static void unregisterTopic(String topicId) {
        LogUploader.logInfo("取消注册topic" + topicId);
        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("command", 0x05);
        logMap.put("info", "取消注册topic:" + topicId);
        LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "im_send", logMap), 2);

        GateClient.getInstance().unregisterTopic(topicId, TopicTypeEnum.GLOBAL);
    }

    /**
     * Builds a per-chat key by prefixing chatId. For example, chatId 42 gives IM#CHAT_MSGREAD#42,
     * and a null chatId ends in the text null.
     */
    public static String getReadMessageKey(String chatId) {
        return "IM#CHAT_MSGREAD#" + chatId;
    }

    /**
     * Needs a logged-in user. Starts a new IP round with a fresh three-request budget, and
     * isGettingIp stays true until an address is chosen or the round ends without one.
     */
    public static void startLongLink() {
        if (!AppSdk.isUserLoggedIn()) return;

        LogUploader.logInfo("启动长链接");
        // isStartingLink is cleared because this round has not handed any address to the gate yet.
        isStartingLink = false;
        isGettingIp = true;
        retryCount = 0;
        getSocketIp();
    }

    /**
     * Clears the same-address counter, then reconnects only when no round is querying or
     * connecting. The reconnect itself is still held back by the five-second throttle.
     */
    public static void reconnectIfIdle() {
        if (!AppSdk.isUserLoggedIn()) return;
        sameIpRetryCount = 0;
        if (isGettingIp || isStartingLink) {
            return;
        }
        reconnect();
    }

    /**
     * First address of the latest connect attempt, or the value loaded from the SharedPreferences
     * key im_socket_ip when empty. InifConnection compares new address lists against it to update
     * sameIpRetryCount.
     */
    private static String lastIp = "";
    /**
     * Set true at the start of each getSocketIp call, and false only on the cached-address path
     * once the budget is spent.
     */
    private static boolean ipQueryNeeded = true;

    /**
     * One step of an address round. Each call makes one allocSyncServer request, and both an empty
     * answer and an error call it again. With a budget of 3, calls one to three send requests with
     * retryCount 1, 2 and 3, and the fourth call takes the cache fallback instead.
     */
    private static void getSocketIp() {
        ipQueryNeeded = true;
        if (retryCount >= 3) {
            isGettingIp = false;
            isStartingLink = true;
            // 请求失败，尝试连缓存IP
            List<String> tags = new ArrayList<>();
            ipQueryNeeded = false;
            // The in-memory address wins, and SharedPreferences is read only when this process has
            // none yet. With neither, the round ends with both flags false, so the next
            // reconnectIfIdle starts a new round.
            if (TextUtils.isEmpty(lastIp)) {
                lastIp = SpHelper.getString("im_socket_ip", "");
            }

            if (TextUtils.isEmpty(lastIp)) {
                isGettingIp = false;
                isStartingLink = false;
                return;
            }

            // The fallback connects with a one-element list holding the cached address. Because
            // lastIp already equals it, InifConnection counts this as a same-address retry.
            tags.add(lastIp);
            InifConnection(tags);
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("device", getDeviceId());
        // Counted before the request goes out, so a request that never answers still uses up one
        // of the three.
        retryCount++;
        Logger2.info("ImClientManager", "getSocketIp=" + retryCount);
        RetrofitClient.getInstance().create(MaltApi.class).allocSyncServer(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
            @Override
            public void onSuccess(CommonResult<List<String>> result) {
                // Only a successful, non-empty list is used. Its first address is cached in
                // SharedPreferences, and the whole list goes to InifConnection, which compares it
                // with the old lastIp before replacing it.
                if (result != null && result.success && result.model != null && result.model.size() > 0) {
                    isGettingIp = false;
                    isStartingLink = true;
                    SpHelper.put("im_socket_ip", result.model.get(0));
                    InifConnection(result.model);

                    HashMap<String, Object> logMap = new HashMap<>();
                    logMap.put("ipsArray", result.model);
                    LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "query_ip_success", logMap), 2);
                } else {
                    HashMap<String, Object> logMap = new HashMap<>();
                    logMap.put("errorInfo", "请求ip为空，重新获取");
                    LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "query_ip_error", logMap), 2);
                    LogUploader.logInfo("请求ip为空，重新获取");
                    // Calls itself again; once retryCount has reached 3, that call takes the cache
                    // fallback instead of querying.
                    getSocketIp();
                }


            }

            @Override
            public void onError(Throwable e) {
                LogUploader.logInfo("请求错误，重新获取");
                // Same retry as an empty answer. The error log is written after the next step has
                // already started.
                getSocketIp();

                HashMap<String, Object> logMap = new HashMap<>();
                logMap.put("errorInfo", e.getLocalizedMessage());
                LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "query_ip_error", logMap), 2);
            }
        });
    }

    /**
     * Initialises the gate with the user token, device and OS details and the address list as
     * tags, then connects. A missing token returns before anything on the gate changes.
     */
    private static void InifConnection(List<String> tags) {
        final String token = AndroidApp.getUserInfo().token;
        if (TextUtils.isEmpty(token)) {
            return;
        }

        isStartingLink = true;
        // sameIpRetryCount only counts consecutive attempts on the same first address. For
        // example, [a, b] after a previous a adds one, and a following [b] resets it to 0. lastIp
        // then becomes the new first address.
        if (tags != null && tags.size() > 0) {
            if (TextUtils.equals(lastIp, tags.get(0))) {
                sameIpRetryCount++;
            } else {
                sameIpRetryCount = 0;
            }
            lastIp = tags.get(0);
            Log.d("ImClientManager", "com.lornelio.tech.sync start" + tags.get(0));
            LogUploader.logInfo("服务器ips:" + GsonUtils.toJson(tags));
        }

        ClientSettings clientSettings = new ClientSettings();
        clientSettings.setTags(tags);
        clientSettings.setLimit(9999);

        GateClient gateClient = GateClient.getInstance();
        // Both listeners are removed before init and added back after it, so calling this again
        // does not leave them registered twice.
        gateClient.removePacketListener(messageListener);
        gateClient.removeInitListener(connectionListener);

        // The token is captured once for this init. Device id and OS version are worked out each
        // time the gate asks for them.
        GateManager.init(new ClientInfo() {
            @Override
            public String getToken() {
                return token;
            }

            @Override
            public String getDeviceId() {
                return ImClientManager.getDeviceId();
            }

            @Override
            public String getOsVersion() {
                return DeviceInfo.getOsVersion(AndroidApp.getAppContext());
            }

            @Override
            public String getClientVersion() {
                return "2.3.600";
            }
        }, clientSettings);
        // Listeners are attached before connect, so the first state callbacks of this connection
        // can reach them.
        gateClient.addInitListener(connectionListener);
        gateClient.addPacketListener(messageListener);
        GateManager.connect();

        HashMap<String, Object> logMap = new HashMap<>();
        logMap.put("clientVersion", "2.3.600");
        logMap.put("to_connect_ip", lastIp);
        logMap.put("osVersion", DeviceInfo.getOsVersion(AndroidApp.getAppContext()));
        LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "init_params", logMap), 2);
    }

    /**
     * Clears the round state, releases and disconnects the gate, and removes both listeners.
     * lastIp, sameIpRetryCount and lastReconnectTime are kept, so a reconnect within five seconds
     * of the last allowed one is still skipped.
     */
    public static void shutdownConnection() {
        retryCount = 0;
        isGettingIp = false;
        isStartingLink = false;

        GateClient.getInstance().release();
        GateManager.getInstance();
        GateManager.disconnect();
        GateClient.getInstance().removePacketListener(messageListener);
        GateClient.getInstance().removeInitListener(connectionListener);

        Logger2.debug("ImClientManager", "com.lornelio.tech.sync shutdown");
    }

    /**
     * Joins the ANDROID_ID settings value with Build.SERIAL. The result is sent with each address
     * request, given to the gate as its device id, and used inside generateClientMessageId.
     */
    public static String getDeviceId() {
        return Settings.System.getString(AndroidApp.getInstance2().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL;
    }

    /**
     * Joins the user id, the device id and the current millis. The user id is empty when logged
     * out, when there is no user info, or when it is null. For example, user u1, device D and time
     * 1700 give u1D1700. Two calls in the same millisecond on one device return the same id.
     */
    public static String generateClientMessageId() {
        String userId = "";
        if (AppSdk.isUserLoggedIn() && AndroidApp.getUserInfo() != null) {
            userId = AndroidApp.getUserInfo().getUserId();
        }
        return (userId == null ? "" : userId) + getDeviceId() + System.currentTimeMillis();
    }

    /**
     * Cancels the notification whose id NotificationHelper derives from chatId. An empty chatId
     * does nothing, and any exception is printed and ignored.
     */
    public static void cancelNotification(String chatId) {
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) AndroidApp.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(NotificationHelper.getNotificationId(chatId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
