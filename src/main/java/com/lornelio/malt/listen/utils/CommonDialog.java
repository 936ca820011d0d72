/*
 * Shows a centered, wrap-content AlertDialog with an optional title, content text and two buttons.
 * Every instance shares one static dialog and the context it was built for, so one dialog is
 * reused until it is dismissed or a different context asks for one. Each show inflates a new
 * content view and installs it on that dialog. Button taps go to the listener, except in dial
 * mode, which is selected when the left text equals the dial string resource.
 */
package com.lornelio.malt.listen.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.malt.listen.R;

public class CommonDialog {

    /**
     * Static and shared by every instance, so at most one dialog is held at a time and instances
     * with the same context reuse it.
     */
    private static AlertDialog dialog = null;
    /**
     * Compared by reference with the caller's context to decide whether the held dialog can be
     * reused.
     */
    private static Context dialogContext = null;
    private Context context;
    private OnButtonClickListener listener = null;

    /**
     * which is 0 for the right button and 1 for the left button.
     */
    public interface OnButtonClickListener {
        void onButtonClick(int which);
    }

    public CommonDialog(Context context) {
        this.context = context;
        // Built when no shared dialog exists or it was built with another context. The dismiss
        // listener clears the field, so the next show builds a new one.
        if (dialog == null || dialogContext != context) {
            dialogContext = context;
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog = null;
                }
            });
        }
    }

    public void showDialog(final String title, final String content) {
        // Empty button texts and zero colors leave the layout's own button texts and colors in
        // place.
        showCustomDialog(title, content, "", "", "", 0, 0);
    }

    public void showDialogWithButton(final String title, final String content, final String rightText, final String leftText) {
        showCustomDialog(title, content, rightText, leftText, "", 0, 0);
    }

    /**
     * 显示居中弹窗；左侧按钮文字为“拨号”时，点击左侧按钮拨打 content 中的号码
     */
    public void showCustomDialog(final String title, final String content, final String rightText, final String leftText, final String extra, final int rightTextColor, final int leftTextColor) {
        // A fresh view is inflated on every call and replaces the dialog's content, so reshowing
        // never keeps earlier text.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view_ld, null);
        TextView titleTV = view.findViewById(R.id.tv_title);
        // Null or empty title hides the title row instead of showing a blank line; the content row
        // follows the same rule.
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
        }
        TextView contentTV = view.findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(content)) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            contentTV.setText(content);
        }

        TextView leftTV = view.findViewById(R.id.tv_left);
        TextView rightTV = view.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(rightText)) {
            rightTV.setText(rightText);
        }
        // Zero means keep the layout's color; any other int is applied as a color value.
        if (rightTextColor != 0) {
            rightTV.setTextColor(rightTextColor);
        }
        if (leftTextColor != 0) {
            leftTV.setTextColor(leftTextColor);
        }
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In dial mode the right button only closes the dialog. Otherwise it reports 0 and
                // leaves closing to the caller through dismissDialog. leftText must be non-null
                // because equals is called on it, which is why the wrapper methods pass an empty
                // string.
                if (leftText.equals(context.getString(R.string.dial))) {// 拨打电话
                    dialog.dismiss();
                    dialog = null;
                } else {
                    listener.onButtonClick(0);
                }
            }
        });
        if (!TextUtils.isEmpty(leftText)) {
            leftTV.setText(leftText);
        }
        if (leftTextColor > 0) {
            leftTV.setTextColor(leftTextColor);
        }
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftText.equals(context.getString(R.string.dial))) {// 拨打电话
                    // content is used as the phone number, e.g. content 12345 gives tel:12345;
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
                    context.startActivity(intent);
                    dialog.dismiss();
                    dialog = null;
                } else {
                    // setOnButtonClickListener must be called before either button is tapped
                    // outside dial mode, since both handlers call the listener directly.
                    listener.onButtonClick(1);
                }

            }
        });
        // Rebuilds when the dismiss listener cleared the shared dialog or it belongs to another
        // context, repeating the constructor's window setup.
        if (dialog != null && dialogContext == context) {
            dialog.setView(view);
            dialog.show();
        } else {
            dialogContext = context;
            dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialog = null;
                }
            });
            dialog.setView(view);
            dialog.show();
        }
    }

    /**
     * Clears the shared field right away rather than waiting for the dismiss listener, so the next
     * show builds a new dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

}
