/*
 * Bridges one chat screen to the IM client: it sends, resends, deletes, recalls and forwards
 * messages, plays and downloads voice clips, and passes the client's events to the UI through
 * LiveData. The constructor registers this object as nine kinds of listener on the ImClientManager
 * singleton, and onCleared removes the same nine. Each LiveData is created lazily by its accessor,
 * and most callbacks skip a LiveData that is still null, so the UI must call an accessor before
 * the events it wants to see arrive. Outgoing messages take the conversation's chatId and are sent
 * as MsgModel objects, with a local Message attached for display.
 */
package com.lornelio.malt.ui.im.viewmodel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgLocationModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgPunchNoticeModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgTaskModel;
import com.lornelio.malt.api.model.im.msgmodel.ReplyMessage;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.BannedListEvent;
import com.lornelio.malt.tasks.UploadChatMediaTask;
import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.im.common2.DownloadManager;
import com.lornelio.malt.ui.im.common2.FileUtils2;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.conversation.message.viewholder.AudioMessageContentViewHolder;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.message.YAChooseForwardObjActivity;
import com.solnorio.android.common.ToastUtils;
import com.lqr.emoji.StickerManager;
import com.ixderia.module_im.audio.AudioPlayManager;
import com.ixderia.module_im.audio.IAudioPlayListener;
import com.ixderia.module_im.client.message.ImageMessageContent;
import com.ixderia.module_im.client.message.LocationMessageContent;
import com.ixderia.module_im.client.message.MediaMessageContent;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.MessageContent;
import com.ixderia.module_im.client.message.SoundMessageContent;
import com.ixderia.module_im.client.message.TaskMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;
import com.ixderia.module_im.client.remote.ChatConfigListener;
import com.ixderia.module_im.client.remote.ConversationRemoveListener;
import com.ixderia.module_im.client.remote.MessageRemoveListener;
import com.ixderia.module_im.client.remote.MessageUpdateListener;
import com.ixderia.module_im.client.remote.PunchUpdateListener;
import com.ixderia.module_im.client.remote.ReceiveMessageListener;
import com.ixderia.module_im.client.remote.RecallMessageListener;
import com.ixderia.module_im.client.remote.RemoteMarkerListener;
import com.ixderia.module_im.client.remote.SendCallback;
import com.ixderia.module_im.model.UiMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one conversation. Events are matched to it through conversation.chatId, but
 * only the send, progress, update, recall and media-upload callbacks apply that filter.
 */
