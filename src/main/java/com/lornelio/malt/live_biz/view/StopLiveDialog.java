/*
 * Confirmation dialog for ending a live stream, which proceeds only once the user types an exact
 * phrase. A text watcher toggles an error hint as the user types. The right button checks the
 * phrase and calls OnStopLiveListener, and the left button just closes. show() clears the field
 * and opens the keyboard, and dismiss() hides the keyboard before closing; setContent relies on
 * the views the constructor builds.
 */
package com.lornelio.malt.live_biz.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.live_biz.R;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class StopLiveDialog {

    private BaseEnjoyActivity activity;
    private AlertDialog dialog;
    private TextView errorTips;
    private TextView contentText;
    private EditText input;

    private OnStopLiveListener listener;

    public StopLiveDialog(BaseEnjoyActivity activity) {
        this.activity = activity;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                //去除dialog默认的padding
                //noinspection ConstantConditions
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (0.8 * DensityUtils.screenWidth);  //dialog的宽为屏幕宽的80%
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   //dialog的高自适应
                window.setAttributes(lp);
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_stop_live_confirm, null);

            input = view.findViewById(R.id.et_content);
            errorTips = view.findViewById(R.id.tv_error_tips);
            contentText = view.findViewById(R.id.tv_content);
            TextView left = view.findViewById(R.id.tv_left);
            TextView right = view.findViewById(R.id.tv_right);

            left.setOnClickListener(this::onCancelClick);
            right.setOnClickListener(this::onConfirmClick);

            // Hides the hint while the field is empty or matches the phrase exactly. Any other
            // text shows it, so a partly typed phrase, such as its first two characters, already
            // shows the hint.
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.equals(input.getText().toString(), "结束直播")
                            || TextUtils.isEmpty(input.getText().toString())) {
                        errorTips.setVisibility(View.GONE);
                    } else {
                        errorTips.setVisibility(View.VISIBLE);
                    }
                }
            });

            dialog.setView(view);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // With no listener registered the confirm button does nothing, not even show the error
        // hint.
        if (listener != null) {
            confirmStop();
        }
    }

    private void confirmStop() {
        // Only an exact match, with no extra spaces, closes the dialog and notifies the listener;
        // anything else leaves it open with the hint shown.
        if (TextUtils.equals(input.getText().toString(), "结束直播")) {
            dismiss();
            errorTips.setVisibility(View.GONE);
            if (listener != null) {
                listener.onStopLive();
            }
        } else {
            errorTips.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        //重置输入框
        input.setText("");
        if (dialog != null) {
            dialog.show();
            input.requestFocus();
            // The keyboard request is posted 200 ms after focus so that it runs once the dialog
            // window is up.
            input.postDelayed(this::showKeyboard, 200);
        }
    }

    private void showKeyboard() {
        activity.showSoftInput(input);
    }

    public void dismiss() {
        if (dialog != null) {
            // The keyboard is hidden using the decor view's window token before the dismiss, while
            // that token is still valid.
            if (dialog.getWindow() != null) {
                View focusView = dialog.getWindow().peekDecorView();
                if (focusView != null) {
                    InputMethodManager inputmanger = (InputMethodManager)(activity.getSystemService(Context.INPUT_METHOD_SERVICE));
                    if (inputmanger != null) {
                        inputmanger.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    }
                }
            }
            dialog.dismiss();
        }
    }

    public void setOnStopLiveListener(OnStopLiveListener listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public interface OnStopLiveListener {
        void onStopLive();
    }
}
