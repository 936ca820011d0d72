/*
 * Runs a two-step SMS login. The user enters an 11-digit mobile and asks for a code, which posts
 * the mobile as JSON and starts a countdown on the send button. The user then enters the 4-digit
 * code and submits both for verification. Two text watchers keep the login button enabled only
 * while both fields have those lengths, and onClick repeats the checks with a toast for each
 * failure. A successful verification publishes the passed-in user as logged in and routes either
 * to a guide screen chosen by the first home guide task or to the main tabs. onTick and onFinish
 * drive the send button during and after the countdown, and onDestroy cancels it.
 */
package com.lornelio.malt.ui.user;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActSmsVerifyBinding;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.baby.YAGuideBabyAct1;
import com.lornelio.malt.ui.baby.YAGuideBabyAct2;
import com.lornelio.malt.ui.baby.YAGuideBabyAct3;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.PhoneUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.views.CountDownTextView;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Verifies a mobile number with an SMS code. On success it stores the UserInfoMO received as the
 * "user_key" extra, with the verified mobile, as the logged-in user, then routes to the guide screens or the main tabs.
 */
public class SmsVerifyAct extends BaseEnjoyActivity implements View.OnClickListener, CountDownTextView.Callback2 {

    private static final String TAG = "SmsVerifyAct";

