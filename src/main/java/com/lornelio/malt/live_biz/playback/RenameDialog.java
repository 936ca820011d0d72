/*
 * Builds a centered rename dialog once per instance, then lets callers reopen it with a prefilled
 * name and receive the confirmed text through a RenameListener. The constructor inflates the
 * shared add-label layout and wires its two buttons. show and dismiss also raise and hide the soft
 * keyboard on the text field. Confirming non-empty text calls the listener before the dialog is
 * dismissed.
 */
package com.lornelio.malt.live_biz.playback;

import android.content.Context;
import android.text.InputFilter;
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

import com.lornelio.malt.live_biz.R;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.utils.KeyboardUtils;

public class RenameDialog {
    private Context       context;
    private AlertDialog   dialog;
    private RenameListener listener = null;
    private TextView      title;
    private EditText      input;

    public interface RenameListener {
        void onRenamed(String text);
    }

    public RenameDialog(Context context) {
        this.context = context;
        // The dialog field is always null at this point, so this setup runs exactly once per
        // RenameDialog instance.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Dialog width is 80% of the screen width, e.g. 864 px on a 1080 px-wide screen;
                // the height follows the content.
                lp.width = (int) (DensityUtils.screenWidth * 0.8);
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }

            View rootView = LayoutInflater.from(this.context).inflate(R.layout.dialog_add_label, null);
            input = rootView.findViewById(R.id.et_label);
            title = rootView.findViewById(R.id.tv_title);
            TextView cancel = rootView.findViewById(R.id.tv_left);
            TextView confirm = rootView.findViewById(R.id.tv_right);
            title.setText("重命名");
            input.setHint("");
            input.setSingleLine(true);
            // Caps input at 20 characters; longer text, including a name passed to show, is
            // truncated by the filter.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20) {}});
            confirm.setText("确定");
            cancel.setOnClickListener(view -> onCancelClick(view));
            confirm.setOnClickListener(view -> onConfirmClick(view));
            dialog.setView(rootView);
        }
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Empty text shows a toast and leaves the dialog open; otherwise the listener gets the text
     * first and the dialog closes afterwards, so setListener must have been called before the user
     * can confirm.
     */
    private void onConfirmClick(View v) {
        String str_input = input.getText().toString();
        if (TextUtils.isEmpty(str_input)) {
            ToastUtils.showDeduped(context, "命名不能为空");
        } else {
            listener.onRenamed(str_input);
            dismiss();
        }
    }

    public void show(String currentName) {
        // A null or empty current name clears any text left over from a previous opening.
        input.setText(TextUtils.isEmpty(currentName) ? "" : currentName);
        if (dialog != null) {
            dialog.show();
            input.requestFocus();
            KeyboardUtils.showKeyboard(context, input);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            KeyboardUtils.hideKeyboard(context, input);
        }
    }

    public void setListener(RenameListener listener) {
        this.listener = listener;
    }
}
