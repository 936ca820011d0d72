/*
 * Runs the broadcaster side of a live room: it resolves a live id from the launch intent, builds a
 * LivePublishPresenter, asks for camera, microphone and storage permissions, and only then asks
 * the presenter to enter the room. When initLiveRoom receives the room, it binds the room to the
 * layout, configures the SDK user and encoder, and either only creates a preview room or starts
 * publishing to the room's stream. A state callback on publishView then applies camera settings,
 * pushes the stream and shows or hides progress and retry dialogs, while error codes are reported
 * with a shared set of parameters. IM events come in through EventBus, are filtered by the room's
 * chat id, and update the chat list, purchase banner, product card and counters, or close the page
 * once an ended status arrives. Several AtomicBoolean flags carry publish, countdown, disconnect
 * and finish state between these callbacks and the lifecycle methods.
 */
package com.lornelio.malt.live_biz.publish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.LiveUserRoleEnum;
import com.lornelio.malt.api.model.LiveResolutionDTO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.LiveShareInfo;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgNoticeModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgUserModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.LiveConstants2;
import com.lornelio.malt.live_biz.cover.LiveCoverHelper;
import com.lornelio.malt.live_biz.cover.LiveErrorReporter;
import com.lornelio.malt.live_biz.databinding.ActivityLivePublishPublicUiBinding;
import com.lornelio.malt.live_biz.publish.contract.PublishPresenter;
import com.lornelio.malt.live_biz.publish.contract.PublishVisibility;
import com.lornelio.malt.live_biz.publish.room.LivePublishPresenter;
import com.lornelio.malt.live_biz.view.CommentDialogFragment;
import com.lornelio.malt.live_biz.view.CommentInputCallback;
import com.lornelio.malt.live_biz.view.LiveCountDownView;
import com.lornelio.malt.live_biz.view.LiveProductDialog;
import com.lornelio.malt.live_lib.callback.LiveStateAdapter;
import com.lornelio.malt.live_lib.sdk.LiveSdkManager;
import com.enjoymalt.im_kit.event.ImMessageEvent;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.DuoTingShareService;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.iprovider.LiveShareService;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.LibNetworkUtil;
import com.solnorio.android.utils.RepeatGuard;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 直播间公共页面
 */
@Route(path = "/live/publicLive")
public class LivePublishPublicUIActivity extends BaseEnjoyActivity implements PublishVisibility, PublishPresenter, CommentInputCallback {
    /**
     * Tag for the Log calls in onMsgEvent and handleLiveStatus.
     */
    public static final String TAG = "LivePublishPublicUIActivity";

    /**
     * Holds the last product dialog so that its selection callback can dismiss it after sending
     * the card.
     */
    private LiveProductDialog mDialogProductListUtil;
    /**
     * Filled by ARouter injection, which runs in initData before showShareSheet is called on it,
     * so that injection must stay ahead of any use.
     */
    @Autowired(name = "/duoting/share")
    DuoTingShareService mDuotingService;
    /**
     * Injected share service that showShareDialog calls with the current room.
     */
    @Autowired(name = "/app/live/share")
    LiveShareService mShareService;
    /**
     * Created in initView. It is still null while initData runs, because onInit calls initData
     * first.
     */
    private ActivityLivePublishPublicUiBinding mBinding;
    /**
     * 发布流回调
     */
    private AtomicBoolean mIsPublishSuccess = new AtomicBoolean(false);
    /**
     * 标记倒计时结束.
     */
    private AtomicBoolean mIsCountdownFinish = new AtomicBoolean(false);
    /**
     * 标记网络断开.
     */
    private AtomicBoolean mIsDisconnect = new AtomicBoolean(false);
    /**
     * Makes the IM setup and welcome message in initLiveRoom happen once even if the room is
     * delivered again.
     */
    private boolean mIsImRegister = false;
    /**
     * Used with getAndSet so that only the first ended-status notice opens the finish page and
     * releases the room, however many such notices arrive.
     */
    private AtomicBoolean mIsLiveFinish = new AtomicBoolean(false);
    /**
     * Reporter for every branch of onLiveStateError. Reports use mUserInfo's nickname, or an empty
     * string when the user is null.
     */
    private LiveErrorReporter mLogHelper;
    private DUserInfo mUserInfo;

