/*
 * Decides what happens when a user starts a broadcast while a room may still be live.
 * checkLiveStatus asks the server for the caller's live room. resumeLiveByOrganization asks for an
 * organization's living rooms of one type. Each shows a resume-or-end dialog for a matching living
 * room or reports the outcome through Callback2. The dialog choice either calls finishLive on the
 * server or hands the room to the caller or to openPublishPage; a successful stop goes to
 * onLiveStopped or openFinishedRoom. The owning activity supplies loading indicators and
 * subscription lifecycle. When setCallback has not been called, some outcomes fall back to direct
 * navigation and others are dropped.
 */
package com.lornelio.malt.live_biz.publish;

import android.Manifest;
import android.text.TextUtils;

import com.lornelio.malt.api.constants.LiveStatusEnum;
import com.lornelio.malt.api.service.LiveApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.cover.CoverFiles;
import com.lornelio.malt.live_biz.play.LivePlayDataActivity;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.support.library.BaseWeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivePublishPresenter {

    /**
     * Used for dialogs, toasts, loading indicators, lifecycle binding and navigation; when null,
     * the two public query methods return at once.
     */
    private BaseWeActivity activity;

    /**
     * Optional listener; with none set, resume and stop fall back to opening screens directly,
     * while the no-room and other-room outcomes are dropped.
     */
    private Callback2 callback;

    /**
     * Shared by both dialog methods; each show replaces it, and the choice handlers dismiss
     * whichever dialog is current.
     */
    private CenterDialog dialog;

    /**
     * Only checkLiveStatus reads this flag; the other requests always show loading.
     */
    private boolean showLoading = true;

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public interface Callback2 {

        /**
         * Called when no living room needs resuming; on the organization path only after camera
         * and audio permission are granted.
         */
        void onNoRoomFound();

        /**
         * Called after finishLive succeeds for the room.
         */
        void onLiveStopped(LiveRoomMO roomMO);

        /**
         * Called when the user chooses to continue the room from showResumeDialog.
         */
        void onResumeRequested(LiveRoomMO roomMO);

        /**
         * Called when the organization's first living room belongs to a user other than currentId.
         */
        void onOtherRoomFound(LiveRoomMO roomMO);
    }

    public LivePublishPresenter(BaseWeActivity activity) {
        this.activity = activity;
    }

    /**
     * 查询有没有直播间  再决定是否需要可以开播
     */
    public void checkLiveStatus() {
        if (null == activity) {
            return;
        }

        // The request sends an empty parameter map.
        Map<String, Object> params = new HashMap<>();
        if (showLoading) {
            activity.showLoading(200);
        }

        LiveApi apiService = RetrofitClient.getInstance().create(LiveApi.class);
        activity.onLifecycle(apiService.queryLiving(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> model) {
                        activity.dismissLoading();

                        // A null response gets a generic error toast and no callback.
                        if (null == model) {
                            ToastUtils.showDeduped(activity, "请求数据错误");
                            return;
                        }

                        if (!model.isSuccessCode()) {
                            ToastUtils.showDeduped(activity, model.msgInfo + "");
                            return;
                        }

                        // Only a room that reports isLiving opens the dialog; a null or non-living
                        // room counts as no room, and no permission request is made on this path.
                        if (null != model.model && model.model.isLiving()) {
                            showResumeDialog(model.model);
                        } else {
                            if (null != callback) {
                                callback.onNoRoomFound();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();
                        // The + "" keeps a null message from reaching the toast.
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage() + "");
                    }
                })
        );
    }

    public void resumeLiveByOrganization(String videoType, String organizationId, String currentId) {
        if (null == activity) {
            return;
        }
        activity.showLoading(200);

        Map<String, Object> params = new HashMap<>();
        params.put("type", videoType);
        params.put("organizationId", organizationId);
        // The query asks only for rooms in the LIVING status.
        params.put("status", LiveStatusEnum.LIVING.status);

        LiveApi apiService = RetrofitClient.getInstance().create(LiveApi.class);
        activity.onLifecycle(apiService.queryLiveListByOrganization(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<LiveRoomMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<LiveRoomMO>> result) {
                        activity.dismissLoading();

                        // A null result or an empty list asks for publish permission, then reports
                        // no room. The callback is checked first, so without a listener no
                        // permission prompt appears.
                        if (null == result || CoverFiles.isEmpty(result.model)) {
                            if (null != callback) {
                                requestPublishPermission(this::notifyNoRoomFoundEmpty);
                            }
                            return;
                        }

                        // Reached only with a non-empty list.
                        if (!result.isSuccessCode()) {
                            ToastUtils.showDeduped(activity, result.msgInfo + "");
                            return;
                        }

                        if (CoverFiles.isEmpty(result.model)) {
                            if (null != callback) {
                                requestPublishPermission(this::notifyNoRoomFound);
                            }
                            return;
                        }

                        // only the first room that is still living is handled
                        for (LiveRoomMO mo : result.model) {
                            if (mo.isLiving()) {
                                // Only the first living room counts. For example, with rooms [A
                                // not living, B living by user x, C living] and currentId x, B
                                // gets the resume dialog and C is ignored. With currentId y,
                                // onOtherRoomFound receives B.
                                if (TextUtils.equals(mo.getUserId(), currentId)) {
                                    showResumeDialog(mo);
                                } else {
                                    if (null != callback) {
                                        callback.onOtherRoomFound(mo);
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // Run only after permission is granted; they call the listener directly,
                    // relying on the null check made before the permission request.
                    private void notifyNoRoomFoundEmpty() {
                        callback.onNoRoomFound();
                    }

                    private void notifyNoRoomFound() {
                        callback.onNoRoomFound();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage() + "");
                        activity.dismissLoading();
                    }
                })
        );

    }

    /**
     * Asks for CAMERA and RECORD_AUDIO. The runnable runs only when both are granted; denial shows
     * a toast and nothing else runs.
     */
    private void requestPublishPermission(Runnable runnable) {
        PermissionManager.with(activity)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.showDeduped(activity, "视频拍摄/录制权限被拒绝");
                    }
                })
                .request();
    }

    private void showResumeDialog(LiveRoomMO roomMO) {
        dialog = new CenterDialog(activity)
                .setTitleColor(activity.getResources().getColor(R.color.color_030303))
                .setRightButtonColor(activity.getResources().getColor(R.color.color_ff9600))
                .setBoldTitle(true);

        dialog.setCallback((it) -> handleResumeChoice(roomMO, it));
        // Unless the room reports isCancel, the dialog cannot be dismissed by back or outside
        // touch, so the user must pick a button.
        if (null != dialog.getDialog() && !roomMO.isCancel()) {
            dialog.getDialog().setCancelable(false);
            dialog.getDialog().setCanceledOnTouchOutside(false);
        }

        // The room title is shortened through getShortTitle(20) before it is placed in the prompt.
        String content = "由于异常情况，直播\"" + roomMO.getShortTitle(20) + "\"已暂停但未结束，是否恢复直播？";
        dialog.showTwoButtonNoContent(content, "结束直播", "继续直播");
    }

    /**
     * Dismisses first. Index 0 stops the room; index 1 resumes it through the listener, or through
     * openPublishPage when none is set. Any other index only dismisses.
     */
    private void handleResumeChoice(LiveRoomMO roomMO, int index) {
        dialog.dismiss();

        switch (index) {
            case 0:
                stopLive(roomMO);
                break;
            case 1:
                if (null != callback) {
                    callback.onResumeRequested(roomMO);
                } else {
                    openPublishPage(roomMO);
                }
                break;
        }
    }

    public void openPublishPage(LiveRoomMO roomMO) {
        // Public-type rooms go to LivePublishPublicUIActivity, others to LivePublishUIActivity,
        // both keyed by the live id.
        if (roomMO.isPublicType()) {
            LivePublishPublicUIActivity.show(activity, roomMO.getLiveId());
        } else {
            LivePublishUIActivity.show(activity, roomMO.getLiveId());
        }
    }

    public void openFinishedRoom(LiveRoomMO roomMO) {
        // Public-type rooms open the finish summary screen, others open LivePlayDataActivity, both
        // by live id.
        if (roomMO.isPublicType()) {
            LivePublishFinishActivity.show(activity, roomMO.getLiveId());
        } else {
            LivePlayDataActivity.startActivity(activity, roomMO.getLiveId());
        }
    }

    /**
     * Builds the same dialog as showResumeDialog, but a resume always calls openPublishPage and
     * ignores Callback2, and the runnable runs after either choice. The parameter named callback
     * hides the Callback2 field inside this method.
     */
    public void showResumeDialogWithCallback(LiveRoomMO roomMO, Runnable callback) {
        dialog = new CenterDialog(activity)
                .setTitleColor(activity.getResources().getColor(R.color.color_030303))
                .setRightButtonColor(activity.getResources().getColor(R.color.color_ff9600))
                .setBoldTitle(true);

        dialog.setCallback((it) -> handleResumeChoiceWithCallback(roomMO, callback, it));
        if (null != dialog.getDialog() && !roomMO.isCancel()) {
            dialog.getDialog().setCancelable(false);
            dialog.getDialog().setCanceledOnTouchOutside(false);
        }

        String content = "由于异常情况，直播\"" + roomMO.getShortTitle(20) + "\"已暂停但未结束，是否恢复直播？";
        dialog.showTwoButtonNoContent(content, "结束直播", "继续直播");
    }

    private void handleResumeChoiceWithCallback(LiveRoomMO roomMO, Runnable callback, int index) {
        dialog.dismiss();

        switch (index) {
            case 0:
                // stopLive only starts an asynchronous request, or returns early on a missing id,
                // so the runnable runs before the server has answered.
                stopLive(roomMO);
                if (callback != null) {
                    callback.run();
                }
                break;
            case 1:
                // Opens the publish screen directly, then runs the runnable.
                openPublishPage(roomMO);
                if (callback != null) {
                    callback.run();
                }
                break;
        }
    }

    private void stopLive(LiveRoomMO roomMO) {
        // A null room or an empty id shows a toast and sends no request.
        if (null == roomMO || TextUtils.isEmpty(roomMO.getLiveId())) {
            ToastUtils.showDeduped(activity, "直播间ID不能为空");
            return;
        }
        activity.showLoading(200);

        Map<String, Object> params = new HashMap<>();
        params.put("liveId", roomMO.getLiveId());

        LiveApi apiService = RetrofitClient.getInstance().create(LiveApi.class);
        activity.onLifecycle(apiService.finishLive(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<LiveRoomMO>>() {
                    @Override
                    public void onSuccess(CommonResult<LiveRoomMO> model) {
                        activity.dismissLoading();
                        // A null response and a failure code give the same toast, and no callback
                        // fires.
                        if (null == model || !model.isSuccessCode()) {
                            ToastUtils.showDeduped(activity, "直播停止失败");
                            return;
                        }

                        // Reports to the listener when one is set, otherwise opens the
                        // finished-room screen itself.
                        if (null != callback) {
                            callback.onLiveStopped(roomMO);
                        } else {
                            openFinishedRoom(roomMO);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.dismissLoading();

                        ToastUtils.showDeduped(activity, "停止直播失败");
                    }
                })
        );
    }

    public void setCallback(Callback2 callback) {
        // Can be replaced at any time; requests still in flight report to whichever listener is
        // set when they complete.
        this.callback = callback;
    }
}
