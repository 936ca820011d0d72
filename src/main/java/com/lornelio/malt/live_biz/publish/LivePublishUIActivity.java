/*
 * Runs the broadcaster's side of a live room. It takes a room or a live id from the launching
 * intent, asks for camera, audio and storage permissions, and loads the room from LiveApi when
 * only an id was given. After an optional mobile-data confirmation it starts publishing through
 * the binding's publishView. State codes from the SDK callback drive the status label, network
 * badge, elapsed-time counter and blinking dot, all of which wait for the optional three-second
 * countdown. Stopping goes through finishLive and then LivePlayDataActivity, and IM events on the
 * room's chat update counts and messages and close the screen once the room is reported ended.
 */
package com.lornelio.malt.live_biz.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveResolutionDTO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.im.msgmodel.MsgNoticeModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.CoverFiles;
import com.lornelio.malt.live_biz.cover.CoverLoader;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.cover.LiveErrorReporter;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishUiBinding;
import com.lornelio.malt.live_biz.play.LivePlayDataActivity;
import com.lornelio.malt.live_biz.view.LiveResolutionDialog;
import com.lornelio.malt.live_biz.view.LoadingDialog;
import com.lornelio.malt.live_lib.callback.LiveStateAdapter;
import com.lornelio.malt.live_lib.sdk.LiveSdkManager;
import com.enjoymalt.im_kit.event.ImEvent;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.utils.RepeatGuard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePublishUIActivity extends BaseEnjoyActivity {

    public static final String TAG = "LivePublishUIActivity";
    /**
     * Filled by ARouter injection from the "/im/client" path. It is null until inject runs, and it
     * is used to leave the room's group, read the IM account and delete the room's conversation on
     * destroy.
     */
    @Autowired(name = "/im/client")
    ImClientService mImClient;

    /**
     * Filled by ARouter injection from "/duoting/share". initData calls showShareSheet on it
     * straight after injecting, so injection must succeed before that line.
     */
    @Autowired(name = "/duoting/share")
    DuoTingShareService mDuotingService;

    /**
     * Created with no looper argument, so it binds to the thread that builds the activity. Both
     * the one-second timer and the dot blinker are posted here, which lets pauseRecordLiveTime
     * stop them together.
     */
    private Handler mHandler = new Handler();
    /**
     * Set to true on SDK state 3 and never reset. It gates the reconnect loading dialog, the
     * re-push in onResume and the live-state replay after the countdown ends.
     */
    private AtomicBoolean mIsPublishSuccess = new AtomicBoolean(false);
    /**
     * Becomes true only in initStateAfterCountDown. Until then updateLiveState and
     * startRecordLiveTime do nothing, so the status label and timer stay hidden during the
     * countdown.
     */
    private AtomicBoolean mIsCountdownFinish = new AtomicBoolean(false);
    /**
     * Set on SDK error 11. After that, onResume only shows the offline badge and the paused label
     * and never pushes the stream again.
     */
    private AtomicBoolean mIsDisconnect = new AtomicBoolean(false);
    private LiveRoomMO mLiveRoomMO;
    /**
     * Comes from the "live_id" extra but is replaced by the room's own id when a room extra is
     * present. stopLive and every error report use it.
     */
    private String mLiveId;
    /**
     * Read from the "live_from_create" extra. Only when it is true does the three-second countdown
     * play before the live state is shown.
     */
    private boolean mIsFromCreate;

    // 分辨率
    private List<LiveResolutionDTO> resolutionList = LiveApplication.instance.resolutions;
    /**
     * Built on the first tap of the resolution control with the room's resolution at that time.
     * Later taps reuse it and only refresh its list.
     */
    private LiveResolutionDialog mDialog;

    private ScaleAnimation mCountdownAnimation;
    /**
     * Counts elapsed live seconds. State 2 resets it to 0 and each timer tick adds one, so after
     * 65 ticks the label is formatted from 65000.
     */
    private long mLiveStartTime;
    /**
     * The blink period of the live dot in milliseconds: every 800 ms the dot flips between visible
     * and invisible.
     */
    private static int DOT_TIME = 800;
    private LiveErrorReporter mLogHelper;
    private DUserInfo mUserInfo;

    // Dialog
    private LoadingDialog mLoadingDialog;
    private CenterDialog mLiveDisconnectDialog;
    private CenterDialog mLiveRetryDialog;
    private CenterDialog mWifiCheckDialog;
    private CenterDialog mExitDialog;

    // UI
    private ActivityLivePublishUiBinding mBinding;

    /**
     * The two overloads taking a liveId pass no room, so the activity has to fetch the room detail
     * itself. This one uses startActivity and returns no result.
     */
    public static void show(Activity activity, String liveId) {
        activity.startActivity(initIntent(activity, liveId, null, false));
    }

    public static void show(Activity activity, String liveId, int requestCode) {
        activity.startActivityForResult(initIntent(activity, liveId, null, false), requestCode);
    }

    /**
     * The overloads taking a room pass an empty liveId, which initData replaces with the room's
     * id. Both variants without a request code still use startActivityForResult with code 0.
     */
    public static void show(Activity activity, LiveRoomMO liveRoomMO, int requestCode) {
        activity.startActivityForResult(initIntent(activity, "", liveRoomMO, false), requestCode);
    }

    public static void show(Activity activity, LiveRoomMO liveRoomMO) {
        activity.startActivityForResult(initIntent(activity, "", liveRoomMO, false), 0);
    }

    public static void show(Activity activity, LiveRoomMO liveRoomMO, boolean isFromCreate) {
        activity.startActivityForResult(initIntent(activity, "", liveRoomMO, isFromCreate), 0);
    }

    /**
     * The "live_room" extra is added only when a room is given. The room goes in as a
     * Serializable, matching getSerializableExtra in initData.
     */
    private static Intent initIntent(Activity activity, String liveId, LiveRoomMO liveRoomMO, boolean isFromCreate) {
        Intent intent = new Intent(activity, LivePublishUIActivity.class);
        intent.putExtra("live_id", liveId);
        intent.putExtra("live_from_create", isFromCreate);
        if (liveRoomMO != null) {
            intent.putExtra("live_room", liveRoomMO);
        }
        return intent;
    }


    /**
     * The order matters here. Registering first lets the sticky IM event be delivered, initData
     * has to fill the room and services before initView reads the orientation, and initView
     * creates mBinding, which the permission callback later relies on.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        // 订阅消息
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        initData();
        initView();
        // Every room-starting path runs inside the grant callback. If any of the four permissions
        // is denied, the user sees a toast and the exit confirmation.
        PermissionManager.with(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Without a room from the intent, the room is loaded by id first, and that
                        // response handler repeats the same Wi-Fi check.
                        if (mLiveRoomMO == null) {
                            getLiveRoomDetail(mLiveId);
                        } else {
                            // The confirmation appears only when the room disallows mobile-network
                            // live, a network is available and it is not Wi-Fi. With no network at
                            // all, initLiveRoom runs and shows the offline dialog.
                            if (!mLiveRoomMO.mAllowNetLive && LibNetworkUtil.isNetworkAvailable(LivePublishUIActivity.this)
                                    && !LibNetworkUtil.isWifiConnected(LivePublishUIActivity.this)) {
                                showWifiCheckDialog();
                            } else {
                                initLiveRoom();
                            }
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(LivePublishUIActivity.this, "视频拍摄/录制权限被拒绝");
                        // onBackPressed is overridden to show the stop-live confirmation, so a
                        // denial leads to that dialog rather than closing the screen directly.
                        onBackPressed();
                    }
                }).request();
    }

    /**
     * The orientation is fixed early only when the room arrived in the intent. Rooms fetched by id
     * get their orientation later in initLiveRoom, which sets it again in either case.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void initView() {
        if (mLiveRoomMO != null) {
            if (mLiveRoomMO.isLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                hideAllNavigationBar();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                hideNavigationBar();
            }
        }
        // 保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 状态栏高度偏移
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Together with the translucent status bar, this makes the root view pad itself for
            // system bars on KitKat and above.
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // mBinding stays null until this call, so every method that touches views must run after
        // initView.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_publish_ui);
    }

    /**
     * Reads the intent extras, then picks the resolution list, injects the routed services, shows
     * the share sheet and prepares the error reporter and the stored user.
     */
    private void initData() {
        // 获取从Activity中传递过来的值
        if (getIntent() != null) {
            mLiveRoomMO = (LiveRoomMO) getIntent().getSerializableExtra("live_room");
            mIsFromCreate = getIntent().getBooleanExtra("live_from_create", false);
            mLiveId = getIntent().getStringExtra("live_id");
            // A room passed in the intent wins over the "live_id" extra, so the room's id becomes
            // the id used everywhere.
            if (mLiveRoomMO != null) {
                mLiveId = mLiveRoomMO.getLiveId();
            }
        }

        // The application default stays in place when the config list is null or empty.
        if (!CoverFiles.isNullOrEmpty(LiveApplication.getGlobalConfig().getLiveResolutionList())) {
            resolutionList = LiveApplication.getGlobalConfig().getLiveResolutionList();
        }
        ARouter.getInstance().inject(this);
        mDuotingService.showShareSheet();
        mLogHelper = new LiveErrorReporter();
        // It may be null. Every error report falls back to an empty account in that case.
        mUserInfo = UserStore.getUser(DUserInfo.class);
    }

    /**
     * The dialog is built once and reused on later calls.
     */
    private void showWifiCheckDialog() {
        if (mWifiCheckDialog == null) {
            mWifiCheckDialog = new CenterDialog(this)
                    .setTitleColor(getResources().getColor(R.color.color_030303))
                    .setRightButtonColor(getResources().getColor(R.color.color_ff9600))
                    .setBoldTitle(true);
            // Button 0 closes the screen, and button 1 continues into initLiveRoom over mobile
            // data. Any other index only dismisses the dialog.
            mWifiCheckDialog.setCallback(which -> {
                mWifiCheckDialog.dismiss();
                switch (which) {
                    case 0:
                        finish();
                        break;
                    case 1:
                        initLiveRoom();
                        break;
                }
            });
        }

        mWifiCheckDialog.showTwoButtonNoContent("当前在非WIFI环境下，是否使用流量继续进行直播？",
                "取消", "确定");
    }

    /**
     * Checks the room, the encoded user id and the network, then lays out the title for the
     * orientation and binds the room. It then leaves the chat group, starts the cover loader and
     * the countdown, configures the SDK, starts publishing and installs the state callback that
     * drives the rest of the session.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void initLiveRoom() {
        if (mLiveRoomMO == null) {
            ToastUtils.showDeduped(this, "直播间信息获取失败");
            return;
        }
        // The encoded user id is passed to setUser and is needed to form the SDK user name, so an
        // empty id stops here with a toast.
        if (TextUtils.isEmpty(mLiveRoomMO.getEncodeUserId())) {
            ToastUtils.showDeduped(this, "用户信息出错，请联系客服");
            return;
        }
        // Since this dialog receives finish as its callback, confirming closes the screen without
        // calling finishLive.
        if (!LibNetworkUtil.isNetworkAvailable(this)) {
            showDisConnectDialog("当前网络不可用，请稍后再试", this::finish);
            return;
        }

        // Landscape also hides the status bar and uses a 10 dp top margin for the title row.
        // Portrait uses 30 dp.
        if (mLiveRoomMO.isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            hideAllNavigationBar();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.llTitle.getLayoutParams();
            params.setMargins(params.leftMargin, CoverFiles.dpToPx(this, 10), params.rightMargin, params.bottomMargin);
            mBinding.llTitle.setLayoutParams(params);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideNavigationBar();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.llTitle.getLayoutParams();
            params.setMargins(params.leftMargin, CoverFiles.dpToPx(this, 30), params.rightMargin, params.bottomMargin);
            mBinding.llTitle.setLayoutParams(params);
        }

        // Binds the room model and the audience counter before publishing, and makes the count
        // area visible.
        updateLiveRoom();
        mImClient.leaveGroup(mLiveRoomMO.getChatId());
        CoverLoader loader = new CoverLoader(LiveApplication.instance.getContext());
        loader.start();
        startLiveCountDown();
        // Hardware encoding is on unless the "live_close_hard" config flag is true.
        LiveSdkManager.getInstance()
                .setHardwareEncoder(!LiveApplication.getGlobalConfig().getBool("live_close_hard"));
        // The SDK user name is "userName" followed by the encoded user id. An id "abc", for
        // example, gives "userName" + "abc".
        LiveSdkManager.getInstance()
                .setUser(mLiveRoomMO.getEncodeUserId(), "userName" + mLiveRoomMO.getEncodeUserId());

        mBinding.publishView.startPublish(mLiveRoomMO.getRoomId(), mLiveRoomMO.getStreamId(),
                LiveConstants2.APP_ID, LiveConstants2.APP_KEY, LiveApplication.instance.logEnabled);
        // State handling: 2 applies orientation, resolution, camera and mirror and starts pushing
        // with the title. 3 marks success and starts the timer. 4 and 13 clear all dialogs and set
        // the badge to 100. 5 and 6 show the reconnect loader and pause the timer. Codes 100 to
        // 103 only update the network badge.
        mBinding.publishView.setOnLiveStateCallback(
                new LiveStateAdapter() {
                    @Override
                    public void onLiveStateChanged(int code) {
                        switch (code) {
                            // The requested orientation set in initLiveRoom must already be in
                            // place here, because switchResolution reads it to choose whether
                            // width and height are swapped.
                            case 2:
                                initOrientation(mLiveRoomMO.isLandscape());
                                switchCamera(mLiveRoomMO.isFrontCamera());
                                mBinding.publishView.pushStream(mLiveRoomMO != null ? mLiveRoomMO.getTitle() : "");
                                mLiveStartTime = 0;
                                break;
                            // When this arrives during the countdown, updateLiveState and
                            // startRecordLiveTime return early. initStateAfterCountDown replays
                            // state 3 later because mIsPublishSuccess is already true.
                            case 3:
                                mIsPublishSuccess.set(true);
                                startRecordLiveTime();
                                updateLiveState(code);
                                hideConnectingDialog();

                                break;
                            case 4:
                            // Code 13 falls through with code 4. updateLiveState has no text for
                            // 13, so the label keeps its previous text and only its background and
                            // visibility are set.
                            case 13:
                                updateLiveState(code);
                                startRecordLiveTime();
                                updateLiveNetState(100);
                                hideConnectingDialog();
                                hideRetryPublishDialog();
                                hideDisConnectDialog();

                                break;

                            case 5:
                            case 6:
                                // showConnectingDialog does nothing until publishing has succeeded
                                // once, so an early state 5 or 6 shows no loader.
                                showConnectingDialog();
                                updateLiveState(code);
                                pauseRecordLiveTime();
                                break;
                            case 100:
                            case 101:
                            case 102:
                            case 103:
                                updateLiveNetState(code);
                                break;
                        }
                    }

                    // Every branch reports the live id, the "publish" client and an errorType to
                    // LiveErrorReporter, but only -5, -3, -2, -1 and 11 change the screen. The
                    // others only log.
                    @Override
                    public void onLiveStateError(int errorCode, String errorInfo) {
                        switch (errorCode) {
                            case -5:
                                HashMap<String, String> reasonMap = new HashMap<>();
                                reasonMap.put("liveId", mLiveId);
                                reasonMap.put("liveClient", "publish");
                                reasonMap.put("errorType", "publishWithoutLogin");
                                // String.valueOf turns a null errorInfo into the text "null", so
                                // the report never receives a null message.
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap);
                                ToastUtils.showDeduped(LivePublishUIActivity.this, errorInfo);
                                finish();
                                break;

                            // The retry dialog's confirm button calls pushStream again with the
                            // room title.
                            case -3:
                                HashMap<String, String> reasonMap2 = new HashMap<>();
                                reasonMap2.put("liveId", mLiveId);
                                reasonMap2.put("liveClient", "publish");
                                reasonMap2.put("errorType", "publishFail");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap2);
                                ToastUtils.showDeduped(LivePublishUIActivity.this, errorInfo);
                                showRetryPublishDialog();

                                break;
                            // Both codes finish the screen from the dialog button, through
                            // finishActivity, without calling finishLive. The errorType reads
                            // "initFail" for -1 and "loginFail" for -2.
                            case -2:
                            case -1:
                                HashMap<String, String> reasonMap3 = new HashMap<>();
                                reasonMap3.put("liveId", mLiveId);
                                reasonMap3.put("liveClient", "publish");
                                reasonMap3.put("errorType", errorCode == -1 ? "initFail" : "loginFail");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap3);
                                ToastUtils.showDeduped(LivePublishUIActivity.this, errorInfo);
                                showDisConnectDialog(errorInfo, this::finishActivity);
                                break;
                            // The empty message makes the dialog show the default "no response,
                            // ended" text. With a null callback its button calls stopLive, which
                            // closes the screen after a successful finish.
                            case 11:
                                HashMap<String, String> reasonMap4 = new HashMap<>();
                                reasonMap4.put("liveId", mLiveId);
                                reasonMap4.put("liveClient", "publish");
                                reasonMap4.put("errorType", "diconnect");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap4);
                                mIsDisconnect.set(true);
                                hideConnectingDialog();
                                hideRetryPublishDialog();

                                showDisConnectDialog("", null);
                                pauseRecordLiveTime();

                                break;
                            case 16:
                                HashMap<String, String> reasonMap5 = new HashMap<>();
                                reasonMap5.put("liveId", mLiveId);
                                reasonMap5.put("liveClient", "publish");
                                reasonMap5.put("errorType", "publishRegisterFail");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap5);
                                break;
                            case 18:
                                HashMap<String, String> reasonMap10 = new HashMap<>();
                                reasonMap10.put("liveId", mLiveId);
                                reasonMap10.put("liveClient", "publish");
                                reasonMap10.put("errorType", "onKickOut");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap10);
                                break;
                            case 17:
                                HashMap<String, String> reasonMap11 = new HashMap<>();
                                reasonMap11.put("liveId", mLiveId);
                                reasonMap11.put("liveClient", "publish");
                                reasonMap11.put("errorType", "onTempBroken");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap11);
                                break;
                            case 15:
                                HashMap<String, String> reasonMap12 = new HashMap<>();
                                reasonMap12.put("liveId", mLiveId);
                                reasonMap12.put("liveClient", "publish");
                                reasonMap12.put("errorType", "publishTempDisconnected");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap12);
                                break;
                            default:
                                HashMap<String, String> reasonMap13 = new HashMap<>();
                                reasonMap13.put("liveId", mLiveId);
                                reasonMap13.put("liveClient", "publish");
                                reasonMap13.put("errorType", "unknow error");
                                mLogHelper.report(mUserInfo != null ? mUserInfo.getAccount() : "", String.valueOf(errorInfo), false, reasonMap13);
                                break;
                        }
                    }

                    // Inside the adapter, this refers to the adapter, so this helper gives the -1
                    // and -2 branch a method reference that reaches the activity's finish.
                    private void finishActivity() {
                        finish();
                    }
                }
        );
    }

    private void hideRetryPublishDialog() {
        if (mLiveRetryDialog != null && mLiveRetryDialog.isShowing())
            mLiveRetryDialog.dismiss();
    }

    /**
     * Built once. Only button 1 retries the push; the other button just dismisses the dialog.
     */
    private void showRetryPublishDialog() {
        if (mLiveRetryDialog == null) {
            mLiveRetryDialog = new CenterDialog(this)
                    .setTitleColor(getResources().getColor(R.color.color_030303))
                    .setRightButtonColor(getResources().getColor(R.color.color_ff9600))
                    .setBoldTitle(true);
            mLiveRetryDialog.setCallback(which -> {
                mLiveRetryDialog.dismiss();
                switch (which) {
                    case 1:
                        mBinding.publishView.pushStream(mLiveRoomMO != null ? mLiveRoomMO.getTitle() : "");
                        break;
                }
            });
        }

        mLiveRetryDialog.showTwoButtonNoContent("推流失败，手动重试？", "取消",
                "确定");
    }


    private void hideDisConnectDialog() {
        if (mLiveDisconnectDialog != null && mLiveDisconnectDialog.isShowing()) {
            mLiveDisconnectDialog.dismiss();
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so its single button is the only
     * way out. A non-null callback runs instead of stopLive.
     */
    private void showDisConnectDialog(String msg, Runnable callback) {
        if (mLiveDisconnectDialog == null) {
            mLiveDisconnectDialog = new CenterDialog(context);
            mLiveDisconnectDialog.setCallback(which -> {
                if (callback != null) {
                    callback.run();
                    return;
                }
                // stopLive finishes the screen itself on success and runs this finish only when
                // the stop request fails or errors.
                stopLive(mLiveId, this::finish);
            });
            mLiveDisconnectDialog.getDialog().setCancelable(false);
            mLiveDisconnectDialog.getDialog().setCanceledOnTouchOutside(false);
        }
        // An empty msg gets the default text built from the room title, or from a fixed word when
        // the room is null.
        if (!TextUtils.isEmpty(msg)) {
            mLiveDisconnectDialog.showSingleButtonDialogWithColor(msg, "", "确定",
                    context.getResources().getColor(R.color.color_ff9600));
        } else {
            mLiveDisconnectDialog.showSingleButtonDialogWithColor("直播\"" + (mLiveRoomMO != null ? mLiveRoomMO.getTitle() : "名称") + "\"长时间无响应已结束", "", "确定",
                    context.getResources().getColor(R.color.color_ff9600));
        }

    }

    private void hideConnectingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isLoadingShowing()) {
            mLoadingDialog.hide();
        }
    }

    /**
     * Returning before first success keeps the reconnect loader from appearing while the first
     * connection is still being made.
     */
    private void showConnectingDialog() {
        if (!mIsPublishSuccess.get()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, "直播重试中...");
        }
        if (!mLoadingDialog.isLoadingShowing()) {
            mLoadingDialog.show();
        }

    }

    private void updateLiveRoom() {
        if (mLiveRoomMO == null) {
            return;
        }
        mBinding.setModel(mLiveRoomMO);
        // The IM account from the injected client is passed along with the room to the audience
        // counter.
        mBinding.tvAudienceCount.bindRoom(mLiveRoomMO, mImClient.getIMAccount());
        mBinding.llCount.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until the countdown finishes. Codes 3 and 4 set the live text and 5 and 6 the
     * paused text, and any code still shows the label and the dot with the red gradient.
     */
    private void updateLiveState(int code) {
        if (!mIsCountdownFinish.get())
            return;
        switch (code) {
            case 3:
            case 4:
                mBinding.tvLiveState.setText("直播中");
                break;

            case 5:
            case 6:
                mBinding.tvLiveState.setText("直播暂停中");
                break;
        }
        mBinding.tvLiveState.setBackgroundResource(R.drawable.bg_gradient_f23c39);
        mBinding.tvLiveState.setVisibility(View.VISIBLE);
        mBinding.ivLiveDot.setVisibility(View.VISIBLE);

    }

    /**
     * The text, color and start icon all come from CoverFiles for the same code. Color.parseColor
     * throws if the returned string is not a valid color.
     */
    private void updateLiveNetState(int netCode) {
        mBinding.tvNetState.setText(CoverFiles.getNetStateText(netCode));
        mBinding.tvNetState.setTextColor(Color.parseColor(CoverFiles.getNetStateColor(netCode)));
        mBinding.tvNetState.setCompoundDrawablesRelativeWithIntrinsicBounds(
                getResources().getDrawable(CoverFiles.getNetStateIcon(netCode)),
                null,
                null,
                null);
        mBinding.tvNetState.setVisibility(View.VISIBLE);
    }

    /**
     * When not coming from creation, the countdown is skipped and the after-countdown state is
     * applied at once.
     */
    private void startLiveCountDown() {
        if (!mIsFromCreate) {
            initStateAfterCountDown();
            return;
        }
        // The text shrinks from full size to nothing around its center. One run lasts 1000 ms and
        // it repeats twice, giving three runs of about three seconds in total.
        mCountdownAnimation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mCountdownAnimation.setDuration(1000);
        mCountdownAnimation.setRepeatCount(2);
        mCountdownAnimation.setAnimationListener(new Animation.AnimationListener() {
            // The label shows 3 at start. Each of the two repeats lowers it, showing 2 and then 1,
            // and the end callback hides it.
            int countdown = 3;

            @Override
            public void onAnimationStart(Animation animation) {
                mBinding.tvCountdown.setText(String.valueOf(countdown));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                initStateAfterCountDown();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                countdown--;
                mBinding.tvCountdown.setText(String.valueOf(countdown));
            }
        });
        mBinding.tvCountdown.setVisibility(View.VISIBLE);
        mBinding.tvCountdown.startAnimation(mCountdownAnimation);
    }

    /**
     * It is reached either from the animation end or directly. It hides the countdown and opens
     * the gate, then catches up on a publish success that arrived earlier by showing live state,
     * starting the timer and setting the badge to 100.
     */
    private void initStateAfterCountDown() {
        mBinding.tvCountdown.setVisibility(View.GONE);
        mIsCountdownFinish.set(true);
        if (mIsPublishSuccess.get()) {
            updateLiveState(3);
            startRecordLiveTime();
            updateLiveNetState(100);
        }
    }

    /**
     * 开始记录直播时间
     */
    private void startRecordLiveTime() {
        if (!mIsCountdownFinish.get())
            return;
        // Clearing first keeps a second call from posting the runnables again. Without it the
        // timer would tick twice per second.
        pauseRecordLiveTime();
        mHandler.postDelayed(mLiveTimeRunnable, 1000);
        mHandler.postDelayed(mLiveDotRunnable, DOT_TIME);
        mBinding.tvLiveTime.setVisibility(View.VISIBLE);
    }


    /**
     * 暂停记录直播时间
     */
    private void pauseRecordLiveTime() {
        // A null token removes every callback and message on this handler, so both the time
        // runnable and the dot runnable stop.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reposts itself every 1000 ms. The seconds count is multiplied by 1000 before formatting.
     */
    private Runnable mLiveTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mLiveStartTime++;
            mBinding.tvLiveTime.setText(CoverFiles.formatTime(mLiveStartTime * 1000));   // 设置Timer计时器
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Reposts itself every DOT_TIME ms, flipping the dot between VISIBLE and INVISIBLE each time.
     */
    private Runnable mLiveDotRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.ivLiveDot.setVisibility(mBinding.ivLiveDot.getVisibility() == View.VISIBLE ?
                    View.INVISIBLE : View.VISIBLE);
            mHandler.postDelayed(this, DOT_TIME);
        }
    };

    private void stopLiveCountDown() {
        if (mCountdownAnimation != null) {
            mCountdownAnimation.cancel();
        }
    }

    /**
     * A selected view means the messages are hidden. A tap then shows the message list with the
     * live-message icon and clears the selection, and the next tap reverses this.
     */
    public void showOrHideMessage(View view) {
        mBinding.llMessage.setVisibility(view.isSelected() ? View.VISIBLE : View.GONE);
        mBinding.ivMessage.setImageResource(view.isSelected() ? R.drawable.icon_live_message
                : R.drawable.icon_hide_msg);
        view.setSelected(!view.isSelected());
    }

    /**
     * RepeatGuard drops rapid repeated taps. switchCamera(boolean) keeps ivCamera's selected state
     * equal to the front-camera flag, so negating it toggles the camera.
     */
    public void switchCamera(View view) {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        switchCamera(!view.isSelected());
    }

    /**
     * Uses the negation of the room's current mirror value. It needs mLiveRoomMO to be non-null.
     */
    public void switchMirror(View view) {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        switchMirror(!mLiveRoomMO.isMirror());
    }

    public void stopLive(View view) {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        showStopLiveDialog();
    }

    /**
     * setResolutions is called on every tap with the current list. Choosing an entry goes through
     * switchResolution.
     */
    public void showResolutionDialog(View view) {
        if (RepeatGuard.isRepeatedClick()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new LiveResolutionDialog(
                    mLiveRoomMO != null ? mLiveRoomMO.getResolution() : null, this);
            mDialog.setOnChooseListener(resolution -> switchResolution(resolution));
        }
        mDialog.setResolutions(resolutionList);
    }

    /**
     * Built once. Button 1 calls stopLive with no failure callback, so a failed stop leaves the
     * user on the live screen with a toast.
     */
    private void showStopLiveDialog() {
        if (mExitDialog == null) {
            mExitDialog = new CenterDialog(this)
                    .setTitleColor(getResources().getColor(R.color.color_030303))
                    .setRightButtonColor(getResources().getColor(R.color.color_ff9600))
                    .setBoldTitle(true);
            mExitDialog.setCallback(which -> {
                mExitDialog.dismiss();
                switch (which) {
                    case 1:
                        stopLive(mLiveId, null);
                        break;
                }
            });
        }

        mExitDialog.showTwoButtonNoContent("确定要退出直播吗？", "取消",
                "确定");
    }


    @SuppressLint("SourceLockedOrientationActivity")
    private void initOrientation(boolean isLandscape) {
        // The SDK receives 1 for landscape and 0 for portrait. The room's stored resolution is
        // then applied for that orientation.
        mBinding.publishView.getLiveRoom().setAppOrientation(isLandscape ? 1 : 0);
        switchResolution(mLiveRoomMO.getResolution());
        mBinding.tvResolution.setVisibility(View.VISIBLE);

    }

    /**
     * The camera choice is stored in the room config as "front" or "back". The mirror setting is
     * then applied again so it still holds after the camera changes.
     */
    private void switchCamera(boolean frontCamera) {
        mBinding.publishView.getLiveRoom().setFrontCam(frontCamera);
        mBinding.ivCamera.setVisibility(View.VISIBLE);
        mBinding.ivCamera.setSelected(frontCamera);
        mLiveRoomMO.putConfig("camera", frontCamera ? "front" : "back");
        switchMirror(mLiveRoomMO.isMirror());
    }

    /**
     * Stores the choice in the room config as the text "true" or "false" and shows the mirror
     * control.
     */
    private void switchMirror(boolean isMirror) {
        mBinding.publishView.getLiveRoom().enableCaptureMirror(isMirror);
        mBinding.ivMirror.setVisibility(View.VISIBLE);
        mLiveRoomMO.putConfig("mirror", isMirror ? "true" : "false");
    }

    /**
     * Saves the choice on the room, shows its name, then sets bitrate and frame rate. In portrait
     * the SDK gets width then height; otherwise they are swapped, so width 720 and height 1280
     * become 1280 by 720.
     */
    private void switchResolution(LiveResolutionDTO resolution) {
        mLiveRoomMO.setResolution(resolution);
        mBinding.tvResolution.setVisibility(View.VISIBLE);
        mBinding.tvResolution.setText(resolution.getName());
        mBinding.publishView.getLiveRoom()
                .setVideoBitrate(resolution.getKps());
        mBinding.publishView.getLiveRoom()
                .setVideoFps(resolution.getFps());
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mBinding.publishView.getLiveRoom()
                    .setPublishResolution(resolution.getWidth(), resolution.getHeight());
        } else {
            mBinding.publishView.getLiveRoom()
                    .setPublishResolution(resolution.getHeight(), resolution.getWidth());
        }
    }

    /**
     * Hides only the navigation bar. From KitKat on, immersive sticky lets the bar appear briefly
     * after a swipe and hide again.
     */
    private void hideNavigationBar() {
        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Like hideNavigationBar, but from KitKat on it also hides the status bar. Below KitKat the
     * two methods set the same flags.
     */
    private void hideAllNavigationBar() {
        int uiOptions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


    /**
     * An empty id shows a toast and the exit confirmation, with no request made. The response
     * comes back on the main thread through RxSchedulers.ioToMain, and the subscription is handed
     * to onLifecycle.
     */
    private void getLiveRoomDetail(String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            ToastUtils.showDeduped(this, "直播间ID不能为空");
            onBackPressed();
            return;
        }
        showLoading(200);
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class)
                .queryLiveDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> result) {
                        dismissLoading();
                        // A non-success result only shows its message and keeps the screen open. A
                        // null result or null model skips both this check and the room setup.
                        if (result != null && !result.isSuccessCode()) {
                            ToastUtils.showDeduped(LivePublishUIActivity.this, String.valueOf(result.msgInfo));
                            return;
                        }

                        if (result != null && result.model != null) {
                            mLiveRoomMO = result.model;
                            // An ended room closes the screen before any Wi-Fi check or
                            // publishing.
                            if (mLiveRoomMO.isEnded()) {
                                ToastUtils.showDeduped(LivePublishUIActivity.this, "直播已经结束");
                                finish();
                                return;
                            }
                            if (!mLiveRoomMO.mAllowNetLive && LibNetworkUtil.isNetworkAvailable(LivePublishUIActivity.this)
                                    && !LibNetworkUtil.isWifiConnected(LivePublishUIActivity.this)) {
                                showWifiCheckDialog();
                            } else {
                                initLiveRoom();
                            }
                        }
                    }

                    // A failed request closes the screen, since nothing can be published without
                    // the room.
                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showDeduped(LivePublishUIActivity.this, "直播间信息获取失败");
                        finish();
                    }
                })
        );
    }

    /**
     * An empty id or no network returns after a toast and does not run the callback. The callback
     * runs only when the finishLive response is not a success or the request errors.
     */
    private void stopLive(String liveId, Runnable callback) {
        if (TextUtils.isEmpty(liveId)) {
            ToastUtils.showDeduped(this, "直播间ID不能为空");
            return;
        }
        if (!LibNetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showDeduped(this, "当前网络不可用，请稍后再试");
            return;
        }
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("liveId", liveId);
        onLifecycle(RetrofitClient.getInstance().create(LiveApi.class)
                .finishLive(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> result) {
                        dismissLoading();
                        // On success the SDK room is released before opening the data screen for
                        // this live id, and then this screen finishes.
                        if (result != null && result.isSuccessCode()) {
                            mBinding.publishView.releaseRoom();
                            LivePlayDataActivity.startActivity(LivePublishUIActivity.this, liveId);
                            finish();
                        } else {
                            ToastUtils.showDeduped(LivePublishUIActivity.this, "直播停止失败:" + (result != null ? result.msgInfo : ""));
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        ToastUtils.showDeduped(LivePublishUIActivity.this, "停止直播失败:" + e.getMessage());
                        if (callback != null) {
                            callback.run();
                        }
                    }
                })
        );
    }

    /**
     * The system bar flags are applied again whenever focus changes, so the bars stay hidden after
     * dialogs or focus loss, following the room's orientation.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mLiveRoomMO != null) {
            if (mLiveRoomMO.isLandscape()) {
                hideAllNavigationBar();
            } else {
                hideNavigationBar();
            }
        }
    }

    /**
     * Back never closes the screen directly; it always asks for confirmation, which then calls
     * stopLive.
     */
    @Override
    public void onBackPressed() {
        showStopLiveDialog();
    }


    /**
     * After a disconnect, only the offline badge (103) and the paused label are shown. Otherwise,
     * if publishing succeeded before, the preview is set up again and the stream is pushed again.
     * The timer resumes only when a network is available.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsDisconnect.get()) {
            updateLiveNetState(103);
            updateLiveState(6);
        } else {
            if (mBinding.publishView.getLiveRoom() != null && mIsPublishSuccess.get()) {
                mBinding.publishView.setupPreview();
                mBinding.publishView.pushStream(mLiveRoomMO != null ? mLiveRoomMO.getTitle() : "");
            }
            if (!LibNetworkUtil.isNetworkAvailable(this)) {
                updateLiveNetState(103);
                updateLiveState(6);
                showConnectingDialog();
            } else {
                startRecordLiveTime();
            }
        }
    }

    /**
     * Stops the countdown animation and both timers before the activity pauses.
     */
    @Override
    public void onPause() {
        stopLiveCountDown();
        pauseRecordLiveTime();
        super.onPause();
    }

    /**
     * Clears the timers, unregisters from EventBus and deletes the room's IM conversation.
     */
    @Override
    protected void onDestroy() {
        pauseRecordLiveTime();
        EventBus.getDefault().unregister(this);
        // 直播间信息获取失败时房间为空
        if (mLiveRoomMO != null) {
            mImClient.deleteConversation(mLiveRoomMO.getChatId());
        }
        stopLiveCountDown();
        super.onDestroy();
    }

    /**
     * getAndSet makes the ended-room path run once, even when several ended notices arrive.
     */
    private AtomicBoolean mIsLiveFinish = new AtomicBoolean(false);

    /**
     * As a sticky subscriber it also receives the last posted sticky ImEvent when it registers in
     * onInit. Only action 0 for this room's chat is handled: notices update status, text messages
     * go to the list, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgEvent(ImEvent event) {
        switch (event.action) {
            case 0:
                if (mLiveRoomMO != null && TextUtils.equals(event.message.chatId, mLiveRoomMO.getChatId())) {
                    if (event.message.content.notice != null) {
                        handleLiveStatus(event.message.content.notice);
                    } else if (TextUtils.equals(event.message.type, ImMessageTypeConstants.TEXT_CODE)) {
                        mBinding.llMessage.addMessage(event.message);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the audience and praise counts from each notice. When the status counts as ended, it
     * releases the room, opens the data screen for the notice's live id and finishes.
     */
    private void handleLiveStatus(MsgNoticeModel model) {
        if (model != null) {
            mBinding.tvAudienceCount.updateMemberCount(model.memberCount, model.avatar);
            mBinding.tvPraiseCount.setText(String.valueOf(model.praiseCount));
            if (LiveRoomMO.isEndedStatus(model.status) && !mIsLiveFinish.getAndSet(true)) {
                mBinding.publishView.releaseRoom();
                LivePlayDataActivity.startActivity(LivePublishUIActivity.this, String.valueOf(model.liveId));
                finish();
            }
        }
        // Logs the notice as JSON even when it is null.
        Log.e(TAG, "handleLiveStatus=" + GsonUtils.toJson(model));
    }

}
