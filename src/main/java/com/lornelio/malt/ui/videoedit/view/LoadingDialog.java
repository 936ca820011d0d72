/*
 * Shows one shared loading dialog with a round numbered progress bar that cannot be cancelled. The
 * first showProgress call builds it, and later calls reuse it until dismissLoadingDialog clears
 * the static dialog and bar. Each showProgress call also installs a new progressHandler, so the
 * handler is null until that first call. A 272 message whose obj is an Integer moves the bar, and
 * a value of 100 or more removes pending 272 messages and dismisses the dialog.
 */
package com.lornelio.malt.ui.videoedit.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorio.android.user.library.R;

public class LoadingDialog {
    private static Dialog dialog;
    public static Handler progressHandler;
    private static RoundProgressBarWidthNumber progressBar;

    /**
     * Besides building the dialog, stores the inflated bar in the static progressBar; a null or
     * empty text keeps the layout's own hint.
     */
    private static Dialog createLoadingDialog(Context context, String text) {
        View v = LayoutInflater.from(context).inflate(R.layout.round_loading, null);
        TextView textView = v.findViewById(R.id.txt_hint);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        progressBar = v.findViewById(R.id.round_loading);
        loadingDialog.getWindow().setBackgroundDrawableResource(R.drawable.loading_hint_bg);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    public static void showProgress(Context context, int progress, String text) {
        initHandler();
        // The text only matters when the dialog is built, so later calls with other text reuse the
        // dialog and keep the first hint.
        if (dialog == null) {
            dialog = createLoadingDialog(context, text);
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (!dialog.isShowing() && dialog != null) {
            dialog.show();
        }
    }

    private static void initHandler() {
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // For example, an Integer 40 sets the bar to 40 and leaves the dialog up, while
                // 100 dismisses it; other what values, or a missing bar, are ignored.
                if (msg.what == 272 && LoadingDialog.progressBar != null) {
                    int progress = ((Integer) msg.obj).intValue();
                    LoadingDialog.progressBar.setProgress(progress);
                    if (progress >= 100) {
                        LoadingDialog.progressHandler.removeMessages(272);
                        LoadingDialog.dismissLoadingDialog();
                    }
                }
            }
        };
    }

    /**
     * Clears the statics even if the dialog is no longer showing, so the next call builds a fresh
     * dialog.
     */
    public static void dismissLoadingDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
            progressBar = null;
        }
    }

    public static void setDialogCancelable(boolean cancelable) {
        // Has no effect before showProgress or after dismissal. A back-key cancel after enabling
        // leaves the static dialog set, so the next showProgress call shows that same dialog
        // again.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }
}