    /**
     * Both id-based overloads put the id in the live_id extra. The room-based overloads pass an
     * empty id, and initData then takes the id from the serialized room.
     */
    public static void show(Activity activity, String liveId) {
        activity.startActivity(initIntent(activity, liveId, null));
    }

    public static void show(Activity activity, String liveId, int requestCode) {
        activity.startActivityForResult(initIntent(activity, liveId, null), requestCode);
    }

    public static void show(Activity activity, LiveRoomMO liveMO, int requestCode) {
        activity.startActivityForResult(initIntent(activity, "", liveMO), requestCode);
    }

    /**
     * Uses startActivityForResult with request code 0, so the caller still gets a result callback.
     */
    public static void show(Activity activity, LiveRoomMO liveMO) {
        activity.startActivityForResult(initIntent(activity, "", liveMO), 0);
    }

    /**
     * Resolved in initData in this order: the live_id extra, then the serialized room's id, then
     * the liveId query parameter when the intent carries a data URI.
     */
    private String mLiveId;
    /**
     * False unless startLive has run. startLiveCountDown checks it to decide whether to play the
     * 3-2-1 animation.
     */
    private boolean mIsFromCreate;
    /**
     * Created in initData and used by nearly every handler, so it must exist before any click or
     * state callback arrives.
     */
    private LivePublishPresenter mLivePublishPresenter;
    @Autowired(name = "/im/client")
    ImClientService mImClient;

    /**
     * Kept as a field so that onPause and onDestroy can cancel a running countdown.
     */
    private ScaleAnimation mCountdownAnimation;

