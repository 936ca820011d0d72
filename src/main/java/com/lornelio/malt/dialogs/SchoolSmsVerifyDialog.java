/*
 * Collects an SMS verification code for the given mobile number and passes it to
 * SmsVerifyListener. show creates the dialog and fills the context, description, input and
 * send-code fields that the callbacks and sendVerifyCode depend on, so nothing here works before
 * show. A tap on the send-code view disables it, runs a countdown that relabels it and re-enables
 * it when done, and requests a code from the server. Submit forwards a non-empty code and
 * dismisses; cancel dismisses without notifying the listener.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.service.UserService;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.views.CountDownTextView;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.Map;

public class SchoolSmsVerifyDialog implements View.OnClickListener, CountDownTextView.Callback2 {
    private AlertDialog dialog;
    private SmsVerifyListener listener;
    private Context context;
    private TextView descView;
    private CountDownTextView sendCodeView;


    private EditText codeInput;
    private String inputCode;
    private String mobile;

    /**
     * On each tick the send view shows the remaining count, formatted into the resend string
     * resource.
     */
    @Override
    public void onTick(CountDownTextView countDownTextView, long tick) {
        sendCodeView.setText(context.getString(R.string.login_resend_verify_code, tick));
    }

    /**
     * The countdown has ended, so the view becomes clickable again with the brand color and its
     * original label.
     */
    @Override
    public void onFinish(CountDownTextView countDownTextView) {
        sendCodeView.setEnabled(true);
        sendCodeView.setTextColor(context.getResources().getColor(R.color.c_malt_brand));
        sendCodeView.setText(R.string.login_send_verify_code);
    }

    /**
     * This class is the click listener only for the send-code view, so any click here triggers a
     * new send.
     */
    @Override
    public void onClick(View v) {
        sendVerifyCode(context, mobile);
    }

    public SchoolSmsVerifyDialog(String mobile, SmsVerifyListener listener) {
        this.mobile = mobile;
        this.listener = listener;
    }

    public void show(Context context) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        this.context = context;
        dialog = new AlertDialog
                .Builder(context, R.style.dialog_common_theme)
                .setView(R.layout.dialog_sms_verify)
                .setCancelable(true)
                .create();
        // The dialog can be cancelled with back but not by tapping outside, which protects a
        // half-typed code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The view tree exists only after show has inflated the layout resource, so all lookups
        // follow it.
        descView = dialog.findViewById(R.id.tv_del_desc);
        descView.setText(context.getString(R.string.teacher_school_del_desc_tips, mobile));


        codeInput = dialog.findViewById(R.id.et_verify_code);
        sendCodeView = dialog.findViewById(R.id.tv_send_verify_code);
        sendCodeView.setCallback(this);
        sendCodeView.setOnClickListener(this);

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputCode = codeInput.getEditableText().toString();
                // With an empty field a toast appears and the dialog stays open.
                if (TextUtils.isEmpty(inputCode)) {
                    ToastUtils.showDedupedResId(context, R.string.toast_verify_code_is_empty);
                } else {
                    listener.onVerify(mobile, inputCode);
                    dialog.dismiss();
                }
            }
        });
    }

    private void sendVerifyCode(Context context, String mobile) {
        // The lock and the 60-count countdown come before the network call, so a failed send still
        // leaves the button disabled until onFinish fires.
        sendCodeView.setEnabled(false);
        sendCodeView.setTextColor(context.getResources().getColor(R.color.c_text_tertiary));
        sendCodeView.start(60L);
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", mobile);
        RetrofitClient
                .getInstance()
                .create(UserService.class)
                .sendDelSchoolVerificationCode(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        if (commonResponse != null && commonResponse.isCode00000000()) {
                            // On success the description switches to the teacher_school_del_desc
                            // string for the same number.
                            descView.setText(context.getString(R.string.teacher_school_del_desc, mobile));
                            ToastUtils.showDeduped(context, "验证码已发送");
                        } else {
                            ToastUtils.showDeduped(context, "发送验证码失败");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(context, "发送验证码失败");
                    }
                });
    }

    public interface SmsVerifyListener {
        void onVerify(String inputMobile, String inputCode);
    }
}
