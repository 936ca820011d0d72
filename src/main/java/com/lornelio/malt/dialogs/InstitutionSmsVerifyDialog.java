/*
 * Collects an SMS verification code for the given mobile number and hands it to
 * InstitutionSmsVerifyListener. show builds the dialog and stores the context and views that the
 * other methods read, so it must run before any click or countdown callback. Tapping the send-code
 * view locks it, starts a countdown that relabels it on each tick and unlocks it at the end, then
 * posts the number to the server. Submit passes on a non-empty code and closes; cancel closes
 * without a callback.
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

public class InstitutionSmsVerifyDialog implements View.OnClickListener, CountDownTextView.Callback2 {
    private AlertDialog dialog;
    private InstitutionSmsVerifyListener listener;
    private Context context;
    private TextView descView;
    private CountDownTextView sendCodeView;


    private EditText codeInput;
    private String inputCode;
    private String mobile;

    /**
     * Relabels the send view with the remaining count, formatted into the resend string resource.
     */
    @Override
    public void onTick(CountDownTextView countDownTextView, long tick) {
        sendCodeView.setText(context.getString(R.string.login_resend_verify_code, tick));
    }

    /**
     * Restores the send view to its clickable, brand-colored starting state so a new code can be
     * requested.
     */
    @Override
    public void onFinish(CountDownTextView countDownTextView) {
        sendCodeView.setEnabled(true);
        sendCodeView.setTextColor(context.getResources().getColor(R.color.c_malt_brand));
        sendCodeView.setText(R.string.login_send_verify_code);
    }

    /**
     * Only the send-code view registers this class as its click listener, so every click here
     * means "send code".
     */
    @Override
    public void onClick(View v) {
        sendVerifyCode(context, mobile);
    }

    public InstitutionSmsVerifyDialog(String mobile, InstitutionSmsVerifyListener listener) {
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
        // Back still closes the dialog, but outside taps don't, so a code being typed isn't lost
        // by accident.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The layout is given by resource id and inflated only during show, so lookups come after
        // it.
        descView = dialog.findViewById(R.id.tv_del_desc);
        descView.setText(context.getString(R.string.teacher_institution_del_desc_tips, mobile));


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
                // An empty field shows a toast and leaves the dialog open for another try.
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
        // The view is locked and the countdown started before the request goes out. It stays
        // disabled for the full count of 60 even if sending fails, and only onFinish unlocks it.
        sendCodeView.setEnabled(false);
        sendCodeView.setTextColor(context.getResources().getColor(R.color.c_text_tertiary));
        sendCodeView.start(60L);
        Map<String, Object> params = new ArrayMap<>();
        params.put("mobile", mobile);
        RetrofitClient
                .getInstance()
                .create(UserService.class)
                .sendDelInstitutionVerificationCode(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        // Success needs a non-null response whose code check passes; anything else
                        // gets the same failure toast as a network error.
                        if (commonResponse != null && commonResponse.isCode00000000()) {
                            descView.setText(context.getString(R.string.teacher_institution_del_desc_tips, mobile));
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

    public interface InstitutionSmsVerifyListener {
        void onVerify(String inputMobile, String inputCode);
    }
}
