/*
 * Shows one chat's message list and input panel, and keeps the list in step with the local message
 * table, the server and live IM events. onInit binds the views, builds a Conversation from a
 * deep-link URI or from intent extras, and creates the ConversationViewModel, whose LiveData
 * streams feed the observers declared below. It then requests the chat config, and that response
 * drives the first history load, notify-mode input locking, the live-stream banner and the exit
 * dialogs. History comes from the local table first and from the server when the table is empty,
 * behind, or marked with a gap. The adapter's message list, the one-shot moveToBottom flag,
 * lastQueryDirection and the two pending-query maps are shared by these paths, and onDestroy
 * undoes the observeForever and EventBus registrations.
 */
package com.lornelio.malt.ui.im.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.lib.app.db.ChatTableInfo;
import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.lib.app.db.UserCircleTableInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.LiveStatusEnum;
import com.lornelio.malt.api.constants.StatisticsSourceEnum;
import com.lornelio.malt.api.model.ChatMessageBean;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.MsgReadStatusMo;
import com.lornelio.malt.api.model.RecentContactListMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgPunchNoticeModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.BannedListEvent;
import com.lornelio.malt.events.RefreshReadStatusEvent;
import com.lornelio.malt.live_biz.event.LiveRefreshEvent;
import com.lornelio.malt.live_biz.listener.LiveStateListener;
import com.lornelio.malt.live_biz.play.LivePlayDataActivity;
import com.lornelio.malt.live_biz.view.CommentInputCallback;
import com.lornelio.malt.live_biz.view.ImPlayView;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.view.ChatUserRelationDetailView;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.common2.UnreadMessageTracker;
import com.lornelio.malt.ui.im.adapter.ConversationMessageAdapter;
import com.lornelio.malt.ui.im.conversation.message.viewholder.ConversationViewModelFactory;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.ui.im.viewmodel.ConversationViewModel;
import com.lornelio.malt.ui.im.widget.ConversationInputPanel;
import com.lornelio.malt.ui.task.model.TaskMo;
import com.lornelio.malt.ui.videoedit.view.ProcessLoadingDialog;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.enjoymalt.im_kit.event.ConnectionEvent;
import com.enjoymalt.im_kit.event.ImMessageEvent;
import com.enjoymalt.im_kit.widget.InputAwareLayout;
import com.enjoymalt.im_kit.widget.KeyboardAwareLinearLayout;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.ApngLoader;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lqr.emoji.MoonUtils;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.ixderia.module_im.audio.AudioPlayManager;
import com.ixderia.module_im.bean.MentionSpanBean;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.message.PunchMessageContent;
import com.ixderia.module_im.client.message.TaskMessageContent;
import com.ixderia.module_im.client.message.TextMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.client.message.core.MessageStatus;
import com.ixderia.module_im.client.model.Conversation;
import com.ixderia.module_im.model.UiMessage;
import com.ixderia.module_im.span.ClickableLinkSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path. The interfaces let the message adapter, input panel,
 * keyboard-aware layout, live comment view and statistics module call back into this screen.
 */
