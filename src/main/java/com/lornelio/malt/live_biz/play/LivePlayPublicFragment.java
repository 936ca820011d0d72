/*
 * Shows one public live room in a fragment. It loads the room's details by live id, then starts,
 * retries or stops stream playback, and sends viewers to the replay page once the room has
 * finished. The host activity must call initAct before the view is created, because view setup and
 * every callback use mActivity and the drawer. getLiveRoomDetail is the central step: initial
 * setup, the retry button, the live-finished callback and reStart all lead to it. It calls
 * initLiveRoom and checkWifi to begin playback, or starts a one-minute status poll that can
 * redirect to the replay page. Three boolean flags, shared between these paths and cleared by
 * reStart, stop playback from starting twice, stop polls from overlapping and stop playback from
 * being halted twice on teardown.
 */
package com.lornelio.malt.live_biz.play;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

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
import com.lornelio.malt.live_biz.view.LivePlayPublicFullView;
import com.lornelio.malt.live_lib.callback.LivePlayCallback;
import com.lornelio.malt.live_ui.play.LivePlayView;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayPublicFragment extends BaseEnjoyListFragment implements View.OnClickListener {
    @Autowired(name = "/im/client")
    ImClientService mImClient;

    LivePlayView mLivePlayView;
    RelativeLayout mRlTop;
    private CenterDialog mDialogCenterUtil;
    private String zegoLiveId;
    /**
     * Set to true once playback has been requested for the current room, even if the data-use
     * dialog is later cancelled; only reStart clears it.
     */
    private boolean initPlayStream;
    /**
     * Set to true when a type-1 refresh event has already stopped playback, so onDestroyView does
     * not stop it a second time.
     */
    private boolean getEvent;
    /**
     * Set to true while a status poll request is in flight and cleared by its callbacks or by
     * reStart; a response handler acts only while it is still true.
     */
    private boolean queryLiveDetail;
    private LiveRoomMO mLiveRoomMO;
    private LivePlayPublicActivity mActivity;
    private DrawerLayout drawerLayout;
    private LivePlayPublicFullView mFullBasePlayView;
    private Handler pollHandler = new Handler();
    /**
     * Polling task. It skips sending a new request while the previous one is still pending, and
     * reposts itself every 60 seconds until reStart or onDestroyView removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!queryLiveDetail) {
                queryLiveDetail();
                queryLiveDetail = true;
            }
            pollHandler.postDelayed(this, 60000);
        }
    };
    private RelativeLayout mLlEmpty;
    private TextView mTvRetry;
    private ImageView mIvClose;
    private ImageView mIvBlur;
    @Autowired(name = "/duoting/share")
    DuoTingShareService mDuotingService;
    /**
     * Wall-clock start of successful playback in milliseconds; it stays 0 until onPlaySuccess
     * runs.
     */
    private long beginTime = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_play_public, container, false);
        // Registration is paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // Injection must happen before initView, which calls mDuotingService at once and reaches
        // mImClient through getLiveRoomDetail.
        ARouter.getInstance().inject(this);
        initView(view);
        return view;

    }

    private void initView(View view) {
        // With no arguments, zegoLiveId stays null, and getLiveRoomDetail then shows a toast and
        // leaves the screen.
        if (getArguments() != null) {
            zegoLiveId = getArguments().getString("live_id");
        }
        mDuotingService.showShareSheet();
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mTvRetry = view.findViewById(R.id.tv_retry);
        mIvClose = view.findViewById(R.id.iv_back);
        mFullBasePlayView = view.findViewById(R.id.full_play_view);
        mIvBlur = view.findViewById(R.id.iv_blur);
        mLivePlayView = view.findViewById(R.id.play_view);
        mRlTop=view.findViewById(R.id.rl_top);
        mTvRetry.setOnClickListener(this);
        mIvClose.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mRlTop.getLayoutParams();
        // Pushes the top bar below the status bar; this needs mActivity to be set already through
        // initAct.
        layoutParams.topMargin= ScreenUtils2.getStatusBarHeight(mActivity);
        mRlTop.setLayoutParams(layoutParams);

        mFullBasePlayView.bindPlayView(mLivePlayView, mActivity);
        mLivePlayView.setILivePlayViewCallBack(new LivePlayCallback() {
            @Override
            public void onPlaySuccess() {
                mActivity.disLoading();
                mLivePlayView.setVisibility(View.VISIBLE);
                // View mode 0 is used for landscape rooms and 1 for all others, applied to the
                // room's own stream id.
                if (mLiveRoomMO.isLandscape()) {
                    mLivePlayView.getLiveRoom().setViewMode(0, mLiveRoomMO.getStreamId());
                } else {
                    mLivePlayView.getLiveRoom().setViewMode(1, mLiveRoomMO.getStreamId());
                }
                beginTime = System.currentTimeMillis();
            }

            @Override
            public void onPlayFailure() {
                // On failure only the loading state is cleared; the play view keeps whatever
                // visibility it had.
                mActivity.disLoading();
            }
        });
        mFullBasePlayView.setPlayViewBackCallback(new LivePlayPublicFullView.PlayViewCallback() {
            @Override
            public void onCloseClick() {
                mActivity.onBackPressed();
            }

            @Override
            public void onLivingStarted() {
                // initPlayStream is set once playback is attempted and cleared by reStart. A later
                // start event therefore cannot begin a second playback for the same room.
                if (!initPlayStream) {
                    initLiveRoom();
                }
            }

            @Override
            public void onLiveFinished() {
                mLivePlayView.startRender();
                mLivePlayView.stopPlay();
                mFullBasePlayView.onLeave();
                mLivePlayView.setVisibility(View.GONE);
                getLiveRoomDetail();
            }

            @Override
            public void onPlayError(int resId) {
                if (mDialogCenterUtil == null) {
                    mDialogCenterUtil = new CenterDialog(mActivity);
                    mDialogCenterUtil.showSingleButtonDialogWithColor("\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u91cd\u65b0\u8fde\u63a5", "", "\u91cd\u65b0\u8fde\u63a5", getResources().getColor(com.lornelio.malt.listen.R.color.color_ff9600));
                    mDialogCenterUtil.setCallback(new CenterDialog.ClickCallback() {
                        @Override
                        public void onClick(int index) {
                            mLivePlayView.startPlay(mLiveRoomMO.getEncodeUserId(), mLiveRoomMO.getLiveId(), mLiveRoomMO.getRoomId(), mLiveRoomMO.getStreamId(), LiveConstants2.appId, LiveConstants2.appSign, LiveApplication.instance.logEnabled);
                            mDialogCenterUtil.dismiss();
                        }
                    });
                } else {
                    if (!mDialogCenterUtil.isShowing()) {
                        mDialogCenterUtil.getDialog().show();
                    }
                }
            }

            @Override
            public void onMoreLiveClick() {
                // Opens the drawer supplied through initAct from the end side.
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        mFullBasePlayView.setFragment(this);
        initLoadingView((LinearLayout) view.findViewById(R.id.ll_loading));
        showLoading();
        // Initial load; the loading view shown just before this is dismissed by the request
        // callbacks.
        getLiveRoomDetail();
    }

    /**
     * Fetches the room details for zegoLiveId and switches the screen between the player and the
     * empty view based on the result.
     */
    private void getLiveRoomDetail() {
        // With no live id there is nothing to request, so the user is sent back.
        if (TextUtils.isEmpty(zegoLiveId)) {
            ToastUtils.showDeduped(mActivity, "\u76f4\u64ad\u95f4ID\u4e0d\u80fd\u4e3a\u7a7a");
            mActivity.onBackPressed();
            return;
        }
        // Sends an IM notification for this live id before the detail request goes out.
        mImClient.sendNotification(zegoLiveId, "LIVE", 0L, "Live_streaming");
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", zegoLiveId);
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class).queryLiveDetail(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> liveRoomMOCommonResult) {
                        disLoading();
                        // A result counts as valid only when it is non-null, has a success code
                        // and carries a model; any other result shows the empty view.
                        if (liveRoomMOCommonResult != null && liveRoomMOCommonResult.isSuccessCode() && liveRoomMOCommonResult.model != null) {
                            mLiveRoomMO = liveRoomMOCommonResult.model;
                            mActivity.showEmptyView(false, mLlEmpty);
                            mFullBasePlayView.setVisibility(View.VISIBLE);
                            GlideUtils.loadBlurredImage(mActivity, mLiveRoomMO.getCover(), mIvBlur);
                            // Type 0 reaches this fragment's own subscriber too, but onMsgEvent
                            // acts only on type 1.
                            EventBus.getDefault().post(new LiveRefreshEvent(0));
                            mFullBasePlayView.setUI(mLiveRoomMO);
                            if (mLiveRoomMO.isLiving()) {
                                initLiveRoom();
                            }
                            // A finished or successful room that has a replay URL closes this
                            // screen and opens the replay route with the same live id.
                            if ((mLiveRoomMO.isFinish() || mLiveRoomMO.isSuccess()) && mLiveRoomMO.getReplayUrl() != null) {
                                mActivity.finish();
                                ARouter.getInstance().build("/app/live/play/back")
                                        .withString("live_id", zegoLiveId)
                                        .navigation();
                            }
                            // Polling starts only when the status string matches REPLAY and the
                            // model also reports isReplay.
                            if (LiveStatusEnum.REPLAY.status.equals(mLiveRoomMO.getStatus()) && mLiveRoomMO.isReplay()) {
                                startPolling();
                            }
                        } else {
                            mFullBasePlayView.setVisibility(View.GONE);
                            mActivity.showEmptyView(true, mLlEmpty);
                            mFullBasePlayView.setUI(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFullBasePlayView.setVisibility(View.GONE);
                        mActivity.showEmptyView(true, mLlEmpty);
                        disLoading();
                        mFullBasePlayView.setUI(null);
                        ToastUtils.showDeduped(mActivity, "\u76f4\u64ad\u95f4\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
                    }
                }));
    }

    /**
     * With no loaded room there is nothing to play, so only a toast is shown. Otherwise the flag
     * is set before checkWifi, so a later onLivingStarted cannot start playback a second time.
     */
    private void initLiveRoom() {
        if (mLiveRoomMO == null) {
            ToastUtils.showDeduped(mActivity, "\u76f4\u64ad\u95f4\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
        } else {
            initPlayStream = true;
            checkWifi();
        }
    }

    private void checkWifi() {
        // On a mobile data connection, ask before playing
        if (LibNetworkUtil.isNetworkConnected(mActivity) && !LibNetworkUtil.isWifi(mActivity)) {
            CenterDialog centerDialog = new CenterDialog(mActivity)
                    .setTitleColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_333333))
                    .setRightButtonColor(getResources().getColor(com.lornelio.malt.listen.R.color.color_ff9600));
            centerDialog.showTwoButtonNoContent("\u5f53\u524d\u5728\u975eWIFI\u73af\u5883\u4e0b\uff0c\u662f\u5426\u4f7f\u7528\u6d41\u91cf\u7ee7\u7eed\u8fdb\u884c\u89c2\u770b\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");

            centerDialog.setCallback(index -> {
                // Index 1 is the confirm (second) button; any other index closes the activity.
                if (index == 1) {
                    centerDialog.dismiss();
                    // A room that has already ended is not played; only the loading state is
                    // cleared.
                    if (!mLiveRoomMO.isEnded()) {
                        mLivePlayView.startPlay(mLiveRoomMO.getEncodeUserId(), mLiveRoomMO.getLiveId(), mLiveRoomMO.getRoomId(), mLiveRoomMO.getStreamId(), LiveConstants2.appId, LiveConstants2.appSign, LiveApplication.instance.logEnabled);
                    } else {
                        mActivity.disLoading();
                    }
                } else {
                    centerDialog.dismiss();
                    mActivity.finish();
                    mActivity.disLoading();
                }
            });
        } else {
            // On Wi-Fi or with no connection, playback starts without asking, unless the room has
            // ended.
            if (!mLiveRoomMO.isEnded()) {
                mLivePlayView.startPlay(mLiveRoomMO.getEncodeUserId(), mLiveRoomMO.getLiveId(),
                        mLiveRoomMO.getRoomId(), mLiveRoomMO.getStreamId(), LiveConstants2.appId,
                        LiveConstants2.appSign, LiveApplication.instance.logEnabled);
            } else {
                mActivity.disLoading();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(LiveRefreshEvent event) {
        // Only type 1 stops playback and closes the activity; other types, such as the 0 posted
        // after loading, are ignored.
        if (event.type == 1) {
            getEvent = true;
            mLivePlayView.startRender();
            mLivePlayView.stopPlay();
            mActivity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // Skipped when a type-1 event already stopped playback.
        if (!getEvent) {
            mLivePlayView.startRender();
            mLivePlayView.stopPlay();
        }
        mFullBasePlayView.resetState();
        mFullBasePlayView.onLeave();
        mFullBasePlayView.onDetach();
        super.onDestroyView();
        if (pollHandler != null) {
            pollHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Switches this fragment to another live id without recreating it. It clears both flags and
     * cancels polling so that results for the old room are ignored, stops the old stream, clears
     * messages, countdown and view state, then loads the new room.
     */
    public void reStart(String liveId) {
        queryLiveDetail = false;
        initPlayStream = false;
        if (pollHandler != null) {
            pollHandler.removeCallbacks(mRunnable);
        }
        this.zegoLiveId = liveId;
        mLivePlayView.startRender();
        mLivePlayView.stopPlay();
        mFullBasePlayView.onLeave();
        mFullBasePlayView.getMsgListController().clearMessages();
        mFullBasePlayView.resetState();
        mFullBasePlayView.resetCountdown();
        mLivePlayView.setVisibility(View.GONE);
        showLoading();
        getLiveRoomDetail();
    }

    /**
     * Must be called before onCreateView, because view setup and every callback rely on the
     * activity and the drawer.
     */
    public void initAct(LivePlayPublicActivity activity, DrawerLayout drawerLayout) {
        mActivity = activity;
        this.drawerLayout = drawerLayout;
    }

    /**
     * The first poll runs 60 seconds after this call, and the runnable then reposts itself.
     */
    public void startPolling() {
        pollHandler.postDelayed(mRunnable, 60 * 1000);
    }

    /**
     * Asks only for the room's status string. A finished status moves the user to the replay page,
     * and both callbacks reset the pending flag.
     */
    private void queryLiveDetail() {
        if (TextUtils.isEmpty(zegoLiveId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", zegoLiveId);
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class).queryLiveStatus(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<String>>() {
                    @Override
                    public void onSuccess(CommonResult<String> liveRoomMOCommonResult) {
                        disLoading();
                        if (liveRoomMOCommonResult != null && liveRoomMOCommonResult.isSuccessCode() && liveRoomMOCommonResult.model != null) {
                            // Checking the flag means that a response arriving after reStart
                            // cleared it does not redirect away from the new room.
                            if (queryLiveDetail && LiveStatusEnum.FINISH.status.equals(liveRoomMOCommonResult.model)) {
                                mActivity.finish();
                                ARouter.getInstance().build("/app/live/play/back")
                                        .withString("live_id", zegoLiveId)
                                        .navigation();
                            }
                        }
                        // Cleared on every success response, matched or not, so the next poll can
                        // send a request.
                        queryLiveDetail = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        queryLiveDetail = false;
                    }
                }));
    }

    /**
     * The list and visibility hooks of the base class are not used by this screen and do nothing.
     */
    @Override
    public void loadMoreData(int maxId) {

    }

    @Override
    public void onVisibleFragment() {

    }

    @Override
    public void onInvisibleFragment() {

    }

    @Override
    public void reLoadData() {

    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    public void onClick(View v) {
        // Retry reloads the same live id; the back icon behaves like the system back action.
        if (v.getId() == R.id.tv_retry) {
            getLiveRoomDetail();
        } else if (v.getId() == R.id.iv_back) {
            mActivity.onBackPressed();
        }
    }

    /**
     * Returns the time that playback last succeeded, or 0 if it has not; setBeginTime lets callers
     * replace it.
     */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }
}
