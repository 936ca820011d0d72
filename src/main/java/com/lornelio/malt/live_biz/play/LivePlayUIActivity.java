/*
 * Shows a viewer screen for one live room, whose id comes from the "live_id" extra or a "liveId"
 * deep-link query. onInit injects services, builds the views, then fetches the room details. The
 * response leads to one of four paths: a host resume dialog, a replay toast, a finished-room
 * dialog, or playback through initLiveRoom and checkWifi. A successful play sets beginTime. The
 * exit paths (back press, new intent, refresh event of type 1) report the elapsed watch time
 * through the IM client, stop the player and leave chat, and getEvent tells onBackPressed whether
 * the event path already did that.
 */
package com.lornelio.malt.live_biz.play;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.LiveStatusEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.event.LiveRefreshEvent;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.cover.SafeToast;
import com.lornelio.malt.live_biz.publish.LivePublishPresenter;
import com.lornelio.malt.live_biz.view.CommentInputCallback;
import com.lornelio.malt.live_biz.view.FullBasePlayView;
import com.lornelio.malt.live_lib.callback.LivePlayCallback;
import com.lornelio.malt.live_ui.play.LivePlayView;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.utils.ScreenUtils2;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayUIActivity extends BaseEnjoyActivity implements CommentInputCallback {

    private FullBasePlayView mFullBasePlayView;
    LivePlayView mLivePlayView;

    private LiveRoomMO mLiveRoomMO;

    @Autowired(name = "/im/client")
    ImClientService mImClient;

    @Autowired(name = "/duoting/share")
    DuoTingShareService mDuotingService;

    RelativeLayout mRlTop;
    private String streamId;
    private String roomId;
    private String userId;
    private String zegoLiveId;
    private EditText etComment;
    /**
     * Set when a LiveRefreshEvent of type 1 has already stopped playback, so onBackPressed skips
     * stopping it again.
     */
    private boolean getEvent;
    /**
     * Becomes true after the first successful play and is never reset, so the greeting goes out
     * once per activity instance, even across onNewIntent reloads and error retries.
     */
    private boolean first;

    /**
     * Start of the current watch span in epoch millis; 0 means nothing is being timed. Each
     * reporter sets it back to 0 before calling sendLater, so a span is reported once.
     */
    private long beginTime = 0;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live_play_ui);
        EventBus.getDefault().register(this);
        // Must run before initView, because initView calls mDuotingService at once and the play
        // callbacks use mImClient.
        ARouter.getInstance().inject(this);
        initView();
        showLoading();
        // getLiveRoomDetail reads zegoLiveId, which initView sets from the intent, so these two
        // calls must keep this order.
        getLiveRoomDetail();
    }

    private void initView() {
        mDuotingService.showShareSheet();
        mFullBasePlayView = findViewById(R.id.full_play_view);
        mLivePlayView = findViewById(R.id.play_view);
        mRlTop = findViewById(R.id.rl_top);
        etComment = findViewById(R.id.editText);
        LinearLayout mLlLoading = findViewById(R.id.ll_loading);
        initLoadingView(mLlLoading);

        // Pushes the top bar below the status bar; initLiveRoom sets this margin back to 0 for
        // landscape rooms.
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) mRlTop.getLayoutParams());
        params.topMargin = ScreenUtils2.getStatusBarHeight(this);
        mRlTop.setLayoutParams(params);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //真正全屏
        ImmersionBar.with(this)
                .fullScreen(true)
                .navigationBarEnable(false)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();

        mFullBasePlayView.setPlayViewBackCallback(new FullBasePlayView.PlayViewCallback() {

            @Override
            public void onClose() {
                onBackPressed();
            }

            @Override
            public void onLiveEnd() {
                LivePlayDataActivity.startActivity(LivePlayUIActivity.this, mLiveRoomMO.getLiveId());
                onBackPressed();
            }

            @Override
            public void onError(int type) {
                // The dialog is built once and reused: later errors only show it again if it is
                // hidden, and its button restarts playback with the same room fields.
                if (mDialogCenterUtil == null) {
                    mDialogCenterUtil = new CenterDialog(LivePlayUIActivity.this);
                    mDialogCenterUtil.showSingleButtonDialogWithColor("连接失败，请点击重新连接", "", "重新连接", getResources().getColor(com.lornelio.malt.listen.R.color.color_ff9600));
                    mDialogCenterUtil.setCallback(new CenterDialog.ClickCallback() {
                        @Override
                        public void onClick(int buttonType) {
                            mLivePlayView.startPlay(mLiveRoomMO.getEncodeUserId(),
                                    mLiveRoomMO.getLiveId(),
                                    mLiveRoomMO.getRoomId(),
                                    mLiveRoomMO.getStreamId(),
                                    LiveConstants2.appId,
                                    LiveConstants2.appSign,
                                    LiveApplication.instance.logEnabled);
                            mDialogCenterUtil.dismiss();
                        }
                    });
                } else if (!mDialogCenterUtil.isShowing()) {
                    mDialogCenterUtil.getDialog().show();
                }
            }

        });

        mFullBasePlayView.setLivePlayView(mLivePlayView, null, this, null);
        mLivePlayView.setILivePlayViewCallBack(new LivePlayCallback() {
            @Override
            public void onPlaySuccess() {
                if (!first) {
                    mImClient.sendTextMessage("", mLiveRoomMO.getChatId(), mLiveRoomMO.getDisplayName() + "， 我来围观你的直播啦，为你点赞");
                    first = true;
                }
                disLoading();
                mLivePlayView.getLiveRoom().setViewMode(1, mLiveRoomMO.getStreamId());
                // The timer starts only here, so only time after a successful play is reported on
                // exit.
                beginTime = System.currentTimeMillis();
            }

            @Override
            public void onPlayFailure() {
                disLoading();
            }
        });

        // A non-null liveId query parameter on the data URI overrides the extra; for example, a
        // link with ?liveId=42 wins over a live_id extra of 7.
        zegoLiveId = getIntent().getStringExtra("live_id");
        Uri uri = getIntent().getData();
        if(uri != null && uri.getQueryParameter("liveId") != null){
            zegoLiveId = uri.getQueryParameter("liveId");
        }
    }

    @Override
    public void onBackPressed() {
        // Unregistering here stops refresh events from arriving during teardown; onDestroy checks
        // isRegistered before unregistering again.
        EventBus.getDefault().unregister(this);//反注册EventBus
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (!getEvent) {
            // Worked example: play succeeded at 10 000 ms and back is pressed at 70 000 ms, so
            // sendLater receives 60 000. With beginTime at 0, nothing is sent.
            if (this.beginTime > 0) {
                long end = System.currentTimeMillis() - beginTime;
                this.beginTime = 0;
                mImClient.sendLater(zegoLiveId, end);
            }
            // startRender is called before stopPlay here, in onNewIntent and in onMsgEvent alike.
            mLivePlayView.startRender();
            mLivePlayView.stopPlay();
        }
        // Leaving chat and releasing the view run even when the event path has already stopped
        // playback.
        mFullBasePlayView.leaveChat();
        mFullBasePlayView.release();
        super.onBackPressed();
    }

    private CenterDialog mDialogCenterUtil;

    private void getLiveRoomDetail() {
        // A null or empty id shows a toast, then leaves through onBackPressed, which also stops
        // the player and unregisters EventBus.
        if (TextUtils.isEmpty(zegoLiveId)) {
            ToastUtils.showDeduped(this, "直播间ID不能为空");
            onBackPressed();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", zegoLiveId);
        // The subscription returned by subscribeWith is handed to onLifecycle, and ioToMain
        // delivers the callbacks on the main thread.
        onLifecycle(RetrofitClient.getInstance()
                .create(LiveApi.class)
                .queryLiveDetail(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onFailure(Throwable error) {
                        disLoading();
                        mFullBasePlayView.setUI(null);
                        ToastUtils.showDeduped(LivePlayUIActivity.this, "直播间信息获取失败");
                    }

                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> response) {
                        // A null response, a non-success code or a missing model only hides the
                        // loading view; the screen stays open with no room data.
                        if (response == null || !response.isSuccessCode() || response.model == null) {
                            disLoading();
                            return;
                        }
                        mLiveRoomMO = response.model;

                        // When the room is live and its owner is the logged-in IM user, a resume
                        // dialog replaces playback and playback never starts here. Of the
                        // presenter callbacks, only a stopped live does anything: it opens the
                        // finished room. The lambda passed to the dialog finishes this activity.
                        if (mLiveRoomMO.isLiving() && TextUtils.equals(mLiveRoomMO.getUserId(), mImClient.getUserId())) {
                            LivePublishPresenter livePublishPresenter = new LivePublishPresenter(LivePlayUIActivity.this);
                            livePublishPresenter.setCallback(new LivePublishPresenter.Callback2() {
                                @Override
                                public void onNoRoomFound() {

                                }

                                @Override
                                public void onOtherRoomFound(LiveRoomMO liveRoom) {

                                }

                                @Override
                                public void onLiveStopped(LiveRoomMO ld) {
                                    livePublishPresenter.openFinishedRoom(ld);
                                }

                                @Override
                                public void onResumeRequested(LiveRoomMO liveRoom) {

                                }
                            });
                            livePublishPresenter.showResumeDialogWithCallback(mLiveRoomMO, () -> closePage());
                            return;
                        }

                        // Status routing: REPLAY shows a long, centred custom toast and an empty
                        // UI. FINISH asks whether to watch the replay. Any other status starts
                        // live playback.
                        if (TextUtils.equals(mLiveRoomMO.getStatus(), LiveStatusEnum.REPLAY.status)) {
                            View view = LayoutInflater.from(LivePlayUIActivity.this).inflate(R.layout.toast_live_playback_replay_layout, null);
                            SafeToast.showToast(LivePlayUIActivity.this, "", Toast.LENGTH_LONG, Gravity.CENTER, view);
                            mFullBasePlayView.setUI(null);
                        } else if (TextUtils.equals(mLiveRoomMO.getStatus(), LiveStatusEnum.FINISH.status)) {
                            mFullBasePlayView.setUI(null);
                            CenterDialog centerDialog = new CenterDialog(LivePlayUIActivity.this).setTitleColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_030303)).setRightButtonColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_ffbd29));
                            centerDialog.showTwoButtonNoContent("直播已结束，已生成直播回放记录。去看回放吗？", "退出观看", "去看回放");
                            centerDialog.setCallback(clickType -> handleFinishDialogClick(centerDialog, clickType));
                        } else {
                            // Posts type 0, which this activity's own onMsgEvent ignores, so
                            // posting it here does not close this screen.
                            EventBus.getDefault().post(new LiveRefreshEvent(0));
                            mFullBasePlayView.setUI(mLiveRoomMO);
                            initLiveRoom();
                        }
                    }

                    private void closePage() {
                        LivePlayUIActivity.this.finish();
                    }

                    // Type 1 opens the replay route with the current live id; 0 or any other value
                    // does nothing extra. Every path dismisses the dialog and finishes the
                    // activity.
                    private void handleFinishDialogClick(CenterDialog dialog, int type) {
                        switch (type) {
                            case 0:

                                break;
                            case 1:
                                ARouter.getInstance()
                                        .build("/app/live/play/back")
                                        .withString("live_id", zegoLiveId)
                                        .navigation();
                                break;
                        }
                        dialog.dismiss();
                        LivePlayUIActivity.this.finish();
                    }
                })
        );
    }

    private void initLiveRoom() {
        // Guard for a missing room; in the flow above, onSuccess sets mLiveRoomMO before calling
        // here.
        if (mLiveRoomMO == null) {
            ToastUtils.showDeduped(this, "直播间信息获取失败");
            return;
        }
        // Landscape rooms drop the status-bar margin, apply full screen again and lock to user
        // landscape; all other rooms lock to portrait.
        if (mLiveRoomMO.isLandscape()) {
            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) mRlTop.getLayoutParams());
            params.topMargin = 0;
            mRlTop.setLayoutParams(params);

            ImmersionBar.with(this).fullScreen(true).navigationBarEnable(false).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        checkWifi();

    }

    private void checkWifi() {
        // Plays without asking when there is no connection or the connection is Wi-Fi. Only a
        // connected network that is not Wi-Fi, such as mobile data, reaches the dialog below.
        if (!LibNetworkUtil.isNetworkConnected(this) || LibNetworkUtil.isWifi(this)) {
            // An ended room is not played; only the loading view is hidden.
            if (!mLiveRoomMO.isEnded()) {
                mLivePlayView.startPlay(mLiveRoomMO.getEncodeUserId(),
                        mLiveRoomMO.getLiveId(),
                        mLiveRoomMO.getRoomId(),
                        mLiveRoomMO.getStreamId(),
                        LiveConstants2.appId,
                        LiveConstants2.appSign,
                        LiveApplication.instance.logEnabled);
                mFullBasePlayView.joinChat();
            } else {
                disLoading();
            }
            return;
        }

        CenterDialog centerDialog = new CenterDialog(this).setTitleColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_333333)).setRightButtonColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_ff9600));
        centerDialog.showTwoButtonNoContent("当前在非WIFI环境下，是否使用流量继续进行观看？", "取消", "确定");
        centerDialog.setCallback(clickType -> {
            // Click type 1 starts playback and joins chat, unless the room has ended. Any other
            // type only hides loading, and the dialog is dismissed either way.
            if (clickType == 1) {
                if (!mLiveRoomMO.isEnded()) {
                    mLivePlayView.startPlay(mLiveRoomMO.getEncodeUserId(),
                            mLiveRoomMO.getLiveId(),
                            mLiveRoomMO.getRoomId(),
                            mLiveRoomMO.getStreamId(),
                            LiveConstants2.appId,
                            LiveConstants2.appSign,
                            LiveApplication.instance.logEnabled);
                    mFullBasePlayView.joinChat();
                } else {
                    disLoading();
                }
            } else {
                disLoading();
            }
            centerDialog.dismiss();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reports and stops the current room as onBackPressed does, but does not release the play
        // view, because the reload below plays through the same mLivePlayView.
        if (this.beginTime > 0) {
            long end = System.currentTimeMillis() - beginTime;
            this.beginTime = 0;
            mImClient.sendLater(zegoLiveId, end);
        }

        mLivePlayView.startRender();
        mLivePlayView.stopPlay();
        mFullBasePlayView.leaveChat();


        // Same override rule as initView: a liveId URI query beats the live_id extra. getEvent and
        // first keep their values through this reload.
        zegoLiveId = intent.getStringExtra("live_id");
        Uri uri = intent.getData();
        if(uri != null && uri.getQueryParameter("liveId") != null){
            zegoLiveId = uri.getQueryParameter("liveId");
        }
        showLoading();

        getLiveRoomDetail();
    }

    @Override
    public void sendCommentText(String msg) {
        // Needs mLiveRoomMO to be loaded; the message is dropped when the room has no chat id.
        if (!TextUtils.isEmpty(mLiveRoomMO.getChatId())) {
            mImClient.sendTextMessage("", mLiveRoomMO.getChatId(), msg);
        }
    }

    @Override
    public String getCommentText() {
        // Always supplies an empty string as the comment text.
        return "";
    }

    @Override
    protected void onDestroy() {
        // onBackPressed may already have unregistered, so this check avoids unregistering a second
        // time.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(LiveRefreshEvent event) {
        // Type 1 stops playback, leaves chat and finishes; setting getEvent first makes a later
        // onBackPressed skip the second stop. Other types, such as the 0 posted on load, are
        // ignored.
        if (event.type == 1) {
            getEvent = true;
            if (this.beginTime > 0) {
                long end = System.currentTimeMillis() - beginTime;
                this.beginTime = 0;
                mImClient.sendLater(zegoLiveId, end);
            }
            mLivePlayView.startRender();
            mLivePlayView.stopPlay();
            mFullBasePlayView.leaveChat();
            finish();
        }
    }
}
