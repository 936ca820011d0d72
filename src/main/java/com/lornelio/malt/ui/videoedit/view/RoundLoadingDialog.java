/*
 * Shows one shared loading dialog with a round numbered progress bar, built on the first
 * showProgress call and reused until it is dismissed or cancelled with the back key. A cancel
 * listener clears the static dialog and bar, and so does dismissLoadingDialog, so the next call
 * builds a new dialog. progressHandler is replaced on each showProgress call and drives the bar
 * from Integer 272 messages, dismissing at 100 or more.
 */
package com.lornelio.malt.ui.videoedit.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;

public class RoundLoadingDialog {
    private static Dialog dialog;
    public static Handler progressHandler;
    private static RoundProgressBarWidthNumber progressBar;

    /**
     * Besides building the dialog, sets the static progressBar to the inflated bar; a null or
     * empty text keeps the layout's default hint.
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
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // Only the current dialog's cancel clears the statics, so an older instance cannot
                // wipe a newer one.
                if (dialog == d) {
                    dialog = null;
                    progressBar = null;
                }
            }
        });
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    public static void showProgress(Context context, int progress, String text) {
        initHandler();
        if (dialog == null) {
            dialog = createLoadingDialog(context, text);
        }
        // Sets the bar on every call, so repeated calls with rising values, such as 20 then 60,
        // move one dialog instead of opening another.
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
                // After a cancel the bar is null, so late progress messages change nothing.
                if (msg.what == 272 && RoundLoadingDialog.progressBar != null) {
                    int progress = ((Integer) msg.obj).intValue();
                    RoundLoadingDialog.progressBar.setProgress(progress);
                    if (progress >= 100) {
                        RoundLoadingDialog.progressHandler.removeMessages(272);
                        RoundLoadingDialog.dismissLoadingDialog();
                    }
                }
            }
        };
    }

    /**
     * Dismisses the dialog if it is showing and always clears the statics; the next call then builds a fresh
     * dialog.
     */
    public static void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        progressBar = null;
    }
}