    /**
     * Kept for the whole screen because onVerifyMobile writes the mobile into it and publishes it
     * on success.
     */
    private UserInfoMO mUserInfo;
    private ActSmsVerifyBinding mBinding;
    private CountDownTextView mSendVerifyCode;
    /**
     * Original colors of the send button, captured before sendVerifyCode greys it, so onFinish can
     * put them back.
     */
    private ColorStateList mSendCodeTextColors;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // This extra, with the verified mobile, is what gets saved as the current user after
        // verification succeeds.
        mUserInfo = getExtraValue(UserInfoMO.class, "user_key");
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_sms_verify);
        mSendVerifyCode = mBinding.tvSendVerifyCode;
        mSendCodeTextColors = mSendVerifyCode.getTextColors();
        // Registers this activity for onTick and onFinish so the button text follows the
        // countdown.
        mSendVerifyCode.setCallback(this);
        mSendVerifyCode.setOnClickListener(this);
        mBinding.tvLogin.setOnClickListener(this);

        mBinding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String mobile = s.toString();
                // Login is enabled only for exactly 11 mobile characters and, checked below,
                // exactly 4 code characters; for example a 10-character mobile leaves the button
                // disabled whatever the code is.
                boolean isOk = !TextUtils.isEmpty(mobile) && mobile.length() == 11;
                if (isOk) {
                    String verifyCode = mBinding.etVerifyCode.getText().toString();
                    isOk = !TextUtils.isEmpty(verifyCode) && verifyCode.length() == 4;
                }
                if (isOk) {
                    mBinding.tvLogin.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBinding.tvLogin.setTextColor(getResources().getColor(R.color.white));
                }
                mBinding.tvLogin.setEnabled(isOk);
            }
        });

        // Mirrors the mobile watcher so that editing either field re-evaluates both lengths;
        // without it, typing the code last would never enable the button.
        mBinding.etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String verifyCode = s.toString();
                boolean isOk = !TextUtils.isEmpty(verifyCode) && verifyCode.length() == 4;
                if (isOk) {
                    String mobile = mBinding.etMobile.getText().toString();
                    isOk = !TextUtils.isEmpty(mobile) && mobile.length() == 11;
                }
                if (isOk) {
                    mBinding.tvLogin.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mBinding.tvLogin.setTextColor(getResources().getColor(R.color.white));
                }
                mBinding.tvLogin.setEnabled(isOk);
            }
        });
        // Prefills the last saved login account and places the cursor through the binding adapter,
        // so a returning user only has to type the code.
        String mobile = UserStore.getLoginAccount();
        if (!TextUtils.isEmpty(mobile)) {
            mBinding.etMobile.setText(mobile);
            com.lornelio.malt.databinding.VisibilityBindingAdapter.setEditTextSelection(mBinding.etMobile, mobile);
        }
        showSoftInput(mBinding.etMobile);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.user_verify_mobile);
    }

    @Override
    public void onRetryLoad() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no tick or finish callback reaches this activity after it is
        // destroyed.
        if (mSendVerifyCode != null) {
            mSendVerifyCode.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_verify_code: {
                String mobile = mBinding.etMobile.getText().toString();
                // Send button: empty and invalid numbers are rejected with a toast before any
                // request; validity here comes from PhoneUtils.isValidPhone, not from the
                // 11-character rule of the watchers.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showDedupedResId(this, R.string.toast_mobile_is_empty);
                } else if (!PhoneUtils.isValidPhone(mobile)) {
                    ToastUtils.showDedupedResId(this, R.string.toast_mobile_invalid);
                } else {
                    sendVerifyCode(mobile);
                }
            }
            break;
            case R.id.tv_login: {
                String mobile = mBinding.etMobile.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showDedupedResId(this, R.string.toast_mobile_is_empty);
                    return;
                }
                if (!PhoneUtils.isValidPhone(mobile)) {
                    ToastUtils.showDedupedResId(this, R.string.toast_mobile_invalid);
                    return;
                }
                // The account is saved as soon as the mobile passes validation, before the code
                // checks, so a later code error still keeps the number for the prefill in onInit.
                UserStore.saveLoginAccount(this, mobile);
                String verifyCode = mBinding.etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils.showDedupedResId(this, R.string.toast_verify_code_is_empty);
                    return;
                }
                // Same 4-character rule as the watchers, with its own toast.
                if (verifyCode.length() != 4) {
                    ToastUtils.showDedupedResId(this, R.string.toast_verify_code_len_invalid);
                    return;
                }
                hideSoftInput();
                onVerifyMobile(mobile, verifyCode);
            }
            break;
        }
    }

    private void sendVerifyCode(final String mobile) {
        // The button is disabled, greyed and counting down before the request is sent, so even a
        // failed request blocks resending until onFinish runs at the end of the countdown started
        // with 60.
        mSendVerifyCode.setEnabled(false);
        mSendVerifyCode.setTextColor(getResources().getColor(R.color.text_main_gray));
        mSendVerifyCode.start(60L);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        // The body is a JSON object holding only the mobile field.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        showLoading();
        onLifecycle(
                RetrofitClient.getInstance().create(UserService.class)
                        .sendRegisterVerificationCode(body)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResponse>() {
                            @Override
                            public void onSuccess(CommonResponse responseBody) {
                                // Only a response passing isCode00000000 shows the tip naming the
                                // number and a sent toast; a null or other response goes to
                                // showErrorMessage, and loading is dismissed on every path.
                                if (responseBody != null && responseBody.isCode00000000()) {
                                    mBinding.tvSendCodeSuccess.setText(getString(R.string.login_send_code_after_tips, mobile));
                                    ToastUtils.showDeduped(SmsVerifyAct.this, "验证码已发送");
                                } else {
                                    showErrorMessage(responseBody);
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ToastUtils.showDeduped(SmsVerifyAct.this, t.getLocalizedMessage());
                                dismissLoading();
                            }
                        }));
    }

    private void onVerifyMobile(String mobile, String verifyCode) {
        hideSoftInput();
        showLoading();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("verificationCode", verifyCode);
        // Same JSON body shape as in sendVerifyCode, with verificationCode added.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        onLifecycle(
                RetrofitClient.getInstance().create(UserService.class)
                        .verifyMobile(body)
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<UserInfoMO>>() {
                            @Override
                            public void onSuccess(CommonResult<UserInfoMO> result) {
                                dismissLoading();
                                // A null or non-success result shows the server's msgInfo if
                                // present, otherwise a fixed retry message, and the user stays on
                                // this screen.
                                if (result == null || !result.isSuccessCode()) {
                                    if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                        ToastUtils.showDeduped(SmsVerifyAct.this, result.msgInfo);
                                    } else {
                                        ToastUtils.showDeduped(SmsVerifyAct.this, "验证失败，请重试~");
                                    }
                                } else {
                                    // The mobile is set before the object is published to
                                    // AndroidApp; the stored copy is then saved from
                                    // AndroidApp.getUserInfo(), login listeners run and
                                    // LoginAct.release() is called, all before navigating.
                                    mUserInfo.mobile = mobile;
                                    AndroidApp.setUserInfo(mUserInfo);
                                    UserStore.saveUser(AndroidApp.getUserInfo());
                                    AndroidApp.getInstance2().onLoginSuccess(mUserInfo);
                                    LoginAct.release();
                                    HomeTabData data = AppSdk.INSTANCE.getHomeTabData();
                                    // Guide routing applies only when AppSdk.isMalt4C() is true
                                    // and the home tab data has a guide task; otherwise the main
                                    // tabs open in a new task.
                                    if (AppSdk.isMalt4C() && data.guideTask != null) {
                                        Intent intent = new Intent();
                                        if (data.guideTask.getTaskList() != null && data.guideTask.getTaskList().size() > 0) {
                                            // The app_open_is_first extra is attached only when
                                            // there is at least one task.
                                            Bundle bundle = new Bundle();
                                            bundle.putString("app_open_is_first", "app_open_is_first");
                                            intent.putExtras(bundle);

                                            List<HomeTabData.GuideTaskBean.TaskListBean> lists = data.guideTask.getTaskList();
                                            // Only the first task decides the screen: INVITE,
                                            // STUDY_SURVEY and WECHAT_NOTIFY map to
                                            // YAGuideBabyAct1, 2 and 3, and any other code leaves
                                            // lastTaskCode empty so the default case picks
                                            // MainTabAct.
                                            String taskCode = lists.get(0).getTaskCode();
                                            String lastTaskCode = "";
                                            switch (taskCode) {
                                                case "INVITE":
                                                    lastTaskCode="INVITE";
                                                    break;
                                                case "STUDY_SURVEY":
                                                    lastTaskCode="STUDY_SURVEY";
                                                    break;
                                                case "WECHAT_NOTIFY":
                                                    lastTaskCode="WECHAT_NOTIFY";
                                                    break;
                                            }
                                            switch (lastTaskCode) {
                                                case "INVITE":
                                                    intent.setClass(SmsVerifyAct.this, YAGuideBabyAct1.class);
                                                    break;
                                                case "STUDY_SURVEY":
                                                    intent.setClass(SmsVerifyAct.this, YAGuideBabyAct2.class);
                                                    break;
                                                case "WECHAT_NOTIFY":
                                                    intent.setClass(SmsVerifyAct.this, YAGuideBabyAct3.class);
                                                    break;
                                                default:
                                                    intent.setClass(SmsVerifyAct.this, MainTabAct.class);
                                                    break;
                                            }

                                        }
                                        // The intent has a component only when the task list was
                                        // non-empty; a null or empty list leaves it unset, and the
                                        // main tabs open in a new task instead.
                                        if (intent.getComponent() != null) {
                                            RouteUtils.safeStartActivity(SmsVerifyAct.this, intent);
                                        } else {
                                            RouteUtils.startActivityInNewTask(SmsVerifyAct.this, MainTabAct.class);
                                        }
                                    } else {
                                        RouteUtils.startActivityInNewTask(SmsVerifyAct.this, MainTabAct.class);
                                    }
                                    // Finishes on every success path, after navigation has been
                                    // started.
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ToastUtils.showDeduped(SmsVerifyAct.this, t.getLocalizedMessage());
                                dismissLoading();
                            }
                        }));
    }

    @Override
    public void onTick(CountDownTextView view, long untilFinished) {
        // Puts the remaining countdown value into the resend label.
        view.setText(getString(R.string.login_resend_verify_code, untilFinished));
    }

    @Override
    public void onFinish(CountDownTextView view) {
        // Undoes what sendVerifyCode changed: re-enables the button, restores its original colors
        // and resets the send label.
        view.setEnabled(true);
        view.setTextColor(mSendCodeTextColors);
        view.setText(R.string.login_send_verify_code);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

}
