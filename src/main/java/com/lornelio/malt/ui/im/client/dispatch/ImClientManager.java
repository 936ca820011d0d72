/*
 * Keeps one shared manager that sends IM payloads and fans incoming IM events out to listener
 * lists. Outgoing methods fill a MsgModel with zero server ids and a fresh client id, then hand it
 * to the static sender in com.lornelio.malt.app.im.ImClientManager: sendMessage for chats and
 * sendLiveRoomMessage for rooms. Incoming traffic arrives as sticky EventBus events on the main
 * thread. Most events are reposted through the handler and then routed by type: received messages
 * go through dispatchMessage, send results go to SendCallback, and upload results update listeners
 * and the local message tables. The constructor registers with EventBus, so events reach this
 * class only after init or getInstance has created the instance. The listener lists are plain
 * ArrayLists with no locking.
 */
package com.lornelio.malt.ui.im.client.dispatch;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.lornelio.lib.app.db.LocalMessageTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgProductModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgPurchaseModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgRickTextMsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserActionModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.app.im.MessageTableConverter;
import com.lornelio.malt.app.im.MsgModelJsonConverter;
import com.lornelio.malt.events.ChatMediaUploadEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.client.message.notification.DismissGroupNotificationContent;
import com.lornelio.malt.ui.im.client.message.notification.KickoffGroupMemberNotificationContent;
import com.lornelio.malt.ui.im.client.message.notification.QuitGroupNotificationContent;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.daldenor.im.gate.api.message.SyncMessage;
import com.enjoymalt.im_kit.event.ImRefreshEvent;
import com.solnorio.android.common.ToastUtils;
import com.google.gson.Gson;
import com.ixderia.module_im.client.NotInitializedExecption;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.remote.ChatConfigListener;
import com.ixderia.module_im.client.remote.ConversationRemoveListener;
import com.ixderia.module_im.client.remote.MessageRemoveListener;
import com.ixderia.module_im.client.remote.MessageUpdateListener;
import com.ixderia.module_im.client.remote.PunchUpdateListener;
import com.ixderia.module_im.client.remote.ReceiveMessageListener;
import com.ixderia.module_im.client.remote.RecallMessageListener;
import com.ixderia.module_im.client.remote.RemoteMarkerListener;
import com.ixderia.module_im.client.remote.SendCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImClientManager {
  private static final String TAG = "com.lornelio.malt.ui.im.client.a.a";
  private static ImClientManager instance;

  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that created
   * the manager; that thread must have a looper.
   */
  private Handler handler;
  private List<ReceiveMessageListener> receiveListeners = new ArrayList<>();
  private List<SendCallback> sendListeners = new ArrayList<>();
  private List<Object> pendingObjects = new ArrayList<>();
  private List<Object> reservedObjects = new ArrayList<>();
  private List<RecallMessageListener> recallListeners = new ArrayList<>();
  private List<MessageRemoveListener> removeListeners = new ArrayList<>();
  private List<MessageUpdateListener> updateListeners = new ArrayList<>();
  private List<RemoteMarkerListener> extraListeners = new ArrayList<>();
  private List<ConversationRemoveListener> conversationListeners = new ArrayList<>();
  private List<PunchUpdateListener> punchListeners = new ArrayList<>();
  private List<ChatConfigListener> configListeners = new ArrayList<>();

  /**
   * Registering here means sticky events already posted are delivered as soon as the first
   * instance exists.
   */
  private ImClientManager(String host, int port) {
    handler = new Handler();
    EventBus.getDefault().register(this);
  }

  public String getSelfUserId() {
    return AndroidApp.getUserInfo().getUserId();
  }

  /**
   * If init was never called, the first call creates the instance with an empty host and port 0.
   * The check-then-create has no synchronization.
   */
  public static ImClientManager getInstance() throws NotInitializedExecption {
    if (instance == null) {
      instance = new ImClientManager("", 0);
      instance.handler = new Handler();
    }
    return instance;
  }

  /**
   * This does nothing once an instance exists, so host and port passed after an earlier
   * getInstance call are ignored.
   */
  public static void init(Application application, String host, int port) {
    if (instance != null) {
      return;
    }
    instance = new ImClientManager(host, port);
    instance.handler = new Handler();
  }

  /**
   * Null is ignored but duplicates are not checked, so a listener added twice receives every
   * message twice. The other add methods follow the same rule.
   */
  public void addReceiveListener(ReceiveMessageListener listener) {
    if (listener == null) {
      return;
    }
    receiveListeners.add(listener);
  }

  public void removeReceiveListener(ReceiveMessageListener listener) {
    if (listener == null) {
      return;
    }
    receiveListeners.remove(listener);
  }

  public void addSendListener(SendCallback listener) {
    if (listener == null) {
      return;
    }
    sendListeners.add(listener);
  }

  public void removeSendListener(SendCallback listener) {
    // No null check is needed because the add methods never store null, so remove(null) finds
    // nothing.
    sendListeners.remove(listener);
  }

  public void addRecallListener(RecallMessageListener listener) {
    if (listener == null) {
      return;
    }
    recallListeners.add(listener);
  }

  public void removeRecallListener(RecallMessageListener listener) {
    recallListeners.remove(listener);
  }

  public void addRemoveListener(MessageRemoveListener listener) {
    if (listener == null) {
      return;
    }
    removeListeners.add(listener);
  }

  public void removeRemoveListener(MessageRemoveListener listener) {
    removeListeners.remove(listener);
  }

  public void addUpdateListener(MessageUpdateListener listener) {
    if (listener == null) {
      return;
    }
    updateListeners.add(listener);
  }

  public void removeUpdateListener(MessageUpdateListener listener) {
    updateListeners.remove(listener);
  }

  public void addExtraListener(RemoteMarkerListener listener) {
    if (listener == null) {
      return;
    }
    extraListeners.add(listener);
  }

  public void removeExtraListener(RemoteMarkerListener listener) {
    extraListeners.remove(listener);
  }

  public void addConversationListener(ConversationRemoveListener listener) {
    if (listener == null) {
      return;
    }
    conversationListeners.add(listener);
  }

  public void removeConversationListener(ConversationRemoveListener listener) {
    conversationListeners.remove(listener);
  }

  public void addPunchListener(PunchUpdateListener listener) {
    if (listener == null) {
      return;
    }
    punchListeners.add(listener);
  }

  public void addConfigListener(ChatConfigListener listener) {
    if (listener == null) {
      return;
    }
    configListeners.add(listener);
  }

  // Removes the given object from the chat config listeners
  public void removeConfigListener(ChatConfigListener listener) {
    configListeners.remove(listener);
  }

  public void removePunchListener(PunchUpdateListener listener) {
    punchListeners.remove(listener);
  }

  public String getPlaceholder(String sender, String receiver) {
    return "";
  }

  /**
   * The outgoing payload carries only the target message id in its content, with type
   * CANCEL_MESSAGE_CODE. The local Message's actionType is set to the same code so that send
   * listeners, told only after the send call, can render it as a recall.
   */
  public void sendRecallMessage(Message message) {
    MsgModel msgModel = new MsgModel();
    MsgContentModel contentModel = new MsgContentModel();
    contentModel.targetMessageId = message.messageId;
    msgModel.content = contentModel;
    msgModel.chatId = message.chatId;
    msgModel.messageId = new Long(0);
    msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    msgModel.preMessageId = new Long(0);
    msgModel.type = ImMessageTypeConstants.CANCEL_MESSAGE_CODE;
    message.actionType = ImMessageTypeConstants.CANCEL_MESSAGE_CODE;
    com.lornelio.malt.app.im.ImClientManager.sendMessage(msgModel);

    for (SendCallback listener : sendListeners) {
      listener.onSendPrepare(message, new Date().getTime());
    }
  }

  public void handleSendError(Message message) {
    MsgModel msgModel = MessageConverter.toMsgModel(message);
    // A non-empty bucketName means the file is already in storage, so the model is simply sent
    // again. That path skips the log, the delete, the listeners and the toast.
    if (msgModel.content != null
        && msgModel.content.file != null
        && !TextUtils.isEmpty(msgModel.content.file.bucketName)) {
      com.lornelio.malt.app.im.ImClientManager.sendMessage(msgModel);
      return;
    }
    // The log entry carries the current user id, the whole message as JSON, and a suffix that
    // starts with the message type.
    AppSdk.sendAliLogWithExtra(
        "IM_MESSAGE_ERROR",
        AppSdk.getUserId(),
        GsonUtils.toJson(message),
        false,
        msgModel.type + "消息发送失败");
    // Setting the DELETE type lets update listeners treat this message as removed rather than as a
    // changed one.
    message.msgType = ImMessageTypeConstants.DELETE_MESSAGE_CODE;
    // The DB delete and hiding run once, before the update listeners are told.
    ImDbManager.deleteChatMessage(message.chatId, message.messageId, message.localMessageId);
    message.visible = false;
    for (MessageUpdateListener listener : updateListeners) {
      listener.onMessageUpdate(message);
    }
    ToastUtils.showDeduped(AndroidApp.getInstance2(), "发送失败，请重试");
  }

  /**
   * The model goes out first, and then each send listener gets the caller's Message stamped with
   * the current time.
   */
  public void sendMessageModel(MsgModel msgModel, Message message) {
    com.lornelio.malt.app.im.ImClientManager.sendMessage(msgModel);

    for (SendCallback listener : sendListeners) {
      listener.onSendPrepare(message, new Date().getTime());
    }
  }

  /**
   * The payload carries only the room id, typed PRAISE_CODE, and goes through the live-room
   * sender; no listener is notified.
   */
  public void sendRoomMessage(String targetId, String roomId) {
    MsgModel msgModel = new MsgModel();
    MsgContentModel contentModel = new MsgContentModel();
    contentModel.roomId = roomId;
    msgModel.content = contentModel;
    msgModel.chatId = targetId;
    msgModel.messageId = new Long(0);
    msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    msgModel.preMessageId = new Long(0);
    msgModel.type = ImMessageTypeConstants.PRAISE_CODE;
    com.lornelio.malt.app.im.ImClientManager.sendLiveRoomMessage(msgModel);
  }

  /**
   * This is the same shape as the praise payload, with the product attached and typed
   * PRODUCT_CODE.
   */
  public void sendProductMessage(String targetId, String roomId, MsgProductModel product) {
    MsgModel msgModel = new MsgModel();
    MsgContentModel contentModel = new MsgContentModel();
    contentModel.roomId = roomId;
    contentModel.product = product;
    msgModel.content = contentModel;
    msgModel.chatId = targetId;
    msgModel.messageId = new Long(0);
    msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    msgModel.preMessageId = new Long(0);
    msgModel.type = ImMessageTypeConstants.PRODUCT_CODE;
    com.lornelio.malt.app.im.ImClientManager.sendLiveRoomMessage(msgModel);
  }

  /**
   * This is the same shape again, with the purchase attached and typed PURCHASE_CODE.
   */
  public void sendPurchaseMessage(String targetId, String roomId, MsgPurchaseModel purchase) {
    MsgModel msgModel = new MsgModel();
    MsgContentModel contentModel = new MsgContentModel();
    contentModel.roomId = roomId;
    contentModel.purchase = purchase;
    msgModel.content = contentModel;
    msgModel.chatId = targetId;
    msgModel.messageId = new Long(0);
    msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    msgModel.preMessageId = new Long(0);
    msgModel.type = ImMessageTypeConstants.PURCHASE_CODE;
    com.lornelio.malt.app.im.ImClientManager.sendLiveRoomMessage(msgModel);
  }

  public void sendAttentionMessage(String targetId, String roomId, String type) {
    String nickName = AndroidApp.getUserInfo().getNickname();
    List<MsgRickTextMsgModel> richText = new ArrayList<>();

    // Two rich-text segments, the nickname in one color and the fixed action phrase in white,
    // render the same line as the plain text built below.
    richText.add(new MsgRickTextMsgModel(nickName, "#ff9600", ""));
    richText.add(new MsgRickTextMsgModel("关注了多鹿号", "#ffffff", ""));

    MsgUserActionModel userAction = new MsgUserActionModel();
    // The caller's type string becomes the action target, and the action type is fixed to
    // ATTENTION_DOOLUU.
    userAction.target = type;
    userAction.userId = AppSdk.getUserId();
    userAction.type = "ATTENTION_DOOLUU";

    MsgModel msgModel = new MsgModel();
    MsgContentModel contentModel = new MsgContentModel();
    contentModel.text = nickName + "关注了多鹿号";
    contentModel.richText = richText;
    contentModel.roomId = roomId;
    contentModel.userAction = userAction;
    msgModel.content = contentModel;
    msgModel.chatId = targetId;
    msgModel.messageId = new Long(0);
    msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    msgModel.preMessageId = new Long(0);
    msgModel.type = ImMessageTypeConstants.USER_ACTION_CODE;
    com.lornelio.malt.app.im.ImClientManager.sendLiveRoomMessage(msgModel);
  }

  public void sendShareMessage(String targetId, String roomId) {
    String nickName = AndroidApp.getUserInfo().getNickname();
    List<MsgRickTextMsgModel> richText = new ArrayList<>();

    richText.add(new MsgRickTextMsgModel(nickName, "#ff9600", ""));
    richText.add(new MsgRickTextMsgModel("分享了多鹿号", "#ffffff", ""));

    MsgUserActionModel userAction = new MsgUserActionModel();
    // A share has no target, so the target is an empty string and the action type is SHARE_LIVE.
    userAction.target = "";
    userAction.userId = AppSdk.getUserId();
    userAction.type = "SHARE_LIVE";

    MsgModel msgModel = new MsgModel();
    MsgContentModel contentModel = new MsgContentModel();
    contentModel.text = nickName + "分享了多鹿号";
    contentModel.richText = richText;
    contentModel.roomId = roomId;
    contentModel.userAction = userAction;
    msgModel.content = contentModel;
    msgModel.chatId = targetId;
    msgModel.messageId = new Long(0);
    msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    msgModel.preMessageId = new Long(0);
    msgModel.type = ImMessageTypeConstants.USER_ACTION_CODE;
    com.lornelio.malt.app.im.ImClientManager.sendLiveRoomMessage(msgModel);
  }

  /**
   * An empty clientId makes sendOperatorTextMessage generate a fresh id.
   */
  public void sendTextMessage(String operateRole, String targetId, String text) {
    sendOperatorTextMessage(operateRole, targetId, text, "");
  }

  /** 发送消息 */
  public void sendOperatorTextMessage(
      String operateRole, String targetId, String text, String clientId) {
    MsgModel msgModel = new MsgModel();
    MsgContentModel contentModel = new MsgContentModel();
    contentModel.text = text;
    msgModel.content = contentModel;
    msgModel.chatId = targetId;
    msgModel.messageId = new Long(0);
    // TextUtils.isEmpty treats null and "" alike, so both get a generated id. Any non-empty caller
    // id is used unchanged.
    if (TextUtils.isEmpty(clientId)) {
      msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
    } else {
      msgModel.clientMessageId = clientId;
    }
    msgModel.preMessageId = new Long(0);
    msgModel.type = ImMessageTypeConstants.TEXT_CODE;
    // The operator object carries only the role. Unlike saveMessageToDb, no user id is set here.
    MsgUserModel operator = new MsgUserModel();
    operator.operateRole = operateRole;
    msgModel.operator = operator;
    com.lornelio.malt.app.im.ImClientManager.sendLiveRoomMessage(msgModel);
  }

  /**
   * Every send listener gets the same Message and a timestamp taken separately on each pass
   * through the loop.
   */
  public void notifySendPrepare(Message message) {
    for (SendCallback listener : sendListeners) {
      listener.onSendPrepare(message, new Date().getTime());
    }
  }

  /**
   * Checks run in order and only the first matching branch fires. Because && binds tighter than
   * ||, the first test reads as: quit by self, or a kick list that includes self, or any group
   * dismissal. CANCEL and DELETE are compared against getObjectName(), while the other codes are
   * compared against msgType.
   */
  private void dispatchMessage(Message message) {
    if (message.content instanceof QuitGroupNotificationContent
            && ((QuitGroupNotificationContent) message.content).operator.equals(getSelfUserId())
            || message.content instanceof KickoffGroupMemberNotificationContent
                && ((KickoffGroupMemberNotificationContent) message.content)
                    .kickedMembers.contains(getSelfUserId())
            || message.content instanceof DismissGroupNotificationContent) {
      // 退群，被踢，群解散 通知上层
      for (ConversationRemoveListener listener : conversationListeners) {
        listener.onConversationRemove(message);
      }
    } else if (ImMessageTypeConstants.READ_MESSAGE_MT_CODE.equals(message.msgType)) {
      for (MessageUpdateListener listener : updateListeners) {
        listener.onMessageUpdate(message);
      }
    } else if (ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(message.getObjectName())) {
      for (RecallMessageListener listener : recallListeners) {
        listener.onRecallMessage(message);
      }
    } else if (ImMessageTypeConstants.DELETE_MESSAGE_CODE.equals(message.getObjectName())) {
      for (MessageRemoveListener listener : removeListeners) {
        listener.onMessagedRemove(message);
      }
    } else if (ImMessageTypeConstants.DISMISS_CHAT_CODE.equals(message.msgType)) {
      for (ConversationRemoveListener listener : conversationListeners) {
        listener.onConversationRemove(message);
      }
    } else if (ImMessageTypeConstants.CLEAR_CHAT_USER_MESSAGE_CODE.equals(message.msgType)) {
      // 清除成员消息时不做处理
    } else if (ImMessageTypeConstants.ACTION_CODE.equals(message.msgType)) {
      // 配置消息
      for (ChatConfigListener listener : configListeners) {
        listener.onRefreshChatConfig(message);
      }
    } else {
      // 判断是否是踢出回话踢出的自己
      if (ImMessageTypeConstants.CHANGE_CHAT_MEMBER_CODE.equals(message.msgType)
          && message.msgContent != null
          && message.msgContent.removeUserIdList != null
          && message.msgContent.removeUserIdList.contains(AndroidApp.getUserInfo().getUserId())) {
        // 通知上层将该会话删除
        for (ConversationRemoveListener listener : conversationListeners) {
          listener.onConversationRemove(message);
        }
      }

      // 处理打卡通知
      if (ImMessageTypeConstants.PUNCH_NOTICE_CODE.equals(message.msgType)
          && message.msgContent != null
          && message.msgContent.punchNotice != null) {
        // The notice points at an earlier punch message. The stored copy is updated only if that
        // message exists locally and is of PUNCH_CODE type.
        long punchMessageId = message.msgContent.punchNotice.punchMessageId;
        MessageTableInfo messageInfo = ImDbManager.getMessageInfo(message.chatId, punchMessageId);
        if (messageInfo != null && messageInfo.getType().equals(ImMessageTypeConstants.PUNCH_CODE)) {
          MsgContentModel msgContentModel =
              GsonUtils.fromJson(messageInfo.getContent(), MsgContentModel.class);

          // Only a higher count is written back. For example, stored 3 and notice 5 saves 5 and
          // the new isPunched flag, while a notice of 3 or less leaves the row untouched.
          if (message.msgContent.punchNotice.punchedCount > msgContentModel.punch.punchedCount) {
            msgContentModel.punch.isPunched = message.msgContent.punchNotice.isPunched;
            msgContentModel.punch.punchedCount = message.msgContent.punchNotice.punchedCount;
            messageInfo.setContent(GsonUtils.toJson(msgContentModel));

            ImDbManager.saveMessageInfo(messageInfo);
          }
        }
        for (PunchUpdateListener listener : punchListeners) {
          // chatId is copied into punchInfo inside the loop, so with no punch listeners it is
          // never filled in.
          message.punchInfo.chatId = message.chatId;
          listener.onPunchUpdate(message.punchInfo);
        }
      }

      // The second argument is always false in this class.
      for (ReceiveMessageListener listener : receiveListeners) {
        listener.onReceiveMessage(message, false);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onMsgEvent(ImRefreshEvent event) {
    // Type 0 carries an incoming message and type 2 a send failure; both are deferred through
    // handler.post to a later loop pass. Type 1, a send success, notifies listeners at once,
    // skipping read-receipt and delete models. Unlike onEvent, these sticky events are not removed
    // here.
    switch (event.type) {
      case 0:
        handler.post(
            () -> {
              handleMsgPreSend(event);
            });
        break;
      case 1:
        if (!ImMessageTypeConstants.READ_MESSAGE_MO_CODE.equals(event.msgModel.type)
            && !ImMessageTypeConstants.DELETE_MESSAGE_CODE.equals(event.msgModel.type)) {
          for (SendCallback listener : sendListeners) {
            listener.onSendSuccess(MessageConverter.toMessage(event.msgModel));
          }
        }
        break;
      case 2:
        handler.post(
            () -> {
              handleSendFailure(event);
            });
        break;
      default:
        break;
    }
  }

  private void handleMsgPreSend(ImRefreshEvent event) {
    Message message = MessageConverter.toMessage(event.msgModel);
    // A model that converts to null is dropped.
    if (message != null) {
      // A location message sent by the current user is dropped so it is not dispatched back as a
      // received message.
      if (TextUtils.equals(message.sender, AppSdk.getUserId())
          && TextUtils.equals(message.msgType, ImMessageTypeConstants.LOCATION_CODE)) {
        return;
      }
      dispatchMessage(message);
    }
  }

  private void handleSendFailure(ImRefreshEvent event) {
    // Each listener gets its own freshly converted Message, marked Send_Failure and visible, with
    // error code 0. Changes made by one listener therefore do not reach the next.
    for (SendCallback listener : sendListeners) {
      Message message = MessageConverter.toMessage(event.msgModel);
      message.status = MessageStatus.Send_Failure;
      message.visible = true;
      listener.onSendFail(message, 0);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEvent(final ChatMediaUploadEvent event) {
    // Type 0 is progress, 4444 is upload failure and 8888 is upload completion. Any other value
    // only removes the sticky event.
    switch (event.eventType) {
      case 0:
        handler.post(
            () -> {
              notifyUploadProgress(event);
            });

        // This DB check runs synchronously, before the posted progress callback. The first
        // progress event creates the local row, and later ones find it and skip the save.
        if (ImDbManager.getLocalMessageInfo(event.targetMsg.localMessageId) == null) {
          saveMessageToDb(MessageConverter.toMsgModel(event.targetMsg));
        }
        break;
      case 4444:
        handler.post(
            () -> {
              handleUploadFailure(event);
            });
        break;
      case 8888:
        handler.post(
            new Runnable() {
              @Override
              public void run() {
                // Only uploaded media is resent. Because its content now has a bucket,
                // handleSendError takes its resend branch.
                if (event.targetMsg.isUploaded) {
                  event.targetMsg.status = MessageStatus.Sending;
                  // With no stored url, getUrl builds the uploaded (OSS) URL from bucket and key.
                  event.targetMsg.media.setUrl(null);
                  handleSendError(event.targetMsg);
                }
              }
            });
      default:
        break;
    }
    // Each event is removed after handling, so a later subscriber registration does not replay it.
    EventBus.getDefault().removeStickyEvent(event);
  }

  private void notifyUploadProgress(ChatMediaUploadEvent event) {
    for (SendCallback listener : sendListeners) {
      listener.onProgress(event.targetMsg, event.progress);
    }
  }

  private void handleUploadFailure(ChatMediaUploadEvent event) {
    // The status is set first so every listener below receives the message as Send_Failure, with
    // 4444 as the code.
    event.targetMsg.status = MessageStatus.Send_Failure;
    MsgModel msgModel = MessageConverter.toMsgModel(event.targetMsg);
    for (SendCallback listener : sendListeners) {
      // The same converted content is assigned on every iteration.
      event.targetMsg.msgContent = msgModel.content;
      listener.onSendFail(event.targetMsg, event.eventType);
    }

    // The local row is created here only if no earlier progress event saved it, so the status
    // update below has a row to change.
    if (ImDbManager.getLocalMessageInfo(event.targetMsg.localMessageId) == null) {
      saveMessageToDb(msgModel);
    }

    LocalMessageTableInfo localMessageInfo =
        ImDbManager.setLocalMessageStatus(event.targetMsg.localMessageId, "FAILED");
    // The chat's last local message is replaced by the JSON of the row returned after marking it
    // FAILED.
    ImDbManager.setChatLastLocalMessage(
        event.targetMsg.chatId, GsonUtils.toJson(localMessageInfo));
  }

  // 保存消息
  public static void saveMessageToDb(MsgModel msgModel) {
    // A null model, or one without content, is skipped before any field is touched.
    if (msgModel == null || msgModel.content == null) {
      return;
    }
    // The chat's last message is read before anything is saved, so the new row's preMessageId
    // points at the message that came before it.
    MessageTableInfo messageTableInfo = ImDbManager.getLastMessageInfo(msgModel.chatId);

    // This stamps the caller's model in place with the current time and the current user as
    // operator. Both end up in the converted rows below.
    msgModel.operateTime = System.currentTimeMillis();
    msgModel.operator = new MsgUserModel();
    msgModel.operator.userId = AndroidApp.getUserInfo().getUserId();

    SyncMessage syncMessage = new SyncMessage();
    syncMessage.setParams(MsgModelJsonConverter.toJson(msgModel));

    // Only rich message types are stored. Each is saved as a visible local row with creation and
    // modification times set to now.
    if (ImMessageTypeConstants.isRichMessageType(msgModel.type)) {
      LocalMessageTableInfo localMessageInfo = MessageTableConverter.toLocalMessageInfo(msgModel);
      localMessageInfo.setGmtCreate(System.currentTimeMillis());
      localMessageInfo.setGmtModify(System.currentTimeMillis());
      if (messageTableInfo != null) {
        localMessageInfo.setPreMessageId(messageTableInfo.getRemoteMessageId());
      }
      localMessageInfo.setVisible(1);
      ImDbManager.saveLocalMessageInfo(localMessageInfo);
    }
    // The chat's last-message summary is rewritten for the same rich types, after the local row
    // has been saved.
    if (ImMessageTypeConstants.isRichMessageType(msgModel.type)) {
      Gson gson = new Gson();
      ImDbManager.setChatLastLocalMessage(
          msgModel.chatId, gson.toJson(MessageTableConverter.toChatInfo(msgModel)));
    }
  }
}
