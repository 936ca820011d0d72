/*
 * A bottom-anchored profile card for a live-room user, with report, home-page and follow actions.
 * The caller supplies the room and user via setData, plus the lecturer and audience flags, before
 * the dialog initializes. doInitData shows the activity loading and fetches the dooluu detail. On
 * success it fills the binding, medal row, follow button and avatar and stores mDoluNM; on failure
 * it toasts and dismisses. Follow and unfollow requests update the follow button and report
 * success to FollowListener.
 */
package com.lornelio.malt.live_biz.dialog;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.model.AvatarMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.IdentityBeautificationMO;
import com.lornelio.malt.api.model.LiveRoomMO;
import com.lornelio.malt.api.model.LiveUserMO;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.event.LiveUserEvent;
import com.lornelio.malt.live_biz.databinding.DialogLiveUserDetailBinding;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.lornelio.lib.app.api.ApiApplication;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.GradientUtil;
import com.solnorio.android.utils.ScreenUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class LiveUserDetailDialog extends BaseDialogFragment {
    private BaseEnjoyActivity mActivity;
    /**
     * When true, reports go to the live room instead of the user's dooluu.
     */
    private boolean isFromAudience;
    /**
     * When true, the report button is hidden after the data loads.
     */
    private boolean isFromLecturer;
    /**
     * True only when the logged-in user id equals mLiveUser's id; it stays false if either is
     * missing.
     */
    private ObservableBoolean isMySelf = new ObservableBoolean(false);
    private DialogLiveUserDetailBinding mBinding;
    private LiveUserMO mLiveUser;
    /**
     * Set only by a successful detail fetch; the home click handler reads it.
     */
    private DoluNmMO mDoluNM;

    private FollowListener mOnDialogListener;
    private LiveRoomMO mLiveRoomMO;

    /**
     * Filled by ARouter.inject in doInitView through the generated injector, and null until then.
     */
    @Autowired(name = "/im/client")
    ImClientService mImClient;

    public LiveUserDetailDialog(BaseEnjoyActivity activity) {
        mActivity = activity;
    }

    /**
     * Must run before the dialog initializes, since isMySelf, report, follow and the fetch all
     * read these fields.
     */
    public void setData(LiveRoomMO roomMO, LiveUserMO mLiveUser) {
        this.mLiveRoomMO = roomMO;
        this.mLiveUser = mLiveUser;
    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_live_user_detail;
    }

    @Override
    public void doInitView() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            int screenHeight = ScreenUtils2.getScreenHeight(mActivity);
            int whitePannerHeight = 365;
            lp.height = screenHeight * whitePannerHeight / 667;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(lp);
        }
        // Injection comes before the click handlers, because the report handler calls mImClient.
        ARouter.getInstance().inject(this);
        mBinding = DataBindingUtil.bind(view);
        if (mBinding != null) {

            DUserInfo duserInfo = ApiApplication.getUserInfo();
            if (duserInfo != null && mLiveUser != null) {
                // TextUtils.equals also counts two null ids as equal.
                isMySelf.set(TextUtils.equals(duserInfo.getUserId(), mLiveUser.getUserId()));
            }
            LiveUserDetailDialog that = this;
            mBinding.tvReport.setOnClickListener(v -> {
                // Default report target is owner "DOOLUU" with the user's dooluuId; from the
                // audience it is "LIVE" with the room id; a missing user or room gives "".
                String placeChatGroupOwner = "DOOLUU";
                String groupId = mLiveUser != null ? mLiveUser.getDooluuId() : "";
                if (isFromAudience) {
                    placeChatGroupOwner = "LIVE";
                    groupId = mLiveRoomMO != null ? mLiveRoomMO.getRoomId() : "";
                }
                // 举报
                mImClient.openGroupChatWith(this.mActivity, placeChatGroupOwner, groupId);
            });

            // Personal or teacher accounts open the person page with dooluuId, userId and source
            // "live", then dismiss. Other accounts open the organization page without a userId,
            // and the dialog stays open.
            mBinding.tvHome.setOnClickListener(v -> {
                // 进入个人首页
                if (mDoluNM.isPersonalOrTeacher()) {
                    //  是个人
                    ARouter.getInstance().build("/duoluu/main/person")
                            .withString("dooluuId", String.valueOf(mDoluNM != null ? mDoluNM.getId() : ""))
                            .withString("userId", mDoluNM != null ? mDoluNM.getUserId() : "")
                            .withString("dooluu_from", "live")
                            .navigation(this.mActivity);
                    that.dismiss();
                } else {
                    //  是机构
                    ARouter.getInstance().build("/duoluu/main/organization")
                            .withString("dooluuId", String.valueOf(mDoluNM != null ? mDoluNM.getId() : ""))
                            .withString("dooluu_from", "live")
                            .navigation(this.mActivity);
                }

            });
            mBinding.btnFollow.setOnClickListener(v -> {
                // 关注逻辑处理
                if (mBinding.btnFollow.isFollow()) {
                    // 取消关注
                    showFollowCancelDialog();
                } else {
                    dooluuFollow();
                }
            });
        }
    }

    /**
     * The prompt closes before acting; only index 1, marked as confirm, calls dooluuFollowCancel,
     * and any other index does nothing.
     */
    private void showFollowCancelDialog() {
        // 确认是否取消关注
        CenterDialog mDialog = new CenterDialog(mActivity)
                .setContentColor(getResources().getColor(R.color.color_030303))
                .setRightButtonColor(getResources().getColor(R.color.color_ff9600));
        // Touching outside cancels the prompt.
        mDialog.getDialog().setCanceledOnTouchOutside(true);
        mDialog.setCallback(index -> {
            mDialog.dismiss();
            switch (index) {
                case 1:
                    // 确定
                    dooluuFollowCancel();
                    break;
                default:
                    break;
            }
        });
        mDialog.showTwoButtonNoContent("确定取消关注？", "取消", "确定");
    }

    private void dooluuFollow() {
        // The loading state is ended by finishLoading in each success or error branch below.
        mBinding.btnFollow.startLoading();
        // 关注
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", mLiveUser != null ? mLiveUser.getDooluuId() : "");
        mActivity.onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .addDooluuFollower(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult model) {
                        if (model != null && model.success) {
                            // The event fires only when the followed user owns the room's dooluu.
                            // For example, user dooluuId "A" in a room whose dooluu is "A" posts
                            // ("follow", "A"); other users get only the button and listener
                            // update.
                            if (mLiveUser != null && mLiveRoomMO != null && mLiveRoomMO.getDooluu() != null
                                    && TextUtils.equals(mLiveUser.getDooluuId(), mLiveRoomMO.getDooluu().getDooluuId())) {
                                EventBus.getDefault().post(new LiveUserEvent("follow", mLiveUser.getDooluuId()));
                            }
                            mBinding.btnFollow.finishLoading(true);
                            if (mOnDialogListener != null) {
                                mOnDialogListener.onFollowChanged(true);
                            }
                        } else {
                            mBinding.btnFollow.finishLoading(false);
                            // The server's msgInfo is shown when a response exists; with no
                            // response, the generic data-failure string is shown.
                            ToastUtils.showDeduped(mActivity, model != null ? String.valueOf(model.msgInfo) : mActivity.getString(R.string.app_error_data_fail));
                        }
                    }

                    @Override
                    public void onError(Throwable e1) {
                        mBinding.btnFollow.finishLoading(false);
                        ToastUtils.showDeduped(getActivity(), e1.getLocalizedMessage());
                    }
                }));
    }

    private void dooluuFollowCancel() {
        mBinding.btnFollow.startLoading();
        // 取消关注
        Map<String, Object> params = new ArrayMap<>();
        params.put("dooluuId", mLiveUser != null ? mLiveUser.getDooluuId() : "");
        mActivity.onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .cancelDooluuFollower(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult model) {
                        // Also dismisses the activity loading; no EventBus event is posted for
                        // unfollow.
                        mActivity.dismissLoading();
                        if (model != null && model.success) {
                            mBinding.btnFollow.finishLoading(true);
                            if (mOnDialogListener != null) {
                                mOnDialogListener.onFollowChanged(false);
                            }
                        } else {
                            mBinding.btnFollow.finishLoading(false);
                            ToastUtils.showDeduped(mActivity, model != null ? String.valueOf(model.msgInfo) : mActivity.getString(R.string.app_error_data_fail));
                        }

                    }

                    @Override
                    public void onError(Throwable e1) {
                        mBinding.btnFollow.finishLoading(false);
                        ToastUtils.showDeduped(getActivity(), e1.getLocalizedMessage());
                    }
                }));
    }

    private void getDuoluuInfo() {
        Map<String, Object> params = new ArrayMap<>();
        // With no user, the request is sent with an empty dooluuId.
        params.put("dooluuId", mLiveUser != null ? mLiveUser.getDooluuId() : "");
        mActivity.onLifecycle(RetrofitClient.getInstance()
                .create(DooluuProductApi.class)
                .getDooluuDetail(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<DoluNmMO>>() {
                    @Override
                    public void onSuccess(CommonResult<DoluNmMO> model) {
                        LiveUserDetailDialog.this.mActivity.dismissLoading();
                        // A null response, a null model or success false each toast the message
                        // and close the dialog.
                        if (model == null || model.model == null || !model.success) {
                            ToastUtils.showDeduped(LiveUserDetailDialog.this.mActivity, model != null ? String.valueOf(model.msgInfo) : LiveUserDetailDialog.this.mActivity.getString(R.string.app_error_data_fail));
                            LiveUserDetailDialog.this.dismiss();
                            return;
                        }
                        mDoluNM = model.model;
                        LiveUserDetailDialog.this.updateMedal(model.model);
                        // The root is made visible here, after valid data arrives.
                        LiveUserDetailDialog.this.mBinding.getRoot().setVisibility(View.VISIBLE);
                        mBinding.setModel(model.model);
                        mBinding.btnFollow.setFollow(model.model.isFollowed());
                        mBinding.setIsMySelf(isMySelf.get());
                        // Report is hidden for a lecturer-opened dialog or the user's own profile.
                        mBinding.tvReport.setVisibility(isFromLecturer || isMySelf.get() ? View.GONE : View.VISIBLE);
                        AvatarMO avatarMO = new AvatarMO(mDoluNM.getIcon(), mDoluNM.getAuthType(), true);
                        mBinding.ivAvatar.setData(avatarMO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast prefixes the exception message; the loading indicator is then
                        // dismissed and the dialog closed.
                        ToastUtils.showDeduped(mActivity, "获取数据异常，请重新再试:" + e.getMessage());
                        LiveUserDetailDialog.this.mActivity.dismissLoading();
                        LiveUserDetailDialog.this.dismiss();
                    }
                }));
    }

    private void updateMedal(DoluNmMO mModel) {
        // The medal row is shown only when identityBeautification is present; otherwise it is
        // hidden.
        if (mModel.identityBeautification != null) {
            mBinding.rlLevel.setVisibility(View.VISIBLE);
            IdentityBeautificationMO model = mModel.identityBeautification;
            GlideUtils.loadImageSafely(mBinding.ivLevelLeftIcon, model.getMedalLevelIcon());
            mBinding.tvLevelText.setText(TextUtils.isEmpty(model.getMedalText()) ? "" : model.getMedalText());
            // The gradient background is applied only when both color strings are non-empty;
            // otherwise the existing background stays.
            if (!TextUtils.isEmpty(model.getMedalTextCvStart()) && !TextUtils.isEmpty(model.getMedalTextCvEnd())) {
                GradientDrawable roundGradientDrawable = GradientUtil.createGradientDrawable(model.getMedalTextCvStart(), model.getMedalTextCvEnd(),
                        GradientDrawable.Orientation.LEFT_RIGHT, 1.0f, 20.0f, 20.0f, 1.0f);
                mBinding.llLevelContent.setBackground(roundGradientDrawable);
            }
            LiveUserDetailDialog that = this;
            mBinding.rlLevel.setOnClickListener(v -> {
                // Tapping opens the medal schema in a new task and dismisses, but only when the
                // schema is non-empty; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(model.getMedalSchema())) {
                    RouteUtils.openUrlInNewTask(LiveUserDetailDialog.this.mActivity, model.getMedalSchema());
                    that.dismiss();
                }
            });
        } else {
            mBinding.rlLevel.setVisibility(View.GONE);
        }

    }

    public void setIsFromLecturer(boolean isFromLecturer) {
        this.isFromLecturer = isFromLecturer;
    }

    public void setIsFromAudience(boolean isFromAudience) {
        this.isFromAudience = isFromAudience;
    }

    @Override
    public void doInitData() {
        // Loading is shown before the fetch and dismissed in both fetch callbacks.
        mActivity.showLoading(100L);
        getDuoluuInfo();
    }

    public void setOnDialogListener(FollowListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    /**
     * Receives true after a successful follow and false after a successful unfollow; failures
     * don't call it.
     */
    public interface FollowListener {
        void onFollowChanged(boolean isFollowed);
    }
}