@Route(path = "/im/conversation_list")
public class ConversationActivity extends BaseEnjoyActivity implements CommentInputCallback, ConversationMessageAdapter.OnPortraitClickListener, ConversationMessageAdapter.OnPortraitLongClickListener, ConversationInputPanel.OnConversationInputPanelStateChangeListener, KeyboardAwareLinearLayout.OnKeyboardHiddenListener, KeyboardAwareLinearLayout.OnKeyboardShownListener, StatisticsInitializer {
    private static final String TAG = "ConversationActivity";
    /**
     * Set only when a LiveRefreshEvent of type 0 has already released the play view; onDestroy
     * then skips a second release.
     */
    private boolean getEvent;
    /**
     * Guards the greeting text message sent to the live room chat, so it goes out only on the
     * first playback start while this screen lives.
     */
    private boolean first;
    private String liveId;
    /**
     * One-shot request consumed by scrollToBottom, which acts only while this is true and then
     * clears it. The scroll listener resets it to whether the list is already at its bottom edge.
     */
    private boolean moveToBottom = true;
    /**
     * Page size for both local and server history queries; jumps to unread or @-me messages ask
     * for twice this many.
     */
    private int PAGE_SIZE = 50;
    /**
     * Anchor message id for the first server fetch. It is -1 when the intent extra is absent,
     * stays 0 on the deep-link path, and is replaced by the config's last message id. The scroll
     * listener pages forward only when it is not -1.
     */
    private long lastMessageId;
    /**
     * Direction of the most recent history fetch. When it is FORWARD the list may not end at the
     * newest message, so showing the keyboard reloads from the local table instead of just
     * scrolling.
     */
    private Direction lastQueryDirection = Direction.BACKWARD;
    /**
     * Set after a long press inserts a mention, cleared when the content area is tapped with the
     * keyboard closed.
     */
    private boolean portraitLongClicking = false;
    public static final int REQUEST_PICK_MENTION_CONTACT = 100;
    private LinearLayoutManager layoutManager;
    /**
     * Completely visible positions cached by the scroll listener; scrollToBottom also sets
     * mLastVisibleItem to the final index before layout has run.
     */
    private int mFirstVisibleItem;
    private int mLastVisibleItem;
    /**
     * Last page built by getChatMsgListFromDB, shown as a fallback when a server fetch fails or is
     * unsuccessful while the list is still empty.
     */
    List<UiMessage> dbCacheData = new ArrayList<>();
    /**
     * Own sent messages awaiting read counts, keyed by message id; getVisibleViews adds entries
     * and batchQueryReadStatus removes each entry the server answers for.
     */
    HashMap<Long, UiMessage> toQueryReadStatusMsgs = new HashMap<>();
    /**
     * Visible punch messages awaiting a count refresh from the local table; batchQueryPunchInfo
     * empties the map after each pass.
     */
    HashMap<Long, UiMessage> toQueryPunchMsgs = new HashMap<>();
    @BindView(R.id.ll_full)
    LinearLayout llFull;
    @BindView(R.id.iv_left_living)
    ImageView ivLeftLiving;
    @BindView(R.id.ll_to_new_message)
    LinearLayout llToNewMessage;
    @BindView(R.id.tv_back_bottom)
    TextView tvBackBottom;
    @BindView(R.id.tvFull)
    TextView tvFull;
    @BindView(R.id.iv_bell)
    ImageView ivBell;
    @BindView(R.id.iv_up_to_new)
    ImageView ivUpToNew;
    @BindView(R.id.tv_to_new_message)
    TextView tvToNewMessage;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.chatUserRelationDetailView)
    ChatUserRelationDetailView mChatUserRelationDetailView;
    @BindView(R.id.cover)
    View mCover;
    @BindView(R.id.imPlayView)
    ImPlayView mImPlayView;

    @Override
    public TrackingParams initStatistics() {
        // Statistics may be requested before a conversation exists, so the biz id falls back to an
        // empty string.
        String bizId = conversation != null ? conversation.chatId : "";
        return new BizStatisticsBuilder(this).setBizType("CHAT").setBizId(bizId).setSpm("b2chat");
    }

    public String getChatId() {
        return conversation != null ? conversation.chatId : "";
    }

    private ConversationMessageAdapter adapter;
    private Conversation conversation;
    /**
     * Live room from the chat config; null when the chat has none, and most live handlers return
     * early in that case.
     */
    private LiveRoomMO liveRoomMO;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.floating_pane)
    InputAwareLayout rootLinearLayout;

    @BindView(R.id.conversation_input_panel)
    ConversationInputPanel inputPanel;

    @BindView(R.id.tv_chat_title)
    TextView tvChatTitle;

    @BindView(R.id.tool_bar_right_menu)
    ImageView rightMenuIcon;

    @BindView(R.id.contentLayout)
    View mRlTop;

    @BindView(R.id.tv_chat_label)
    TextView tvChatLabel;

    /**
     * Filled by ARouter.inject in onInit; used to send live greetings and to compare the live host
     * with the current user.
     */
    @Autowired(name = "/im/client")
    ImClientService mImClient;

    private ConversationViewModel conversationViewModel;

    /**
     * Handles each message pushed to this chat: drops it if already shown, appends or inserts it
     * by id, then decides whether to scroll, show the new-message hint, or query read status.
     */
    private Observer<UiMessage> messageLiveDataObserver = new Observer<UiMessage>() {
        @Override
        public void onChanged(@Nullable UiMessage message) {
            // Locks on the current Conversation object, so handling of incoming messages for the
            // same chat is serialized.
            synchronized (conversation) {
                if (isDisplayableMessage(message)) {
                    message.message.conversation = conversation;
                    // A recall action only opens the progress dialog here;
                    // messageUpdateLiveDatObserver dismisses it when the recall update arrives.
                    if (ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(message.message.actionType)) {
                        ProcessLoadingDialog.showProcessDialog(ConversationActivity.this, "消息撤回中...");
                        return;
                    }
                    // Dedupes by server id when it is positive, or by local id for messages not
                    // yet acknowledged. The scan runs from the newest end, where a repeat is most
                    // likely.
                    for (int i = adapter.getMessages().size() - 1; i >= 0; i--) {
                        UiMessage uiMessage = adapter.getMessages().get(i);
                        if ((uiMessage.message.messageId > 0 && uiMessage.message.messageId == message.message.messageId) ||
                                (!TextUtils.isEmpty(uiMessage.message.localMessageId) && TextUtils.equals(uiMessage.message.localMessageId, message.message.localMessageId))) {
                            return;
                        }
                    }
                    // Appends when the message is our own send, the list is empty, or a received
                    // id is greater than the last item's. For example, with the last shown id 120,
                    // a received 125 is appended and a received 118 goes to the insertion loop.
                    if (message.message.direction == MessageDirection.Send ||
                            adapter.getLastItem() == null ||
                            (message.message.direction == MessageDirection.Receive &&
                                    adapter.getLastItem().message.messageId < message.message.messageId)) {
                        adapter.addNewMessage(message);
                    } else {
                        // insert an out-of-order message at its position by id
                        for (int i = adapter.getMessages().size() - 1; i >= 0; i--) {
                            UiMessage uiMessage = adapter.getMessages().get(i);
                            if (uiMessage.message.messageId == message.message.messageId) {
                                break;
                            }
                            // Walking back from the newest, the message goes just before the item
                            // whose preMessageId names it, or else just after the first item with
                            // a smaller id. With ids 110, 115, 120 and incoming 118, it lands at
                            // index 2 either way. An equal id ends the walk without inserting.
                            if (uiMessage.message.preMessageId == message.message.messageId) {
                                adapter.getMessages().add(i, message);
                                adapter.notifyItemRangeChanged(i, adapter.getMessages().size() - i);
                                break;
                            } else if (uiMessage.message.messageId < message.message.messageId) {
                                adapter.getMessages().add(i + 1, message);
                                adapter.notifyItemRangeChanged(i + 1, adapter.getMessages().size() - i - 1);
                                break;
                            }
                        }
                    }
                    // Follows the conversation when we sent the message, when the list cannot
                    // scroll further down, or when fewer than 5 items sit below the last visible
                    // one. With 40 messages and last visible 37, 40 - 37 = 3, so it scrolls.
                    if (TextUtils.equals(message.message.sender, com.lornelio.malt.ui.im.client.dispatch.ImClientManager.getInstance().getSelfUserId())
                            || !recyclerView.canScrollVertically(1) ||
                            (adapter.getMessages().size() - mLastVisibleItem < 5)) {
                        moveToBottom = true;
                        scrollToBottom();
                    }
                    // A received message while the user is well up the list (more than 10 past the
                    // first visible, more than 5 below the last visible) shows the new-message
                    // hint instead of scrolling.
                    if (message.message.direction == MessageDirection.Receive && adapter.getMessages().size() - mFirstVisibleItem > 10
                            && recyclerView.canScrollVertically(1) && (adapter.getMessages().size() - mLastVisibleItem > 5)) {
                        tvBackBottom.setText("你有新消息");
                        tvBackBottom.setVisibility(View.VISIBLE);
                    }
                    // In groups an incoming message may mean others have read ours, so read counts
                    // of our visible messages are refreshed.
                    if (message.message.direction == MessageDirection.Receive && conversation != null &&
                            (conversation.type.equals(Conversation.ConversationType.Group))) {
                        batchQueryReadStatus(getVisibleViews(recyclerView));
                    }
                }
            }
        }
    };
    /**
     * Puts a recalled message back into the input: its reply target becomes the pending reply, a
     * JSON mention draft is rebuilt into mention spans, or plain text is parsed for emoji. The
     * keyboard is then opened.
     */
    private Observer<UiMessage> messageReEditDataObserver = new Observer<UiMessage>() {
        @Override
        public void onChanged(UiMessage uiMessage) {
            Message message = uiMessage.message;
            if (message == null || message.content == null) {
                return;
            }
            boolean toReply = false;
            if (message.content != null && message.content.targetMessage != null) {
                conversationViewModel.toReplyMessage = message.content.targetMessage;
                inputPanel.setMsgReplyType(message.content.targetMessage.silent ? "PRIVATE" : "PUBLIC");
                inputPanel.showReplyPreview(message);
                toReply = true;
            }
            // A negative selection end, meaning no cursor, is clamped to 0 so insertion goes at
            // the start.
            int pos = inputPanel.editText.getSelectionEnd();
            if (pos < 0) {
                pos = 0;
            }
            List<MentionSpanBean> mentionsBean = GsonUtils.fromJson(message.content.draft, new TypeToken<List<MentionSpanBean>>() {
            }.getType());
            // With a reply preview the whole field is replaced and the cursor moved to the end.
            // Without one, the mentions are inserted at the cursor next to any existing text.
            if (mentionsBean != null && mentionsBean.size() > 0) {
                if (toReply) {
                    inputPanel.editText.setText(inputPanel.buildMentionText(mentionsBean));
                    inputPanel.editText.setSelection(inputPanel.editText.getText().length());
                } else {
                    inputPanel.editText.getEditableText().insert(pos, inputPanel.buildMentionText(mentionsBean));
                }
            } else {
                MoonUtils.identifyFaceExpression(ConversationActivity.this, inputPanel.editText, message.msgContent.text, 0, 0.42f);
            }
            readyToInput();
        }
    };
    /**
     * Applies in-place changes: a recall update closes the progress dialog, delete-type updates
     * are applied, and so are updates for this chat. A failed send scrolls to the bottom after a
     * 100 ms post, so the scroll runs after the adapter update above.
     */
    private Observer<UiMessage> messageUpdateLiveDatObserver = new Observer<UiMessage>() {
        @Override
        public void onChanged(@Nullable UiMessage message) {
            if (ImMessageTypeConstants.CANCEL_MESSAGE_CODE.equals(message.message.msgType)) {
                ProcessLoadingDialog.dismissProcessDialog();
            }
            if (ImMessageTypeConstants.DELETE_MESSAGE_CODE.equals(message.message.msgType)) {
                adapter.updateMessage(message);
            }
            if (isDisplayableMessage(message)) {
                adapter.updateMessage(message);
            }
            if (message.message != null && message.message.status == MessageStatus.Send_Failure) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moveToBottom = true;
                        scrollToBottom();
                    }
                }, 100);
            }
        }
    };
    /**
     * Drops a removed message from the list only when it belongs to this chat.
     */
    private Observer<UiMessage> messageRemovedLiveDataObserver = new Observer<UiMessage>() {
        @Override
        public void onChanged(@Nullable UiMessage message) {
            if (isDisplayableMessage(message)) {
                adapter.removeMessage(message);
            }
        }
    };
    private Observer<Message> replyMessageLiveDataObserver = message -> {
        int startConnector = inputPanel.editText.getSelectionEnd();
        if (startConnector < 0) {
            startConnector = 0;
        }
        ClickableLinkSpan[] spans = inputPanel.editText.getText().getSpans(0, inputPanel.editText.getText().length(), ClickableLinkSpan.class);
        if (spans != null && spans.length > 0) {
            for (ClickableLinkSpan span : spans) {
                if (span.getUrl().equals(message.sender)) {
                    inputPanel.editText.getEditableText().insert(startConnector, "");
                    readyToInput();
                    return;
                }
            }
        }
        SpannableString spannableString = mentionSpannable(message);
        // Replying to our own message adds no mention, but the private label and reply type below
        // are still set.
        if (!TextUtils.equals(message.sender, AppSdk.getUserId())) {
            inputPanel.editText.getEditableText().insert(startConnector, spannableString);
            readyToInput();
        }
        // The private label shows for replies to a silenced user or a silent message, unless the
        // isMalt4C SDK flag is set.
        if ((message.userSilent || message.silent) && !AppSdk.isMalt4C()) {
            inputPanel.ivPrivateLabel.setVisibility(View.VISIBLE);
        } else {
            inputPanel.ivPrivateLabel.setVisibility(View.GONE);
        }
        inputPanel.setMsgReplyType(message.silent ? "PRIVATE" : "PUBLIC");
    };
    /**
     * The clear signal empties the list by giving the adapter a fresh list rather than clearing
     * the current one.
     */
    private Observer<Object> clearMessageLiveDataObserver = message -> {
        adapter.setMessages(new ArrayList<>());
        adapter.notifyDataSetChanged();
    };

    /**
     * Applies a batch ban or unban to every loaded message from the listed senders, then redraws
     * everything because any row may change.
     */
    private Observer<BannedListEvent> changeMemberSilentDataObserver = model -> {
        if (model.bannedList == null) {
            return;
        }
        for (UiMessage uiMessage : adapter.getMessages()) {
            if (model.bannedList.contains(uiMessage.message.sender)) {
                uiMessage.message.userSilent = model.isBanned;
            }
        }
        adapter.notifyDataSetChanged();
    };
    /**
     * Updates the punch count and punched flag of one loaded message from a punch notice, but only
     * for this chat. The row is redrawn even if its content is not PunchMessageContent.
     */
    private Observer<MsgPunchNoticeModel> updatePunchDataObserver = model -> {
        if (conversation == null || !TextUtils.equals(model.chatId, conversation.chatId)) {
            return;
        }
        for (int i = adapter.getMessages().size() - 1; i >= 0; i--) {
            UiMessage uiMessage = adapter.getMessages().get(i);
            if (uiMessage.message.messageId == model.punchMessageId) {
                if (uiMessage.message.content instanceof PunchMessageContent) {
                    PunchMessageContent content = (PunchMessageContent) uiMessage.message.content;
                    content.punchedCount = model.punchedCount;
                    content.isPunched = model.isPunched;
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    };

    /**
     * Calls getChatConfig with isRefresh false, so besides re-applying notify mode it also reloads
     * history from the local table and clears the server's latest-info.
     */
    private Observer<Object> switchNotifyModeDataObserver = model -> {
        getChatConfig(false);
    };

    /**
     * Config refresh for this chat only; isRefresh true keeps the loaded history.
     */
    private Observer<Message> refreshConfigDataObserver = message -> {
        if (conversation != null && TextUtils.equals(message.chatId, conversation.chatId)) {
            getChatConfig(true);
        }
    };


    /**
     * Any action message resets the list to empty.
     */
    private Observer<MsgModel> actionMessageLiveDataObserver = model -> {
        adapter.setMessages(new ArrayList<>());
        adapter.notifyDataSetChanged();
    };

    /**
     * Toggles one sender's silence on the server: action REMOVE when the message says the sender
     * is silenced, ADD otherwise. The new state is therefore the inverse of message.userSilent.
     */
    private Observer<Message> setSilentModeLiveDataObserver = message -> {
        List<String> member = new ArrayList<>();
        member.add(message.sender);
        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", conversation.chatId);
        params.put("action", message.userSilent ? "REMOVE" : "ADD");
        params.put("userList", member);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .setChatMemberSilent(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<String>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<String>> listCommonResult) {
                        boolean usersilent = !message.userSilent;
                        // On success the new state is applied to every loaded message from the
                        // returned users and saved to the sender's local circle row. Otherwise the
                        // server's message is toasted, or a generic failure text when there is
                        // none.
                        if (listCommonResult != null && listCommonResult.model != null && listCommonResult.success
                                && adapter.getMessages() != null) {
                            resetUserSilentStatus(listCommonResult.model, usersilent);
                            UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(conversation.chatId, message.sender);
                            if (userCircleTableInfo != null) {
                                userCircleTableInfo.setSilent(usersilent ? 1 : 0);
                                ImDbManager.saveUserCircleInfo(userCircleTableInfo);
                            }
                        } else if (listCommonResult != null && !TextUtils.isEmpty(listCommonResult.msgInfo)) {
                            ToastUtils.showDeduped(context, listCommonResult.msgInfo);
                        } else {
                            ToastUtils.showDeduped(context, "操作失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                    }
                }));
    };

    /**
     * A message is shown only when its chatId equals this conversation's. Its conversation
     * reference is filled if missing, so adapter rows can read chat-level fields. Null input
     * returns false.
     */
    private boolean isDisplayableMessage(UiMessage message) {
        if (message != null && message.message.chatId.equals(conversation.chatId)) {
            if (message.message.conversation == null) {
                message.message.conversation = conversation;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets userSilent on every loaded message whose sender is in members, then redraws all rows.
     */
    private void resetUserSilentStatus(List<String> members, boolean usersilent) {
        for (UiMessage uiMessage : adapter.getMessages()) {
            if (members != null && members.contains(uiMessage.message.sender)) {
                uiMessage.message.userSilent = usersilent;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the current user leaving the chat through dismissal or removal. The system message
     * is shown first, then a dialog that cannot be cancelled, whose only button runs
     * exitChatConfirm. The dialog text is chosen by message type, and the server's desc overrides
     * it when present.
     */
    private Observer<Message> conversationRemovedObserver = new Observer<Message>() {
        @Override
        public void onChanged(@Nullable Message message) {
            if (message == null) {
                return;
            }
            if (TextUtils.equals(message.chatId, conversation.chatId)) {
                adapter.addNewMessage(new UiMessage(message));
                String dialogText = TextUtils.equals(message.msgType, ImMessageTypeConstants.DISMISS_CHAT_CODE) ?
                        "该群已被管理员解散。" : "你已被移出群聊。";
                if (message.msgContent != null && !TextUtils.isEmpty(message.msgContent.desc)) {
                    dialogText = message.msgContent.desc;
                }
                new MaterialDialog.Builder(context).content(dialogText).positiveText("我知道了").cancelable(false).canceledOnTouchOutside(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exitChatConfirm();
                    }
                }).build().show();
            }
        }
    };

    /**
     * Order matters: views must be bound before init touches them, and injection must happen
     * before mImClient is used. init may finish the activity with no conversation, hence the early
     * return before the topic and EventBus registrations.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coversation);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        init();
        if (conversation == null) {
            return;
        }
        // Subscribes to this chat's read-receipt topic. connect re-subscribes after a reconnect
        // and onDestroy unsubscribes.
        ImClientManager.registerTopic(ImClientManager.getReadMessageKey(conversation.chatId));

        EventBus.getDefault().register(this);
        // The first history load happens in this config response, with a local-table load as
        // fallback on failure, not directly here.
        getChatConfig(false);
        ImmersionBar.with(this).fullScreen(true).navigationBarEnable(false).statusBarDarkFont(true).init();
    }

    /**
     * Builds the conversation from one of three sources: deep-link query parameters (chatType
     * PRIVATE gives Single, anything else Group), a serialized Conversation extra, or chatroomId
     * plus type extras. A type matching neither enum name leaves conversation null, and the
     * activity finishes.
     */
    private void init() {
        String chatId = "";
        initView();
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                Log.e(TAG, "uri=" + uri);
                chatId = uri.getQueryParameter("chatroomId");
                String chatType = uri.getQueryParameter("chatType");
                if (TextUtils.equals(chatType, "PRIVATE")) {
                    conversation = new Conversation(Conversation.ConversationType.Single, chatId);
                } else {
                    conversation = new Conversation(Conversation.ConversationType.Group, chatId);
                }
            } else {
                conversation = (Conversation) intent.getSerializableExtra("conversation");
                lastMessageId = intent.getLongExtra("lastMessageId", -1);
                Log.e(TAG, "conversation=" + conversation);
                if (conversation == null) {
                    chatId = intent.getStringExtra("chatroomId");
                    String type = intent.getStringExtra("type");
                    Log.e(TAG, "chatId=" + chatId + ", type=" + type);
                    if (TextUtils.equals(type, Conversation.ConversationType.Single.toString())) {
                        conversation = new Conversation(Conversation.ConversationType.Single, chatId);
                    } else if (TextUtils.equals(type, Conversation.ConversationType.Group.toString())) {
                        conversation = new Conversation(Conversation.ConversationType.Group, chatId);
                    }
                }
            }
        }
        if (conversation == null) {
            finish();
            return;
        }
        ImClientManager.cancelNotification(conversation.chatId);
        setupConversation(conversation);

        // Deep-link params JSON: bizType picks which key supplies organizationId, tips go to the
        // view model, and type/text are kept for sendDxMsg to send once history loads. chatId here
        // is the deep link's chatroomId.
        if (intent != null && intent.getData() != null && !TextUtils.isEmpty(intent.getData().getQueryParameter("params"))) {
            try {
                JSONObject extra = new JSONObject(intent.getData().getQueryParameter("params"));
                String bizType = extra.optString("bizType");
                conversation.bizType = bizType;
                if ("SERVICE_DOOLUU".equals(bizType)) {
                    conversation.organizationId = extra.optString("dooluuNo");
                } else if ("SERVICE_SHOP".equals(bizType)) {
                    conversation.organizationId = extra.optString("shopId");
                }
                String tips = extra.optString("tips");
                if (!TextUtils.isEmpty(tips) && conversationViewModel != null) {
                    conversationViewModel.setServiceTips(chatId, tips);
                }
                schemaType = extra.optString("type");
                schemaText = extra.optString("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private String schemaType, schemaText;

    /**
     * Sends the deep-link text once, only for the text message type, then clears both fields so
     * later history loads do not send it again. Callers run it after each successful history load.
     */
    private void sendDxMsg() {
        if (TextUtils.equals(schemaType, ImMessageTypeConstants.TEXT_CODE) && !TextUtils.isEmpty(schemaText)) {
            TextMessageContent messageContent = new TextMessageContent(schemaText);
            conversationViewModel.sendMessage(messageContent);
            schemaText = null;
            schemaType = null;
        }
    }

    /**
     * Builds an intent carrying only a new Conversation; startMsgUid and endMsgUid are not put in
     * it, so init reads lastMessageId as -1.
     */
    public static Intent buildConversationIntent(Context context, Conversation.ConversationType conversationType, String target, long startMsgUid, long endMsgUid) {
        Conversation conversation = new Conversation(conversationType, target);
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        return intent;
    }

    /** Opens the chat at lastMessageId (read in onCreate), with title shown until the chat's config arrives. */
    public static Intent buildConversationIntent(Context context, Conversation.ConversationType conversationType, String target, long lastMessageId, String title) {
        Conversation conversation = new Conversation(conversationType, target);
        conversation.chatName = title;
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("lastMessageId", lastMessageId);
        return intent;
    }

    /** A chat with a user: its title, or the user's name when there is none, is shown until the chat's config arrives. */
    public static Intent buildConversationIntent(Context context, Conversation.ConversationType conversationType, String target, String targetName, String title) {
        return buildConversationIntent(context, conversationType, target, -1L, TextUtils.isEmpty(title) ? targetName : title);
    }

    /**
     * Only a serialized Conversation extra is handled. The existing view model is re-pointed
     * through setupConversation rather than created again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Conversation newConversation = (Conversation) intent.getSerializableExtra("conversation");
        if (newConversation == null) {
            return;
        }
        conversation = newConversation;
        setupConversation(conversation);
    }

    /**
     * Click hub for the toolbar and banners. The right menu opens group info for groups and, for
     * single chats, the shop or organization page for service chats, or else the message settings.
     * The back-to-bottom hint refetches the newest page with showPrecursorList true, which clears
     * the list first. Tapping the content area closes an open keyboard and attached panel. The
     * live banner enters full-screen playback when the room is live.
     */
    @OnClick({R.id.tool_bar_back, R.id.tool_bar_right_menu, R.id.tv_back_bottom, R.id.ll_to_new_message, R.id
            .rl_title, R.id.relation, R.id.contentLayout, R.id.ll_full})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_bar_back:
                finish();
                break;
            case R.id.tool_bar_right_menu:
                if (conversation.type == Conversation.ConversationType.Group) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CHAT_ID", conversation.chatId);
                    bundle.putLong("MESSAGE_ID", adapter != null ? adapter.getMessagesId() : 0L);
                    RouteUtils.startActivity(ConversationActivity.this, YATeamInfoActivity.class, bundle);
                } else if (conversation.type == Conversation.ConversationType.Single) {
                    if ("SERVICE_SHOP".equals(conversation.bizType)) {
                        RouteNavigator.openStoreDetail(this, conversation.organizationId, StatisticsSourceEnum.IM.code);
                    } else if ("SERVICE_DOOLUU".equals(conversation.bizType)) {
                        // A NumberFormatException from opening the organization is swallowed, so
                        // the tap then does nothing.
                        try {
                            RouteNavigator.openOrganization(this, conversation.organizationId, StatisticsSourceEnum.IM.code);
                        } catch (NumberFormatException ignored) {
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("CHAT_ID", conversation.chatId);
                        bundle.putLong("MESSAGE_ID", adapter != null ? adapter.getMessagesId() : 0L);
                        RouteUtils.startActivity(ConversationActivity.this, YAMessageSetActivity.class, bundle);
                    }
                }
                break;
            case R.id.tv_back_bottom:
                moveToBottom = true;
                tvBackBottom.setVisibility(View.GONE);
                getRemoteChatMsgList(Direction.BACKWARD, 0, 0, PAGE_SIZE, false, true);
                break;
            case R.id.rl_title:
            case R.id.relation:
                mChatUserRelationDetailView.toggle();
                break;
            case R.id.contentLayout:
                if (rootLinearLayout.isKeyboardOpen()) {
                    rootLinearLayout.hideAttachedInput(true);
                    inputPanel.collapse();
                } else {
                    portraitLongClicking = false;
                }
                break;
            case R.id.ll_to_new_message:
                llToNewMessage.setVisibility(View.GONE);
                scrollToFirstNewMsgOrLastAtMeMsg();
                break;
            case R.id.ll_full:
                if (liveRoomMO.isLiving()) {
                    mImPlayView.setVisibility(View.VISIBLE);
                    mImPlayView.enterFullScreenAndPlay();
                }
                break;
        }
    }

    /**
     * Prefers the latest @-me message over the first unread one. When that message is not loaded,
     * it fetches FORWARD from its id with PAGE_SIZE * 2 = 100 items, clearing the list first so
     * the target is at the top.
     */
    private void scrollToFirstNewMsgOrLastAtMeMsg() {
        int position;
        long messageId;
        if (conversation.latestAtMeMessageId > 0) {
            position = adapter.getMessagePosition(conversation.latestAtMeMessageId);
            messageId = conversation.latestAtMeMessageId;
        } else {
            position = adapter.getMessagePosition(conversation.firstUnReadMessageId);
            messageId = conversation.firstUnReadMessageId;
        }
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        } else {
            getRemoteChatMsgList(Direction.FORWARD, messageId, 0, PAGE_SIZE * 2, false, true);
        }
    }

    /**
     * The first call creates the view model through a factory holding the conversation and
     * registers 13 observers with observeForever. Those are not tied to the lifecycle, so
     * onDestroy removes each one. Later calls only re-point the existing view model. Both paths
     * then refresh config views and input state.
     */
    private void setupConversation(Conversation conversation) {
        if (conversationViewModel == null) {
            conversationViewModel = new ViewModelProvider(this, new ConversationViewModelFactory(conversation))
                    .get(ConversationViewModel.class);
            conversationViewModel.messageLiveData().observeForever(messageLiveDataObserver);
            conversationViewModel.messageUpdateLiveData().observeForever(messageUpdateLiveDatObserver);
            conversationViewModel.messageRemovedLiveData().observeForever(messageRemovedLiveDataObserver);
            conversationViewModel.clearMessageLiveData().observeForever(clearMessageLiveDataObserver);
            conversationViewModel.conversationRemovedLiveData().observeForever(conversationRemovedObserver);
            conversationViewModel.replyMessageLiveData().observeForever(replyMessageLiveDataObserver);
            conversationViewModel.setSilentModeLiveData().observeForever(setSilentModeLiveDataObserver);
            conversationViewModel.actionMessageLiveData().observeForever(actionMessageLiveDataObserver);
            conversationViewModel.changeMemberSilentLiveData().observeForever(changeMemberSilentDataObserver);
            conversationViewModel.switchNotifyModeLiveData().observeForever(switchNotifyModeDataObserver);
            conversationViewModel.updatePunchLiveData().observeForever(updatePunchDataObserver);
            conversationViewModel.refreshConfigModeLiveData().observeForever(refreshConfigDataObserver);
            conversationViewModel.messagReEditData().observeForever(messageReEditDataObserver);
        } else {
            conversationViewModel.setConversation(conversation);
            conversationViewModel.setChatId(conversation.chatId);
        }
        setConversationConfig();
        inputPanel.refreshState();
    }

    /**
     * Copies cached chat settings from the local tables into the conversation and the views.
     * Notify mode is applied only when the user's circle row also exists. Because chatName comes
     * from the table when a row exists, an intent-provided title stays only until getChatConfig
     * saves a row.
     */
    private void setConversationConfig() {
        ChatTableInfo chatTableInfo = ImDbManager.getChatInfo(conversation.chatId);
        UserCircleTableInfo userCircleTableInfo = ImDbManager.getUserCircleInfo(conversation.chatId, AndroidApp.getUserInfo().getUserId());
        if (chatTableInfo != null) {
            conversation.bizId = chatTableInfo.bizId;
            conversation.isGrade = TextUtils.equals(chatTableInfo.type, "ORGANIZATION")
                    && TextUtils.equals(chatTableInfo.bizType, "GRADE");
            conversation.chatName = chatTableInfo.chatName;
            conversation.bizType = chatTableInfo.getBizType();
            conversation.quietly = chatTableInfo.quietly == 1;
            conversation.isNotifyMode = chatTableInfo.isNotifyMode == 1;
            if (userCircleTableInfo != null) {
                conversation.curRole = userCircleTableInfo.getOperateRole();
                setNotifyMode(chatTableInfo.isNotifyMode == 1, userCircleTableInfo.getOperateRole());
            }
        }
        if (conversation != null) {
            tvChatLabel.setVisibility(View.VISIBLE);
            tvChatLabel.setVisibility(TextUtils.isEmpty(conversation.getChatLabel()) ? View.GONE : View.VISIBLE);
            tvChatLabel.setText(conversation.getChatLabel());
            ivBell.setVisibility(conversation.quietly ? View.VISIBLE : View.GONE);
        } else {
            ivBell.setVisibility(View.GONE);
            tvChatLabel.setVisibility(View.GONE);
        }
        // Service shop and service organization chats swap the right menu icon; onClick routes
        // that button by the same biz types.
        if (!TextUtils.isEmpty(conversation.bizType)
                && (conversation.bizType.equals("SERVICE_DOOLUU") || conversation.bizType.equals("SERVICE_SHOP"))) {
            rightMenuIcon.setImageResource(R.mipmap.ic_shop);
        }
        tvChatTitle.setText(conversation.chatName);
        inputPanel.setupConversation(conversationViewModel, conversation);
    }

    /**
     * Older history always goes through the local table, which falls back to the server itself.
     */
    private void loadMoreOldMessages() {
        getChatMsgListFromDB();
    }

    /**
     * Sets up pull-to-refresh for older pages (ignored on an empty list), the adapter and layout
     * manager, and the read tracker. Change animations are off so in-place updates such as read or
     * punch counts redraw without a crossfade. A finger lifted on the list triggers the
     * contentLayout click, which closes an open keyboard.
     */
    private void initView() {
        initPlayViewConfig();
        swipeRefreshLayout.setRefreshing(false);
        rootLinearLayout.addOnKeyboardShownListener(this);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (adapter.getMessages() != null && !adapter.getMessages().isEmpty()) {
                loadMoreOldMessages();
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        adapter = new ConversationMessageAdapter(this);
        adapter.setOnPortraitClickListener(this);
        adapter.setOnPortraitLongClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    findViewById(R.id.contentLayout).performClick();
                }
                return false;
            }
        });
        reportMsgRead();
        inputPanel.init(this, rootLinearLayout);
        inputPanel.setOnConversationInputPanelStateChangeListener(this);
    }

    /**
     * The inline player sits below the status bar plus a 48dp bar. Going full screen moves it to
     * the top, hides the chat UI, sends the one-time greeting, and hides the status bar for
     * landscape rooms. A playback error finishes this screen and opens the standalone live page.
     */
    private void initPlayViewConfig() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImPlayView.getLayoutParams();
        lp.topMargin = ScreenUtils2.getStatusBarHeight(this) + ScreenUtils2.dp2px(this, 48);
        mImPlayView.setLayoutParams(lp);
        mImPlayView.setSizeChangeCallBack(new LiveStateListener() {
            @Override
            public void onStart() {
                ivLeftLiving.setImageDrawable(null);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImPlayView.getLayoutParams();
                lp.topMargin = 0;
                mImPlayView.setLayoutParams(lp);
                rootLinearLayout.setVisibility(View.GONE);
                if (!first && liveRoomMO != null) {
                    mImClient.sendTextMessage("", liveRoomMO.getChatId(), liveRoomMO.getDisplayName() + "， 我来围观你的直播啦，为你点赞");
                    first = true;
                }
                mCover.setVisibility(View.VISIBLE);
                if (liveRoomMO != null && liveRoomMO.isLandscape()) {
                    ImmersionBar.with(ConversationActivity.this).fullScreen(true).statusBarDarkFont(false).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).navigationBarEnable(false).init();
                } else {
                    ImmersionBar.with(ConversationActivity.this).fullScreen(true).statusBarDarkFont(false).navigationBarEnable(false).init();
                }
            }

            @Override
            public void onStop() {
                fullScreenToSmall();
            }

            @Override
            public void onError() {
                if (conversation != null) {
                    ivBell.setVisibility(conversation.quietly ? View.VISIBLE : View.GONE);
                }
                finish();
                llFull.setVisibility(View.GONE);
                ivLeftLiving.setImageDrawable(null);
                mImPlayView.setVisibility(View.GONE);
                mImPlayView.release();
                LivePlayDataActivity.startActivity(ConversationActivity.this, liveRoomMO.getLiveId());
            }
        });
    }


    /**
     * Undoes onStart: restores the live badge, margin and chat UI, and shows the bars with dark
     * status text.
     */
    private void fullScreenToSmall() {
        ivLeftLiving.setImageDrawable(ApngLoader.createApngDrawable(this, "apng/ic_living_ylo.png"));
        mCover.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImPlayView.getLayoutParams();
        lp.topMargin = ScreenUtils2.getStatusBarHeight(context) + ScreenUtils2.dp2px(context, 48);
        mImPlayView.setLayoutParams(lp);
        rootLinearLayout.setVisibility(View.VISIBLE);
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).hideBar(BarHide.FLAG_SHOW_BAR).navigationBarEnable(false).init();
    }

    /**
     * The tracker reports message ids that became read, which are passed to the view model. Its
     * scroll callback drives lazy work when scrolling stops: read-status and punch queries, and
     * forward paging near the end. For example, with 60 items a last visible position of 58 (> 57)
     * fetches newer messages from the newest server id. quiet drops the echoed anchor, and the
     * fetch is skipped at position 0 or while the newest item is still sending.
     */
    private void reportMsgRead() {
        UnreadMessageTracker tracker = new UnreadMessageTracker();
        tracker.attachToRecyclerView(recyclerView);
        tracker.setListener(new UnreadMessageTracker.ReadListener() {
            @Override
            public void onMessagesRead(List<Long> messageUIds) {
                if (messageUIds == null || messageUIds.size() == 0) {
                    return;
                }
                conversationViewModel.reportReadStatus(messageUIds);
            }

            @Override
            public void onScrollStateChange(RecyclerView recyclerView, int newState) {
                mFirstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    batchQueryReadStatus(getVisibleViews(recyclerView));
                    batchQueryPunchInfo();
                    if (lastMessageId != -1) {
                        mLastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        long messageUid = 0;
                        if (adapter.getItemCount() >= 3 && mLastVisibleItem > adapter.getItemCount() - 3) {
                            for (int i = adapter.getMessages().size() - 1; i >= 0; i--) {
                                UiMessage message = adapter.getMessages().get(i);
                                if (message.message.messageId > 0) {
                                    messageUid = message.message.messageId;
                                    break;
                                }
                            }
                            if (mFirstVisibleItem != 0 && adapter.getMessages().get(adapter.getMessages().size() - 1).message.status != MessageStatus.Sending) {
                                getRemoteChatMsgList(Direction.FORWARD, messageUid, 0, PAGE_SIZE * 2, true, false);
                            }
                        }
                    }
                    // 临界点
                    if (adapter.getMessages().size() - mLastVisibleItem < 9) {
                        // The back-to-bottom hint hides once fewer than 9 items remain below the
                        // last visible one.
                        tvBackBottom.setVisibility(View.GONE);
                    }
                }
                // Whether the list sits at its bottom edge decides whether the next load should
                // keep following new messages.
                if (!recyclerView.canScrollVertically(1)) {
                    moveToBottom = true;
                } else {
                    moveToBottom = false;
                }
            }
        });
    }

    /**
     * For each pending visible punch message, re-reads its stored row and raises the in-memory
     * count only when the stored count is larger, so counts never go down. Rows that are missing
     * or of another type are skipped, and the map is cleared afterwards.
     */
    private void batchQueryPunchInfo() {
        if (toQueryPunchMsgs == null || toQueryPunchMsgs.size() == 0) {
            return;
        }
        for (Long uid : toQueryPunchMsgs.keySet()) {
            if (uid == null) {
                continue;
            }
            UiMessage message = toQueryPunchMsgs.get(uid);
            MessageTableInfo info = ImDbManager.getMessageInfo(conversation.chatId, uid);
            if (info == null || message == null || !ImMessageTypeConstants.PUNCH_CODE.equals(info.getType())) {
                continue;
            }
            MsgContentModel model = GsonUtils.fromJson(info.getContent(), MsgContentModel.class);
            PunchMessageContent content = (PunchMessageContent) message.message.content;
            if (model == null || model.punch == null || model.punch.punchedCount <= content.punchedCount) {
                continue;
            }
            content.punchedCount = model.punch.punchedCount;
            adapter.updateMessage(message);
        }
        toQueryPunchMsgs.clear();
    }

    /**
     * Re-reads local chat settings, which other screens may have changed while this one was
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        setConversationConfig();
        inputPanel.onActivityResume();
    }

    /**
     * Request codes of 1 << 15 (32768) and above belong to input panel extensions and are
     * forwarded to them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 1 << 15) {
            inputPanel.extensionManager.dispatchActivityResult(requestCode, resultCode, data);
            return;
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_MENTION_CONTACT) {

            String nickName = data.getStringExtra("NICK_NAME");
            data.getBooleanExtra("USER_SILENT", false);
            long id = data.getLongExtra("user_id_key", 0);

            SpannableString spannableString;
            // A picked user id of -1 means mention everyone.
            boolean mentionAll = id == -1;
            if (mentionAll) {
                spannableString = mentionAllSpannable();
            } else {
                Message info = new Message();
                info.sender = "" + id;
                info.senderName = nickName;
                spannableString = mentionSpannable(info);
            }

            // replace the typed "@" with the mention span
            int startConnector = inputPanel.editText.getSelectionEnd() > 0 ? inputPanel.editText.getSelectionEnd() - 1 : 0;
            // Replaces the single character before the cursor, the typed "@", with the span. For
            // example, with the cursor at 5 the range [4, 5) is replaced; with the cursor at 0 the
            // range is [0, 1).
            int endConnector = startConnector + 1;
            inputPanel.editText.getEditableText().replace(startConnector, endConnector, spannableString);
            return;

        } else if (resultCode == Activity.RESULT_OK && requestCode == 191) {
            // Task reminder result: every chosen task id becomes a mentioned target, NOTIFY_TYPE
            // maps to the APP or SMS channel, and an empty selection shows a failure toast instead
            // of sending.
            ArrayList<TaskMo> taskMos = data.getParcelableArrayListExtra("choose_list");
            if (taskMos == null || taskMos.size() == 0) {
                ToastUtils.showDeduped(context, "创建任务提醒失败");
                return;
            }
            String content = data.getStringExtra("RELATION_MESSAGE_CONTEXT");
            String type = data.getStringExtra("NOTIFY_TYPE");
            TaskMessageContent taskMessageContent = new TaskMessageContent();
            taskMessageContent.content = content;
            if (TextUtils.equals(type, "APPLICATION")) {
                taskMessageContent.notifyChannel = "APP";
            } else if (TextUtils.equals(type, "SMS")) {
                taskMessageContent.notifyChannel = "SMS";
            }
            List<String> mentionedTargets = new ArrayList<>();
            for (TaskMo mo : taskMos) {
                mentionedTargets.add(mo.getId());
            }
            taskMessageContent.mentionedTargets = mentionedTargets;
            conversationViewModel.sendMessage(taskMessageContent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * String bus events: DISMISS_CHAT marks the exit locally and closes; CLEAR_MESSAGE empties the
     * list in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(String event) {
        if ("DISMISS_CHAT".equals(event)) {
            ImDbManager.dismissOrKickOutChatConfirm(conversation.chatId);
            finish();
        } else if ("CLEAR_MESSAGE".equals(event)) {
            adapter.getMessages().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ban-list changes posted on the bus are applied only when the list is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BannedListEvent event) {
        if (event.bannedList != null && event.bannedList.size() > 0) {
            resetUserSilentStatus(event.bannedList, event.isBanned);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshReadStatus(RefreshReadStatusEvent event) {
        batchQueryReadStatus(getVisibleViews(recyclerView));
    }

    /**
     * After a reconnect the read-receipt topic subscription is made again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connect(ConnectionEvent connectEvent) {
        if (connectEvent.isConnected()) {
            ImClientManager.registerTopic(ImClientManager.getReadMessageKey(conversation.chatId));
        }
    }

    /**
     * Stops and resets voice playback so audio does not continue off screen, and tells the server
     * to clear this chat's latest info.
     */
    @Override
    public void onPause() {
        super.onPause();
        inputPanel.onActivityPause();
        AudioPlayManager.getInstance().stopPlay();
        AudioPlayManager.getInstance().reset(true);
        clearChatLatestInfo(conversation.chatId);
    }

    /**
     * Observers registered with observeForever are removed here; otherwise the view model would
     * keep calling into a destroyed activity. The player is released unless the LiveRefreshEvent
     * handler already did it.
     */
    @Override
    protected void onDestroy() {
        ivLeftLiving.setImageDrawable(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (conversationViewModel != null) {
            conversationViewModel.messageLiveData().removeObserver(messageLiveDataObserver);
            conversationViewModel.messageUpdateLiveData().removeObserver(messageUpdateLiveDatObserver);
            conversationViewModel.messageRemovedLiveData().removeObserver(messageRemovedLiveDataObserver);
            conversationViewModel.clearMessageLiveData().removeObserver(clearMessageLiveDataObserver);
            conversationViewModel.conversationRemovedLiveData().removeObserver(conversationRemovedObserver);
            conversationViewModel.replyMessageLiveData().removeObserver(replyMessageLiveDataObserver);
            conversationViewModel.setSilentModeLiveData().removeObserver(setSilentModeLiveDataObserver);
            conversationViewModel.actionMessageLiveData().removeObserver(actionMessageLiveDataObserver);
            conversationViewModel.changeMemberSilentLiveData().removeObserver(changeMemberSilentDataObserver);
            conversationViewModel.switchNotifyModeLiveData().removeObserver(switchNotifyModeDataObserver);
            conversationViewModel.updatePunchLiveData().removeObserver(updatePunchDataObserver);
            conversationViewModel.refreshConfigModeLiveData().removeObserver(refreshConfigDataObserver);
            conversationViewModel.messagReEditData().removeObserver(messageReEditDataObserver);
            inputPanel.onActivityDestroy();
        }
        if (!getEvent) {
            mImPlayView.release();
        }
        if (conversation != null) {
            ImClientManager.unregisterTopic(ImClientManager.getReadMessageKey(conversation.chatId));
        }
    }

    /**
     * Back closes the attached input panel first, then leaves full-screen playback, and only then
     * exits.
     */
    @Override
    public void onBackPressed() {
        if (rootLinearLayout.getCurrentInput() != null) {
            rootLinearLayout.hideAttachedInput(true);
            inputPanel.collapse();
        } else if (mImPlayView.getVisibility() == View.VISIBLE && mImPlayView.isFullScreen()) {
            fullScreenToSmall();
            mImPlayView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Members in the SERVICE role always open the member detail page. Others open the shop or
     * organization page when tapping someone else in a service chat, and the member detail page
     * otherwise. bizId is passed only for grade chats.
     */
    @Override
    public void onPortraitClick(Message message) {
        if (TextUtils.equals(conversation.curRole, "SERVICE")) {
            RouteNavigator.openBabyDetail(context, message.dooluuId, message.sender, conversation.isGrade ? conversation.bizId : "", "");
        } else {
            if ("SERVICE_SHOP".equals(conversation.bizType) && !TextUtils.equals(message.sender, AndroidApp.getUserInfo().getUserId())) {
                RouteNavigator.openStoreDetail(this, conversation.organizationId, StatisticsSourceEnum.IM.code);
            } else if ("SERVICE_DOOLUU".equals(conversation.bizType) && !TextUtils.equals(message.sender, AndroidApp.getUserInfo().getUserId())) {
                try {
                    RouteNavigator.openOrganization(this, conversation.organizationId, StatisticsSourceEnum.IM.code);
                } catch (NumberFormatException ignored) {
                }
            } else {
                RouteNavigator.openBabyDetail(context, message.dooluuId, message.sender, conversation.isGrade ? conversation.bizId : "", "");
            }
        }

    }

    @Override
    public void onPortraitLongClick(Message message) {
        ClickableLinkSpan[] spans = inputPanel.editText.getText().getSpans(0, inputPanel.editText.getText().length(), ClickableLinkSpan.class);
        if (spans != null && spans.length > 0) {
            List<String> exist = new ArrayList<>();
            for (ClickableLinkSpan span : spans) {
                if (span.getUrl().equals(message.sender)) {
                    if (conversation.type == Conversation.ConversationType.Group &&
                            message.direction == MessageDirection.Receive) {
                        readyToInput();
                        portraitLongClicking = true;
                    }
                    return;
                }
            }
        }

        int startConnector = inputPanel.editText.getSelectionEnd();
        if (startConnector < 0) {
            startConnector = 0;
        }

        if (conversation.type == Conversation.ConversationType.Group &&
                message.direction == MessageDirection.Receive) {
            SpannableString spannableString = mentionSpannable(message);
            inputPanel.editText.getEditableText().insert(startConnector, spannableString);
            readyToInput();
            portraitLongClicking = true;
        }
    }

    /**
     * Focuses the field before showing the keyboard so the keyboard opens for the input field.
     */
    public void readyToInput() {
        inputPanel.requestInputFocus();
        inputPanel.showKeyboard();
    }

    @Override
    public void onKeyboardHidden() {
        inputPanel.onKeyboardHidden();
    }

    /**
     * After a BACKWARD load the list ends at the newest message, so scrolling is enough. After a
     * FORWARD load it may not, so the list is cleared and reloaded from the local table's latest
     * page.
     */
    @Override
    public void onKeyboardShown() {
        inputPanel.onKeyboardShown();
        tvBackBottom.setVisibility(View.GONE);
        if (lastQueryDirection == Direction.BACKWARD) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            moveToBottom = true;
            adapter.getMessages().clear();
            adapter.notifyDataSetChanged();
            getChatMsgListFromDB();
        }
    }

    @Override
    public void onInputPanelCollapsed() {

    }

    /**
     * Same rule as onKeyboardShown, applied when the attached input panel opens.
     */
    @Override
    public void onInputPanelExpanded() {
        tvBackBottom.setVisibility(View.GONE);
        if (lastQueryDirection == Direction.BACKWARD) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        } else {
            moveToBottom = true;
            adapter.getMessages().clear();
            adapter.notifyDataSetChanged();
            getChatMsgListFromDB();
        }
    }

    /**
     * Returns an empty text when any existing span reports isEnabled(), so only one mention-all is
     * inserted. SPAN_INCLUSIVE_EXCLUSIVE makes text typed after the span stay outside it.
     */
    private SpannableString mentionAllSpannable() {
        Editable editable = inputPanel.editText.getText();
        ClickableLinkSpan[] spans = editable.getSpans(0, editable.length(), ClickableLinkSpan.class);
        boolean mentionAll = false;
        if (spans != null && spans.length > 0) {
            for (ClickableLinkSpan span : spans) {
                if (span.isEnabled()) {
                    mentionAll = true;
                    break;
                }
            }
        }
        if (mentionAll) {
            return new SpannableString("");
        }
        String pre = "@所有人 ";
        SpannableString spannableString = new SpannableString(pre);
        spannableString.setSpan(new ClickableLinkSpan(true), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString mentionSpannable(Message message) {
        String prefix = "@" + message.senderName + " ";
        SpannableString spannableString = new SpannableString(prefix);
        spannableString.setSpan(new ClickableLinkSpan(prefix, message.sender, message.senderName),
                0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Live comments go to the live room's chat, not this conversation; nothing is sent without a
     * room.
     */
    @Override
    public void sendCommentText(String text) {
        if (liveRoomMO != null) {
            com.lornelio.malt.ui.im.client.dispatch.ImClientManager.getInstance().sendTextMessage("", liveRoomMO.getChatId(), text);
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public String getCommentText() {
        return null;
    }

    /**
     * Sticky, so the latest live notice posted before registration is delivered too. A LIVING
     * notice for the room's chat shows the banner unless the current user is the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgEvent(ImMessageEvent event) {
        if (liveRoomMO == null) {
            return;
        }
        if (TextUtils.equals(event.message.chatId, liveRoomMO.getChatId()) && event.type == 0
                && event.message.content.notice != null
                && LiveStatusEnum.LIVING.status.equals(event.message.content.notice.status)
                && !TextUtils.equals(liveRoomMO.getUserId(), mImClient.getUserId())) {
            llFull.setVisibility(View.VISIBLE);
            ivLeftLiving.setImageDrawable(ApngLoader.createApngDrawable(this, "apng/ic_living_ylo.png"));
        }
    }

    /**
     * Only type 0 closes the screen; getChatConfig posts type 1, which this handler ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(LiveRefreshEvent event) {
        if (event.type == 0) {
            mImPlayView.release();
            getEvent = true;
            finish();
        }
    }

    /**
     * Loads one page ending at the oldest server message already shown (anchor 0 on an empty list
     * means the newest page). It goes to the server instead when the table has nothing, is marked
     * with a gap, or is behind the config's last message id.
     */
    private void getChatMsgListFromDB() {
        lastQueryDirection = Direction.BACKWARD;
        long startMessageId = 0;
        if (adapter != null && adapter.getMessages() != null && adapter.getMessages().size() > 0) {
            for (int i = 0; i < adapter.getMessages().size(); i++) {
                UiMessage message = adapter.getMessages().get(i);
                if (message.message.messageId > 0) {
                    startMessageId = message.message.messageId;
                    break;
                }
            }
        }
        List<MessageTableInfo> msgInfoList = ImDbManager.getChatMessageListInfo(conversation.chatId, startMessageId, PAGE_SIZE);
        boolean hasBreakPoint = false;
        long lastData = 0;
        if (msgInfoList != null && msgInfoList.size() != 0) {
            // Scans rows from the last down to index 1. A breakpoint flag or a template row
            // without params marks a gap, and lastData takes the first positive remote id met.
            for (int i = msgInfoList.size() - 1; i > 0; i--) {
                MessageTableInfo info = msgInfoList.get(i);
                if (info.getBreakpoint() == 1) {
                    System.out.println("item" + i + "有断层");
                    hasBreakPoint = true;
                }
                if (TextUtils.equals(info.getType(), ImMessageTypeConstants.TEMPLATE_CODE)) {
                    MsgContentModel model = GsonUtils.fromJson(info.getContent(), MsgContentModel.class);
                    if (model == null || model.templateMessage == null
                            || TextUtils.isEmpty(model.templateMessage.getTemplateParams())) {
                        hasBreakPoint = true;
                    }
                }
                if (lastData == 0 && info.getRemoteMessageId() > 0) {
                    lastData = info.getRemoteMessageId();
                }
            }
            // With an anchor, the final row is removed, treating it as the anchor already on
            // screen.
            if (startMessageId > 0) {
                msgInfoList.remove(msgInfoList.size() - 1);
            }
        }
        // Nothing local: the first load asks the server from lastMessageId; a paging load asks for
        // older messages before the anchor, quiet so the anchor echo is dropped.
        if (msgInfoList == null || msgInfoList.size() == 0) {
            if (startMessageId == 0) {
                getRemoteChatMsgList(Direction.BACKWARD, lastMessageId, 0, PAGE_SIZE, false, false);
                moveToBottom = true;
            } else {
                getRemoteChatMsgList(Direction.BACKWARD, startMessageId, 0, PAGE_SIZE, true, false);
            }
            return;
        }
        List<UiMessage> messages = new ArrayList<>();
        for (int i = msgInfoList.size() - 1; i >= 0; i--) {
            Message message = MessageConverter.toMessageFromTableInfo(msgInfoList.get(i));
            if (conversation != null) {
                message.conversation = conversation;
            }
            messages.add(0, new UiMessage(message));
        }
        dbCacheData = messages;
        // A gap on an empty list fetches from the larger of the newest local remote id and the
        // config's last id; otherwise it fetches older messages before the anchor without moving
        // the view.
        if (hasBreakPoint) {
            if (adapter == null || adapter.getItemCount() == 0) {
                long defaultMsgId = Math.max(lastData, lastMessageId);
                getRemoteChatMsgList(Direction.BACKWARD, defaultMsgId, 0, PAGE_SIZE, false, false);
                moveToBottom = true;
            } else {
                moveToBottom = false;
                getRemoteChatMsgList(Direction.BACKWARD, startMessageId, 0, PAGE_SIZE, true, false);
            }
        } else {
            if ((adapter.getMessages() == null || adapter.getMessages().size() == 0)) {
                lastData = 0;
                for (int i = msgInfoList.size() - 1; i >= 0; i--) {
                    if (msgInfoList.get(i).getRemoteMessageId() > 0) {
                        lastData = msgInfoList.get(i).getRemoteMessageId();
                        break;
                    }
                }
                moveToBottom = true;
                // The local newest is behind the server's, so the server page is loaded instead.
                // For example, local newest 900 with config last 950 fetches backward from 950.
                if (lastData < lastMessageId) {
                    getRemoteChatMsgList(Direction.BACKWARD, lastMessageId, 0, PAGE_SIZE, false, false);
                    return;
                }
                adapter.setMessages(messages);
                adapter.notifyDataSetChanged();
                scrollToBottom();
                swipeRefreshLayout.setRefreshing(false);
                // Read status is queried after a 500 ms delay, so that scrollToBottom's position
                // change has been laid out before visible rows are measured.
                DisplayUtils.runDelayed(() -> batchQueryReadStatus(getVisibleViews(recyclerView)), 500);
                sendDxMsg();
            } else {
                moveToBottom = false;
                adapter.addMessagesAtHead(messages);
                swipeRefreshLayout.setRefreshing(false);
                sendDxMsg();
            }
        }
    }

    /**
     * Fetches one page from the server, saves it to the local table, re-reads it from there, and
     * prepends (BACKWARD) or appends (FORWARD) it. Zero ids are left out of the request, and a
     * non-positive limit falls back to PAGE_SIZE.
     */
    private void getRemoteChatMsgList(Direction direction, long startMessageId, long endMessageId, int limit, boolean quiet, boolean showPrecursorList) {
        lastQueryDirection = direction;
        HashMap<String, Object> params = new HashMap<>();
        if (startMessageId > 0) {
            params.put("startMessageId", startMessageId);
        }
        if (endMessageId > 0) {
            params.put("endMessageId", endMessageId);
        }
        if (limit > 0) {
            params.put("limit", limit);
        } else {
            params.put("limit", PAGE_SIZE);
        }
        params.put("direction", direction.direction);
        params.put("chatId", conversation.chatId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getChatMessageList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        swipeRefreshLayout.setRefreshing(false);
                        CommonResult<JsonArray> result = null;
                        if (jsonObject != null) {
                            result = GsonUtils.fromJson(jsonObject.toString(), new TypeToken<CommonResult<JsonArray>>() {
                            }.getType());
                        }
                        if (result != null && result.success) {
                            String arrayString = result.model != null ? result.model.toString() : "";
                            List<ChatMessageBean> list = GsonUtils.fromJson(arrayString, new TypeToken<List<ChatMessageBean>>() {
                            }.getType());
                            List<JsonObject> rawList = GsonUtils.fromJson(arrayString, new TypeToken<List<JsonObject>>() {
                            }.getType());
                            if (list != null && list.size() > 0) {
                                // quiet drops the first item, which is the anchor message the
                                // caller already shows. FORWARD pages also drop messages whose
                                // local row is marked invisible.
                                if (direction == Direction.BACKWARD && quiet) {
                                    list.remove(0);
                                } else if (direction == Direction.FORWARD) {
                                    if (quiet) {
                                        list.remove(0);
                                    }
                                    if (list.size() > 0) {
                                        Iterator<ChatMessageBean> iterator = list.iterator();
                                        while (iterator.hasNext()) {
                                            ChatMessageBean bean = iterator.next();
                                            MessageTableInfo messageTableInfo = ImDbManager.getMessageInfo(conversation.chatId, bean.getMessageId());
                                            if (messageTableInfo != null && messageTableInfo.getVisible() == 0) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            }
                            if (list != null && list.size() > 0) {
                                // showPrecursorList replaces the whole list, for jumps to a
                                // far-away message.
                                if (showPrecursorList) {
                                    recyclerView.scrollToPosition(0);
                                    adapter.setMessages(null);
                                    adapter.notifyDataSetChanged();
                                }
                                // Local variable shadowing the field. For BACKWARD it is the first
                                // item before the reverse, and for FORWARD the last item; the
                                // local table is then read from that id with the page's size.
                                long lastMessageId;
                                if (direction == Direction.BACKWARD) {
                                    lastMessageId = list.get(0).getMessageId();
                                    Collections.reverse(list);
                                } else {
                                    lastMessageId = list.get(list.size() - 1).getMessageId();
                                }
                                ImDbManager.saveMessageListInfo(MessageConverter.toMessageTableInfoList(list, rawList));
                                List<MessageTableInfo> msgInfoList = ImDbManager.getChatMessageListInfo(conversation.chatId, lastMessageId, list.size());
                                List<UiMessage> messages = MessageConverter.toUiMessageList(msgInfoList, conversation);
                                if (direction == Direction.BACKWARD) {
                                    adapter.addMessagesAtHead(messages);
                                } else {
                                    moveToBottom = false;
                                    adapter.addMessagesAtTail(messages);
                                }
                                scrollToBottom();
                                updatePunchInfoInDb(messages);
                            } else {
                                // An empty page means there is nothing older, so the current
                                // oldest message is marked as such in the local table.
                                if (adapter.getMessages().size() > 0) {
                                    long startMessage = adapter.getMessages().get(0).message.messageId;
                                    ImDbManager.correctOldestMessage(conversation.chatId, startMessage);
                                }
                            }
                            sendDxMsg();
                        } else {
                            //从本地获取消息
                            if (adapter.getMessages() == null || adapter.getMessages().size() == 0) {
                                moveToBottom = true;
                                adapter.setMessages(dbCacheData);
                                adapter.notifyDataSetChanged();
                                scrollToBottom();
                                sendDxMsg();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(ConversationActivity.this, e.getLocalizedMessage());
                        swipeRefreshLayout.setRefreshing(false);
                        if (adapter.getMessages() == null || adapter.getMessages().size() == 0) {
                            moveToBottom = true;
                            adapter.setMessages(dbCacheData);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                        }
                    }
                }));
    }

    /**
     * For punch notice messages from the newest back, updates the referenced punch message's
     * stored row: the punched flag is copied and the count is only ever raised. Each punch message
     * id is written once per batch, by the newest notice for it.
     */
    private void updatePunchInfoInDb(List<UiMessage> messages) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        Set<Long> updatedMsgId = new HashSet<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message msg = messages.get(i).message;
            MsgContentModel msgContentModel = msg.msgContent;
            if (!ImMessageTypeConstants.PUNCH_NOTICE_CODE.equals(msg.msgType)
                    || msgContentModel == null || msgContentModel.punchNotice == null
                    || msgContentModel.punchNotice.punchMessageId <= 0 || updatedMsgId.contains(msgContentModel.punchNotice.punchMessageId)) {
                continue;
            }
            MessageTableInfo messageTableInfo = ImDbManager.getMessageInfo(msg.chatId, msgContentModel.punchNotice.punchMessageId);
            if (messageTableInfo == null || TextUtils.isEmpty(messageTableInfo.getContent())) {
                continue;
            }
            MsgContentModel model = GsonUtils.fromJson(messageTableInfo.getContent(), MsgContentModel.class);
            model.punch.isPunched = msg.punchInfo.isPunched;
            if (msg.punchInfo.punchedCount > model.punch.punchedCount) {
                model.punch.punchedCount = msg.punchInfo.punchedCount;
            }
            messageTableInfo.setContent(GsonUtils.toJson(model));
            ImDbManager.saveMessageInfo(messageTableInfo);
            updatedMsgId.add(msgContentModel.punchNotice.punchMessageId);
        }
    }

    /**
     * Loads chat settings from the server. The response sets up the live banner, notify mode and
     * conversation fields, saves them locally, and re-applies them through setupConversation. A
     * dismissed chat or a removed member gets the exit dialog and no history. Otherwise
     * lastMessageId is updated and, unless isRefresh is set, history is loaded and latest info
     * cleared. A failure still loads local history.
     */
    private void getChatConfig(boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chatId", conversation.chatId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getChatConfig(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<RecentContactListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<RecentContactListMO> result) {
                        dismissLoading();
                        if (result != null && result.success & result.model != null) {
                            liveRoomMO = result.model.getLiveRoom();
                            // Another user's live room shows the banner and keeps the screen on,
                            // and LiveRefreshEvent type 1 tells other listeners.
                            if (liveRoomMO != null && liveRoomMO.isLiving() && !TextUtils.equals(liveRoomMO.getUserId(), mImClient.getUserId())) {
                                EventBus.getDefault().post(new LiveRefreshEvent(1));
                                ivBell.setVisibility(View.GONE);
                                llFull.setVisibility(View.VISIBLE);
                                tvFull.setText("\"" + liveRoomMO.getTitle() + "\"");
                                ivLeftLiving.setImageDrawable(ApngLoader.createApngDrawable(ConversationActivity.this, "apng/ic_living_ylo.png"));
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                                mImPlayView.setData(ConversationActivity.this, liveRoomMO, null);
                            } else {
                                llFull.setVisibility(View.GONE);
                                ivLeftLiving.setImageDrawable(null);
                                mImPlayView.setVisibility(View.GONE);
                            }
                            setNotifyMode(result.model.isNotifyMode(), result.model.getCurrentUserRole());
                            conversation.organizationId = result.model.organizationId;
                            conversation.bizId = result.model.getBizId();
                            conversation.isGrade = result.model.isGradeChat();
                            conversation.chatName = result.model.getChatName();
                            conversation.bizType = result.model.getBizType();
                            conversation.curRole = result.model.getCurrentUserRole();
                            conversation.curUserOrganizationRole = result.model.currentUserOrganizationRole;
                            if (result.model.unreadMessageInfo != null) {
                                conversation.latestMessageCount = result.model.unreadMessageInfo.unreadCount;
                                conversation.firstUnReadMessageId = result.model.unreadMessageInfo.earliestUnreadMessageId;
                            }
                            if (result.model.latestAtMeMessageIds != null && result.model.latestAtMeMessageIds.size() > 0) {
                                conversation.latestAtMeMessageId = result.model.latestAtMeMessageIds.get(0);
                            }
                            if (result.model.getAtMeCount() > 0) {
                                conversation.latestMessageCountDesc = result.model.getLatestMessageCountDesc();
                            }
                            ImDbManager.setChatConfigInfo(result.model);
                            setupConversation(conversation);
                            if (TextUtils.equals(result.model.getChatStatus(), "DISMISSED")) {
                                new MaterialDialog.Builder(context).content("该群已被管理员解散。").positiveText("我知道了").cancelable(false).canceledOnTouchOutside(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        exitChatConfirm();
                                    }
                                }).build().show();
                            } else if ("REMOVED".equals(result.model.getMemberStatus()) || "REMOVE_CONFIRMED".equals(result.model.getMemberStatus())) {
                                new MaterialDialog.Builder(context).content("你已被移出群聊。").positiveText("我知道了").cancelable(false).canceledOnTouchOutside(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        exitChatConfirm();
                                    }
                                }).build().show();
                            } else {
                                if (result.model != null && result.model.getLastMessage() != null) {
                                    lastMessageId = result.model.getLastMessage().getMessageId();
                                }
                                if (!isRefresh) {
                                    getChatMsgListFromDB();
                                    clearChatLatestInfo(conversation.chatId);
                                }
                                if (!TextUtils.isEmpty(result.model.getRelation())) {
                                    tvRelation.setVisibility(View.VISIBLE);
                                    tvRelation.setText(result.model.getRelation());
                                } else {
                                    tvRelation.setVisibility(View.GONE);
                                }
                                conversation.chatName = TextUtils.isEmpty(conversation.chatName) ? "" : conversation.chatName;
                                if (!MediaUtils.isListEmpty(result.model.getRelationDetails())) {
                                    mChatUserRelationDetailView.bindDetail(conversation.chatName, result.model.getRelationDetails());
                                } else {
                                    mChatUserRelationDetailView.bindDetail(conversation.chatName, null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(ConversationActivity.this, e.getLocalizedMessage());
                        dismissLoading();
                        getChatMsgListFromDB();
                        tvRelation.setVisibility(View.GONE);
                        clearChatLatestInfo(conversation.chatId);
                    }
                }));
    }

    /**
     * An @-me target takes priority, with its label hidden when fewer than 10 messages are loaded.
     * Otherwise the unread count label is capped: 1500 unread shows the 999+ text.
     */
    private void setNewMessageLabel() {
        if (conversation.latestAtMeMessageId > 0) {
            tvToNewMessage.setText("@你的消息");
            ivUpToNew.setVisibility(View.VISIBLE);
            llToNewMessage.setVisibility(View.VISIBLE);
            adapter.getMessagePosition(conversation.latestAtMeMessageId);
            if (adapter.getMessages().size() < 10) {
                llToNewMessage.setVisibility(View.GONE);
            } else {
                llToNewMessage.setVisibility(View.VISIBLE);
            }
        } else if (conversation.latestMessageCount > 0) {
            llToNewMessage.setVisibility(View.VISIBLE);
            ivUpToNew.setVisibility(View.VISIBLE);
            if (conversation.latestMessageCount > 999) {
                tvToNewMessage.setText("999+条新消息");
            } else {
                tvToNewMessage.setText(conversation.latestMessageCount + "条新消息");
            }
        }
    }

    /**
     * Marks the exit locally, confirms it to the server, and finishes whether or not the request
     * succeeds.
     */
    private void exitChatConfirm() {
        if (conversation == null) {
            return;
        }
        ImDbManager.dismissOrKickOutChatConfirm(conversation.chatId);
        HashMap<String, Object> params = new HashMap<>();
        params.put("chatId", conversation.chatId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .confirmExitChat(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Object>>() {
                    @Override
                    public void onSuccess(CommonResult<Object> objectCommonResult) {
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        finish();
                    }
                }));
    }

    /**
     * Skipped when the isMalt4C SDK flag is set or there is nothing to ask. Answers update only
     * messages still in toQueryReadStatusMsgs, and every returned status is also saved locally.
     */
    private void batchQueryReadStatus(List<Long> messages) {
        if (AppSdk.isMalt4C()) {
            return;
        }
        if (messages == null || messages.size() == 0) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("chatId", conversation.chatId);
        params.put("messageIds", messages);

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .queryMessageReadStatus(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<MsgReadStatusMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<MsgReadStatusMo>> listCommonResult) {
                        if (listCommonResult != null && listCommonResult.success && listCommonResult.model != null && listCommonResult.model.size() > 0) {
                            for (MsgReadStatusMo msgReadStatusMo : listCommonResult.model) {
                                UiMessage message = toQueryReadStatusMsgs.get(msgReadStatusMo.messageId);
                                if (message != null) {
                                    message.message.readCount = msgReadStatusMo.readCount;
                                    message.message.unReadCount = msgReadStatusMo.unreadCount;
                                    adapter.updateMessage(message);
                                    toQueryReadStatusMsgs.remove(msgReadStatusMo.messageId);
                                }
                            }
                            ImDbManager.setMsgReadStatus(listCommonResult.model);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    /**
     * In notify mode, admins, and B_MEMBER users in GRADE chats, keep the input (grade chats get a
     * hint); everyone else has input disabled. Leaving notify mode re-enables input and clears the
     * hint.
     */
    private void setNotifyMode(boolean isNotifyMode, String role) {
        conversation.isNotifyMode = isNotifyMode;
        if (conversation.isNotifyMode) {
            if ("ADMIN".equals(role) || ("B_MEMBER".equals(role) && "GRADE".equals(conversation.bizType))) {
                if (TextUtils.equals(conversation.bizType, "GRADE")) {
                    inputPanel.editText.setHint("通知模式，家长无法发言");
                }
            } else {
                inputPanel.disableInput("通知模式中,你暂时无法发言");
            }
        } else {
            inputPanel.enableInput();
            inputPanel.editText.setHint("");
        }

    }

    /**
     * Follows a change to the last row only when that row is already the last visible one, with a
     * 100 ms delay.
     */
    public void noticeToBottom() {
        if (layoutManager.findLastVisibleItemPosition() != adapter.getMessages().size() - 1) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveToBottom = true;
                scrollToBottom();
            }
        }, 100);
    }

    /**
     * The flag is cleared before the empty-list check, so a request made with no messages is
     * dropped rather than kept for later. When more than 8 messages were unread, the jump label is
     * shown once and the count zeroed. For example, 12 unread shows the 12-messages label a single
     * time.
     */
    private void scrollToBottom() {
        if (!moveToBottom) {
            return;
        }
        moveToBottom = false;
        int pos = adapter.getMessages().size() - 1;
        if (pos < 0) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.getLayoutManager().scrollToPosition(pos);
        mLastVisibleItem = pos;
        System.out.println(layoutManager.findFirstVisibleItemPosition() + "--" + layoutManager.findLastVisibleItemPosition());
        boolean shouldScroll = conversation.latestMessageCount > 8;
        if (shouldScroll) {
            setNewMessageLabel();
            conversation.latestMessageCount = 0;
        }
    }

    /**
     * Returns ids of fully visible own sent messages that still have unread readers, recording
     * them and any visible punch messages for later queries. The jump hint hides once a row at or
     * before the first unread is visible. It returns null when the list is hidden or a row's tag
     * is not a Message, which callers treat as nothing to query.
     */
    private List<Long> getVisibleViews(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getVisibility() != View.VISIBLE || !recyclerView.isShown()) {
            return null;
        }
        Rect thisContainerRect = new Rect();
        boolean visible = recyclerView.getGlobalVisibleRect(thisContainerRect);
        if (!visible) {
            return null;
        }
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int[] range = new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
            if (range.length < 2) return null;

            List<Long> messageIds = new ArrayList<>();
            for (int i = range[0]; i <= range[1]; i++) {
                View view = layoutManager.findViewByPosition(i);
                if (view != null) {
                    Message message = (Message) view.getTag();
                    boolean fullyVisible = UnreadMessageTracker.isItemFullyVisible(view);
                    if (fullyVisible && message != null && TextUtils.equals(message.sender, AndroidApp.getUserInfo().getUserId())
                            && message.unReadCount > 0 && !message.isSystemMessage()
                            && message.direction == MessageDirection.Send) {
                        messageIds.add(message.messageId);
                        toQueryReadStatusMsgs.put(message.messageId, new UiMessage(message));
                    }
                    if (fullyVisible && message != null && ImMessageTypeConstants.PUNCH_CODE.equals(message.msgType)) {
                        toQueryPunchMsgs.put(message.messageId, new UiMessage(message));
                    }
                    if (llToNewMessage.getVisibility() == View.VISIBLE && message != null &&
                            message.messageId > 0 && message.messageId <= conversation.firstUnReadMessageId) {
                        llToNewMessage.setVisibility(View.GONE);
                    }
                }
            }
            return messageIds;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fire-and-forget request not added through onLifecycle, so it can complete after the screen
     * closes; both callbacks ignore the result.
     */
    private void clearChatLatestInfo(String chatId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("chatId", chatId);
        RetrofitClient.getInstance().create(MaltApi.class)
                .clearChatLatestInfo(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {

                    @Override
                    public void onSuccess(CommonResult<String> objectCommonResult) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Paging direction; direction holds the string sent to the server.
     */
    enum Direction {
        FORWARD("FORWARD"), BACKWARD("BACKWARD");
        public String direction;

        Direction(String direction) {
            this.direction = direction;
        }
    }
}