public class ConversationViewModel extends ViewModel implements RemoteMarkerListener, MessageUpdateListener, RecallMessageListener,
        ReceiveMessageListener, ChatConfigListener, ConversationRemoveListener, SendCallback, PunchUpdateListener, MessageRemoveListener {
    public boolean isSpeakerOn = true;
    /**
     * Set by replyMessage and consumed by sendMessage(MessageContent), which copies it into the
     * outgoing reply block and then resets it to null.
     */
    public Message toReplyMessage;
    public interface AudioPlayListener {
        void onAudioPlayEnd();
    }
    /**
     * Called only from the onComplete audio callback in playAudio. Stopping playback early does
     * not call it.
     */
    public AudioPlayListener mOnAudioPlayListener;
    public void setOnAudioPlayListener(AudioPlayListener listener) {
        this.mOnAudioPlayListener = listener;
    }
    /**
     * Every send method takes chatId from this object, and isMessageInCurrentConversation compares
     * incoming messages against it. It must be non-null before any of them run.
     */
    private Conversation conversation;

    private MutableLiveData<UiMessage> messagReEditData;

    /**
     * Stored apart from conversation.chatId. Neither the send paths nor the conversation filter
     * read it.
     */
    private String chatId;

    private MutableLiveData<UiMessage> messageLiveData;

    private MutableLiveData<UiMessage> messageUpdateLiveData;

    private MutableLiveData<Map<String, String>> mediaUploadedLiveData;

    private MutableLiveData<UiMessage> messageRemovedLiveData;

    private MutableLiveData<Object> clearMessageLiveData;

    private MutableLiveData<BannedListEvent> changeMemberSilentLiveData;

    private MutableLiveData<Message> setSilentModeLiveData;

    private MutableLiveData<Object> switchNotifyModeLiveData;

    private MutableLiveData<Message> refreshConfigModeLiveData;

    private MutableLiveData<Message> conversationRemovedLiveData;

    private MutableLiveData<MsgModel> actionMessageLiveData;

    private MutableLiveData<MsgPunchNoticeModel> punchUpdateLiveData;

    private MutableLiveData<Message> messageReplyLiveData;


    /**
     * Registers the same object for receive, recall, send, update, extra, remove, conversation,
     * punch and config events. onCleared undoes each registration, so the singleton does not keep
     * the ViewModel alive after it is cleared.
     */
    public ConversationViewModel(Conversation conversation) {
        this.conversation = conversation;
        ImClientManager.getInstance().addReceiveListener(this);
        ImClientManager.getInstance().addRecallListener(this);
        ImClientManager.getInstance().addSendListener(this);
        ImClientManager.getInstance().addUpdateListener(this);
        ImClientManager.getInstance().addExtraListener(this);
        ImClientManager.getInstance().addRemoveListener(this);
        ImClientManager.getInstance().addConversationListener(this);
        ImClientManager.getInstance().addPunchListener(this);
        ImClientManager.getInstance().addConfigListener(this);
    }

    /**
     * Replacing the conversation changes the chatId that later sends use and that incoming events
     * are filtered by.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getChatId() {
        return chatId;
    }

    /**
     * Removes all nine listeners added in the constructor, so no further callbacks reach the
     * cleared ViewModel or its LiveData.
     */
    @Override
    protected void onCleared() {
        ImClientManager.getInstance().removeReceiveListener(this);
        ImClientManager.getInstance().removeRecallListener(this);
        ImClientManager.getInstance().removeSendListener(this);
        ImClientManager.getInstance().removeUpdateListener(this);
        ImClientManager.getInstance().removeExtraListener(this);
        ImClientManager.getInstance().removeRemoveListener(this);
        ImClientManager.getInstance().removeConversationListener(this);
        ImClientManager.getInstance().removeConfigListener(this);
        ImClientManager.getInstance().removePunchListener(this);
    }

    /**
     * Each accessor creates its LiveData on first call and returns that same instance afterwards.
     * Callbacks drop their events until the matching accessor has been called.
     */
    public MutableLiveData<UiMessage> messagReEditData() {
        if (messagReEditData == null) {
            messagReEditData = new MutableLiveData<>();
        }
        return messagReEditData;
    }

    public MutableLiveData<UiMessage> messageLiveData() {
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    public MutableLiveData<UiMessage> messageUpdateLiveData() {
        if (messageUpdateLiveData == null) {
            messageUpdateLiveData = new MutableLiveData<>();
        }
        return messageUpdateLiveData;
    }

    public MutableLiveData<UiMessage> messageRemovedLiveData() {
        if (messageRemovedLiveData == null) {
            messageRemovedLiveData = new MutableLiveData<>();
        }
        return messageRemovedLiveData;
    }

    public MutableLiveData<Object> clearMessageLiveData() {
        if (clearMessageLiveData == null) {
            clearMessageLiveData = new MutableLiveData<>();
        }
        return clearMessageLiveData;
    }

    public MutableLiveData<BannedListEvent> changeMemberSilentLiveData() {
        if (changeMemberSilentLiveData == null) {
            changeMemberSilentLiveData = new MutableLiveData<>();
        }
        return changeMemberSilentLiveData;
    }

    public MutableLiveData<Message> setSilentModeLiveData() {
        if (setSilentModeLiveData == null) {
            setSilentModeLiveData = new MutableLiveData<>();
        }
        return setSilentModeLiveData;
    }

    public MutableLiveData<Object> switchNotifyModeLiveData() {
        if (switchNotifyModeLiveData == null) {
            switchNotifyModeLiveData = new MutableLiveData<>();
        }
        return switchNotifyModeLiveData;
    }

    public MutableLiveData<Message> refreshConfigModeLiveData() {
        if (refreshConfigModeLiveData == null) {
            refreshConfigModeLiveData = new MutableLiveData<>();
        }
        return refreshConfigModeLiveData;
    }

    public MutableLiveData<Message> replyMessageLiveData() {
        if (messageReplyLiveData == null) {
            messageReplyLiveData = new MutableLiveData<>();
        }
        return messageReplyLiveData;
    }

    public MutableLiveData<Message> conversationRemovedLiveData() {
        if (conversationRemovedLiveData == null) {
            conversationRemovedLiveData = new MutableLiveData<>();
        }
        return conversationRemovedLiveData;
    }

    public MutableLiveData<MsgModel> actionMessageLiveData() {
        if (actionMessageLiveData == null) {
            actionMessageLiveData = new MutableLiveData<>();
        }
        return actionMessageLiveData;
    }

    public MutableLiveData<MsgPunchNoticeModel> updatePunchLiveData() {
        if (punchUpdateLiveData == null) {
            punchUpdateLiveData = new MutableLiveData<>();
        }
        return punchUpdateLiveData;
    }

    /**
     * Replaces a failed message with a fresh send. When messageUpdateLiveData exists, the failed
     * copy is first marked deleted, removed from the database and hidden. The message then takes
     * one of three routes: re-upload of its media, a fresh sticker send, or a plain sendMessage of
     * its content.
     */
    public void resendMessage(Message message) {
        // 先删除失败的
        String oldMessageType = message.msgType;
        // Kept so the re-uploaded media message reuses the failed one's local id, and the UI can
        // match the two as the same item.
        String oldLocalId = message.localMessageId;
        // 通知ui
        if (messageUpdateLiveData != null) {
            message.msgType = ImMessageTypeConstants.DELETE_MESSAGE_CODE;
            ImDbManager.deleteChatMessage(message.chatId, message.messageId, message.localMessageId);
            message.visible = false;
            messageUpdateLiveData.setValue(new UiMessage(message));
        }
        // 重新发送
        message.msgType = oldMessageType;
        // The type and visibility were changed only to tell the UI about the deletion. They are
        // restored before the message is sent again.
        message.visible = true;
        // Media with an uploaded objectKey is re-uploaded, unless the key contains "stickers".
        // Sticker keys come from sendStickerMsg and take the branch below instead.
        if (message.isMediaMessage() && message.msgContent.file != null
                && !TextUtils.isEmpty(message.msgContent.file.objectKey)
                && !message.msgContent.file.objectKey.contains("stickers"))  {
            List<MaltMediaMO> medias = new ArrayList<>();
            List<Message> msgList = new ArrayList<>();

            // Rebuilds the upload descriptor from the stored file model, so the upload task can
            // find the local file and reuse its bucket and object key.
            MaltMediaMO mediamo = new MaltMediaMO();
            MsgFileModel file = message.msgContent.file;
            mediamo.type = oldMessageType;
            mediamo.path = file.localPath;
            mediamo.width = file.width;
            mediamo.height = file.height;
            mediamo.name = file.name;
            mediamo.size = file.size;
            mediamo.duration = file.duration;
            mediamo.bucketName = file.bucketName;
            mediamo.objectKey = file.objectKey;
            mediamo.status = 1;
            medias.add(mediamo); // 一次只发一条？

            // A new Message is built rather than reusing the old one. Its server ids are zeroed
            // and its status is Sending, so the client treats it as unsent.
            Message msg = new Message();
            msg.msgType = oldMessageType;
            msg.visible = true;
            msg.media = mediamo;
            msg.status = MessageStatus.Sending;
            msg.messageId = Long.valueOf(0);
            msg.preMessageId = Long.valueOf(0);
            msg.localMessageId = oldLocalId;
            msg.serverTime = System.currentTimeMillis();
            msg.sender = ImClientManager.getInstance().getSelfUserId();
            msg.avatar = AndroidApp.getUserInfo().getAvatar();
            msg.conversation = conversation;
            msg.content = message.content;
            msg.msgContent = message.msgContent;
            msg.direction = MessageDirection.Send;
            msg.chatId = conversation.chatId;


            msgList.add(msg);

            // preSendMessage is called first to add the row to the list. The upload task then
            // sends the media for the same Message instance.
            preSendMessage(msg);
            UploadChatMediaTask.startDefaultUpload(msgList, medias);
        } else {
            if (message.msgContent != null && message.msgContent.file != null
                    && !TextUtils.isEmpty(message.msgContent.file.objectKey)
                    && message.msgContent.file.objectKey.contains("stickers")) {
                // Takes the category and name back from the sticker URL path. For a path "/a/b/c",
                // split("/") gives ["", "a", "b", "c"], so params[2] is "b" and params[3] is "c".
                // The path needs at least three segments, or the index throws.
                String url = message.msgContent.file.url;
                Uri src = Uri.parse(url);
                String path = src.getPath();
                String[] params = path.split("/");
                String localPath = StickerManager.getInstance().getStickerBitmapPath(params[2], params[3]);
                sendStickerMsg(params[2], params[3], localPath);
            } else {
                // This route gets a new local id from sendMessage, unlike the media route, which
                // keeps oldLocalId.
                sendMessage(message.content);
            }
        }
    }

    public void recallMessage(Message message) {
        ImClientManager.getInstance().sendRecallMessage(message);
    }

    /**
     * The UI receives the target on the main thread. The field keeps it for the next sendMessage
     * whose content has a targetMessage.
     */
    public void replyMessage(Message message) {
        DisplayUtils.runOnUiThread(() -> replyMessageLiveData().setValue(message));
        toReplyMessage = message;
    }
    /**
     * Opens the forward-target picker, passing the whole Message serialized under the key "msg"
     * together with a source label.
     */
    public void forwardMessage(Message message, Context c) {
        //转发选择
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", message);
        bundle.putString("source", "转发选择");
        RouteUtils.startActivity(c, YAChooseForwardObjActivity.class, bundle);
    }

    public void setSilentMode(Message message) {
        DisplayUtils.runOnUiThread(() -> setSilentModeLiveData().setValue(message));
    }

    /**
     * Sends one read receipt listing every given message id, with a zero server id, through the
     * app-level client.
     */
    public void reportReadStatus(List<Long> messageIds) {
        MsgModel msgModel = new MsgModel();
        MsgContentModel msgContentModel = new MsgContentModel();
        msgContentModel.messageIds = messageIds;
        msgModel.content = msgContentModel;
        msgModel.messageId = Long.valueOf(0L);
        msgModel.chatId = conversation.chatId;
        // com.lornelio.malt.app.im.ImClientManager is a different class from the imported
        // ImClientManager. Here it generates the client id and sends a bare MsgModel with no local
        // Message attached.
        msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
        msgModel.preMessageId = Long.valueOf(0L);
        msgModel.type = ImMessageTypeConstants.READ_MESSAGE_MO_CODE;
        com.lornelio.malt.app.im.ImClientManager.sendMessage(msgModel);
    }

    /**
     * Deletes locally first, then asks the server to delete. The local database delete and the UI
     * update happen only when messageUpdateLiveData has been created.
     */
    public void deleteMessage(Message message) {
        message.msgType = ImMessageTypeConstants.DELETE_MESSAGE_CODE;
        if (messageUpdateLiveData != null) {
            ImDbManager.deleteChatMessage(message.chatId, message.messageId, message.localMessageId);
            message.visible = false;
            messageUpdateLiveData.setValue(new UiMessage(message));
        }
        // The server request is sent only for a message that has a server id. A message that never
        // reached the server has id 0, so only its local copy is removed.
        if (message != null && message.messageId >0) {
            MsgModel msgModel = new MsgModel();
            MsgContentModel msgContentModel = new MsgContentModel();
            // The server identifies what to delete by targetMessageId. The request's own messageId
            // stays 0 like any new outgoing model.
            msgContentModel.targetMessageId = message.messageId;
            msgModel.content = msgContentModel;
            msgModel.chatId = message.chatId;
            msgModel.messageId = Long.valueOf(0L);
            msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
            msgModel.preMessageId = Long.valueOf(0L);
            msgModel.type = ImMessageTypeConstants.DELETE_MESSAGE_CODE;
            ImClientManager.getInstance().sendMessageModel(msgModel, message);
        }
    }

    /**
     * The voice message now playing, or null. playAudioMessage compares against it to switch
     * between start and stop.
     */
    private Message toPlayAudioMessage;

    /**
     * Tapping the message that is already playing stops it. Tapping any other voice message starts
     * that one. Items that are not voice messages are ignored.
     */
    public void playAudioMessage(UiMessage uiMessage, FragmentActivity fragmentActivity) {
        if (!(uiMessage != null && uiMessage.message.content instanceof SoundMessageContent)) {
            return;
        }
        if (toPlayAudioMessage != null && toPlayAudioMessage.equals(uiMessage.message)) {
            AudioPlayManager.getInstance().stopPlay();
            toPlayAudioMessage = null;
        } else {
            toPlayAudioMessage = uiMessage.message;
            File file;
            // A message that is not yet Sent plays from its original localPath. A sent one plays
            // from the audio cache directory under its objectKey, the same file downloadAudio
            // writes.
            if (toPlayAudioMessage.status != MessageStatus.Sent) {
                file = new File(toPlayAudioMessage.msgContent.file.localPath);
            } else {
                file = new File(FileUtils2.getCacheRoot() + "audio/", toPlayAudioMessage.msgContent.file.objectKey);
            }
            // A missing file only shows a toast. toPlayAudioMessage stays set, so the next tap on
            // the same message goes to the stop branch.
            if (file.exists()) {
                playAudio(uiMessage, file, fragmentActivity);
            } else {
                ToastUtils.showDeduped(fragmentActivity, "录音文件不存在");
                Log.e("ConversationViewHolder", "audio not exist");
            }
        }
    }

    /**
     * Generic send. It builds a local Message with a new client id and Sending status, converts it
     * with MessageConverter, then adds draft, mention and reply data to the model before sending
     * both.
     */
    public void sendMessage(MessageContent content) {
        Message message = new Message();
        message.sender = ImClientManager.getInstance().getSelfUserId();
        message.avatar = AndroidApp.getUserInfo().getAvatar();
        message.conversation = conversation;
        message.content = content;
        message.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
        message.direction = MessageDirection.Send;
        message.status = MessageStatus.Sending;
        message.serverTime = System.currentTimeMillis();
        message.chatId = conversation.chatId;

        MsgModel msgModel = MessageConverter.toMsgModel(message);
        // The converter may leave content null. The draft is copied only when there is a content
        // model to carry it.
        if (msgModel.content != null) {
            msgModel.content.draft = content.draft;
        }
        // mentionedType 2 is sent as the single user id "-1". Any other type sends the content's
        // own mentionedTargets list, which may be null.
        if (content.mentionedType == 2) {
            List < String > strList = new ArrayList<String>();
            strList.add("-1");
            msgModel.atUserIdList = strList;
        } else {
            msgModel.atUserIdList = content.mentionedTargets;
        }
        // The reply block is built from toReplyMessage, not from content.targetMessage, so
        // replyMessage must have set the field first. A silent target gets reply type PRIVATE; any
        // other gets PUBLIC.
        if (content.targetMessage != null) {
            ReplyMessage replyMessage = new ReplyMessage();
            replyMessage.type = toReplyMessage.getObjectName();
            replyMessage.content = toReplyMessage.msgContent;
            replyMessage.messageId = toReplyMessage.messageId;
            replyMessage.nickName = toReplyMessage.senderName;
            if (toReplyMessage.silent) {
                replyMessage.replyType = "PRIVATE";
            }else{
                replyMessage.replyType = "PUBLIC";
            }
            msgModel.replyMessage = replyMessage;
            // Cleared so a later message does not reuse the same reply target.
            toReplyMessage = null;
        }

        // These types are set after toMsgModel has already run. They therefore end up on the local
        // Message passed along, not on msgModel.
        if (content != null) {
            if (content instanceof TaskMessageContent) {
                message.msgType = ImMessageTypeConstants.TASK_CODE;
            } else if (content instanceof LocationMessageContent) {
                message.msgType = ImMessageTypeConstants.LOCATION_CODE;
            }
        }

        ImClientManager.getInstance().sendMessageModel(msgModel, message);
    }

    /**
     * Overload chosen when the argument's static type is TaskMessageContent. It builds the task
     * model by hand and sets no avatar or reply block.
     */
    public void sendMessage(TaskMessageContent content) {
        Message message = new Message();
        message.sender = ImClientManager.getInstance().getSelfUserId();
        message.conversation = conversation;
        message.content = content;
        message.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
        message.direction = MessageDirection.Send;
        message.status = MessageStatus.Sending;
        message.serverTime = System.currentTimeMillis();
        message.chatId = conversation.chatId;
        message.msgType = ImMessageTypeConstants.TASK_CODE;
        message.atUserIdList=content.mentionedTargets;
        MsgModel msgModel = new MsgModel();
        msgModel.chatId = message.chatId;
        msgModel.messageId = Long.valueOf(0L);
        msgModel.clientMessageId = message.localMessageId;
        msgModel.preMessageId = Long.valueOf(0L);
        // The mentions go on both the local Message and the model, so the UI and the server see
        // the same targets.
        msgModel.atUserIdList = content.mentionedTargets;
        msgModel.type = ImMessageTypeConstants.TASK_CODE;
        MsgContentModel msgContentModel = new MsgContentModel();
        MsgTaskModel msgTaskModel = new MsgTaskModel();
        msgTaskModel.text = content.content;
        msgTaskModel.notifyChannel = content.notifyChannel;
        msgTaskModel.taskId = content.taskId;
        msgContentModel.task = msgTaskModel;
        msgModel.content = msgContentModel;
        ImClientManager.getInstance().sendMessageModel(msgModel, message);
    }

    /**
     * Hands the message to ImClientManager before the send or upload starts. onSendPrepare in this
     * class is the send callback that adds such a message to the list.
     */
    public void preSendMessage(Message message) {
        ImClientManager.getInstance().notifySendPrepare(message);
    }

    /**
     * An empty or null draft deletes the stored draft, so clearing the input also clears the saved
     * text.
     */
    public void saveDraft(Conversation conversation, String draft) {
        if (TextUtils.isEmpty(draft)) {
            ImDbManager.deleteChatDraft(conversation.chatId);
        } else {
            ImDbManager.saveChatDraft(conversation.chatId, draft);
        }
    }

    /**
     * Stickers are not uploaded. The object key is built from category and name under "stickers/",
     * isUploaded is set to true, and a fixed 96×96 size is recorded.
     */
    public void sendStickerMsg(String category, String name, String localPath) {
        MaltMediaMO mediaMO = new MaltMediaMO();
        mediaMO.bucketName = "im-content";
        mediaMO.height = 96;
        mediaMO.width = 96;
        // The "stickers" prefix is what resendMessage checks to send a failed sticker back through
        // this method.
        mediaMO.objectKey = "stickers/" + category + "/" + name;
        mediaMO.path = localPath;

        Message message = new Message();
        message.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
        message.media = mediaMO;
        message.sender = ImClientManager.getInstance().getSelfUserId();
        message.conversation = conversation;
        message.status = MessageStatus.Sending;
        message.avatar = AndroidApp.getUserInfo().getAvatar();
        message.direction = MessageDirection.Send;
        message.chatId = conversation.chatId;
        message.isUploaded = true;
        message.content = new ImageMessageContent(localPath);
        message.msgType = ImMessageTypeConstants.PICTURE_CODE;
        // The row is shown through preSendMessage first. The message is then passed to
        // ImClientManager.handleSendError, not to an upload task.
        preSendMessage(message);
        ImClientManager.getInstance().handleSendError(message);
    }

    /**
     * Only the location's name is copied in, as the title. It is also sent as the address.
     */
    public void sendLocationMessage(SchoolLocationMO schoolLocationMO) {
        LocationMessageContent locationMessageContent = new LocationMessageContent();
        locationMessageContent.setTitle(schoolLocationMO.getName());
        Message message = new Message();
        message.sender = ImClientManager.getInstance().getSelfUserId();
        message.conversation = conversation;
        message.content = locationMessageContent;
        message.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
        message.direction = MessageDirection.Send;
        message.status = MessageStatus.Sending;
        message.serverTime = System.currentTimeMillis();
        message.avatar = AndroidApp.getUserInfo().getAvatar();
        message.chatId = conversation.chatId;
        message.msgType = ImMessageTypeConstants.LOCATION_CODE;

        MsgModel msgModel = new MsgModel();
        msgModel.chatId = message.chatId;
        msgModel.messageId = Long.valueOf(0L);
        msgModel.clientMessageId = message.localMessageId;
        msgModel.preMessageId = Long.valueOf(0L);
        // The wire type comes from the Message's object name, not from msgType.
        msgModel.type = message.getObjectName();

        MsgContentModel msgContentModel = new MsgContentModel();
        MsgLocationModel msgLocationModel = new MsgLocationModel();
        msgLocationModel.address = locationMessageContent.getTitle();
        msgLocationModel.latitude = locationMessageContent.latitude;
        msgLocationModel.longitude = locationMessageContent.longitude;
        msgContentModel.location = msgLocationModel;
        msgModel.content = msgContentModel;
        // The local Message shares the content model that is sent, so the UI can render the
        // location from msgContent.
        message.msgContent = msgContentModel;
        ImClientManager.getInstance().sendMessageModel(msgModel, message);
    }

    /**
     * A null uri is ignored. A file that is missing or zero bytes long is logged and dropped
     * before any Message exists, so no empty voice message appears.
     */
    public void sendAudioFile(Uri uri, int duration) {
        if (uri != null) {
            File file = new File(uri.getPath());
            if (!file.exists() || file.length() == 0) {
                Log.e("ConversationViewModel", "send audio file fail");
                return;
            }
            List<MaltMediaMO> medias = new ArrayList<>();
            List<Message> msgList = new ArrayList<>();

            MaltMediaMO mediamo = new MaltMediaMO();
            mediamo.path = file.getAbsolutePath();
            // The upload task gets type "VOICE", the duration and the absolute path. status 1 is
            // the same value resendMessage sets for media it uploads again.
            mediamo.type = "VOICE";
            mediamo.status = 1;
            mediamo.duration = duration;
            medias.add(mediamo);

            Message message = new Message();
            message.localMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
            message.media = mediamo;
            message.sender = ImClientManager.getInstance().getSelfUserId();
            message.conversation = conversation;
            message.status = MessageStatus.Sending;
            message.direction = MessageDirection.Send;
            message.avatar = AndroidApp.getUserInfo().getAvatar();
            message.chatId = conversation.chatId;
            SoundMessageContent soundMessageContent = new SoundMessageContent(file.getAbsolutePath());
            soundMessageContent.setDuration(duration);
            message.content = soundMessageContent;
            message.msgType = ImMessageTypeConstants.VOICE_CODE;
            msgList.add(message);
            // The message is shown first, then uploaded through the same task that resendMessage
            // uses for media.
            preSendMessage(message);
            UploadChatMediaTask.startDefaultUpload(msgList, medias);
        }
    }

    /**
     * 播放语音
     *
     * @param uiMessage
     */
    private void playAudio(UiMessage uiMessage, File file, FragmentActivity fragmentActivity) {
        // Each callback checks the URI it receives against this one, so events for another clip
        // leave this message's state alone.
        Uri audioUri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(fragmentActivity, audioUri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                if (audioUri.equals(uri)) {
                    uiMessage.isPlaying = true;
                    postMessageUpdate(uiMessage);
                }
            }

            @Override
            public void onStop(Uri uri) {
                // Stopping resets the playing flag and clears toPlayAudioMessage, so the next tap
                // starts playback again.
                if (audioUri.equals(uri)) {
                    uiMessage.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(uiMessage);
                }
            }

            @Override
            public void onComplete(Uri uri) {
                // Only natural completion notifies mOnAudioPlayListener. A stop or an interruption
                // does not.
                if (audioUri.equals(uri)) {
                    uiMessage.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(uiMessage);
                    if (mOnAudioPlayListener!=null){
                        mOnAudioPlayListener.onAudioPlayEnd();
                    }
                }
            }
        });
    }

    /**
     * Downloads a voice clip to the audio cache directory, named by its objectKey. That is the
     * path playAudioMessage opens for sent messages. The file argument is not used.
     */
    public void downloadAudio(UiMessage uiMessage, File file) {
        MessageContent easeMessageContent = uiMessage.message.content;
        if (!(easeMessageContent instanceof MediaMessageContent)) {
            return;
        }
        // The flag prevents a second download of the same message while one is running. Both
        // onFailure and onComplete reset it.
        if (uiMessage.isDownloading) {
            return;
        }
        // The flag is set and shown before the download starts, so the row shows the download
        // state at once.
        uiMessage.isDownloading = true;
        postMessageUpdate(uiMessage);
        DownloadManager.getInstance().download(((MediaMessageContent) easeMessageContent).remoteUrl,
                FileUtils2.getCacheRoot() + "audio/",
                uiMessage.message.msgContent.file.objectKey, new DownloadManager.DownloadListener2() {
                    @Override
                    public void onFailure() {
                        uiMessage.isDownloading = false;
                        // Progress goes back to 0 on failure, and the flag is cleared so the user
                        // can retry.
                        uiMessage.progress = 0;
                        postMessageUpdate(uiMessage);
                        ToastUtils.showDeduped(AndroidApp.getAppContext(), "网络连接异常，请稍后重试");
                        Log.e(AudioMessageContentViewHolder.class.getSimpleName(), "download failed: " + uiMessage.message.messageId);
                    }

                    @Override
                    public void onProgress(int progress) {
                        uiMessage.progress = progress;
                        postMessageUpdate(uiMessage);
                    }

                    @Override
                    public void onComplete(File file) {
                        uiMessage.isDownloading = false;
                        // Progress is forced to 100 on completion even if the last reported value
                        // was lower.
                        uiMessage.progress = 100;
                        postMessageUpdate(uiMessage);
                    }
                });
    }

    /**
     * Null is ignored. With no messagReEditData created yet, the request is dropped.
     */
    public void reEditMessage(Message message) {
        if (message == null) {
            return;
        }
        if (messagReEditData != null) {
            DisplayUtils.runOnUiThread(() -> messagReEditData.setValue(new UiMessage(message)));
        }
    }

    /**
     * Shared by the send, progress, recall and audio callbacks. It ignores empty wrappers and
     * posts on the UI thread, because LiveData.setValue must run on the main thread.
     */
    private void postMessageUpdate(UiMessage uiMessage) {
        if (uiMessage == null || uiMessage.message == null) {
            return;
        }
        if (messageUpdateLiveData != null) {
            DisplayUtils.runOnUiThread(() -> messageUpdateLiveData.setValue(uiMessage));
        }
    }

    /**
     * Used only by onSendPrepare. It appends a row rather than updating an existing one, with the
     * same null and UI-thread handling as postMessageUpdate.
     */
    private void postNewMessage(UiMessage uiMessage) {
        if (uiMessage == null || uiMessage.message == null) {
            return;
        }
        if (messageLiveData != null) {
            DisplayUtils.runOnUiThread(() -> messageLiveData.setValue(uiMessage));
        }
    }

    /**
     * Success and failure both repost the message as an update. The row reads its new status from
     * the message itself.
     */
    @Override
    public void onSendSuccess(Message message) {
        if (isMessageInCurrentConversation(message)) {
            postMessageUpdate(new UiMessage(message));
        }
    }

    @Override
    public void onSendFail(Message message, int code) {
        if (isMessageInCurrentConversation(message)) {
            postMessageUpdate(new UiMessage(message));
        }
    }

    /**
     * The UI thread gets the new row through messageLiveData. The savedTime argument is not used.
     */
    @Override
    public void onSendPrepare(Message message, long savedTime) {
        if (isMessageInCurrentConversation(message)) {
            postNewMessage(new UiMessage(message));
        }
    }

    /**
     * Each progress event wraps the message in a new UiMessage carrying the percentage.
     */
    @Override
    public void onProgress(Message message, int progress) {
        if (isMessageInCurrentConversation(message)) {
            UiMessage uiMessage = new UiMessage(message);
            uiMessage.progress = progress;
            postMessageUpdate(uiMessage);
        }
    }

    /**
     * Posts a single-entry map from the content's local path to its uploaded URL, only once
     * mediaUploadedLiveData exists. The content must be a MediaMessageContent, or the cast throws.
     */
    public void onMediaUpload(Message message, String remoteUrl) {
        if (mediaUploadedLiveData != null && isMessageInCurrentConversation(message)) {
            Map<String, String> map = new HashMap<>();
            map.put(((MediaMessageContent) message.content).localPath, remoteUrl);
            DisplayUtils.runOnUiThread(() -> mediaUploadedLiveData.setValue(map));
        }
    }

    @Override
    public void onMessageUpdate(Message message) {
        if (isMessageInCurrentConversation(message)) {
            postMessageUpdate(new UiMessage(message));
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal. A message with no chatId therefore matches a
     * conversation whose chatId is also null.
     */
    private boolean isMessageInCurrentConversation(Message message) {
        return TextUtils.equals(message.chatId, conversation.chatId);
    }

    /**
     * postValue is used, so this may be called off the main thread. The conversation argument is
     * not read.
     */
    public void onClearMessage(Conversation conversation) {
        if (clearMessageLiveData != null){
            clearMessageLiveData.postValue(new Object());
        }
    }

    /**
     * Incoming messages are not filtered by chatId here. setValue is called directly, which
     * LiveData only allows on the main thread. msgType must be non-null.
     */
    @Override
    public void onReceiveMessage(Message message, boolean hasMore) {
        // A silent-member change is also sent as a BannedListEvent carrying the ban flag and user
        // ids, if that LiveData exists.
        if (message.msgType.equals(ImMessageTypeConstants.CHANGE_CHAT_SILENT_MEMBER_CODE) && changeMemberSilentLiveData != null) {
            BannedListEvent bannedListEvent = new BannedListEvent(message.isBanned, message.bannedUserIdList);
            changeMemberSilentLiveData.setValue(bannedListEvent);
        } else if (message.msgType.equals(ImMessageTypeConstants.CHANGE_CHAT_ADMIN_CONFIG_CODE)) { //刷新聊天的配置
            // An admin config change posts false to the notify-mode LiveData.
            if (switchNotifyModeLiveData != null) {
                switchNotifyModeLiveData.setValue(false);
            }
        } else if (message.msgType.equals(ImMessageTypeConstants.ACTION_CODE)) {
        }
        // Runs after any special branch, so every received message, including silent and config
        // changes, is also passed on as a normal message.
        if (messageLiveData != null) {
            messageLiveData.setValue(new UiMessage(message));
        }
    }

    /**
     * Forwards the removal message without checking its chatId. The UI must decide whether it
     * concerns this chat.
     */
    @Override
    public void onConversationRemove(Message message) {
        if (conversationRemovedLiveData != null) {
            conversationRemovedLiveData.setValue(message);
        }
    }

    /**
     * Also unfiltered by conversation. Each removed message goes to the UI wrapped in a new
     * UiMessage.
     */
    @Override
    public void onMessagedRemove(Message message) {
        if (messageRemovedLiveData != null) {
            messageRemovedLiveData.setValue(new UiMessage(message));
        }
    }

    /**
     * A null message is dropped. Recalls from other chats are dropped by the chatId check.
     */
    @Override
    public void onRecallMessage(Message message) {
        if (message == null) {
            return;
        }
        if (isMessageInCurrentConversation(message)) {
            postMessageUpdate(new UiMessage(message));
        }
    }

    /**
     * Sends an INFO message with visible set to false for the given chatId, which may differ from
     * this conversation. It goes through the app-level client with no local Message attached.
     */
    public void setServiceTips(String chatId, String content) {
        MsgModel msgModel = new MsgModel();
        msgModel.chatId = chatId;
        msgModel.messageId = Long.valueOf(0L);
        msgModel.clientMessageId = com.lornelio.malt.app.im.ImClientManager.generateClientMessageId();
        msgModel.preMessageId = Long.valueOf(0L);
        msgModel.type = ImMessageTypeConstants.INFO_CODE;
        msgModel.visible=false;
        MsgContentModel msgContentModel = new MsgContentModel();
        msgContentModel.text = content;
        msgModel.content = msgContentModel;
        com.lornelio.malt.app.im.ImClientManager.sendMessage(msgModel);
    }

    /**
     * Forwards punch notices unfiltered. They are dropped only when updatePunchLiveData has never
     * been called.
     */
    @Override
    public void onPunchUpdate(MsgPunchNoticeModel punchNoticeModel) {
        if (punchUpdateLiveData != null) {
            punchUpdateLiveData.setValue(punchNoticeModel);
        }
    }

    /**
     * Forwards chat config refreshes. They are dropped until refreshConfigModeLiveData has been
     * created.
     */
    @Override
    public void onRefreshChatConfig(Message message) {
        if (refreshConfigModeLiveData != null) {
            refreshConfigModeLiveData.setValue(message);
        }
    }
}
