/*
 * onInit reads the type and current value from the intent and shows either the phone rows or the
 * WeChat hint. In phone mode the send button starts a 60 second countdown and asks the server for
 * an SMS code, and the confirm button sends the number with that code to verifyMobile. In WeChat
 * mode the screen registers for a sticky WeChatEvent, the confirm button asks WeChat for sign-in,
 * and onEvent passes the returned token to changeWeChat. Both paths toast and finish on success
 * and show the server's message, or a generic one, otherwise.
 */
package com.lornelio.malt.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ExceptionData;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.events.WeChatEvent;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.views.CountDownTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Changes the account's phone (PHONE_TYPE: a new number confirmed by an SMS code) or its WeChat
 * binding (WX_TYPE: a new WeChat sign-in). The current value is shown on top. Opened from
 * YASecurityActivity, which reloads the account when this screen closes.
 */
public class YAValidationActivity extends BaseEnjoyActivity {
    private static final String TAG = "YAValidationActivity";
    public static final String PHONE_TYPE = "PHONE_TYPE";
    public static final String WX_TYPE = "WX_TYPE";
    /**
     * Extra keys shared by startAct, which writes them, and onInit, which reads them.
     */
    private static final String KEY_TYPE = "validation_type";
    private static final String KEY_VALUE = "validation_value";

    @BindView(R.id.tv_general_name)
    TextView tvGeneralName;
    @BindView(R.id.tv_general_num)
    TextView tvGeneralNum;
    @BindView(R.id.tv_wx_hint)
    TextView tvWxHint;
    @BindView(R.id.ll_general)
    LinearLayout llGeneral;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tv_send_verify_code)
    CountDownTextView tvSendVerifyCode;
    @BindView(R.id.ll_code_num)
    LinearLayout llCodeNum;
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.ll_phone2)
    LinearLayout llPhone2;

    /**
     * Set once in onInit; null when the intent has no type, and since every check is
     * WX_TYPE.equals(mType), null and any unknown type both act as PHONE_TYPE.
     */
    private String mType;

    /**
     * type picks the mode; value is the current value shown at the top and may be null.
     */
    public static void startAct(Context context, String type, String value) {
        Intent intent = new Intent(context, YAValidationActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_VALUE, value);
        context.startActivity(intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_validation);
        // Must follow setContentView: ButterKnife finds the @BindView views in the content just
        // set and wires onViewClicked to the two buttons here.
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra(KEY_TYPE);
        String value = getIntent().getStringExtra(KEY_VALUE);
        tvGeneralNum.setText(value == null ? "" : value);
        boolean wx = WX_TYPE.equals(mType);
        tvGeneralName.setText(wx ? R.string.validation_current_wx : R.string.validation_current_phone);
        tvWxHint.setVisibility(wx ? View.VISIBLE : View.GONE);
        // Only the phone change asks for a new number and its code.
        int phoneRows = wx ? View.GONE : View.VISIBLE;
        tvPhoneHint.setVisibility(phoneRows);
        llPhone.setVisibility(phoneRows);
        llPhone2.setVisibility(phoneRows);
        llCodeNum.setVisibility(phoneRows);
        // Only WeChat mode listens for WeChatEvent. The subscriber is sticky, so a WeChatEvent
        // posted earlier and still held by EventBus is delivered during this register call.
        if (wx) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public String getToolbarTitle() {
        // A null mType falls to the phone title, as in onInit.
        return getString(WX_TYPE.equals(mType) ? R.string.validation_title_wx : R.string.validation_title_phone);
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @OnClick({R.id.tv_send_verify_code, R.id.tv_determine})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_send_verify_code) {
            sendVerifyCode();
        } else if (id == R.id.tv_determine) {
            if (WX_TYPE.equals(mType)) {
                // The new binding goes on once WeChat hands back its code (onEvent).
                WXShareManager.getInstance().sendAuthRequest(this);
            } else {
                verifyNewPhone();
            }
        }
    }

    private String phone() {
        return edtPhone.getText().toString().trim();
    }

    /**
     * The countdown starts before the request so it covers the wait; it is cancelled on a failed
     * answer and left running on success.
     */
    private void sendVerifyCode() {
        String mobile = phone();
        // Only the length is checked after trimming: "12345678901" passes with 11 characters,
        // while a 10-character entry is rejected with a toast and no request.
        if (mobile.length() != 11) {
            ToastUtils.showDeduped(context, getString(R.string.validation_phone_invalid));
            return;
        }
        tvSendVerifyCode.start(60L);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("mobile", mobile);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .sendRegisterVerificationCode(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse result) {
                        // Success here means isCode00000000; a null result or any other code
                        // counts as failure, even though onSuccess was called.
                        if (result == null || !result.isCode00000000()) {
                            tvSendVerifyCode.cancel();
                            // A null result or an empty msgInfo ends as the generic failure text
                            // through showMessage.
                            showMessage(result == null ? null : result.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        tvSendVerifyCode.cancel();
                        showMessage(t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Checks the number as sendVerifyCode does, then that a code was entered; whether the code is
     * right is left to the server.
     */
    private void verifyNewPhone() {
        String mobile = phone();
        String code = edtCode.getText().toString().trim();
        if (mobile.length() != 11) {
            ToastUtils.showDeduped(context, getString(R.string.validation_phone_invalid));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showDeduped(context, getString(R.string.validation_code_empty));
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("mobile", mobile);
        params.put("verificationCode", code);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .verifyMobile(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<UserInfoMO>>() {
                    @Override
                    public void onSuccess(CommonResult<UserInfoMO> result) {
                        // This response type reports success through isSuccessCode rather than the
                        // code check used when sending.
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(context, getString(R.string.validation_done));
                            finish();
                        } else {
                            showMessage(result == null ? null : result.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showMessage(t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Delivered on the main thread because it shows toasts and may finish the activity; it is only
     * called while registered, that is in WeChat mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(WeChatEvent event) {
        // An event without a token is ignored and stays sticky.
        if (TextUtils.isEmpty(event.weChatToken)) {
            return;
        }
        // Removed before the request so the same token is not delivered again on a later
        // registration, for example when this screen opens anew in WeChat mode.
        EventBus.getDefault().removeStickyEvent(event);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("authorCode", event.weChatToken);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .changeWeChat(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ExceptionData>>() {
                    @Override
                    public void onSuccess(CommonResult<ExceptionData> result) {
                        if (result != null && result.isSuccessCode()) {
                            ToastUtils.showDeduped(context, getString(R.string.validation_done));
                            finish();
                        } else {
                            showMessage(result == null ? null : result.msgInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        showMessage(t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Falls back to the generic failure text when the server or the exception gives no message.
     */
    private void showMessage(String msg) {
        ToastUtils.showDeduped(context, TextUtils.isEmpty(msg) ? getString(R.string.validation_failed) : msg);
    }

    @Override
    protected void onDestroy() {
        // Checked because only WeChat mode registered; phone mode never did.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