    /**
     * The EventBus subscriber is sticky, so registering here can deliver a pending ImMessageEvent
     * at once, before initData builds the presenter. onMsgEvent checks for a null presenter for
     * this reason. Room entry waits for the permission result.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        ARouter.getInstance().inject(this);
        // initData runs before initView, so the presenter is constructed while mBinding is still
        // null.
        initData();
        initView();
        mLogHelper = new LiveErrorReporter();
        mUserInfo = UserStore.getUser(DUserInfo.class);
        // enterRoom is reached only after all four permissions are granted. If they are denied,
        // onBackPressed runs, which releases the room and finishes unless the presenter reports
        // that it is live.
        PermissionManager.with(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        mLivePublishPresenter.enterRoom();
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(LivePublishPublicUIActivity.this, "视频拍摄/录制权限被拒绝");
                        onBackPressed();
                    }
                }).request();
    }

    /**
     * Init view.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void initView() {
        // Keeps the screen on for as long as this window is shown, so a long broadcast does not
        // let the display sleep.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .navigationBarEnable(false)
                .init();
        // From here mBinding is valid, and the empty-state layout that show and hide toggle
        // exists.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_publish_public_ui);
        // The retry button in the empty state calls enterRoom again, the same call that follows a
        // permission grant.
        mBinding.includeEmpty.tvRetry.setOnClickListener(v -> {
            mLivePublishPresenter.enterRoom();
        });
        // Back from the empty state releases the room and finishes directly, without the isLiving
        // check in onBackPressed.
        mBinding.includeEmpty.ivBack.setOnClickListener(v -> {
            onRelease();
            finish();
        });
    }

    private void initData() {
        ARouter.getInstance().inject(this);
        LiveRoomMO liveRoomMO = null;
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Returns null when the room extra is absent. The id-based show overloads never set
            // it.
            liveRoomMO = (LiveRoomMO) intent.getSerializableExtra("live_room");
            mLiveId = intent.getStringExtra("live_id");
            // A serialized room takes priority over the live_id extra.
            if (liveRoomMO != null) {
                mLiveId = liveRoomMO.getLiveId();
            }
        }
        // When a data URI is present, its liveId query parameter replaces the id;
        // getQueryParameter returns null when that parameter is missing.
        onInitScheme();
        mDuotingService.showShareSheet();
        // The room may be null here, in which case the presenter only has mLiveId to work from.
        mLivePublishPresenter = new LivePublishPresenter(this, mLiveId, liveRoomMO);
        mLivePublishPresenter.setWaitDialog(this);

        mLogHelper = new LiveErrorReporter();
        mUserInfo = UserStore.getUser(DUserInfo.class);
    }

    /**
     * Reads only the liveId query parameter and leaves mLiveId unchanged when there is no intent
     * or no data URI.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        mLiveId = data.getQueryParameter("liveId");
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void initLiveRoom(LiveRoomMO liveRoom) {
        updateLiveRoom(liveRoom);
        if (!mIsImRegister) {
            mIsImRegister = true;
            mImClient.leaveGroup(liveRoom.getChatId());
            sendWelcomeMessage();
        }

        // The hardware encoder is on unless the global config flag live_close_hard is true.
        LiveSdkManager.getInstance().setHardwareEncoder(!LiveApplication.getGlobalConfig().getBool("live_close_hard"));
        LiveSdkManager.getInstance().setUser(liveRoom.getEncodeUserId(), "userName" + liveRoom.getEncodeUserId());
        if (liveRoom.isCreateStatus()) {
            mBinding.publishView.createRoom(LiveConstants2.APP_ID, LiveConstants2.APP_SIGN, LiveApplication.instance.logEnabled);

        } else {
            final LiveCoverHelper coverHelper = new LiveCoverHelper(LiveApplication.instance.getContext());
            coverHelper.start();
            // startLiveCountDown animates the top-level tvCountdown, while the next line stops the
            // scheduled countdown that updateLiveRoom started on includeStartLive.
            startLiveCountDown();
            mBinding.includeStartLive.tvCountdown.stopCountDown();
            mBinding.publishView.startPublish(liveRoom.getRoomId(), liveRoom.getStreamId(), LiveConstants2.APP_ID, LiveConstants2.APP_SIGN, LiveApplication.instance.logEnabled);
        }
        // Stickers are shown only for a non-null, non-empty list; otherwise the stickers layout is
        // left as it is.
        if (liveRoom.getStickers() != null && !liveRoom.getStickers().isEmpty()) {
            mBinding.stickersLayout.showStickers(liveRoom.getStickers());
        }
        // State 1 resets the SDK config, sets up preview and reapplies the room's settings. State
        // 2 reapplies the settings and pushes the stream with the room title. State 3 marks
        // success and hides progress. States 4 and 13 close all three dialogs. States 5 and 6 show
        // progress only after a success. Other values are ignored.
        mBinding.publishView.setOnLiveStateCallback(new LiveStateAdapter() {
            @Override
            public void onLiveStateChanged(int state) {
                switch (state) {
                    case 1:
                        mBinding.publishView.getLiveRoom().resetDefaultConfig();
                        mBinding.publishView.setupPreview();
                        initLiveConfig(liveRoom);
                        break;
                    case 2:
                        initLiveConfig(liveRoom);
                        startPublish(liveRoom.getTitle());
                        break;
                    case 3:
                        // onResume depends on this flag to push again after the app returns to the
                        // foreground.
                        mIsPublishSuccess.set(true);
                        mLivePublishPresenter.dismissProgress();
                        break;
                    case 4:
                    case 13:
                        mLivePublishPresenter.dismissProgress();
                        mLivePublishPresenter.dismissRetryDialog();
                        mLivePublishPresenter.dismissNoResponseDialog();
                        break;
                    case 5:
                    case 6:
                        // Before the first success, states 5 and 6 do nothing, so no progress
                        // dialog appears during the initial setup.
                        if (mIsPublishSuccess.get()) {
                            mLivePublishPresenter.showProgress();
                        }
                        break;
                }
            }

            @Override
            public void onLiveStateError(int code, String msg) {
                switch (code) {
                    case -1://直播SDK初始化失败
                    case -2:
                        HashMap<String, String> params = new HashMap<>();
                        params.put("liveId", mLiveId);
                        params.put("liveClient", "publish");
                        // Code -1 maps to initFail and -2 to loginFail. The shared branch picks
                        // the tag from the code.
                        params.put("errorType", code == -1 ? "initFail" : "loginFail");
                        // String.valueOf turns a null msg into the text "null", so the report
                        // always gets a string.
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params);
                        ToastUtils.showDeduped(LivePublishPublicUIActivity.this, msg);
                        // The dialog's action releases the room and finishes through finishPage.
                        mLivePublishPresenter.showNoResponseDialog(msg, () -> finishPage());
                        break;
                    case -5://需要登录后使用
                        HashMap<String, String> params1 = new HashMap<>();
                        params1.put("liveId", mLiveId);
                        params1.put("liveClient", "publish");
                        params1.put("errorType", "publishWithoutLogin");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params1);
                        ToastUtils.showDeduped(LivePublishPublicUIActivity.this, msg);
                        onRelease();
                        finish();
                        break;
                    case -3://推流失败
                        HashMap<String, String> params2 = new HashMap<>();
                        params2.put("liveId", mLiveId);
                        params2.put("liveClient", "publish");
                        params2.put("errorType", "publishFail");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params2);
                        ToastUtils.showDeduped(LivePublishPublicUIActivity.this, msg);
                        mLivePublishPresenter.showRetryDialog();
                        break;
                    case 11://网络断开
                        HashMap<String, String> params3 = new HashMap<>();
                        params3.put("liveId", mLiveId);
                        params3.put("liveClient", "publish");
                        params3.put("errorType", "diconnect");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params3);
                        // Setting this before the dialog stops onResume from pushing the stream
                        // again over a broken connection.
                        mIsDisconnect.set(true);
                        mLivePublishPresenter.dismissProgress();
                        mLivePublishPresenter.dismissRetryDialog();
                        // Called with an empty message and no action, unlike the init and login
                        // failure branch.
                        mLivePublishPresenter.showNoResponseDialog("", null);
                        break;
                    case 15:
                        HashMap<String, String> params4 = new HashMap<>();
                        params4.put("liveId", mLiveId);
                        params4.put("liveClient", "publish");
                        params4.put("errorType", "publishTempDisconnected");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params4);
                        break;
                    case 16:
                        HashMap<String, String> params5 = new HashMap<>();
                        params5.put("liveId", mLiveId);
                        params5.put("liveClient", "publish");
                        params5.put("errorType", "publishRegisterFail");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params5);
                        break;
                    case 17:
                        HashMap<String, String> params6 = new HashMap<>();
                        params6.put("liveId", mLiveId);
                        params6.put("liveClient", "publish");
                        params6.put("errorType", "onTempBroken");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params6);
                        break;
                    case 18:
                        HashMap<String, String> params7 = new HashMap<>();
                        params7.put("liveId", mLiveId);
                        params7.put("liveClient", "publish");
                        params7.put("errorType", "onKickOut");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params7);
                        break;
                    default:
                        HashMap<String, String> params8 = new HashMap<>();
                        params8.put("liveId", mLiveId);
                        params8.put("liveClient", "publish");
                        params8.put("errorType", "unknow error");
                        mLogHelper.report(mUserInfo != null ? mUserInfo.getNickname() : "", String.valueOf(msg), false, params8);
                }
            }

            // Releases the SDK room before finishing. The no-response dialog for codes -1 and -2
            // uses it.
            private void finishPage() {
                onRelease();
                finish();
            }
        });
    }

    /**
     * Applies resolution, camera, beauty and mirror in that order. States 1 and 2 call it, so
     * publishView.getLiveRoom() must already be non-null. Every switch except resolution also
     * stores its value through updateSetting.
     */
    private void initLiveConfig(LiveRoomMO liveRoom) {
        switchResolution(liveRoom.getResolution());
        switchCamera(liveRoom.isFrontCamera());
        switchBeauty(liveRoom.isBeautyEnabled());
        switchMirror(liveRoom.isMirror());
    }

