/*
 * Wraps an AlertDialog that asks the user for a label name. The constructor builds the window,
 * inflates the layout and wires both buttons once. show() clears the field, opens the dialog and
 * raises the keyboard after a short delay. Confirm passes non-empty text to the listener and
 * closes only if the listener returns true; cancel just closes. dismiss() closes the dialog and
 * also hides the keyboard. Confirm does nothing until setListener has been called.
 */
package com.lornelio.malt.publish.view;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * 添加标签的弹框
 */
public class AddLabelDialog {
    private BaseEnjoyActivity activity;

    private AlertDialog dialog;

    private EditText input;
    private OnAddLabelListener listener;

    public AddLabelDialog(BaseEnjoyActivity activity) {
        this.activity = activity;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // The width is 80% of DensityUtils.screenWidth, e.g. 1080 px gives (int) 864.0 =
                // 864 px, while the height wraps the content.
                lp.width = (int) (DensityUtils.screenWidth * 0.8);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_label, null);
            input = view.findViewById(R.id.et_label);
            TextView leftTv = view.findViewById(R.id.tv_left);
            TextView rightTv = view.findViewById(R.id.tv_right);
            leftTv.setOnClickListener(v -> {
                onCancelClick(v);
            });
            rightTv.setOnClickListener(v -> {
                onConfirmClick(v);
            });
            dialog.setView(view);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // With no listener set, confirm does nothing at all, not even the empty-name toast.
        if (listener != null) {
            if (!TextUtils.isEmpty(input.getText().toString())) {
                // The listener's return value decides whether the dialog closes, so the caller can
                // refuse a label and leave the typed text in place for editing.
                if (listener.onAddLabel(input.getText().toString())) {
                    dismiss();
                }
            } else {
                ToastUtils.showDeduped(AndroidApp.getInstance2(), "标签名称不能为空");
            }
        }
    }


    public void show() {
        // The field is cleared on every show, so a reused dialog never shows the previous label.
        input.setText("");
        if (dialog != null) {
            dialog.show();
            input.requestFocus();
            // The keyboard is requested 200 ms later, after the dialog window is showing and the
            // field has focus.
            input.postDelayed(() -> { showKeyboard();}, 200);
        }
    }

    private void showKeyboard() {
        activity.showSoftInput(input);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            activity.hideSoftInput();
        }
    }

    public void setListener(OnAddLabelListener listener) {
        this.listener = listener;
    }

    public interface OnAddLabelListener {
        /**
         * Return true to close the dialog, or false to keep it open with the current text.
         */
        boolean onAddLabel(String label);
    }
}
