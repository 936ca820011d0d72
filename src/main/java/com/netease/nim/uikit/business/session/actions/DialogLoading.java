/*
 * Shows and hides one app-wide loading dialog kept in a static field. startLoading builds the
 * dialog on first use and shows it, and endLoading dismisses it. The dismiss listener then clears
 * the field, so the next startLoading builds a fresh dialog with the context, message and key
 * listener it is given.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class DialogLoading {
    /**
     * Shared by every caller. It is null until the first startLoading and again after each
     * dismissal, including a cancel by the back key.
     */
    private static Dialog loadingDialog;

    public static void endLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the dialog but does not show it. An empty or null message keeps the hint text from
     * the layout. A null key listener leaves the default key handling, so back cancels because the
     * dialog is cancelable.
     */
    private static Dialog LoadingDialog(final Context context, String message, DialogInterface.OnKeyListener onKeyListener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.loading, null);
        TextView txtHint = layout.findViewById(R.id.txt_hint);
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the shared field lets the next startLoading build a new dialog instead
                // of reusing a dismissed one.
                loadingDialog = null;
            }
        });
        dialog.setContentView(layout, new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        if (!TextUtils.isEmpty(message)) {
            txtHint.setText(message);

        }
        if (null != onKeyListener) {
            dialog.setOnKeyListener(onKeyListener);
        }
        return dialog;
    }

    public static void startLoading(final Context context, String string, DialogInterface.OnKeyListener onKeyListener) {
        // While a dialog is still held, a second call reuses it and ignores the new message and
        // key listener.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(context, string, onKeyListener);
        }

        if (!loadingDialog.isShowing() && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * Reports false when no dialog is held, so it can be called before any startLoading.
     */
    public static boolean isShowing() {
        if (null == loadingDialog) {
            return false;
        } else {
            return loadingDialog.isShowing();
        }
    }

}