    private void updateLiveRoom(LiveRoomMO bean) {
        // The data-binding model is set first, so the layout's bound fields show this room before
        // the panels below become visible.
        mBinding.setModel(bean);
        mBinding.vProduct.setProduct(bean.getLatestProduct());
        // The cover is loaded only for a non-empty URL. The surface is made visible either way.
        if (!TextUtils.isEmpty(bean.getCover())) {
            GlideUtils.loadImageSafely(mBinding.includeStartLive.ivSurface, bean.getCover());
        }

        mBinding.includeStartLive.ivSurface.setVisibility(View.VISIBLE);
        mBinding.includeLiveActions.getRoot().setVisibility(View.VISIBLE);
        mBinding.includeLiveTitle.llTitle.setVisibility(View.VISIBLE);
        mBinding.includeLiveTitle.tvLecturer.bindData(bean);
        mBinding.includeLiveTitle.tvLecturer.setIsFromLecturer(true);
        // The audience view gets the current IM account together with the room.
        mBinding.includeLiveTitle.tvAudience.bindRoom(bean, mImClient.getIMAccount());

        // A positive countdown time starts the scheduled countdown, whose callback shows the
        // container on each tick and makes it INVISIBLE when it ends. Zero or a negative value
        // hides the container at once. INVISIBLE keeps the layout space reserved.
        if (bean.getCountDownTime() > 0) {
            mBinding.includeStartLive.tvCountdown.startCountDown(bean.getCountDownTime());
            mBinding.includeStartLive.tvCountdown.setTextSize(13);
            mBinding.includeStartLive.tvCountdown.setTextColor(getResources().getColor(R.color.white));
            mBinding.includeStartLive.tvCountdown.setCountDownCallBack(new LiveCountDownView.CountDownCallback() {
                @Override
                public void onTick() {
                    mBinding.includeStartLive.llCountDown.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinish() {
                    mBinding.includeStartLive.llCountDown.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            mBinding.includeStartLive.llCountDown.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Start live count down.
     */
    private void startLiveCountDown() {
        // Without startLive having run, no animation plays and the countdown counts as finished at
        // once.
        if (!mIsFromCreate) {
            mBinding.tvCountdown.setVisibility(View.GONE);
            mIsCountdownFinish.set(true);
            return;
        }
        // Scales from full size to zero around the view's center. A 1000 ms duration with a repeat
        // count of 2 gives three runs, about three seconds in total.
        mCountdownAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mCountdownAnimation.setDuration(1000);
        mCountdownAnimation.setRepeatCount(2);
        mCountdownAnimation.setAnimationListener(new Animation.AnimationListener() {
            // Worked through: onAnimationStart shows 3, the first repeat shows 2, the second shows
            // 1, and onAnimationEnd hides the view.
            int countdown = 3;

            @Override
            public void onAnimationStart(Animation animation) {
                mBinding.tvCountdown.setText(String.valueOf(countdown));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.tvCountdown.setVisibility(View.GONE);
                mIsCountdownFinish.set(true);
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
     * Sets mIsFromCreate before calling the presenter, so a later startLiveCountDown plays the
     * 3-2-1 animation. The repeat-click check drops rapid taps.
     */
    public void startLive(View view) {
        if (RepeatGuard.isRepeatedClick()) return;
        mIsFromCreate = true;
        mLivePublishPresenter.stopLive();
    }

    /**
     * Show product list.
     *
     */
    public void showProductList(View view) {
        if (RepeatGuard.isRepeatedClick()) return;
        // Nothing happens until the presenter has a room. The selection callback sends the chosen
        // product as a card to the room's chat and room ids.
        LiveRoomMO liveRoom = mLivePublishPresenter.getLiveRoom();
        if (liveRoom != null) {
            mDialogProductListUtil = new LiveProductDialog(LivePublishPublicUIActivity.this, liveRoom.getLiveId(), true, product -> {
                mImClient.sendProductCard(mLivePublishPresenter.getLiveRoom().getChatId(),
                        liveRoom.getRoomId(), product.toMsgProductModel());
                mDialogProductListUtil.dismiss();
            });
        }
    }

    /**
     * Show share dialog.
     */
    public void showShareDialog(View view) {
        if (RepeatGuard.isRepeatedClick()) return;
        // Sharing needs a loaded room. The share icon is passed in as the anchor view.
        LiveRoomMO liveRoom = mLivePublishPresenter.getLiveRoom();
        if (liveRoom != null) {
            LiveShareInfo shareInfo = new LiveShareInfo(liveRoom);
            mShareService.shareLive(this, mBinding.includeLiveActions.ivShare, shareInfo);
        }


    }

    /**
     * Show comment dialog.
     * 打开评论弹窗
     */

    public void showCommentDialog(View view) {
        // This activity is the comment source, so text typed in the dialog arrives in
        // sendCommentText. The dialog is shown through the platform fragment manager.
        if (RepeatGuard.isRepeatedClick()) return;
        CommentDialogFragment commentDialog = new CommentDialogFragment();
        commentDialog.setCommentSource(this);
        commentDialog.show(this.getFragmentManager(), "CommentDialogFragment");
    }

    public void buyMessage(View view) {
        ToastUtils.showDeduped(this, "龙猫购买了商品");
        mBinding.vBuyMessage.addMessage("龙猫");
    }

    /**
     * Show more action dialog.
     */
    public void showMoreActionDialog(View view) {
        // Opens the presenter's more-actions dialog, skipping rapid repeated taps.
        if (RepeatGuard.isRepeatedClick()) return;
        mLivePublishPresenter.showMoreDialog();
    }

    /**
     * Stop live.
     */
    public void stopLive(View view) {
        // Only asks for confirmation through the end-live dialog; ending the broadcast is left to
        // the presenter.
        if (RepeatGuard.isRepeatedClick()) return;
        mLivePublishPresenter.showEndLiveDialog();

    }

    /**
     * Intent to live rule.
     */
    public void intentToLiveRule(View view) {
        // Opens the rules page through the presenter, skipping rapid repeated taps.
        if (RepeatGuard.isRepeatedClick()) return;
        mLivePublishPresenter.openRulesPage();
    }

    /**
     * Intent to live detail.
     */
    public void intentToLiveDetail(View view) {
        // Opens the commodity page through the presenter, skipping rapid repeated taps.
        if (RepeatGuard.isRepeatedClick()) return;
        mLivePublishPresenter.openCommodityPage();
    }

    /**
     * Close live.
     */
    public void closeLive(View view) {
        // Goes through onBackPressed, so a live broadcast asks for confirmation instead of
        // closing.
        onBackPressed();
    }

    /**
     * Switch beauty.
     */
    public void switchBeauty(View view) {
        // Toggles the button's selected state, applies it, and then asks the presenter to update
        // its config.
        if (RepeatGuard.isRepeatedClick()) return;
        view.setSelected(!view.isSelected());
        switchBeauty(view.isSelected());
        mLivePublishPresenter.updateConfig();
    }

    /**
     * The beauty level is 5 when on and 0 when off. The button is also set here, so settings
     * applied from initLiveConfig keep ivBeauty in step.
     */
    public void switchBeauty(boolean isOpenBeauty) {
        mBinding.includeLiveActions.ivBeauty.setSelected(isOpenBeauty);
        mBinding.publishView.getLiveRoom().enableBeautifying(isOpenBeauty ? 5 : 0);
        mLivePublishPresenter.updateSetting("beauty", isOpenBeauty);
    }

    @Override
    public void switchCamera(boolean isFrontCamera) {
        // Switches the SDK capture camera and stores the choice through the presenter.
        mBinding.publishView.getLiveRoom().setFrontCam(isFrontCamera);
        mLivePublishPresenter.updateSetting("camera", isFrontCamera);
    }

    @Override
    public void switchMirror(boolean isOpenMirror) {
        // Switches capture mirroring and stores the choice through the presenter.
        mBinding.publishView.getLiveRoom().enableCaptureMirror(isOpenMirror);
        mLivePublishPresenter.updateSetting("mirror", isOpenMirror);
    }

    /**
     * Bitrate and fps come straight from the DTO. The requested orientation decides the order of
     * the sides: a 720 by 1280 entry is published as 720×1280 when portrait is requested and as
     * 1280×720 otherwise. This reads the requested orientation, not the current one.
     */
    private void switchResolution(LiveResolutionDTO resolutionDTO) {
        mBinding.publishView.getLiveRoom().setVideoBitrate(resolutionDTO.getKps());
        mBinding.publishView.getLiveRoom().setVideoFps(resolutionDTO.getFps());
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mBinding.publishView.getLiveRoom().setPublishResolution(resolutionDTO.getWidth(), resolutionDTO.getHeight());

        } else {
            mBinding.publishView.getLiveRoom().setPublishResolution(resolutionDTO.getHeight(), resolutionDTO.getWidth());
        }
    }

    @Override
    public void onBackPressed() {
        // While live, back only opens the end-live dialog. Otherwise the SDK room is released
        // before the activity finishes.
        if (mLivePublishPresenter.isLiving()) {
            mLivePublishPresenter.showEndLiveDialog();
        } else {
            mBinding.publishView.releaseRoom();
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a disconnect, resuming does nothing here and recovery is left to the no-response
        // dialog.
        if (mIsDisconnect.get()) return;
        // Only after a successful publish does resuming set up preview again and push with the
        // room title, or with an empty title when the presenter has no room.
        if (mBinding.publishView.getLiveRoom() != null && mIsPublishSuccess.get()) {
            mBinding.publishView.setupPreview();
            mBinding.publishView.pushStream(mLivePublishPresenter.getLiveRoom() != null ? mLivePublishPresenter.getLiveRoom().getTitle() : "");
        }
        // Shows progress when there is no network on resume, but only after a publish has
        // succeeded.
        if (!LibNetworkUtil.isNetworkConnected(this) && mIsPublishSuccess.get()) {
            mLivePublishPresenter.showProgress();
        }

    }

    @Override
    public void onPause() {
        // Cancelling a running animation fires onAnimationEnd, so pausing hides the countdown and
        // marks it finished rather than resuming it later.
        if (mCountdownAnimation != null) {
            mCountdownAnimation.cancel();
        }
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so that no IM event reaches a view that is being torn down.
        EventBus.getDefault().unregister(this);
        // The chat's conversation is deleted only when a room was loaded.
        if (mLivePublishPresenter.getLiveRoom() != null)
            mImClient.deleteConversation(mLivePublishPresenter.getLiveRoom().getChatId());
        if (mCountdownAnimation != null) {
            mCountdownAnimation.cancel();
        }
        // The null check covers a destroy that happens before initView set the binding.
        if (mBinding != null) {
            mBinding.vBuyMessage.cancelAnimation();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @SuppressLint("LongLogTag")
    public void onMsgEvent(ImMessageEvent msg) {
        Log.d(TAG, GsonUtils.toJson(msg));
        switch (msg.eventType) {
            case 0:
                // Guards sticky delivery during registration, which can happen before the
                // presenter or its room exists.
                if (mLivePublishPresenter == null || mLivePublishPresenter.getLiveRoom() == null)
                    break;
                if (!TextUtils.equals(msg.message.chatId, mLivePublishPresenter.getLiveRoom().getChatId())) {
                    break;
                }
                if (msg.message.content.notice != null) {
                    handleLiveStatus(msg.message.content.notice);
                } else if (TextUtils.equals(msg.message.type, ImMessageTypeConstants.TEXT_CODE)) {
                    // Text messages without an operator are not added to the chat list.
                    if (msg.message.operator != null) {
                        mBinding.llMessage.addMessage(msg.message);
                    }
                } else if (TextUtils.equals(msg.message.type, ImMessageTypeConstants.PURCHASE_CODE)) {//是来了一条购买通知
                    if (msg.message != null) {
                        mBinding.vBuyMessage.addMessage(msg.message.operator.nickName);
                    }
                } else if (TextUtils.equals(msg.message.type, ImMessageTypeConstants.PRODUCT_CODE)) {//商品
                    if (msg.message != null) {
                        mBinding.vProduct.setProduct(msg.message.content.product.toLiveProduct());
                    }
                } else if (TextUtils.equals(msg.message.type, ImMessageTypeConstants.USER_ACTION_CODE)) {
                    mBinding.llMessage.addMessage(msg.message);
                }
                break;
        }


    }

    /**
     * Handle live status.
     *
     * @param bean the message
     */
    @SuppressLint("LongLogTag")
    private void handleLiveStatus(MsgNoticeModel bean) {
        // Logs every notice at error level under TAG before any field is read.
        Log.e(TAG, "get message=" + GsonUtils.toJson(bean));
        if (bean != null) {
            // Praise and member counts are refreshed on every notice. The ended check runs at most
            // once because of mIsLiveFinish.
            mBinding.includeLiveTitle.tvLecturer.postPraiseCount(bean.praiseCount);
            mBinding.includeLiveTitle.tvAudience.updateMemberCount(bean.memberCount, bean.avatar);
            if (LiveRoomMO.isEndedStatus(bean.status) && !mIsLiveFinish.getAndSet(true)) {
                // Opens the finish page with the notice's live id, then releases the room before
                // finishing.
                mLivePublishPresenter.openFinishPage(String.valueOf(bean.liveId), null);
                onRelease();
                finish();
            }

        }
    }

    @Override
    public void startPublish(String title) {
        mBinding.publishView.pushStream(title);
    }

    /**
     * 资源回收
     */
    public void onRelease() {
        mBinding.publishView.releaseRoom();
    }

    @Override
    public void show() {
        mBinding.includeEmpty.llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        mBinding.includeEmpty.llEmpty.setVisibility(View.GONE);
    }

    @Override
    public String getCommentText() {

        return null;
    }

    @Override
    public void sendCommentText(String commentText) {
        LiveRoomMO liveRoom = mLivePublishPresenter.getLiveRoom();
        if (liveRoom != null) {
            final String messageId = mImClient.getIMPassword();
            mImClient.sendCustomMessage(LiveUserRoleEnum.TEACHER.name, liveRoom.getChatId(), commentText, messageId);
            MsgModel msgModel = new MsgModel();
            msgModel.type = ImMessageTypeConstants.TEXT_CODE;
            msgModel.clientMessageId = messageId;
            msgModel.chatId = liveRoom.getChatId();
            msgModel.operator = new MsgUserModel();
            msgModel.operator.userId = mImClient.getUserId();
            msgModel.operator.nickName = mImClient.getAccessToken();
            msgModel.operator.operateRole = LiveUserRoleEnum.TEACHER.name;
            msgModel.isFromSelf = true;
            MsgContentModel content = new MsgContentModel();
            content.text = commentText;
            msgModel.content = content;
            mBinding.llMessage.addMessage(msgModel);
        }
    }

    /**
     * Adds the welcome text only to the local chat list; nothing is sent through the IM client.
     */
    private void sendWelcomeMessage() {
        MsgModel msgModel = new MsgModel();
        msgModel.type = ImMessageTypeConstants.TEXT_CODE;
        msgModel.isFromSelf = true;
        MsgContentModel content = new MsgContentModel();
        content.text = "欢迎来到直播间！青禾提倡绿色健康直播，严禁在平台内外有诈骗、赌博、非法转移财产、低俗色情、吸烟酗酒等不当行为，否则平台有权对您采取暂停支付收益或封禁账号等措施。如平台因此遭受损失，有权向您全额追偿。";
        msgModel.content = content;
        mBinding.llMessage.addMessage(msgModel);
    }

    /**
     * Always puts live_id, even as an empty string. The room extra is added only when one is
     * given.
     */
    private static Intent initIntent(Activity activity, String liveId, LiveRoomMO liveMO) {
        Intent intent = new Intent(activity, LivePublishPublicUIActivity.class);
        intent.putExtra("live_id", liveId);
        if (liveMO != null) {
            intent.putExtra("live_room", liveMO);
        }
        return intent;
    }

}
