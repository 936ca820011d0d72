/*
 * Overlays a live player with room details, a chat list, likes and a status display, and turns
 * player state changes and IM events into updates on screen. The two-argument constructor inflates
 * the layout, registers with EventBus and injects imClient. After that, setLivePlayView attaches
 * the player and the status labels, and setUI fills in room data along with the chatId that the IM
 * calls and the event filter use. Player states drive the status text and local "host left" and
 * "host back" notices, which are posted as ImEvents and come back through onMsgEvent like any
 * other message for the same chat. release must be called to unregister from EventBus and drop
 * pending handler work.
 */
package com.lornelio.malt.live_biz.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgNoticeModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.LiveErrorReporter;
import com.lornelio.malt.live_biz.cover.SafeToast;
import com.lornelio.malt.live_lib.callback.LiveStateAdapter;
import com.lornelio.malt.live_lib.utils.LiveLogger;
import com.lornelio.malt.live_ui.play.LivePlayView;
import com.enjoymalt.im_kit.event.ImEvent;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.views.FlowLikeView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FullBasePlayView extends RelativeLayout implements View.OnClickListener, CommentInputCallback {
    private IncludePrivateLiveAudience audienceView;
    private TextView titleView;
    private TextView nicknameView;
    private TextView liveStateView;
    private TextView praiseCountView;
    private TextView primaryStatusView;
    private TextView secondaryStatusView;
    private FlowLikeView flowLikeView;
    private FrameLayout praiseLayout;
    private FrameLayout barrageLayout;
    private FrameLayout commentLayout;
    private FrameLayout backLayout;
    private TextView reportView;
    private ImageView closeView;
    private ImageView avatarView;
    private ImageView liveDotView;
    private ImageView barrageView;
    private LinearLayout secondLayout;
    private RelativeLayout bottomLayout;

    /**
     * Bound to the looper of the thread that builds the view; it carries only the delayed status
     * reset, and release sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Sets both status labels and the state label to "直播中" (live); player state 12 schedules it
     * and state 14 cancels it.
     */
    private Runnable resumeStatusRunnable = new Runnable() {
        @Override
        public void run() {
            setStatusText(primaryStatusView, secondaryStatusView, "直播中");
        }
    };

    /**
     * Set through setPlayViewBackCallback. onClick and onLiveStateError call it without a check,
     * so it must be set before clicks or errors arrive; handleNotice tolerates null.
     */
    private PlayViewCallback playViewCallback;
    private LiveRoomMO liveRoom;
    /**
     * Comes from setUI. It filters incoming ImEvents and is the target of sent comments and of the
     * local host notices.
     */
    private String chatId;
    private Activity activity;
    private LiveShowMsgListController msgListView;
    private String anchorId;
    private DUserInfo userInfo;

    private LivePlayView livePlayView; // 可能存在空指针，请注意做判断处理
    private LiveErrorReporter errorReporter; // 直播报错埋点
    private Context appContext;

    @Autowired(name = "/im/client")
    ImClientService imClient;

    private String liveId;

    /**
     * Makes each leave or back notice post once per transition: sendHostLeaveMessage sets the flag
     * and sendHostBackMessage clears it.
     */
    private boolean isHostAway; // 主播是否已经离开


    /**
     * Skips inflation and initViews, so with this constructor every view field and imClient stay
     * null.
     */
    public FullBasePlayView(@NonNull Context context) {
        super(context);
    }

    public FullBasePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        appContext = context;
        // Inflates into this view itself, so the findViewById calls in initViews look up views
        // inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.include_full_live_play_ui, this);
        initViews();
    }

    public interface PlayViewCallback {
        void onClose();

        void onError(int errorCode);

        void onLiveEnd();
    }

    public void setPlayViewBackCallback(PlayViewCallback playViewCallback) {
        this.playViewCallback = playViewCallback;
    }

    private void initViews() {
        // Remains registered until release is called.
        EventBus.getDefault().register(this);
        // Fills imClient through the "/im/client" route before any click handler or setUI uses it.
        ARouter.getInstance().inject(this);

        // close, back, comment
        barrageLayout = findViewById(R.id.fl_barrage);
        barrageView = findViewById(R.id.iv_barrage);
        secondLayout = findViewById(R.id.ll_second);
        bottomLayout = findViewById(R.id.rl_bottom);
        commentLayout = findViewById(R.id.fl_comment);
        backLayout = findViewById(R.id.fl_back);
        closeView = findViewById(R.id.iv_close);
        liveStateView = findViewById(R.id.tv_live_state);
        reportView = findViewById(R.id.tv_report);
        msgListView = findViewById(R.id.live_show_msg);

        // user info
        titleView = findViewById(R.id.tv_title);
        nicknameView = findViewById(R.id.tv_name);
        avatarView = findViewById(R.id.iv_avatar);
        liveDotView = findViewById(R.id.iv_live_dot);
        praiseLayout = findViewById(R.id.fl_praise);
        praiseCountView = findViewById(R.id.tv_praise_count);
        flowLikeView = findViewById(R.id.flow_like_live_view);

        // audience
        audienceView = findViewById(R.id.ll_audience);

        commentLayout.setOnClickListener(this);
        barrageLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);

        errorReporter = new LiveErrorReporter();
        // May be null; it is used only as the reporter id in error reports, where null becomes an
        // empty id.
        userInfo = UserStore.getUser(DUserInfo.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_back) {
            playViewCallback.onClose();
        } else if (v.getId() == R.id.iv_close) {
            playViewCallback.onClose();
        } else if (v.getId() == R.id.tv_report) {
            imClient.openGroupChatWith(activity, "LIVE", liveId);
        } else if (v.getId() == R.id.fl_comment) {
            // A new dialog is created on each tap, with this view as its text source; getContext()
            // must be an Activity for the cast to succeed.
            CommentDialogFragment commentFragment = new CommentDialogFragment();
            commentFragment.setCommentSource(this);
            commentFragment.show(((Activity) getContext()).getFragmentManager(), "CommentDialogFragment");
        } else if (v.getId() == R.id.fl_praise) {
            flowLikeView.addLike();
            // Increments the displayed count locally before sending, so "12" becomes "13" and an
            // empty label starts from 0. Non-numeric text would throw NumberFormatException.
            int count = 0;
            if (!TextUtils.isEmpty(praiseCountView.getText())) {
                count = Integer.valueOf(praiseCountView.getText().toString());
            }
            count = count + 1;
            praiseCountView.setText(count + "");
            sendPraise();
        } else if (v.getId() == R.id.fl_barrage) {
            // Toggles the message list and switches the icon to match the new visibility.
            if (msgListView.getVisibility() == VISIBLE) {
                msgListView.setVisibility(GONE);
                barrageView.setImageResource(R.drawable.icon_hide_msg);
            } else {
                barrageView.setImageResource(R.drawable.icon_live_message);
                msgListView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Stores the status labels and the activity used by the state listener and the report click,
     * passes the activity to the audience view, and installs the player's state listener, so it
     * must be called before playback events are expected.
     */
    public void setLivePlayView(LivePlayView livePlayView, TextView primaryStatus, BaseEnjoyActivity activity, TextView secondaryStatus) {
        this.primaryStatusView = primaryStatus;
        this.secondaryStatusView = secondaryStatus;
        this.livePlayView = livePlayView;
        this.activity = activity;
        this.audienceView.setData(activity);
        livePlayView.setOnLiveStateCallback(new LiveStateAdapter() {
            @Override
            public void onLiveStateChanged(int state) {
                // 播放器状态码
                switch (state) {
                    // States 1, 2, 7 and 8 change nothing. States 0 and 4 resolve a host-away
                    // notice and show "直播中"; states 5 and 10 post the leave notice and show
                    // "直播暂停中" (paused).
                    case 1:
                    case 2:
                        break;
                    case 0:
                    case 4:
                        sendHostBackMessage();
                        setStatusText(primaryStatus, secondaryStatus, "直播中");
                        break;
                    case 5:
                        sendHostLeaveMessage();
                        setStatusText(primaryStatus, secondaryStatus, "直播暂停中");
                        break;
                    // Cancels any reset pending from state 12 before marking the stream paused, so
                    // a late reset cannot overwrite the paused text.
                    case 14:
                        if (handler != null) {
                            handler.removeCallbacks(resumeStatusRunnable);
                        }
                        sendHostLeaveMessage();
                        setStatusText(primaryStatus, secondaryStatus, "直播暂停中");
                        break;
                    case 12:
                        if (handler != null) {
                            // State 12 changes nothing now; it schedules the reset to "直播中" after
                            // 10 s (1000 * 10 ms).
                            handler.postDelayed(resumeStatusRunnable, 1000 * 10);
                        }
                        break;
                    case 7:
                    case 8:
                        break;
                    case 10:
                        sendHostLeaveMessage();
                        setStatusText(primaryStatus, secondaryStatus, "直播暂停中");
                        break;
                    case 6:
                        // State 6 shows a centred custom toast reading "网络异常，直播中断" and sets the
                        // status to "网络中断" (network interrupted), but posts no leave notice.
                        View replayView = LayoutInflater.from(activity).inflate(R.layout.toast_live_playback_replay_layout, null);
                        TextView errorView = replayView.findViewById(R.id.text);
                        errorView.setText("网络异常，直播中断");
                        SafeToast.showToast(activity, "", Toast.LENGTH_SHORT, Gravity.CENTER, replayView);
                        setStatusText(primaryStatus, secondaryStatus, "网络中断");
                        break;
                }
            }

            @Override
            public void onLiveStateError(int errorCode, String errorMsg) {
                // Every error is reported with liveId, message and client type; only codes -4 and
                // -2 are passed on to playViewCallback.
                HashMap<String, String> map = new HashMap<>();
                map.put("liveId", liveId);
                map.put("errorType", errorMsg);
                map.put("liveClient", "play");
                errorReporter.report(userInfo != null ? userInfo.getUserId() : "", errorMsg + "", false, map);
                if (errorCode == -4 || errorCode == -2) {
                    playViewCallback.onError(errorCode);
                }
            }
        });

    }

    /**
     * Either passed label may be null and is then skipped, but liveStateView is updated on every
     * call.
     */
    private void setStatusText(TextView primaryStatus, TextView secondaryStatus, String statusContent) {
        if (primaryStatus != null) {
            primaryStatus.setText(statusContent);
        }
        if (secondaryStatus != null) {
            secondaryStatus.setText(statusContent);
        }
        liveStateView.setText(statusContent);
    }

    /**
     * Does nothing unless a leave was recorded. Otherwise it posts a local self-sent text event,
     * restarts the stream through playStream, and clears the flag so that repeated 0 or 4 states
     * post only once.
     */
    private void sendHostBackMessage() {
        if (isHostAway) {
            LiveLogger.getInstance().info(FullBasePlayView.class, "直播充实");
            MsgModel msgModel = new MsgModel();
            msgModel.type = ImMessageTypeConstants.TEXT_CODE;
            msgModel.chatId = chatId;
            msgModel.isFromSelf = true;
            MsgContentModel contentModel = new MsgContentModel();
            contentModel.text = "主播回来啦，直播内容即将恢复。";
            msgModel.content = contentModel;
            // Type 0 with the current chatId, so this view's own onMsgEvent picks it up as a
            // message for this chat.
            EventBus.getDefault().post(new ImEvent(0, msgModel));

            livePlayView.playStream();

            isHostAway = false;
        }
    }

    /**
     * Returns early while offline, so losing the network never marks the host as away; otherwise
     * it posts the leave notice at most once until sendHostBackMessage clears the flag.
     */
    private void sendHostLeaveMessage() {
        boolean isConnected = LibNetworkUtil.isConnected(appContext);
        LiveLogger.getInstance().info(FullBasePlayView.class, isConnected + "");
        if (!isConnected) {
            return;
        }
        if (!this.isHostAway) {
            isHostAway = true;
            MsgModel msgModel = new MsgModel();
            msgModel.type = ImMessageTypeConstants.TEXT_CODE;
            msgModel.chatId = chatId;
            msgModel.isFromSelf = true;
            MsgContentModel contentModel = new MsgContentModel();
            contentModel.text = "主播离开，直播暂停";
            msgModel.content = contentModel;
            EventBus.getDefault().post(new ImEvent(0, msgModel));
        }
    }

    /**
     * A null room hides the second row, the bottom bar and the report link, and a later non-null
     * call does not show them again. A non-null room fills in the counts, audience, state, title,
     * name and avatar, and stores liveId, chatId and anchorId for later IM calls.
     */
    public void setUI(LiveRoomMO liveRoomEntity) {
        this.liveRoom = liveRoomEntity;
        if (liveRoomEntity == null) {
            secondLayout.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
            reportView.setVisibility(GONE);
        } else {
            liveId = liveRoomEntity.getLiveId();
            if (liveRoomEntity.getPraiseCount() == null) {
                // A missing count shows "0", so the click and notice handlers always find a number
                // to parse.
                praiseCountView.setText("0");
            } else {
                praiseCountView.setText(liveRoomEntity.getPraiseCount());
            }

            // Needs imClient, which initViews injected.
            audienceView.bindRoom(liveRoomEntity, imClient.getIMAccount());

            liveStateView.setText(liveRoomEntity.getStatusText());
            if (!TextUtils.isEmpty(liveRoomEntity.getTitle())) {
                titleView.setText(liveRoomEntity.getTitle());
            }
            if (liveRoomEntity.getUser() != null && !TextUtils.isEmpty(liveRoomEntity.getUser().chatNickName)) {
                // Names longer than 10 characters are cut to their first 10 plus "...", so a
                // 12-character name shows as 13 characters.
                if (liveRoomEntity.getUser().chatNickName.length() > 10) {
                    String nickNmae = liveRoomEntity.getUser().chatNickName.substring(0, 10) + "...";
                    nicknameView.setText(nickNmae);
                } else {
                    nicknameView.setText(liveRoomEntity.getUser().chatNickName);
                }
            }
            if (liveRoomEntity.getUser() != null && !TextUtils.isEmpty(liveRoomEntity.getUser().avatar)) {
                GlideUtils.loadCircleImage(appContext, liveRoomEntity.getUser().avatar, avatarView);
            }
            this.chatId = liveRoomEntity.getChatId();
            this.anchorId = liveRoomEntity.getRoomId();
        }
    }

    /**
     * 发送评论
     *
     * @param text 评论内容
     */
    @Override
    public void sendCommentText(String text) {
        imClient.sendTextMessage("", chatId, text);
    }

    @Override
    public String getCommentText() {
        // Always null, so each comment dialog opens with an empty field.
        return null;
    }

    /**
     * Keeps the larger of the shown and notified praise counts, so a lower server value never
     * lowers the label: shown 13 with notice 12 keeps 13. It then updates the audience and reports
     * an ended status through onLiveEnd.
     */
    private void handleNotice(MsgNoticeModel content) {
        //更新点赞数量、观众列表
        int praiseCount = 0;
        if (!TextUtils.isEmpty(praiseCountView.getText())) {
            praiseCount = Integer.valueOf(praiseCountView.getText().toString());
        }
        if (content.praiseCount > praiseCount) {
            praiseCountView.setText(content.praiseCount + "");
        }
        audienceView.onNotice(content);
        if (LiveRoomMO.isEndedStatus(content.status)
                && playViewCallback != null) {
            playViewCallback.onLiveEnd();
        }
    }

    /**
     * After this call handler is null, so later 12 or 14 states skip scheduling and cancelling
     * through their null checks.
     */
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
            resumeStatusRunnable = null;
        }
    }

    public void joinChat() {
        if (!TextUtils.isEmpty(chatId)) {
            imClient.leaveGroup(chatId);
        }
    }

    public void leaveChat() {
        if (!TextUtils.isEmpty(chatId)) {
            imClient.deleteConversation(chatId);
        }
    }

    private void sendPraise() {
        imClient.addFriend(chatId, anchorId);
    }

    public long getStartMessageId() {
        return msgListView.getStartMessageId();
    }

    /**
     * Sticky main-thread subscriber that handles only events whose chatId matches the current
     * chatId. Type 0 routes notices to handleNotice and plain text to the message list, type 2
     * shows a "comment send failed" toast for text messages, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgEvent(ImEvent event) {
        if (TextUtils.equals(event.msgModel.chatId, chatId)) {
            switch (event.type) {
                case 0:
                    if (event.msgModel.content.notice != null) {
                        handleNotice(event.msgModel.content.notice);
                    } else if (TextUtils.equals(event.msgModel.type, ImMessageTypeConstants.TEXT_CODE)) {
                        msgListView.addMessage(event.msgModel);
                    }
                    break;
                case 2:
                    if (TextUtils.equals(event.msgModel.type, ImMessageTypeConstants.TEXT_CODE)) {
                        Toast.makeText(getContext(), "评论发送失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
