/*
 * Runs the room side of a live-publishing screen. A room is either passed in or fetched by id,
 * then checked in turn for a user id, connectivity, ended or off-shelf status and cellular-data
 * consent before the view gets it through initLiveRoom. Starting, stopping and config updates go
 * through the LiveApi Retrofit service; each subscription is handed to the host activity's
 * onLifecycle, with results delivered on the main thread by ioToMain. A same-named presenter from
 * the parent package, held as starter, checks live status, and its callbacks route back here to
 * start the live or open the finish or publish pages. The view must also be a BaseEnjoyActivity,
 * because activity is taken from it and used without null checks almost everywhere. Each dialog is
 * built lazily on first use and then reused.
 */
package com.lornelio.malt.live_biz.publish.room;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.constants.LiveStatusEnum;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.databinding.DialogLiveMoreBinding;
import com.lornelio.malt.live_biz.dialog.LiveMoreDialog;
import com.lornelio.malt.live_biz.publish.LivePublishFinishActivity;
import com.lornelio.malt.live_biz.publish.contract.PublishPresenter;
import com.lornelio.malt.live_biz.publish.contract.PublishVisibility;
import com.lornelio.malt.live_biz.view.LoadingDialog;
import com.lornelio.malt.live_biz.view.StopLiveDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.LibNetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class LivePublishPresenter {

    private BaseEnjoyActivity activity;
    /**
     * Null until a room is passed in or loaded. onRoomLoaded replaces it, and updateSetting and
     * the cellular consent mutate it in place, so later config uploads and gates see those
     * changes.
     */
    private LiveRoomMO liveRoom;
    /**
     * Id used for loading or starting when no room object is held yet. The constructor overwrites
     * it with the room's own id when a room is given.
     */
    private String liveId;

    private StopLiveDialog endLiveDialog;

    private CenterDialog noResponseDialog;
    private CenterDialog retryDialog;
    private CenterDialog mobileDataDialog;

    private LiveMoreDialog moreDialog;
    /**
     * Shown whenever the room cannot be entered (bad user, no network, load failure) and hidden
     * only once the room reaches the view.
     */
    private PublishVisibility waitDialog;
    private PublishPresenter publishView;
    /**
     * Its callbacks decide what stopLive leads to: start this room, open a finished room, or
     * resume an existing one on the publish page.
     */
    private com.lornelio.malt.live_biz.publish.LivePublishPresenter starter;

    private LoadingDialog progressDialog;

    /**
     * The room's id takes precedence over the liveId argument. For example, liveId "a" with a room
     * whose getLiveId returns "b" leaves liveId as "b".
     */
    public LivePublishPresenter(PublishPresenter publishView, String liveId, LiveRoomMO liveRoom) {
        this.liveId = liveId;
        this.liveRoom = liveRoom;
        this.publishView = publishView;
        if (this.liveRoom != null) {
            this.liveId = this.liveRoom.getLiveId();
        }

        BaseEnjoyActivity baseActivity = null;
        if (publishView instanceof BaseEnjoyActivity) {
            baseActivity = (BaseEnjoyActivity) publishView;
        }
        this.activity = baseActivity;
        this.starter = new com.lornelio.malt.live_biz.publish.LivePublishPresenter(this.activity);
        this.starter.setShowLoading(false);
        this.starter.setCallback(new com.lornelio.malt.live_biz.publish.LivePublishPresenter.Callback2() {
            @Override
            public void onNoRoomFound() {
                // No live room was found, so this screen's room is started using the id settled in
                // the constructor, not anything from the callback.
                startLive(LivePublishPresenter.this.liveId);
            }

            @Override
            public void onOtherRoomFound(LiveRoomMO liveRoom) {

            }

            @Override
            public void onLiveStopped(LiveRoomMO liveRoom) {
                starter.openFinishedRoom(liveRoom);
            }

            @Override
            public void onResumeRequested(LiveRoomMO liveRoom) {
                starter.openPublishPage(liveRoom);
                // The publish page is opened for the existing room first, and then this screen
                // closes.
                activity.finish();
            }
        });
    }

    public void setWaitDialog(PublishVisibility waitDialog) {

        this.waitDialog = waitDialog;
    }


    /**
     * Starts no request of its own. It only applies the cellular-data gate and then defers to
     * starter.checkLiveStatus, whose callbacks above pick the next step.
     */
    public void stopLive() {
        // The prompt appears only on a connected, non-WiFi network while consent has not yet been
        // given. Once onMobileDataChoice sets mAllowNetLive, later calls go straight to the status
        // check.
        if (liveRoom != null
                && !liveRoom.mAllowNetLive
                && LibNetworkUtil.isNetworkConnected(activity)
                && !LibNetworkUtil.isWifi(activity)) {
            showMobileDataDialog();
            return;
        }
        starter.checkLiveStatus();
    }

    /**
     * Uploads the room's whole config map, not a single key. Both reply callbacks are empty, so
     * success and failure are silent. It runs after each mirror or camera toggle in the more
     * dialog.
     */
    public void updateConfig() {
        if (liveRoom == null) {
            ToastUtils.showDeduped(activity, "直播间ID不能为空");
            return;
        }
        if (!LibNetworkUtil.isNetworkConnected(activity)) {
            ToastUtils.showDeduped(activity, "当前网络不可用，请稍后再试");
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("liveId", liveRoom.getLiveId());
        params.put("config", liveRoom.getConfig());
        activity.onLifecycle(
                RetrofitClient.getInstance()
                        .create(LiveApi.class)
                        .updateLiveConfig(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult>() {

            @Override
            public void onSuccess(CommonResult model) {
                //发送成功
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        }));


    }

    /**
     * Reads the config from liveRoom, so a room object must be held even though the id is passed
     * separately.
     */
    private void startLive(String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            ToastUtils.showDeduped(activity, "直播间ID不能为空");
            return;
        }
        if (!LibNetworkUtil.isNetworkConnected(activity)) {
            ToastUtils.showDeduped(activity, "当前网络不可用，请稍后再试");
            return;
        }
        // Every path that shows the loading here also dismisses it in onSuccess or onFailure.
        activity.showLoading(100L);
        Map<String,Object> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("config", liveRoom.getConfig());
        activity.onLifecycle(
                RetrofitClient.getInstance()
                        .create(LiveApi.class)
                        .startLive(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult>() {

            @Override
            public void onSuccess(CommonResult model) {
                activity.dismissLoading();
                // A null reply counts as failure, and the toast then carries an empty message.
                if (model != null && model.isSuccessCode()) {
                    // The status is set locally, not re-read from the server. onRoomLoaded then
                    // reruns every gate on the now-living room, including the cellular check.
                    liveRoom.setStatus(LiveStatusEnum.LIVING.status);
                    onRoomLoaded(liveRoom);
                } else {
                    ToastUtils.showDeduped(activity, "直播开始失败:" + (model != null ? model.msgInfo : ""));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                activity.dismissLoading();
                ToastUtils.showDeduped(activity, "直播开始失败:" + throwable.getMessage());
            }
        }));
    }

    public void openFinishPage(String token, LiveRoomMO liveRoom) {
        LivePublishFinishActivity.show(activity, token, liveRoom);
        activity.overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_in);
    }

    // <editor-fold defaultstate="collapsed" desc="房间">
    public void enterRoom() {
        // Fetches the room only when none was passed in; otherwise it goes straight to the gates.
        if (liveRoom == null) {
            loadRoom(liveId);
        } else {
            onRoomLoaded(liveRoom);
        }
    }

    /**
     * Gates run in a fixed order and the first failure stops the flow. Because the ended/off-shelf
     * check comes before the cellular check, a finished room opens the finish page without asking
     * about mobile data.
     */
    private void onRoomLoaded(LiveRoomMO liveRoom) {
        this.liveRoom = liveRoom;

        if (TextUtils.isEmpty(liveRoom.getUserId())) {
            ToastUtils.showDeduped(activity, "用户信息出错，请联系客服");
            if (waitDialog != null) {
                waitDialog.show();
            }
            return;
        }
        if (!LibNetworkUtil.isNetworkConnected(activity)) {
            // Confirming this dialog closes the screen, since the room cannot be used offline.
            showNoResponseDialog("当前网络不可用，请稍后再试", () -> closeActivity());
            if (waitDialog != null) {
                waitDialog.show();
            }
            return;
        }
        if (liveRoom.isEnded() || liveRoom.isOffShelf()) {
            // The finish page is opened with an empty token in this path.
            openFinishPage("", liveRoom);
            activity.finish();
            return;
        }

        // <editor-fold defaultstate="collapsed" desc="非WIFI">
        if (liveRoom.isLiving()
                && !liveRoom.mAllowNetLive
                && LibNetworkUtil.isNetworkConnected(activity)
                && !LibNetworkUtil.isWifi(activity)) {
            // Returns without hiding waitDialog. Accepting in onMobileDataChoice calls this method
            // again, and that call reaches initLiveRoom.
            showMobileDataDialog();
            return;
        }
        // </editor-fold>

        if (waitDialog != null) {
            waitDialog.hide();
        }
        // Reached only after all four gates pass.
        publishView.initLiveRoom(liveRoom);
    }


    private void closeActivity() {
        activity.finish();
    }

    /**
     * Unlike startLive and stopRoom, an empty id here also closes the screen, because there is
     * nothing to show.
     */
    private void loadRoom(String liveId) {
        if (TextUtils.isEmpty(liveId)) {
            ToastUtils.showDeduped(activity, "直播间ID不能为空");
            activity.finish();
            return;
        }
        activity.showLoading(100L);
        Map<String,Object> params = new HashMap<>();
        params.put("liveId", liveId);
        activity.onLifecycle(
                RetrofitClient.getInstance()
                        .create(LiveApi.class)
                        .getLiveRoomInfo(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {

            @Override
            public void onSuccess(CommonResult<LiveRoomMO> model) {
                activity.dismissLoading();
                // A reply with a non-success code shows the server message. String.valueOf turns a
                // null msgInfo into the text "null".
                if (model != null && !model.isSuccessCode()) {
                    ToastUtils.showDeduped(
                            activity,
                            String.valueOf(model.msgInfo));
                    if (waitDialog != null) {
                        waitDialog.show();
                    }
                    return;
                }
                // A successful reply with no room body only dismisses the loading: no toast, and
                // waitDialog is left as it was.
                if (model != null && model.model != null) {
                    onRoomLoaded(model.model);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                activity.dismissLoading();
                if (waitDialog != null) {
                    waitDialog.show();
                }
                ToastUtils.showDeduped(activity, "直播间信息获取失败");
            }
        }));
    }

    /**
     * 停止直播
     * @param liveId
     */
    private void stopRoomById(String liveId) {
        // With no success action, a successful stop shows the "直播已结束" toast instead.
        stopRoom(liveId, null, null);
    }
    /**
     * 停止直播
     * @param liveId
     */
    private void stopRoomWith(String liveId, Runnable onSuccess) {
        stopRoom(liveId, onSuccess, null);
    }

    /**
     * 停止直播
     * @param liveId
     */
    private void stopRoom(String liveId, Runnable onSuccess, Runnable onFailed) {
        // onSuccess replaces the default toast. onFailed runs both on a non-success reply and on a
        // transport error, but neither runs when the id or network check returns early.
        if (TextUtils.isEmpty(liveId)) {
            ToastUtils.showDeduped(activity, "直播间ID不能为空");
            return;
        }
        if (!LibNetworkUtil.isNetworkConnected(activity)) {
            ToastUtils.showDeduped(activity, "当前网络不可用，请稍后再试");
            return;
        }
        activity.showLoading(100L);
        Map<String,Object> params = new HashMap<>();
        params.put("liveId", liveId);
        activity.onLifecycle(
                RetrofitClient.getInstance()
                        .create(LiveApi.class)
                        .stopLive(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {

            @Override
            public void onSuccess(CommonResult<LiveRoomMO> model) {
                activity.dismissLoading();
                if (model != null && model.isSuccessCode()) {
                    if (onSuccess != null) {
                        onSuccess.run();
                    } else {
                        ToastUtils.showDeduped(activity, "直播已结束");
                    }
                } else {
                    ToastUtils.showDeduped(activity, "直播停止失败:" + (model != null ? model.msgInfo : ""));
                    if (onFailed != null) {
                        onFailed.run();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                activity.dismissLoading();
                ToastUtils.showDeduped(activity, "停止直播失败:" + throwable.getMessage());
                if (onFailed != null) {
                    onFailed.run();
                }
            }
        }));
    }

    // </editor-fold>

    /**
     * 非WIFI环境下的流量提示弹框
     */
    private void showMobileDataDialog() {
        // Built once. The callback goes to onMobileDataChoice, which reads the current liveRoom,
        // so reuse across rooms still acts on the latest one.
        if (mobileDataDialog == null) {
            mobileDataDialog = new CenterDialog(activity)
                    .setTitleColor(activity.getResources().getColor(R.color.color_030303))
                    .setRightButtonColor(activity.getResources().getColor(R.color.color_ff9600))
                    .setBoldTitle(true);
            mobileDataDialog.setCallback((b)-> onMobileDataChoice(b));
        }
        mobileDataDialog.showTwoButtonNoContent(
                "当前在非WIFI环境下，是否使用流量继续进行直播？",
                "取消",
                "确定");
    }
    /**
     * 1 gives consent and re-enters the room, and 0 closes the screen. Any other value does
     * nothing more, but the dialog has already been dismissed.
     */
    private void onMobileDataChoice(int b) {
        mobileDataDialog.dismiss();
        switch (b) {
            case 1: {
                // The flag lives on the room object, so stopLive and later re-entries with this
                // room skip the prompt.
                liveRoom.mAllowNetLive = true;
                onRoomLoaded(liveRoom);
            }
            break;
            case 0: {
                activity.finish();
            }
            break;
            default: {
            }
            break;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="重试">
    public void dismissRetryDialog() {
        if (retryDialog != null && retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
    }
    public void showRetryDialog() {
        if (retryDialog == null) {
            retryDialog = new CenterDialog(activity)
                    .setTitleColor(activity.getResources().getColor(R.color.color_030303))
                    .setRightButtonColor(activity.getResources().getColor(R.color.color_ff9600))
                    .setBoldTitle(true);
            retryDialog.setCallback((b)-> onRetryChoice(b));
        }
        retryDialog.showTwoButtonNoContent(
                "推流失败，手动重试？",
                "取消",
                "确定");
    }

    private void onRetryChoice(int b) {
        retryDialog.dismiss();
        switch (b) {
            case 1: {
                // Publishing restarts with the room title, or an empty string when no room is
                // held.
                publishView.startPublish(liveRoom != null ? liveRoom.getTitle() : "");
            }
            break;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="直播间无响应">
    public void dismissNoResponseDialog() {
        if (noResponseDialog != null && noResponseDialog.isShowing()) {
            noResponseDialog.dismiss();
        }
    }
    /**
     * The callback is bound only when the dialog is first built. Every later confirm therefore
     * runs the confirmCallback from the first call, whatever a later caller passes.
     */
    public void showNoResponseDialog(String msg, Runnable confirmCallback) {
        if (noResponseDialog == null) {
            noResponseDialog = new CenterDialog(activity);
            noResponseDialog.setCallback(i ->
                    onNoResponseConfirm(confirmCallback, i));
            // Back and outside taps are disabled, so the confirm button is the only way out.
            noResponseDialog.getDialog().setCancelable(false);
            noResponseDialog.getDialog().setCanceledOnTouchOutside(false);
        }
        // An empty msg falls back to a default text built from the room title, or "名称" when no
        // room is held.
        if (!TextUtils.isEmpty(msg)) {
            noResponseDialog.showSingleButtonDialogWithColor(
                    msg,
                    "", "确定", activity.getResources()
                            .getColor(R.color.color_ff9600));
        } else {
            noResponseDialog.showSingleButtonDialogWithColor(
                    "直播\"" +
                            (liveRoom != null ? liveRoom.getTitle() : "名称") +
                            "\"长时间无响应，请联系管理员~",
                    "", "确定", activity.getResources()
                            .getColor(R.color.color_ff9600));
        }
    }

    /**
     * The button index is ignored. With no runnable, confirming closes the screen.
     */
    private void onNoResponseConfirm(Runnable runnable, int i) {
        if (runnable != null) {
            runnable.run();
        } else {
            activity.finish();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="更多弹框">
    public void showMoreDialog() {
        // The dialog is reused, but the listener is reattached on every show so that it reads the
        // current room.
        if (moreDialog == null) {
            moreDialog = new LiveMoreDialog(activity);
        }
        moreDialog.setOnDialogListener(new LiveMoreDialog.MoreActionListener() {
            @Override
            public void onBindingReady(DialogLiveMoreBinding binding) {
                // With the rear camera, mirroring is disabled in the dialog and forced off in the
                // view. With the front camera, the mirror button and the view follow the stored
                // mirror flag.
                binding.tvCamera.setSelected(liveRoom.isFrontCamera());
                if (!liveRoom.isFrontCamera()) {
                    binding.tvMirror.setEnabled(false);
                    publishView.switchMirror(false);
                } else {
                    binding.tvMirror.setEnabled(true);
                    binding.tvMirror.setSelected(liveRoom.isMirror());
                    publishView.switchMirror(liveRoom.isMirror());
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout while the room
                // is living.
                binding.tvStopLive.setVisibility(liveRoom.isLiving() ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onMirrorToggled(boolean checked) {
                publishView.switchMirror(checked);
                // Sends the room's current config. The shown code changes that config only through
                // updateSetting.
                updateConfig();
            }

            @Override
            public void onCameraToggled(boolean checked) {
                publishView.switchCamera(checked);
                // Any camera switch turns mirroring off in the view, matching the rear-camera rule
                // in onBindingReady.
                publishView.switchMirror(false);
                updateConfig();
            }

            @Override
            public void onStopLive() {
                moreDialog.dismiss();
                showEndLiveDialog();
            }
        });
        moreDialog.show(activity);
    }

    public void showEndLiveDialog() {
        if (endLiveDialog == null) {
            endLiveDialog = new StopLiveDialog(activity);
            endLiveDialog.setOnStopLiveListener(() -> endLive());
        }

        // The prompt differs by state: a living room can be replayed afterwards, while a
        // not-yet-living room can never be opened again.
        if (liveRoom.isLiving()) {
            endLiveDialog.setContent("结束直播后，用户可以回看本次直播内容，是否结束？");
        } else {
            endLiveDialog.setContent("直播结束后，本场直播将无法再开启，是否结束？");
        }
        endLiveDialog.show();
    }

    /**
     * A living room is stopped and the screen stays open with a toast. Otherwise the screen closes
     * only after the stop succeeds.
     */
    private void endLive() {
        if (liveRoom.isLiving()) {
            stopRoomById(liveRoom != null ? liveRoom.getLiveId() : "");
        } else {
            stopRoomWith(liveRoom != null ? liveRoom.getLiveId() : "", () -> finishActivity());
        }

    }

    private void finishActivity() {
        activity.finish();
    }
    // </editor-fold>


    public boolean isLiving() {
        // False when no room is held.
        return liveRoom != null && liveRoom.isLiving();
    }

    public void openRulesPage() {
        ARouter.getInstance().build("/ixderia/webView/")
                .withSerializable("webUrl", "https://app.example/rules/teacher.html")
                .navigation(activity);
    }

    public LiveRoomMO getLiveRoom() {
        return liveRoom;
    }

    /**
     * The camera is stored as "front" or "back", while beauty and mirror are stored as "true" or
     * "false". Other keys are ignored. The change stays local until updateConfig uploads it.
     */
    public void updateSetting(String key, boolean checked) {
        //beauty、mirror、camera
        switch (key) {
            case "camera": {
                liveRoom.putConfig(key, checked ? "front" : "back");
            }
            break;
            case "beauty":
            case "mirror": {
                liveRoom.putConfig(key, checked ? "true" : "false");
            }
            break;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="进度条">
    public void dismissProgress() {
        // Hides rather than dismisses, so the same dialog can be shown again by showProgress.
        if (progressDialog != null && progressDialog.isLoadingShowing()) {
            progressDialog.hide();
        }
    }
    public void showProgress() {
        // Created once. The visibility check keeps repeated calls from showing it twice.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity, "直播重试中...");
        }
        if (!progressDialog.isLoadingShowing()) {
            progressDialog.show();
        }
    }
    // </editor-fold>

    public void openCommodityPage() {
        // The web page URL is the mobile base URL plus the room's bizId, tagged with source=live.
        // Navigation runs without passing the activity.
        ARouter.getInstance().build("/ixderia/webView/")
                .withSerializable("webUrl", ApiUrls.getMobileUrl() + "/homepage/live/commodity/" + this.liveRoom.getBizId() + "?source=live")
                .navigation();
    }
}
