/*
 * Shows a confirmation dialog with a title, a message, a typed-phrase check and either one button
 * or two, and reports taps to an OnButtonClickListener. One AlertDialog is held in a static field
 * and shared by every instance. The constructor creates it if absent, showStyledDialog inflates a
 * fresh layout onto it and shows it, and its dismiss listener clears the field so the next show
 * builds a new one. When rightText equals the dial string, a dial mode opens the phone dialer
 * instead of calling the listener.
 */
package com.solnorio.android.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solnorio.android.user.library.R;

public class ConfirmDialog {
    /**
     * Shared by all instances. It is null when no dialog has been built or after a dismissal.
     */
    private static AlertDialog dialog;
    private Context context;
    private OnButtonClickListener listener = null;
    /**
     * The input watcher sets it, and every listener call passes it as confirm. On one instance it
     * keeps its last value across shows until the text changes again.
     */
    private boolean deleteConfirmed;

    public ConfirmDialog(Context context) {
        this.context = context;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ConfirmDialog.dialog = null;
                }
            });
        }
    }

    /**
     * Shorthand that centers the content and passes zero color and size, which keep the layout's
     * defaults.
     */
    public void showDialog(String title, String content, String leftText, String rightText, String singerText, int leftColor, int rightColor) {
        this.showStyledDialog(title, content, leftText, rightText, singerText, leftColor, rightColor, Gravity.CENTER, 0, 0);
    }

    /**
     * An empty title or content hides its view. A contentColor, contentSize, leftColor or
     * rightColor of 0 leaves the layout's value. rightText must be non-null because both click
     * handlers call equals on it, and the listener must be set before any non-dial tap.
     */
    public void showStyledDialog(String title, final String content, final String leftText, final String rightText, String singerText, int leftColor, int rightColor, int gravity, int contentColor, int contentSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_comm_view, null);
        TextView titleView = view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        TextView contentView = view.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }
        contentView.setGravity(gravity);
        if (contentColor != 0) {
            contentView.setTextColor(contentColor);
        }
        if (contentSize != 0) {
            // setTextSize with one argument takes scaled pixels.
            contentView.setTextSize(contentSize);
        }
        final EditText inputEdit = view.findViewById(R.id.edt_input);
        final TextView hintView = view.findViewById(R.id.tv_hint);
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // deleteConfirmed becomes true only for an exact match with the expected phrase.
                // The mismatch hint appears only at 6 or more characters. Shorter input hides the
                // hint and clears deleteConfirmed.
                if (s.length() >= 6 && TextUtils.equals(s, "删除宝宝空间")) {
                    deleteConfirmed = true;
                    hintView.setVisibility(View.GONE);
                } else if (s.length() >= 6) {
                    hintView.setText("输入不正确，请重试");
                    hintView.setVisibility(View.VISIBLE);
                    deleteConfirmed = false;
                } else {
                    hintView.setVisibility(View.GONE);
                    deleteConfirmed = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        LinearLayout ll = view.findViewById(R.id.ll_double);
        TextView singerView = view.findViewById(R.id.tv_singer);
        // A non-empty singerText switches to one-button mode: the two-button row is hidden and the
        // single button reports which as 0.
        if (!TextUtils.isEmpty(singerText)) {
            singerView.setText(singerText);
            singerView.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            singerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onButtonClick(0, deleteConfirmed);
                }
            });
        } else {
            ll.setVisibility(View.VISIBLE);
            singerView.setVisibility(View.GONE);
        }
        TextView leftView = view.findViewById(R.id.tv_left);
        TextView rightView = view.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(leftText);
        }
        if (leftColor != 0) {
            leftView.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            rightView.setTextColor(rightColor);
        }

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In dial mode the right button only closes the dialog.
                if (rightText.equals(context.getString(R.string.dial))) {
                    dialog.dismiss();
                    dialog = null;
                } else {
                    // Outside dial mode the right button reports which as 0, the same as the
                    // single button.
                    listener.onButtonClick(0, deleteConfirmed);
                }
            }
        });
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
        }
        if (rightColor > 0) {
            rightView.setTextColor(rightColor);
        }
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightText.equals(context.getString(R.string.dial))) {
                    //url:统一资源定位符
                    //uri:统一资源标示符（更广）
                    Uri uri = Uri.parse("tel:" + content);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    context.startActivity(intent);
                    dialog.dismiss();
                    dialog = null;
                } else {
                    // Outside dial mode the left button reports which as 1.
                    listener.onButtonClick(1, deleteConfirmed);
                }
            }
        });
        // The dialog may have been dismissed since the constructor ran, which clears the field. In
        // that case the else branch rebuilds it with the same window settings and dismiss
        // listener.
        if (dialog != null) {
            dialog.setView(view);
            dialog.show();
        } else {
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ConfirmDialog.dialog = null;
                }
            });
            dialog.setView(view);
            dialog.show();
        }
    }

    /**
     * Clears the field directly as well, so it is null as soon as this method returns.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * which is 0 for the single or right button and 1 for the left button. confirm is
     * deleteConfirmed at the moment of the tap.
     */
    public interface OnButtonClickListener {
        public void onButtonClick(int which, boolean confirm);
    }

    public void setClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

}
